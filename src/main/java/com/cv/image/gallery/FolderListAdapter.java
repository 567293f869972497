package com.cv.image.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireria.photo.collage.R;

import java.util.List;

/**
 * List adapter showing a thumbnail and the name of each folder.
 */
public class FolderListAdapter extends ArrayAdapter<DirTO> {
	/**
	 * Row adapter for folders: each row shows the folder's thumbnail, or a placeholder when it has
	 * none, and its name.
	 */
	private final Activity context;
	private final List<DirTO> data;
	private int width;
	private static final String TAG ="FolderListAdapter";
	public FolderListAdapter(Activity context, List<DirTO> data, int width) {
		super(context, R.layout.pick_folder_row, data);
		this.context = context;
		this.data = data;
		this.width = width;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// inflate the xml layout we set up earlier for our rows
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and the recycled view is ignored, which is why the
		// ViewHolder lint warning is suppressed.
		View rowView = inflater.inflate(R.layout.pick_folder_row, null, true);

		// get a reference to the TextView and the ImageView
		// in our row's layout
		ImageView imageView = (ImageView) rowView
				.findViewById(R.id.imageView);
		// The thumbnail box is square, `width` by `width` pixels. It is sized before the image is
		// set so every row lines up.
		imageView.getLayoutParams().width=width;
		imageView.getLayoutParams().height=width;
		if (data.get(position).getThumbail() != null) {
			imageView.setImageBitmap(data.get(position).getThumbail());
		} else {
			// Placeholder used when no thumbnail is available.
			imageView.setImageResource(R.drawable.ic_no_thumb);
		}

		TextView textView = (TextView) rowView
				.findViewById(R.id.textView);
		textView.setText(data.get(position).getName());
		Log.e(TAG, "name : " + data.get(position).getName() 
				+ " bitmap thumbnail: "+data.get(position).getThumbail());
		return rowView;
	}
}
