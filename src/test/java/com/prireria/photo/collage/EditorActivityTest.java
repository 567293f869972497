/*
 * Drives EditorActivity under Robolectric and inspects it by reflection. field reads a private
 * field from an object's own class, so gpuImage and filter can see the editor's GPUImage and the
 * filter currently set on it. Each test reaches the editor a different way: from MainActivity's
 * editor button, or built directly after Session.bitmap and Session.comingSite are filled in for
 * it. Panel taps, accept and cancel are then followed through the filter class, view visibility
 * and saved files. The rate dialog is followed through the RATE_COUNT preference.
 */
package com.prireria.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.cv.filter.IFAmaroFilter;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

	private EditorActivity editor;

	/**
	 * getDeclaredField looks only at the runtime class, not its superclasses, so a field that
	 * owner inherits is not found and NoSuchFieldException is thrown.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private GPUImage gpuImage() throws Exception {
		return (GPUImage) field(editor, "gpuImage");
	}

	private Object filter() throws Exception {
		return field(gpuImage(), "mFilter");
	}

	/**
	 * Opens `panel` and taps its cell `position`.
	 */
	private void tap(int panel, int grid, int position) {
		editor.findViewById(panel).performClick();
		// The panel button must have shown the grid before the cell click counts; position is also
		// passed as the item id.
		assertEquals(View.VISIBLE, editor.findViewById(grid).getVisibility());
		((GridView) editor.findViewById(grid)).performItemClick(null, position, position);
	}

	private static SharedPreferences prefs() {
		// These are the default preferences of the test application, where the editor's PHOTO_ID
		// and RATE_COUNT counters are read back.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void editorAloneLoadsThePickedImageFiltersAndSaves() throws Exception {
		editor = Fixtures.click(Fixtures.start(), R.id.editor);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.hdr_tool_box).getVisibility());
		// With no image in Session, the editor starts a content picker for a result as soon as it
		// opens.
		Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		File picked = Fixtures.image("Pictures/p.jpg", 80, 40);
		// The picked file is 80 by 40, so a width of 80 from GPUImage shows that the picked image
		// reached the editor.
		shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(80, gpuImage().getBitmapWithFilterApplied().getWidth());
		editor.findViewById(R.id.camera).performClick();
		Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
		// The camera result carries no data, so the image is read from CAMERA_TMP_IMAGE_PATH,
		// which is written before the result arrives; its width of 60 tells it apart from the
		// picked 80.
		Fixtures.image(Constant.CAMERA_TMP_IMAGE_PATH, 60, 40);
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(60, gpuImage().getBitmapWithFilterApplied().getWidth());

		// FX cell 2 sets IFAmaroFilter live, titles the accept bar FX and hides the bottom menu
		// while the choice is pending.
		tap(R.id.fx, R.id.fx_gridview, 2);
		assertEquals("FX", ((TextView) editor.findViewById(R.id.acceptText)).getText().toString());
		assertEquals(View.GONE, editor.findViewById(R.id.bottom_menu).getVisibility());
		assertTrue(filter() instanceof IFAmaroFilter);
		editor.findViewById(R.id.accept).performClick();
		// the effect is baked into the image, not applied a second time
		assertEquals(GPUImageFilter.class, filter().getClass());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_menu).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.fx_gridview).getVisibility());

		// Each save writes a new ARTn.jpg under EDITOR_DIR, numbered from the PHOTO_ID preference,
		// so two saves give ART1 and ART2 and leave PHOTO_ID at 2. ART1 keeps the width of 60
		// because the GPUImage shown here returns its image as set.
		editor.findViewById(R.id.save).performClick();
		editor.findViewById(R.id.save).performClick();
		assertEquals(60, android.graphics.BitmapFactory.decodeFile(Constant.EDITOR_DIR + "ART1.jpg").getWidth());
		assertTrue(new File(Constant.EDITOR_DIR, "ART2.jpg").exists());
		assertEquals(2, prefs().getInt("PHOTO_ID", 0));
	}

	@Test
	public void eachPanelSetsTheFilterOfTheTappedCellAndCancelDropsIt() throws Exception {
		// With a bitmap already in Session, the editor starts on it and opens no picker.
		Session.bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		editor = Robolectric.buildActivity(EditorActivity.class).setup().get();

		tap(R.id.texture, R.id.texture_gridview, 4);
		assertEquals(GPUImageOverlayBlendFilter.class, filter().getClass());
		// Each panel sets its own blend bitmap: texture cell 4 blends with one 16 pixels wide, and
		// frame cell 1 with one 64 wide whose grid label reads F 1.
		assertEquals(16, ((GPUImageOverlayBlendFilter) filter()).getBitmap().getWidth());
		tap(R.id.frame, R.id.frame_gridview, 1);
		assertEquals(GPUImageNormalBlendFilter.class, filter().getClass());
		assertEquals(64, ((GPUImageNormalBlendFilter) filter()).getBitmap().getWidth());
		assertEquals("F 1", ((TextView) ((GridView) editor.findViewById(R.id.frame_gridview)).getAdapter()
				.getView(1, null, (ViewGroup) editor.findViewById(R.id.frame_gridview))).getText().toString());
		tap(R.id.fx, R.id.fx_gridview, 41);
		assertEquals(GPUImageRGBDilationFilter.class, filter().getClass());

		// The arrow folds the open grid away and shows accept_box_arrowd in its place.
		editor.findViewById(R.id.accept_box_arrow).performClick();
		assertEquals(View.GONE, editor.findViewById(R.id.fx_gridview).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.accept_box_arrowd).getVisibility());

		// The seek bars write straight into the live filter: contrast progress 3 gives mContrast
		// 3.0, and light progress 50 gives a white balance temperature of 5000.
		editor.findViewById(R.id.bright).performClick();
		((SeekBar) editor.findViewById(R.id.contrastSeekBar)).setProgress(3);
		assertEquals(3f, (Float) field(filter(), "mContrast"), 0f);
		assertTrue(filter() instanceof GPUImageContrastFilter);
		editor.findViewById(R.id.light).performClick();
		((SeekBar) editor.findViewById(R.id.lightSeekBar)).setProgress(50);
		assertTrue(filter() instanceof GPUImageWhiteBalanceFilter);
		assertEquals(5000f, (Float) field(filter(), "mTemperature"), 0f);

		// Cancel drops the pending effect, leaving a plain GPUImageFilter, and hides the accept
		// box.
		editor.findViewById(R.id.notaccept).performClick();
		assertEquals(GPUImageFilter.class, filter().getClass());
		assertEquals(View.GONE, editor.findViewById(R.id.acceptBox).getVisibility());
	}

	@Test
	public void forACallerYesHandsTheImageBackAndNoJustCloses() throws Exception {
		Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		// When the editor is opened from IMAGE with a bitmap, it starts no picker and shows a
		// yes/no confirm box.
		Session.bitmap = photo;
		Session.comingSite = Constant.COMING_SITE.IMAGE;
		editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
		// No closes the editor without handing anything back, so the origin stays IMAGE.
		editor.findViewById(R.id.no).performClick();
		assertTrue(editor.isFinishing());
		assertEquals(Constant.COMING_SITE.IMAGE, Session.comingSite);

		editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.confirm_box).getVisibility());
		// Yes finishes the editor and marks the origin IMAGE_EDITOR. Session.bitmap becomes a
		// different bitmap object of the same 30-pixel width.
		editor.findViewById(R.id.yes).performClick();
		assertTrue(editor.isFinishing());
		assertEquals(Constant.COMING_SITE.IMAGE_EDITOR, Session.comingSite);
		assertNotSame(photo, Session.bitmap);
		assertEquals(30, Session.bitmap.getWidth());
	}

	/**
	 * Opens the editor from MainActivity and waits until its rate count is stored.
	 */
	private Dialog open(final int count) throws Exception {
		// Clears the dialogs Robolectric has recorded, so only the dialogs from this opening are
		// searched.
		ShadowDialog.reset();
		editor = Fixtures.click(Fixtures.start(), R.id.editor);
		// The count is stored asynchronously, so the looper runs until RATE_COUNT reaches count;
		// after that, the dialogs of this opening have been shown.
		Fixtures.idleUntil(() -> prefs().getInt("RATE_COUNT", 0) == count);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The ProgressDialog is skipped and the first other dialog is returned; null means no
			// other dialog was shown.
			if (!(dialog instanceof ProgressDialog)) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void theRateDialogShowsOnTheFifteenthOpeningUntilRated() throws Exception {
		// With 13 stored, this opening raises the count to 14 and shows no dialog; the next raises
		// it to 15 and shows the dialog.
		prefs().edit().putInt("RATE_COUNT", 13).commit();
		assertNull(open(14));
		Dialog rate = open(15);
		assertTrue(rate.isShowing());
		// The second child of the first group in the dialog's content is the button that dismisses
		// the dialog and opens this package's market page.
		ViewGroup buttons = (ViewGroup) rate.findViewById(android.R.id.content);
		((ViewGroup) buttons.getChildAt(0)).getChildAt(1).performClick();
		assertFalse(rate.isShowing());
		assertEquals("market://details?id=com.prireria.photo.collage",
				shadowOf(editor).getNextStartedActivity().getData().toString());

		// After the dialog has been answered, the opening that brings the count to 20 shows none.
		prefs().edit().putInt("RATE_COUNT", 19).commit();
		assertNull(open(20));
	}
}
