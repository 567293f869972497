/*
 * Shows a horizontal strip of thumbnails for the photos picked in PickPhotoActivity. It keeps the
 * activity's own list rather than a copy, so it shows that list's current contents. Each remove
 * icon calls back into the activity, which updates its selection and then builds a new adapter.
 * Row clicks go to an optional listener.
 */
package com.prireria.photo.collage;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cv.image.gallery.DirTO;

import java.util.ArrayList;
import java.util.List;

public class RecyclerItemAdapter extends RecyclerView.Adapter<RecyclerItemAdapter.ViewHolder>{

	/*----------------------------------------------------------------------------------------------
	 * Define Local Variable
	 -----------------------------------------------------------------------------------------------*/
	private List<DirTO> data = new ArrayList<DirTO>();
	
	private PickPhotoActivity pickPhoto;

	OnItemClickListener mItemClickListener;
	
	/**
	 * When false, the remove icon keeps the visibility set in the layout and gets no click
	 * handler.
	 */
	private boolean isVisibleRemove;
	
	/*----------------------------------------------------------------------------------------------
	 * Define Public/Private Inner Class
	 -----------------------------------------------------------------------------------------------*/
	
	/**
	 * ViewHolder capture the Images  and other view component 
	 * */
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final ImageView imageView, imageViewRemove;

		public ViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.imageView);
			imageViewRemove = (ImageView) itemView.findViewById(R.id.remove);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mItemClickListener != null) {
				// getPosition gives the holder's position at the time of the click.
				mItemClickListener.onItemClick(v,getPosition());
			}
		}
	}

	// Define the listener interface
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	// Define the method that allows the parent activity or fragment to define the listener
	public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}
	
	/*----------------------------------------------------------------------------------------------
	 * Define PUBLIC METHOD
	 -----------------------------------------------------------------------------------------------*/
	
	public RecyclerItemAdapter(List<DirTO> data, PickPhotoActivity pickPhoto, boolean isVisibleRemove) {
		this.data = data;
		this.pickPhoto = pickPhoto; 
		this.isVisibleRemove = isVisibleRemove;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
		View rowView = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.recycler_item, parentViewGroup, false);
		return new ViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) { 
		// The thumbnail comes from the DirTO itself; no image loading happens here.
		Bitmap bitmap = data.get(position).getThumbail();
		viewHolder.imageView.setImageBitmap(bitmap);
		
		if(isVisibleRemove) {
			viewHolder.imageViewRemove.setVisibility(View.VISIBLE);
			viewHolder.imageViewRemove.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// position is fixed at bind time; it stays correct because the activity
					// installs a new adapter after each removal.
					pickPhoto.removeFromRecycle(position);
				}
			});
		}
		viewHolder.itemView.setTag(bitmap);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * This only notifies the RecyclerView; the list must already have lost the item at position.
	 */
	public void removeData(int position) {
		notifyItemRemoved(position);
	}

	public void addItem(int positionToAdd) {
		// This only notifies the RecyclerView; the list must already hold the new item at
		// positionToAdd.
		notifyItemInserted(positionToAdd);
	}
}
