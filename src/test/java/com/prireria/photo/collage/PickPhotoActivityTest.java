/*
 * Exercises PickPhotoActivity on two photos written to the Camera folder: the folder list, picking
 * with repeats, removing from the strip of picks, and the back and next buttons. The gallery and
 * the strip fill from background threads, so each check waits with idleUntil. badge reads a
 * gallery cell's pick count, and pickThreadAlive scans every thread's stack for the activity's
 * inner classes.
 */
package com.prireria.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoActivityTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Fixtures.image("Camera/a.jpg", 200, 100);
		Fixtures.image("Camera/b.jpg", 200, 100);
		main = Fixtures.start();
	}

	@Test
	public void foldersShowOneRowPerImageFolderWithItsThumbnail() {
		PickPhotoActivity pick = Fixtures.click(main, R.id.photos);
		GridView folders = (GridView) pick.findViewById(R.id.folderGridView);
		// Folders are listed by their upper-cased name with their photo count, so two photos in
		// Camera give CAMERA(2).
		assertEquals(1, folders.getAdapter().getCount());
		View row = folders.getAdapter().getView(0, null, folders);
		assertEquals("CAMERA(2)", ((TextView) row.findViewById(R.id.textView)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
	}

	@Test
	public void pickRemoveBackAndNext() throws Exception {
		final PickPhotoActivity pick = Fixtures.click(main, R.id.photos);
		// With nothing picked, next only shows a toast and starts no screen.
		pick.findViewById(R.id.nextBtn).performClick();
		assertEquals("Please select at least one photo !", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pick).getNextStartedActivity());

		GridView folders = (GridView) pick.findViewById(R.id.folderGridView);
		folders.performItemClick(null, 0, 0);
		final GridView gallery = (GridView) pick.findViewById(R.id.gridView);
		Fixtures.idleUntil(() -> gallery.getChildCount() == 2
				&& ((ImageView) gallery.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
		// Opening a folder hides the pick panel.
		assertEquals(View.GONE, pick.findViewById(R.id.pick_panel).getVisibility());

		// A photo can be picked more than once: photo 0 twice and photo 1 once give badges of 2
		// and 1 and three entries in the strip.
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		gallery.performItemClick(gallery.getChildAt(1), 1, 0);
		assertEquals("2", badge(gallery, 0));
		assertEquals("1", badge(gallery, 1));
		final RecyclerView strip = (RecyclerView) pick.findViewById(R.id.recyclerView);
		Fixtures.idleUntil(() -> strip.getChildCount() == 3);

		// Removing the first strip entry, one of photo 0's picks, drops the strip to two entries
		// and photo 0's badge to 1.
		strip.getChildAt(0).findViewById(R.id.remove).performClick();
		Fixtures.idleUntil(() -> strip.getAdapter().getItemCount() == 2 && "1".equals(badge(gallery, 0)));
		// the threads that opened and reloaded the folder have ended
		Fixtures.idleUntil(() -> !pickThreadAlive());

		// Back from the gallery shows the pick panel again; next then stores the two remaining
		// picks in Session and opens the grid picker.
		pick.findViewById(R.id.back).performClick();
		assertEquals(View.VISIBLE, pick.findViewById(R.id.pick_panel).getVisibility());
		pick.findViewById(R.id.nextBtn).performClick();
		assertEquals(2, Session.selectedImages.size());
		assertEquals(Constant.COMING_SITE.IMAGE, Session.comingSite);
		assertTrue(Fixtures.next(pick) instanceof PickGridActivity);

		// Back on the pick panel finishes the screen and starts MainActivity.
		pick.findViewById(R.id.back).performClick();
		assertTrue(pick.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
	}

	private static boolean pickThreadAlive() {
		// A frame in any class whose name starts with PickPhotoActivity followed by $ counts as
		// one of its threads still running.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(PickPhotoActivity.class.getName() + "$")) {
					return true;
				}
			}
		}
		return false;
	}

	private static String badge(GridView gallery, int position) {
		TextView badge = (TextView) gallery.getChildAt(position).findViewById(R.id.textView);
		// A hidden badge reads as empty, whatever text it still holds.
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}
}
