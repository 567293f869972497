/*
 * Collects a series of camera shots, lets the user rotate, flip or delete each one, and passes
 * them on to the grid picker. Each picture arrives through onActivityResult and is decoded in
 * full, and a 100 by 100 copy is made with ImageManager.getResizedBitmap. bitmapList and
 * bitmapThumbList are kept parallel, so one index addresses a shot and its thumbnail, and position
 * marks the shot being edited. Edits replace the bitmap at that index in both lists, then
 * invalidate the thumbnail adapter. next() writes every full bitmap as a JPEG into
 * Constant.TMP_DIR and hands DirTO entries over through Session before starting PickGridActivity.
 */
package com.prireria.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.cv.image.gallery.DirTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends Activity {
	private static final String TAG ="CameraActivity";
	private ImageView imageView;
	/**
	 * Accumulates across clicks and is never reset; each click turns the current shot by 90 degrees.
	 */
	private int rotateDegree;
	/**
	 * Index of the shot shown in imageView and targeted by rotate, flip and delete; it is set to
	 * the newest shot on capture, to the tapped row, or to the last shot after a delete.
	 */
	private int position;
	private Bitmap currentBitmap;
	/**
	 * ListAdapter is built directly on this list, so changes show after notifyDataSetInvalidated
	 * or when a new adapter is made.
	 */
	private List<Bitmap> bitmapThumbList = new ArrayList<Bitmap>();
	private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	ListAdapter listAdapter;

	/**
	 * Opens the camera as soon as the activity is created and wires the toolbar buttons; a failure
	 * while binding is only logged, and the buttons after it get no listener.
	 */
	private void prepare() {
		try {
			ImageManager.LaunchCamera(CameraActivity.this);

			imageView = (ImageView) findViewById(R.id.imageView);
			
			findViewById(R.id.camera).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View view) {
							ImageManager.LaunchCamera(CameraActivity.this);
						}
					});
			findViewById(R.id.rotatel_image).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View view) {
							rotate(1);// left
						}
					});
			findViewById(R.id.rotater_image).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View view) {
							rotate(0);// right
						}
					});
			findViewById(R.id.flipv_image).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View view) {
							flip(1);// vertical
						}
					});
			findViewById(R.id.fliph_image).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View view) {
							flip(0);// horizontal
						}
					});
			findViewById(R.id.delete_image).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View view) {
							delete();// delete
						}
					});
			findViewById(R.id.nextBtn).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View view) {
							CameraActivity.this.next();
						}
					});
		} catch (Exception e) {
			Log.e(TAG,Log.getStackTraceString(e));
		}

	}
	/**
	 * Makes a fresh adapter on each call instead of notifying the old one; -1 as selectedPosition
	 * marks no row, since list positions start at 0.
	 */
	private void prepareList(){
		try{
			ListView listView = (ListView) findViewById(R.id.listView);
			listAdapter = new ListAdapter(CameraActivity.this, -1);		
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					CameraActivity.this.position = position;
					// A tap picks the full bitmap at the same index, which depends on the two
					// lists staying parallel.
					currentBitmap = bitmapList.get(CameraActivity.this.position);
					imageView.setImageBitmap(currentBitmap);
				}
			});
			listView.setAdapter(listAdapter);
		}catch(Exception e){
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camera_activity);
		
		prepare();
	}	
    /**
     * 0 turns the shot by +90 and any other value by -90, e.g. rotate(1) passes -90 to
     * ImageManager.rotateBitmap.
     */
    private void rotate(int rotate) {
    	try{
	    	// 1 - left, 0 - right
	    	if (rotate == 0){
	    		rotateDegree = rotateDegree + 90;
	    	}
	    	else{
	    		rotateDegree = rotateDegree - 90;
	    	}
			this.currentBitmap =  ImageManager.rotateBitmap(rotate == 0 ? 90 : -90, this.currentBitmap);
			// Removing and then adding at the same index replaces the element in place, so both
			// lists stay aligned. With no shots taken, remove(position) throws and the catch logs
			// it before the thumbnail is touched.
			bitmapList.remove(position);
			bitmapList.add(position,currentBitmap);
			imageView.setImageBitmap(this.currentBitmap);
			
			// The thumbnail is turned on its own, so the list row matches without being resized
			// again from the full image.
			Bitmap currentThumbBitmap = bitmapThumbList.get(position);
			currentThumbBitmap = ImageManager.rotateBitmap(rotate == 0 ? 90 : -90, currentThumbBitmap);
			bitmapThumbList.remove(position);
			bitmapThumbList.add(position,currentThumbBitmap);
			listAdapter.notifyDataSetInvalidated();
    	}catch(Exception e){
    		Log.e(TAG,Log.getStackTraceString(e));
    	}    	
    }
    /**
     * Mirrors both the full bitmap and its thumbnail at position with the same orint value,
     * replacing them in place as rotate does.
     */
    private void flip(int orint) {
    	try{    	
	    	this.currentBitmap = ImageManager.flipBitmap(this.currentBitmap, orint);
			imageView.setImageBitmap(this.currentBitmap);
			bitmapList.remove(position);
			bitmapList.add(position,currentBitmap);
			
			Bitmap currentThumbBitmap = this.bitmapThumbList.get(position);
			currentThumbBitmap = ImageManager.flipBitmap(currentThumbBitmap, orint);
			bitmapThumbList.remove(position);
			bitmapThumbList.add(position,currentThumbBitmap);
			listAdapter.notifyDataSetInvalidated();
    	}catch(Exception e){
    		Log.e(TAG,Log.getStackTraceString(e));
    	}
    }
    
    private void delete() {
		try {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Confirmation");
			alertDialog.setMessage("Do you want to delete it ?");
			alertDialog.setCancelable(false);
			// Setting Yes Button
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// nothing to delete yet
							if (position >= bitmapList.size()) {
								return;
							}
							// Both lists drop the same index so they stay parallel, and
							// prepareList then rebuilds the adapter over the shorter thumbnail
							// list.
							bitmapList.remove(position);	
							bitmapThumbList.remove(position);
							prepareList();
							if (bitmapList.size() > 0) {								
								// The selection moves to the last shot, not to a neighbour of the
								// deleted one: deleting index 1 of 4 shows the former index 3, now
								// index 2.
								position = bitmapList.size() - 1;
								currentBitmap = bitmapList.get(position);
								imageView.setImageBitmap(currentBitmap);
							} else {
								// position is kept, and with both lists empty the guard above
								// turns any further delete into a no-op.
								imageView.setImageBitmap(null);
							}							
						}
					});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
			// Showing Alert Message
			alertDialog.show();
		} catch (Exception e) {
			Log.e("CameraActivity", "ERROR", e);
		}
	}
    
    /**
     * Shot i becomes TMPCAMi.jpg in Constant.TMP_DIR, replacing any file of that name, and the
     * thumbnail with the same index goes into its DirTO; three shots give TMPCAM0.jpg to
     * TMPCAM2.jpg.
     */
    private void next() {
    	try{
    		List<DirTO> list = new ArrayList<DirTO>();
    		int i =0;
    		File tmpDir = new File(Constant.TMP_DIR);
	        // If the folder can't be created, FileOutputStream throws, the catch logs it, and
	        // neither Session nor the next screen is touched.
	        if(!tmpDir.exists()){
	     	   tmpDir.mkdirs();
	        }
    		for(Bitmap bitmap :bitmapList){
    			String fileName ="TMPCAM"+i+".jpg";
    			File file = new File(Constant.TMP_DIR, fileName);  
    			OutputStream fout = new FileOutputStream(file);
    			try {
    				// Quality 100 is the JPEG maximum; the finally block closes the stream even
    				// when compress or flush throws.
    				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
    				fout.flush();
    			} finally {
    				fout.close();
    			}
      	        
      	        DirTO dirTO = new DirTO(bitmapThumbList.get(i),fileName, Constant.TMP_DIR + fileName , DirTO.Type.IMG);
    	   		list.add(dirTO);  			
    			i++;
    		}
    		// The list goes over through static Session fields, which are set before
    		// PickGridActivity starts.
    		Session.selectedImages = list;
    		Session.comingSite = Constant.COMING_SITE.IMAGE;
    		Intent recent = new Intent(CameraActivity.this, PickGridActivity.class);
    	    startActivity(recent);
    	}catch(Exception e){
    		Log.e(TAG,Log.getStackTraceString(e));
    	}
    }
    
	/**
	 * Offers another shot after each capture: OK launches the camera again, and its result comes
	 * back through onActivityResult, while No only closes the dialog.
	 */
	private void showTakeCameraMessage(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.camera_take_more);
		alert.setIcon(android.R.drawable.ic_dialog_alert);
		alert.setMessage(R.string.camera_take_more_message);
		alert.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				ImageManager.LaunchCamera(CameraActivity.this);
			}
		});
		alert.setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	             dialog.cancel();
	        }
	    });
		alert.show();
	}
	
	/**
	 * Receives the picture taken with the camera and adds it to the list.
	 *
	 * @param requestCode Reason of invocation
	 * @param resultCode Result of invocation
	 * @param data Resulting data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    if (resultCode == RESULT_OK) {
	        switch (requestCode) {
	            // Only request code 2 with RESULT_OK is handled, so a cancelled capture adds
	            // nothing; the full shot is read back from Constant.CAMERA_TMP_IMAGE_PATH.
	            case 2:	           
	            	this.currentBitmap = BitmapFactory.decodeFile(Constant.CAMERA_TMP_IMAGE_PATH);
	            		imageView.setImageBitmap(currentBitmap);
	            		bitmapList.add(currentBitmap);
	            		//generate thumb image
	            		bitmapThumbList.add(ImageManager.getResizedBitmap(currentBitmap, 100, 100));	            	
	            		// The new shot becomes the edit target, and the rebuilt list shows its
	            		// thumbnail last.
	            		position =bitmapList.size()-1;
	            	prepareList();
					showTakeCameraMessage();
	                break;
	        }
	    }
	}
	
	
	/*
	 * adapter showing the thumbnails of the taken pictures
	 */
	class ListAdapter extends ArrayAdapter<Bitmap> {
		private final Activity context;
		/**
		 * Row index drawn with a green background; the only construction, in prepareList, passes
		 * -1, so no row is marked.
		 */
		public int selectedPosition = 0;
		public ListAdapter(Activity context, int selectedPosition) {
			super(context, R.layout.pick_grid_item, bitmapThumbList);
			this.context = context;
			this.selectedPosition = selectedPosition;
		}

		@SuppressLint({ "InflateParams", "ViewHolder" })
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// inflate the xml layout we set up earlier for our rows
			LayoutInflater inflater = context.getLayoutInflater();
			// Each call inflates a new row and ignores the recycled view, so no earlier background
			// colour carries over.
			View rowView = inflater.inflate(R.layout.pick_grid_item, null, true);
			
			ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView);
			// Reads the outer activity's thumbnail list directly, the same list the adapter was
			// built over.
			imageView.setImageBitmap(bitmapThumbList.get(position));

			if (position == this.selectedPosition) {
				rowView.findViewById(R.id.linearLayout).setBackgroundColor(Color.GREEN);
			}
			return rowView;
		}
	}
}
