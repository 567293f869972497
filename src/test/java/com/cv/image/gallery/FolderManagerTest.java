/*
 * Tests FolderManager against real files under a temporary folder, each a 40 by 20 image written
 * by Fixtures.image. Folder entries are named in capitals with their image count. A root without
 * images yields the first nested folder that has some. Only lowercase jpg, jpeg and png files
 * count as images.
 */
package com.cv.image.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FolderManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	private String image(String path) throws Exception {
		return com.prireria.photo.collage.Fixtures.image(folder.getRoot() + "/" + path, 40, 20).getAbsolutePath();
	}

	@Test
	public void rootImagesMakeOneEntryNamedForTheRootWithTheirCount() throws Exception {
		image("pics/a.jpg");
		image("pics/b.png");
		image("pics/c.jpeg");
		ArrayList<DirTO> dirs = FolderManager.loadImageDirs(folder.getRoot() + "/pics", activity);
		assertEquals(1, dirs.size());
		assertEquals("PICS(3)", dirs.get(0).getName());
		// A thumbnail must have been decoded for the entry.
		assertNotNull(dirs.get(0).getThumbail());
	}

	@Test
	public void aFolderWithoutImagesShowsItsFirstImageSubfolder() throws Exception {
		image("root/Trips/Rome/a.jpg");
		image("root/Trips/Rome/b.jpg");
		// The empty sibling folder adds no entry.
		new File(folder.getRoot(), "root/Empty").mkdirs();
		ArrayList<DirTO> dirs = FolderManager.loadImageDirs(folder.getRoot() + "/root", activity);
		assertEquals(1, dirs.size());
		assertEquals("ROME(2)", dirs.get(0).getName());
		assertEquals(new File(folder.getRoot(), "root/Trips/Rome").getAbsolutePath(), dirs.get(0).getPath());
	}

	@Test
	public void onlyLowerCaseJpgJpegAndPngAreImages() throws Exception {
		image("mixed/a.jpg");
		// Upper-case JPG and gif are both left out, leaving two of the four.
		image("mixed/b.JPG");
		image("mixed/c.gif");
		image("mixed/d.png");
		ArrayList<DirTO> images = FolderManager.loadImages(folder.getRoot() + "/mixed", activity);
		assertEquals(2, images.size());
		for (DirTO image : images) {
			// Each date must equal its file's last-modified time in milliseconds.
			assertEquals(new File(image.getPath()).lastModified(), image.date.getTime());
		}
	}
}
