/*
 * Builds the collage in onCreate from Session.gridParam and Session.selectedImages, then hands one
 * photo at a time to EditorActivity through Session. The editor and this screen share
 * Session.bitmap and Session.comingSite. edit stores the photo and remembers its cell; onResume
 * takes the edited bitmap back only if the editor set IMAGE_EDITOR, then restores the flow's
 * origin.
 */
package com.prireria.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays Session.selectedImages out in the rows and columns of Session.gridParam, one photo a cell.
 * A tap on a photo edits it in EditorActivity, and the edited image takes its place.
 */
public class WorkSpaceActivity extends Activity {

	/*----------------------------------------------------------------------------------------------
	 * Define Local Variable
	 -----------------------------------------------------------------------------------------------*/
	private static final String TAG = "WorkSpaceActivity";

	private List<ImageView> cells = new ArrayList<ImageView>();

	/**
	 * Uses the same index as cells, but only cells that got a photo have an entry.
	 */
	private List<Bitmap> images = new ArrayList<Bitmap>();

	/**
	 * The cell sent to the editor, -1 for none.
	 */
	private int editedCell = -1;

	/**
	 * Saved in onCreate so onResume can put Session.comingSite back after the editor changes it.
	 */
	private Constant.COMING_SITE origin;

	/*----------------------------------------------------------------------------------------------
	 * Define Override METHOD
	 -----------------------------------------------------------------------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		origin = Session.comingSite;

		LinearLayout grid = new LinearLayout(this);
		grid.setOrientation(LinearLayout.VERTICAL);
		try {
			for (int row = 0; row < Session.gridParam.rows; row++) {
				LinearLayout rowView = new LinearLayout(this);
				grid.addView(rowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
				for (int column = 0; column < Session.gridParam.columns; column++) {
					ImageView cell = new ImageView(this);
					cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
					rowView.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
					// Taken before add, so cells are numbered row by row. In a 3 by 2 grid, row 1
					// column 0 is index 2.
					final int index = cells.size();
					cells.add(cell);
					// Cells beyond the picked photos stay blank and cannot be tapped. Photos
					// beyond the number of cells are not shown.
					if (index < Session.selectedImages.size()) {
						// A file that does not decode makes checkBitmapSize throw, and the catch
						// below ends the layout at that cell.
						images.add(ImageManager.checkBitmapSize(BitmapFactory.decodeFile(Session.selectedImages.get(index).getPath())));
						cell.setImageBitmap(images.get(index));
						cell.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								edit(index);
							}
						});
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
		setContentView(grid);
	}

	/**
	 * Back from the editor with IMAGE_EDITOR, Session.bitmap holds the edited photo.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate. editedCell is -1 then, so nothing is replaced.
		if (editedCell >= 0 && Constant.COMING_SITE.IMAGE_EDITOR.equals(Session.comingSite)) {
			images.set(editedCell, Session.bitmap);
			cells.get(editedCell).setImageBitmap(Session.bitmap);
			Session.comingSite = origin;
		}
		// Reset in every case, so coming back without an edit leaves the cell as it was.
		editedCell = -1;
	}

	/*----------------------------------------------------------------------------------------------
	 * Define PRIVATE METHOD
	 -----------------------------------------------------------------------------------------------*/

	private void edit(int index) {
		editedCell = index;
		Session.setBitmap(images.get(index));
		startActivity(new Intent(this, EditorActivity.class));
	}
}
