/*
 * Shows Constant.GRID_MENU as a two-column grid of icons, with the GridView built in code rather
 * than from a screen layout. A tap stores the chosen FrameTO and its icon in Session. It then
 * opens the next screen, chosen by Session.comingSite.
 */
package com.prireria.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The grid picker: a tap chooses the collage grid. From HOME the photos are picked next, else
 * they are already picked and the workspace opens.
 */
public class PickGridActivity extends Activity {

	/*----------------------------------------------------------------------------------------------
	 * Define Override METHOD
	 -----------------------------------------------------------------------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		GridView gridView = new GridView(this);
		// The four grids in two columns make two rows.
		gridView.setNumColumns(2);
		// getView is overridden, so each cell shows only the grid's icon and never the FrameTO's
		// toString text.
		gridView.setAdapter(new ArrayAdapter<FrameTO>(this, R.layout.pick_grid_item, Constant.GRID_MENU) {

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.pick_grid_item, parent, false);
				}
				((ImageView) view.findViewById(R.id.imageView)).setImageResource(getItem(position).iconResId);
				return view;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The adapter shows this same array, so position indexes it directly.
				pickGrid(Constant.GRID_MENU[position]);
			}
		});
		setContentView(gridView);
	}

	/*----------------------------------------------------------------------------------------------
	 * Define PRIVATE METHOD
	 -----------------------------------------------------------------------------------------------*/

	private void pickGrid(FrameTO frame) {
		// Stored before startActivity, because WorkSpaceActivity reads gridParam in onCreate.
		Session.gridParam = frame;
		Session.selectedGridResId = frame.iconResId;
		// A null comingSite also opens the workspace. For example, IMAGE, which the camera route
		// sets, goes straight there.
		if (Session.comingSite != null && Session.comingSite.equals(Constant.COMING_SITE.HOME)) {
			startActivity(new Intent(this, PickPhotoActivity.class));
		} else {
			startActivity(new Intent(this, WorkSpaceActivity.class));
		}
	}
}
