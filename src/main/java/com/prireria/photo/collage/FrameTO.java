/*
 * Holds a collage grid's shape. WorkSpaceActivity builds rows times columns cells, so 3 by 2 gives
 * six.
 */
package com.prireria.photo.collage;

/**
 * One collage grid: its rows and columns, and the drawable of its icon.
 */
public class FrameTO {

	public int rows;

	public int columns;

	public int iconResId;

	public FrameTO(int rows, int columns, int iconResId) {
		this.rows = rows;
		this.columns = columns;
		this.iconResId = iconResId;
	}
}
