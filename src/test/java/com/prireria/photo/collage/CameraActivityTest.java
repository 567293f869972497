/*
 * Drives CameraActivity under Robolectric, starting from the home screen. Each shot is faked by
 * writing an image to CAMERA_TMP_IMAGE_PATH and answering the pending camera request; a dialog's
 * positive button asks for another shot. Setup takes two shots, 300 by 200 then 120 by 60, so the
 * second is the current one. The tests check the thumbnail list, the shown image, the files
 * written on next, and that rotate, flip and delete change only the current shot.
 */
package com.prireria.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	private CameraActivity camera;

	@Before
	public void twoShots() throws Exception {
		camera = Fixtures.click(Fixtures.start(), R.id.camera);
		shoot(300, 200);
		answer(DialogInterface.BUTTON_POSITIVE);
		shoot(120, 60);
	}

	/**
	 * Answers the camera app started for request 2, as it does: the picture at
	 * CAMERA_TMP_IMAGE_PATH, then RESULT_OK.
	 */
	private void shoot(int width, int height) throws Exception {
		// Takes the request the activity started, and the shot is answered against that same
		// intent.
		Intent intent = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
		// Written before the result is sent, since the activity reads the file when the result
		// arrives.
		Fixtures.image(Constant.CAMERA_TMP_IMAGE_PATH, width, height);
		shadowOf(camera).receiveResult(intent, Activity.RESULT_OK, null);
		// Runs the work posted to the main thread so the result is fully handled before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.imageView)).getDrawable()).getBitmap();
	}

	private Bitmap thumb(int position) {
		return (Bitmap) ((ListView) camera.findViewById(R.id.listView)).getAdapter().getItem(position);
	}

	@Test
	public void shotsJoinTheListAndNextWritesThemForTheGridPicker() throws Exception {
		assertEquals(2, ((ListView) camera.findViewById(R.id.listView)).getAdapter().getCount());
		// Both thumbnails measure 100 on the checked side, whatever the shot's size.
		assertEquals(100, thumb(0).getWidth());
		assertEquals(100, thumb(1).getHeight());
		assertEquals(120, shown().getWidth());
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

		camera.findViewById(R.id.nextBtn).performClick();
		assertTrue(Fixtures.next(camera) instanceof PickGridActivity);
		assertEquals(Constant.COMING_SITE.IMAGE, Session.comingSite);
		assertEquals(2, Session.selectedImages.size());
		// Next writes each shot to TMP_DIR as TMPCAM plus its list index.
		assertEquals(Constant.TMP_DIR + "TMPCAM1.jpg", Session.selectedImages.get(1).getPath());
		// The written files keep the full shot size, not the thumbnail size.
		assertEquals(300, BitmapFactory.decodeFile(Constant.TMP_DIR + "TMPCAM0.jpg").getWidth());
		assertEquals(60, BitmapFactory.decodeFile(new File(Constant.TMP_DIR, "TMPCAM1.jpg").getPath()).getHeight());
	}

	@Test
	public void rotateFlipAndDeleteChangeTheCurrentShot() {
		camera.findViewById(R.id.fliph_image).performClick();
		assertTrue(Color.blue(shown().getPixel(2, 2)) > 200);
		assertTrue(Color.blue(thumb(1).getPixel(2, 2)) > 200);

		camera.findViewById(R.id.rotater_image).performClick();
		assertEquals(60, shown().getWidth());
		assertEquals(120, shown().getHeight());
		// After the right turn, the strongly red pixel sits near the bottom-left of the 60 by 120
		// image.
		assertTrue(Color.red(shown().getPixel(2, 117)) > 200);

		camera.findViewById(R.id.flipv_image).performClick();
		assertTrue(Color.red(shown().getPixel(2, 2)) > 200);
		assertTrue(Color.red(thumb(1).getPixel(2, 2)) > 200);
		// The first shot's thumbnail stays unchanged by edits to the second.
		assertTrue(Color.blue(thumb(0).getPixel(2, 2)) < 100);
		camera.findViewById(R.id.rotatel_image).performClick();
		assertEquals(120, shown().getWidth());

		camera.findViewById(R.id.delete_image).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, ((ListView) camera.findViewById(R.id.listView)).getAdapter().getCount());
		// Deleting the current shot after confirming leaves the 300-wide first shot shown.
		assertEquals(300, shown().getWidth());
	}
}
