/*
 * Holds state that screens share through static fields for as long as the process lives.
 * PickPhotoActivity writes selectedImages and comingSite, and it reads comingSite and
 * selectedGridResId to choose its layout and next screen. comingSite starts null, which that
 * screen treats like any origin other than home.
 */
package com.prireria.photo.collage;

import android.graphics.Bitmap;
import android.util.Log;

import com.cv.image.gallery.DirTO;

import java.util.List;

public class Session {
	
	/*----------------------------------------------------------------------------------------------
	 * Define Local Variable
	 -----------------------------------------------------------------------------------------------*/
	private static final String TAG = "Session";
	
	public static Bitmap bitmap; 
	
	public static FrameTO gridParam;
	
	public static List<DirTO> selectedImages;
	
	public static Constant.CAPTURE_SITE site;
	
	public static Constant.COMING_SITE comingSite = null;
	
	public static int selectedGridResId;

	/*----------------------------------------------------------------------------------------------
	 * Define PUBLIC METHOD
	 -----------------------------------------------------------------------------------------------*/
	
	public static void setBitmap(Bitmap bm) {  
		try {  
			bitmap = bm;
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}	
	}
}
