/*
 * Gathers the image helpers the screens share: decoding thumbnails, launching the camera or the
 * system picker for a result, and rotating, flipping and resizing bitmaps. Transforms go through
 * Matrix and Bitmap.createBitmap. checkBitmapSize returns its input itself when it is already
 * small enough.
 */
package com.prireria.photo.collage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageManager {

	/*----------------------------------------------------------------------------------------------
	 * Define Local Variable
	 -----------------------------------------------------------------------------------------------*/
	private static final int THUMB_SIZE = 100;

	/**
	 * The largest side that GPUImage takes as one texture.
	 */
	private static final int MAX_IMAGE_SIZE = 2048;

	/*----------------------------------------------------------------------------------------------
	 * Define PUBLIC METHOD
	 -----------------------------------------------------------------------------------------------*/

	/**
	 * Decodes the image at `path` subsampled to about THUMB_SIZE pixels; null if it is no image.
	 */
	public static Bitmap getThumbnail(ContentResolver contentResolver, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the width and height, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// For example, 4000 by 3000 gives 3000 / 100 = 30. A file that is not an image leaves both
		// sizes at -1, so the quotient is 0 and max lifts it to 1.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_SIZE);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The camera app writes its picture to Constant.CAMERA_TMP_IMAGE_PATH and answers request 2.
	 */
	public static void LaunchCamera(Activity activity) {
		File file = new File(Constant.CAMERA_TMP_IMAGE_PATH);
		// Creates TMP_DIR first so the picture file can be written there.
		file.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// FileProvider builds a content URI under the authority of the package name plus
		// ".fileprovider". It throws if the app declares no such provider covering this path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * The picker answers request 1 with the image's Uri.
	 */
	public static void LaunchDirectorySearch(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
	}

	public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// A 90-degree turn swaps the sides: the camera test's 120 by 60 shot becomes 60 by 120.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * `orientation` 1 mirrors top to bottom, 0 left to right.
	 */
	public static Bitmap flipBitmap(Bitmap bitmap, int orientation) {
		Matrix matrix = new Matrix();
		if (orientation == 1) {
			matrix.preScale(1, -1);
		} else {
			matrix.preScale(-1, 1);
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Scales `bitmap` down, its aspect kept, until its larger side is at most MAX_IMAGE_SIZE.
	 */
	public static Bitmap checkBitmapSize(Bitmap bitmap) {
		int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// A side exactly equal to MAX_IMAGE_SIZE still fits, so a 2048 side passes unchanged.
		if (largest <= MAX_IMAGE_SIZE) {
			return bitmap;
		}
		float scale = (float) MAX_IMAGE_SIZE / largest;
		// For example, 4096 by 3000 gives a scale of 0.5 and a result of 2048 by 1500.
		return getResizedBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
	}

	public static Bitmap getBitmapFromAsset(Context context, String path) throws IOException {
		InputStream stream = context.getAssets().open(path);
		try {
			// decodeStream returns null for data it cannot decode. The finally block closes the
			// stream in every case.
			return BitmapFactory.decodeStream(stream);
		} finally {
			stream.close();
		}
	}
}
