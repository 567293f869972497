/*
 * Returns the default display's width and height in pixels, read through the activity's window
 * manager into a fresh DisplayMetrics.
 */
package com.cv.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Helper {

	/**
	 * The display's size in pixels: {width, height}.
	 */
	public static int[] getDisplaySize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
