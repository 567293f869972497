/*
 * Lists one label per menu entry, in menu order, so position N stays menu index N. For example,
 * the label "FX" makes "FX None" the first cell.
 */
package com.prireria.photo.collage;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The cells of an editor panel: `label` and the cell's name, e.g. "FX Amaro".
 */
public class GridItemAdapter extends ArrayAdapter<String> {

	public GridItemAdapter(Context context, String[] menu, String label) {
		super(context, R.layout.grid_item);
		for (String item : menu) {
			add(label + " " + item);
		}
	}
}
