/*
 * Builds the fixtures the screen tests share: JPEG files on Robolectric's external storage, a
 * fresh MainActivity with Session's static fields cleared, and the next screen an activity
 * started, built with the intent it received. idleUntil lets tests wait for work that background
 * threads post to the main looper.
 */
package com.prireria.photo.collage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: image files on external storage, and screens opened as the app opens them.
 */
public final class Fixtures {

	/**
	 * Writes a width x height JPEG at `path` under external storage, red on its left half and blue
	 * on its right.
	 */
	public static File image(String path, int width, int height) throws Exception {
		// A path starting with / is used as it is; any other path is taken relative to external
		// storage, and missing parent folders are created.
		File file = new File(path.startsWith("/") ? path : Environment.getExternalStorageDirectory() + "/" + path);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		// Columns from width / 2 onward turn blue, so at width 80, columns 0 to 39 stay red and 40
		// to 79 are blue.
		for (int x = width / 2; x < width; x++) {
			for (int y = 0; y < height; y++) {
				bitmap.setPixel(x, y, Color.BLUE);
			}
		}
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}

	/**
	 * MainActivity, with no origin left over from another test.
	 */
	static MainActivity start() {
		// Session's fields are static and outlive any activity, so they are reset to keep one
		// test's origin, image or grid from steering the next.
		Session.comingSite = null;
		Session.bitmap = null;
		Session.selectedImages = null;
		Session.gridParam = null;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Clicks `viewId` on `activity`, then starts the screen that the click opened.
	 */
	static <T extends Activity> T click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return next(activity);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity activity) {
		// Takes the next intent the activity started; if none was started, the intent is null and
		// getComponent fails.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Runs the main looper until `condition` holds, for work that other threads post to it.
	 */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Runs up to 400 rounds of idling plus a 10 ms sleep, about four seconds, then idles once
		// more and asserts the condition, failing if it never held.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}
}
