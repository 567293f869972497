/*
 * Follows a photo from MainActivity into WorkSpaceActivity in both orders, grid then photos and
 * photos then grid. It also checks that an image edited in EditorActivity replaces its workspace
 * cell. pickTwice, tapGrid and cell walk the screens' view trees by position, and the only photo
 * on storage is the Camera/a.jpg that setUp writes. Session carries the chosen grid, the picked
 * images, the origin and the bitmap from screen to screen.
 */
package com.prireria.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.cv.image.gallery.FolderManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@RunWith(RobolectricTestRunner.class)
public class GridWorkSpaceTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// One image in one folder means the folder list and the gallery each have a single first
		// entry.
		Fixtures.image("Camera/a.jpg", 200, 100);
		main = Fixtures.start();
	}

	/**
	 * Opens the folder and picks its photo twice, then presses next.
	 */
	private static void pickTwice(PickPhotoActivity pick) throws Exception {
		((GridView) pick.findViewById(R.id.folderGridView)).performItemClick(null, 0, 0);
		final GridView gallery = (GridView) pick.findViewById(R.id.gridView);
		// The gallery fills in the background, so the test waits for its one photo and then picks
		// that photo twice.
		Fixtures.idleUntil(() -> gallery.getChildCount() == 1);
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		pick.findViewById(R.id.nextBtn).performClick();
	}

	private static void tapGrid(PickGridActivity grids, int position) {
		((GridView) ((ViewGroup) grids.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, position);
		// Tapping a grid stores that exact GRID_MENU entry in Session.gridParam and its icon id in
		// selectedGridResId.
		assertSame(Constant.GRID_MENU[position], Session.gridParam);
		assertEquals(Constant.GRID_MENU[position].iconResId, Session.selectedGridResId);
	}

	private static ImageView cell(WorkSpaceActivity workspace, int row, int column) {
		// Rows are the children of the layout's top view group, and cells are the rows' children;
		// both count from 0.
		ViewGroup grid = (ViewGroup) ((ViewGroup) workspace.findViewById(android.R.id.content)).getChildAt(0);
		return (ImageView) ((ViewGroup) grid.getChildAt(row)).getChildAt(column);
	}

	@Test
	public void gridFirstThenPhotosLandsInTheWorkspace() throws Exception {
		PickGridActivity grids = Fixtures.click(main, R.id.grid);
		tapGrid(grids, 2);
		PickPhotoActivity pick = Fixtures.next(grids);
		// When the picker is reached from the grid screen, it shows its grid view.
		assertEquals(View.VISIBLE, pick.findViewById(R.id.grid).getVisibility());
		pickTwice(pick);
		WorkSpaceActivity workspace = Fixtures.next(pick);
		// The two picks leave an image in cell (0,1), while cell (1,1) stays empty.
		assertTrue(cell(workspace, 0, 1).getDrawable() != null);
		assertNull(cell(workspace, 1, 1).getDrawable());
	}

	@Test
	public void photosFirstThenGridLandsInTheWorkspace() throws Exception {
		PickPhotoActivity pick = Fixtures.click(main, R.id.photos);
		pickTwice(pick);
		PickGridActivity grids = Fixtures.next(pick);
		tapGrid(grids, 0);
		assertTrue(Fixtures.next(grids) instanceof WorkSpaceActivity);
	}

	@Test
	public void anEditedPhotoTakesItsPlaceInTheWorkspace() throws Exception {
		// Session is set as if the Camera folder's one photo had been picked for the first grid,
		// so cell (0,1) has no image.
		Session.gridParam = Constant.GRID_MENU[0];
		Session.selectedImages = FolderManager.loadImages(Environment.getExternalStorageDirectory() + "/Camera", main);
		Session.comingSite = Constant.COMING_SITE.IMAGE;
		ActivityController<WorkSpaceActivity> controller = Robolectric.buildActivity(WorkSpaceActivity.class).setup();
		ImageView cell = cell(controller.get(), 0, 0);
		assertNull(cell(controller.get(), 0, 1).getDrawable());

		cell.performClick();
		// Clicking a cell puts its bitmap in Session.bitmap and starts the editor; the workspace
		// is paused as it would be once the editor comes up.
		controller.pause();
		assertSame(((BitmapDrawable) cell.getDrawable()).getBitmap(), Session.bitmap);
		EditorActivity editor = Fixtures.next(controller.get());
		// The stand-in GPUImage applies no filter: the edit is an image of another size.
		Field gpuImage = EditorActivity.class.getDeclaredField("gpuImage");
		gpuImage.setAccessible(true);
		((GPUImage) gpuImage.get(editor)).setImage(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
		editor.findViewById(R.id.yes).performClick();
		// On resume, the workspace puts Session.bitmap, the 50-wide edit, into the clicked cell
		// and sets the origin back from IMAGE_EDITOR to IMAGE.
		controller.resume();
		assertSame(Session.bitmap, ((BitmapDrawable) cell.getDrawable()).getBitmap());
		assertEquals(50, Session.bitmap.getWidth());
		assertEquals(Constant.COMING_SITE.IMAGE, Session.comingSite);
	}
}
