/*
 * Holds a single public int, res, and has no behaviour.
 */
package com.prireria.photo.collage;

public class RecyclerItem {

	public int res;
}
