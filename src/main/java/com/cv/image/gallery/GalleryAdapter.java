/*
 * Backs a grid of images: getView binds each cell to an entry's file through the ImageLoader and
 * shows the entry's pick count on a badge. addAll swaps in a new list and refreshes every cell.
 * changeSelectedCount updates one entry and its visible badge without a full refresh.
 */
package com.cv.image.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prireria.photo.collage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of the open folder, loaded through the ImageLoader, each with a badge that counts
 * how many times it is picked.
 */
public class GalleryAdapter extends BaseAdapter {

	/*----------------------------------------------------------------------------------------------
	 * Define Local Variable
	 -----------------------------------------------------------------------------------------------*/
	private LayoutInflater inflater;

	private ImageLoader imageLoader;

	/**
	 * Starts empty, so getCount is 0 until addAll is called.
	 */
	private List<DirTO> data = new ArrayList<DirTO>();

	/*----------------------------------------------------------------------------------------------
	 * Define PUBLIC METHOD
	 -----------------------------------------------------------------------------------------------*/

	public GalleryAdapter(Context context, ImageLoader imageLoader) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
	}

	/**
	 * Replaces the shown images with `list`.
	 */
	public void addAll(List<DirTO> list) {
		// The caller's list itself is kept, not a copy, so later changes to it show at the next
		// refresh.
		data = list;
		notifyDataSetChanged();
	}

	/**
	 * `view` is the cell of `position`; its badge shows `count`.
	 */
	public void changeSelectedCount(View view, int position, int count) {
		// The stored count keeps the badge right when this cell is later recycled and bound again
		// by getView.
		data.get(position).count = count;
		showCount((TextView) view.findViewById(R.id.textView), count);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public DirTO getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.gallery_item, parent, false);
		}
		// The entry holds a plain file path, so it is turned into a file URI for the loader.
		imageLoader.displayImage("file://" + data.get(position).getPath(), (ImageView) view.findViewById(R.id.imageView));
		// Set on every bind, because a recycled view still shows the previous entry's badge.
		showCount((TextView) view.findViewById(R.id.textView), data.get(position).count);
		return view;
	}

	/*----------------------------------------------------------------------------------------------
	 * Define PRIVATE METHOD
	 -----------------------------------------------------------------------------------------------*/

	private void showCount(TextView badge, int count) {
		badge.setText(String.valueOf(count));
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
