/*
 * Lets the user pick photos for a collage. A folder grid is shown first. Tapping a folder loads
 * its images into a second grid, and each tap on an image adds it to a running selection shown in
 * a horizontal strip at the bottom. The selection lives in two structures that every add and
 * remove keeps in step: an ordered list that may hold the same photo more than once, and a map
 * from path to how many times it was picked. The Next button hands the list to Session and opens
 * the screen chosen by Session.comingSite.
 */
package com.prireria.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cv.image.gallery.DirTO;
import com.cv.image.gallery.FolderListAdapter;
import com.cv.image.gallery.FolderManager;
import com.cv.image.gallery.GalleryAdapter;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PickPhotoActivity extends Activity {
	
	/*----------------------------------------------------------------------------------------------
	 * Define Local Variable
	 -----------------------------------------------------------------------------------------------*/
	private static final String TAG = "PickActivity";
	
	/**
	 * Image grid adapter; it is refilled on the UI thread each time a folder is opened.
	 */
	private GalleryAdapter adapter;
	
	private ImageLoader imageLoader;

	private RecyclerView recyclerView;

	private GridView folderGridView, gridGallery;
	
	private Handler handler;

	private ImageView imgNoMedia;

	/**
	 * HOME while the folder list is showing, ALBUM while a folder's image grid is showing; the
	 * back button reads it to decide whether to leave the screen or return to the folder list.
	 */
	private MENU_BACK_TYPE backType = MENU_BACK_TYPE.HOME;

	private LinearLayout pickGridPanel, pickPanel, nextBtn;

	private TextView menuText;

	/**
	 * Images of the folder opened last; positions in the image grid index into this list.
	 */
	private ArrayList<DirTO> data;

	/**
	 * Path of the open folder, kept so removeFromRecycle can reload it and refresh the counts.
	 */
	private String currentPath;

	/**
	 * Selection in tap order; a photo tapped three times appears three times.
	 */
	private List<DirTO> selectedData = new ArrayList<DirTO>();
		
	/**
	 * Times each path was picked; removal lowers the value but never deletes the key, so a path
	 * can map to 0.
	 */
	private Map<String, Integer> selectedDataMap = new HashMap<String, Integer>();

	/*----------------------------------------------------------------------------------------------
	 * Define Public/Private Inner Class
	 -----------------------------------------------------------------------------------------------*/
	
	AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v,
				int position, long id) {
			
			// Count for the tapped path is 1 on the first tap, otherwise the stored value plus
			// one; a third tap on one photo gives 3 and leaves three entries for it in
			// selectedData.
			int count = !selectedDataMap.containsKey(data.get(position).getPath()) ? 1 : selectedDataMap.get(data.get(position).getPath()) + 1;
			selectedDataMap.put(data.get(position).getPath(), count);
			selectedData.add(data.get(position));
			// Shows the new count on the tapped cell without reloading the whole grid.
			adapter.changeSelectedCount(v, position, count);
			
			// Rebuilds the bottom strip so it includes the new entry.
			prepareBottomMenu();
		}
	};
	
	/*----------------------------------------------------------------------------------------------
	 * Define PUBLIC METHOD
	 -----------------------------------------------------------------------------------------------*/

	public void prepareFolders() {
		try {
			// The list is final so the click listener below can map a grid position back to its
			// folder path.
			final List<DirTO> list = FolderManager.loadImageDirs(Environment.getExternalStorageDirectory() + File.separator,
					PickPhotoActivity.this);
			
			folderGridView = (GridView) findViewById (R.id.folderGridView);
			
			folderGridView.setAdapter(new FolderListAdapter(PickPhotoActivity.this, list, 100));
			
			folderGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onItemClick(AdapterView<?> parent, View v, final int position,
						long id) {
					pickFolder(list.get(position).getPath());
				}
			});
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Opens a folder: records it, reloads its images, copies the known pick counts onto them,
	 * swaps the folder panel for the image grid and fills the adapter. It also runs after a
	 * removal so the cells show the lowered counts.
	 */
	public void pickFolder(String folderPath) {
		try {
			
			currentPath = folderPath;
			backType = MENU_BACK_TYPE.ALBUM;
			menuText.setText(R.string.menu_pick_album);
			data = FolderManager.loadImages(folderPath, PickPhotoActivity.this);
			
			// Freshly loaded DirTOs carry no counts, so counts are copied over by path; a photo
			// picked twice shows 2 again when its folder is reopened.
			if(selectedDataMap.size() > 0) {
				Iterator<DirTO> it = data.iterator();
				while (it.hasNext()) {
					DirTO dirTO = it.next();
					if(selectedDataMap.containsKey(dirTO.getPath())) {
						dirTO.count = selectedDataMap.get(dirTO.getPath());
					}
				}
			}
			
			// The image grid panel replaces the folder panel; the back button reverses this.
			pickGridPanel.setVisibility(View.VISIBLE);
			pickPanel.setVisibility(View.GONE);
			
			// The adapter update is posted to handler, which prepare() creates on the main thread.
			// addAll and checkImageStatus therefore run on the UI thread. Nothing is posted to this
			// thread's own looper, so it quits at once and the thread ends.
			new Thread() {

				public void run() {
					Looper.prepare();

					handler.post(new Runnable() {
						public void run() {
							adapter.addAll(data);
							checkImageStatus();
						}
					});
					Looper.myLooper().quitSafely();
					Looper.loop();
				};
			}.start();
			
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Sets up the shared ImageLoader singleton; it must run before prepare(), which passes
	 * imageLoader to the gallery adapter and to the scroll listener.
	 */
	private void prepareImageLoader() {
		try {
			String CACHE_DIR = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/.temp_tmp";
			// Creates the cache folder up front; mkdirs only returns false if the folder already
			// exists.
			new File(CACHE_DIR).mkdirs();

			File cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(),
					CACHE_DIR);
			
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
					.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			
			
			ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
					getBaseContext())
					.defaultDisplayImageOptions(defaultOptions)
					.discCache(new UnlimitedDiskCache(cacheDir))
					.memoryCache(new WeakMemoryCache());

			ImageLoaderConfiguration config = builder.build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);

		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Binds the gallery grid, panels, menu text and buttons. It must run before checkFromWhere,
	 * which uses nextBtn, and before any folder tap reaches pickFolder.
	 */
	private void prepare() {
		try {
			
			handler = new Handler();
			gridGallery = (GridView) findViewById(R.id.gridView);
			gridGallery.setFastScrollEnabled(true);
			adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
			
			PauseOnScrollListener listener = new PauseOnScrollListener(
					imageLoader, true, true);
			gridGallery.setOnScrollListener(listener);

			gridGallery.setOnItemClickListener(mItemMulClickListener);
			gridGallery.setAdapter(adapter);
			
			imgNoMedia = (ImageView) findViewById(R.id.imgNoMedia);
			
			pickPanel = (LinearLayout) findViewById(R.id.pick_panel);
			pickGridPanel = (LinearLayout) findViewById(R.id.pick_grid_panel);
			
			menuText = (TextView) findViewById(R.id.textMenu);
			
			findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// In HOME the folder list is already showing, so back leaves for the main
					// screen; from a folder grid it only returns to the folder list.
					if(backType.equals(MENU_BACK_TYPE.HOME)) {
						menuText.setText(R.string.menu_pick_album);
						back();
					} else {
						backType = MENU_BACK_TYPE.HOME;
						menuText.setText(R.string.menu_pick_home);
						pickGridPanel.setVisibility(View.GONE);
						pickPanel.setVisibility(View.VISIBLE);
					}
					
				}
			});
			
			nextBtn = (LinearLayout) findViewById(R.id.nextBtn);
			
			nextBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					doNext();
					
				}
			});
			
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Creates a new adapter and layout manager over selectedData on each call, so the strip
	 * matches the list after every add or remove.
	 */
	private void prepareBottomMenu() {
		try {
			
			LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
			recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
			recyclerView.setHasFixedSize(true);
			
			// Passing true shows a remove icon on each thumbnail, wired to removeFromRecycle.
			RecyclerItemAdapter recyclerItemAdapter = new RecyclerItemAdapter(selectedData, PickPhotoActivity.this, true);
			
			recyclerView.setAdapter(recyclerItemAdapter);
			recyclerView.setLayoutManager(layoutManager);
			
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/**
	 * When arriving from home, shows the grid icon chosen there and reweights the bottom bar,
	 * giving the icon 0.1 and the Next button 0.2.
	 */
	public void checkFromWhere() {
		try {
			
			if(Session.comingSite != null && Session.comingSite.equals(Constant.COMING_SITE.HOME)) {
				
				
				ImageView selectedGridIcon = (ImageView) findViewById(R.id.grid);
				selectedGridIcon.setBackgroundResource(Session.selectedGridResId);
				selectedGridIcon.setVisibility(View.VISIBLE);
				selectedGridIcon.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
				
				nextBtn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.2f));
				
			}
			
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/*----------------------------------------------------------------------------------------------
	 * Define Override METHOD
	 -----------------------------------------------------------------------------------------------*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must come before setContentView, after which window features can no longer be
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pick_photo_activity);
		
		// Order matters: prepareImageLoader comes before prepare, whose adapter and scroll
		// listener take imageLoader, and checkFromWhere comes after prepare, which sets nextBtn.
		prepareFolders();
		prepareImageLoader();
		prepare();
		checkFromWhere();
		
	}
	
	/*----------------------------------------------------------------------------------------------
	 * Define PRIVATE METHOD
	 -----------------------------------------------------------------------------------------------*/
	
	private void doNext() {
		
		try {
			
			Intent i;
			// At least one pick is needed; Session receives this same list object, not a copy.
			if(selectedData.size() > 0) {
				Session.selectedImages = selectedData;
				// Coming from home, a grid was already chosen, so the workspace opens; otherwise
				// the grid picker opens next, and comingSite is marked IMAGE.
				if(Session.comingSite!= null && Session.comingSite.equals(Constant.COMING_SITE.HOME)) {
					
					i = new Intent(PickPhotoActivity.this, WorkSpaceActivity.class);
					
				} else {
					
					Session.comingSite = Constant.COMING_SITE.IMAGE;
					i = new Intent(PickPhotoActivity.this, PickGridActivity.class);					
				}
				
				startActivity(i);	
				
			} else {
				Toast.makeText(getBaseContext(), "Please select at least one photo !", Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}	
	}
	
	/**
	 * Opens MainActivity and finishes this activity so it does not stay on the back stack.
	 */
	private void back() {
		try {
			Intent i = new Intent(PickPhotoActivity.this,MainActivity.class); 
			startActivity(i);
			finish();  
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	public void removeFromRecycle(int position) {
		try {
			// Lowers the path's count by one (2 becomes 1, 1 becomes 0), writes it onto the DirTO,
			// then drops that entry from the strip list.
			int count = selectedDataMap.get(selectedData.get(position).getPath()) - 1;
			selectedDataMap.put(selectedData.get(position).getPath(), count);
			selectedData.get(position).count = count;
			selectedData.remove(position);
			
			// The folder is reloaded only when its image grid is showing, so the cells show the
			// lowered count.
			if(backType.equals(MENU_BACK_TYPE.ALBUM)) {
				pickFolder(currentPath);
			}
			
			prepareBottomMenu();
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Shows the no-media placeholder only when the adapter has no items; it runs on the UI thread
	 * right after addAll.
	 */
	private void checkImageStatus() {
		if (adapter.isEmpty()) {
			imgNoMedia.setVisibility(View.VISIBLE);
		} else {
			imgNoMedia.setVisibility(View.GONE);
		}
	}
	
	/*----------------------------------------------------------------------------------------------
	 * Define Enum
	 -----------------------------------------------------------------------------------------------*/
	private enum MENU_BACK_TYPE {
		HOME, ALBUM;
	};
}
