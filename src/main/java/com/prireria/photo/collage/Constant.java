/*
 * Gathers the app's shared constants: storage paths for edited and temporary images, the labels of
 * the editor panels, the collage grids, and the enums that tell screens where the flow came from.
 * The paths are built once, when the class loads.
 */
package com.prireria.photo.collage;

import android.os.Environment;

public class Constant {

	/*----------------------------------------------------------------------------------------------
	 * Define Paths, on external storage
	 -----------------------------------------------------------------------------------------------*/
	public static final String EDITOR_DIR = Environment.getExternalStorageDirectory() + "/PhotoCollage/";

	/**
	 * Kept under EDITOR_DIR. The camera test expects shots to be written here as TMPCAM0.jpg,
	 * TMPCAM1.jpg and so on.
	 */
	public static final String TMP_DIR = EDITOR_DIR + "tmp/";

	/**
	 * LaunchCamera creates the parent TMP_DIR before asking the camera app to write here.
	 */
	public static final String CAMERA_TMP_IMAGE_PATH = TMP_DIR + "camera.jpg";

	/*----------------------------------------------------------------------------------------------
	 * Define Menus: cell N of each editor grid is case N of its apply method
	 -----------------------------------------------------------------------------------------------*/
	public static final String[] TEXTURE_GRID_MENU = { "None", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
			"13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" };

	/**
	 * Position 0 is "None" here too, so the first filter, "Vignette", is case 1.
	 */
	public static final String[] COLOR_GRID_MENU = { "None", "Vignette", "Amaro", "1977", "Brannan", "Earlybird", "Hefe",
			"Hudson", "Inkwell", "Lomo", "Kelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden",
			"Xproll", "Sepia", "Gamma", "Pixel", "Invert", "Hue", "Gray", "Sharpen", "Sobel", "Toon", "Smooth toon",
			"Posterize", "Mono", "Opacity", "Tone curve", "Crosshatch", "Blur", "CGA", "Haze", "False color", "Balance",
			"Levels", "Bilateral", "Dilation" };

	/**
	 * Cell N above 0 is assets/frames/frN.png.
	 */
	public static final String[] FRAME_GRID_MENU = { "None", "1", "2", "3", "4" };

	/**
	 * The collage grids that PickGridActivity offers.
	 */
	public static final FrameTO[] GRID_MENU = { new FrameTO(1, 2, R.drawable.grid_1x2), new FrameTO(2, 1, R.drawable.grid_2x1),
			new FrameTO(2, 2, R.drawable.grid_2x2), new FrameTO(3, 2, R.drawable.grid_3x2) };

	/*----------------------------------------------------------------------------------------------
	 * Define Enum
	 -----------------------------------------------------------------------------------------------*/
	public enum COMING_SITE {
		/**
		 * MainActivity sets HOME, IMAGE or HOME_IMAGE_EDITOR before opening a screen.
		 * WorkSpaceActivity looks for IMAGE_EDITOR on returning from the editor.
		 */
		IMAGE, HOME, IMAGE_EDITOR, HOME_IMAGE_EDITOR;
	}

	public enum CAPTURE_SITE {
		CAMERA, GALLERY;
	}
}
