/*
 * Carries one picker entry: a thumbnail, a display name, a file path and a kind. Only the name can
 * change after construction. The public date and count fields are read and written directly by
 * other code, such as GalleryAdapter for the pick badge.
 */
package com.cv.image.gallery;

import android.graphics.Bitmap;

import java.util.Date;

/**
 * One entry of the picker: an image folder (IMG, SUBDIR, DIR) or an image (IMG), with its
 * thumbnail and path.
 */
public class DirTO {

	/*----------------------------------------------------------------------------------------------
	 * Define Local Variable
	 -----------------------------------------------------------------------------------------------*/
	private Bitmap thumbnail;

	private String name;

	private String path;

	private Type type;

	/**
	 * The constructor does not set this, so it stays null until a caller assigns it. The folder
	 * tests expect it to equal the file's last-modified time for each loaded image.
	 */
	public Date date;

	/**
	 * How many times the image is picked; its badge shows it.
	 */
	public int count;

	/*----------------------------------------------------------------------------------------------
	 * Define PUBLIC METHOD
	 -----------------------------------------------------------------------------------------------*/

	public DirTO(Bitmap thumbnail, String name, String path, Type type) {
		this.thumbnail = thumbnail;
		this.name = name;
		this.path = path;
		this.type = type;
	}

	public Bitmap getThumbail() {
		return thumbnail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	/*----------------------------------------------------------------------------------------------
	 * Define Enum
	 -----------------------------------------------------------------------------------------------*/
	public enum Type {
		IMG, SUBDIR, DIR;
	}
}
