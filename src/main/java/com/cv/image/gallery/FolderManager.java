/*
 * Scans storage folders with java.io.File filters and turns what it finds into DirTO entries for
 * the gallery screens. loadImageDirs sums up the direct children of one root folder as folder
 * entries. loadImages lists each image of a single folder with its thumbnail and modification
 * date. Thumbnails come from ImageManager.getThumbnail through the activity's content resolver, so
 * both methods need a live Activity. The three public static filters are shared and match names by
 * case-sensitive suffix, so "PHOTO.JPG" is not taken as an image.
 */
package com.cv.image.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.prireria.photo.collage.ImageManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Date;

public class FolderManager {

	private static final String TAG = "FolderManager";

	/**
	 * Accepts image files and directories in one pass, so loadImageDirs reads the root only once;
	 * a directory whose name ends in ".jpg" passes either way.
	 */
	public static FileFilter imageNdirfilter = new FileFilter() {

		public boolean accept(File file) {
			return file.getName().endsWith(".jpg")
					|| file.getName().endsWith(".jpeg")
					|| file.getName().endsWith(".png") || file.isDirectory();
		}
	};

	public static FileFilter imageFilter = new FileFilter() {

		public boolean accept(File file) {
			return file.getName().endsWith(".jpg")
					|| file.getName().endsWith(".jpeg")
					|| file.getName().endsWith(".png");
		}
	};

	public static FileFilter dirFilter = new FileFilter() {
		public boolean accept(File file) {

			return file.isDirectory();
		}
	};

	/**
	 * Builds the folder list from the direct children of `folder`. Each subfolder with images
	 * becomes one IMG entry. A subfolder without images adds at most one SUBDIR entry. Images
	 * lying in the root collapse into one DIR entry. If `folder` is not a readable directory,
	 * `listFiles` returns null and the loop throws. A subfolder that can't be read is passed over.
	 */
	public static ArrayList<DirTO> loadImageDirs(String folder,Activity activity) throws Exception {
		ArrayList<DirTO> dirs = new ArrayList<DirTO>();

		File rootDir = new File(folder);

		File[] subDirsNImages = rootDir.listFiles(imageNdirfilter);

		int totalRootImages = 0;
		DirTO rootTO = null;
		// Entries follow the order listFiles returns, which is unsorted, so the root DIR entry
		// lands wherever the first root image is met.
		for (int i = 0; i < subDirsNImages.length; i++) {

			boolean hasImage = false;
			if (subDirsNImages[i].isDirectory()) {
				File subDir = subDirsNImages[i];

				File[] imageFiles = subDir.listFiles(imageFilter);

				// Only the first listed image feeds the thumbnail, while the count in the name,
				// e.g. "TRIP(12)", covers every matched file.
				if (imageFiles != null && imageFiles.length > 0) {

					Bitmap bitmap = ImageManager.getThumbnail(activity.getContentResolver(),imageFiles[0]
									.getAbsolutePath());
					String name = subDir.getName().toUpperCase() + "("
							+ imageFiles.length + ")";
					DirTO dirTO = new DirTO(bitmap, name,
							subDir.getAbsolutePath(), DirTO.Type.IMG);
					dirs.add(dirTO);
					hasImage = true;
				}

				// The search goes one level deeper only when the subfolder held no direct images,
				// and the break keeps just the first grandchild with images: of A/x with none and
				// A/y with 3, only "Y(3)" is added.
				if (!hasImage) {
					File[] subSubDirs = subDir.listFiles(dirFilter);
					for (int j = 0; subSubDirs != null && j < subSubDirs.length; j++) {
						File[] subDirImageFiles = subSubDirs[j]
								.listFiles(imageFilter);
						if (subDirImageFiles != null && subDirImageFiles.length > 0) {
							Bitmap bitmap = ImageManager.getThumbnail(activity.getContentResolver(),subDirImageFiles[0]
											.getAbsolutePath());
							String name = subSubDirs[j].getName()
									.toUpperCase()
									+ "("
									+ subDirImageFiles.length 
									+ ")";
							DirTO dirTO = new DirTO(bitmap, name,
									subSubDirs[j].getAbsolutePath(), DirTO.Type.SUBDIR);
							dirs.add(dirTO);
							break;
						}
					}
				}
			} else {
				totalRootImages++;
				// The first root image creates the shared DIR entry and its thumbnail, and later
				// ones only rename it, so three root images end as "ROOT(3)" with the first
				// image's thumbnail; rootTO is set before the count can pass 1.
				if (totalRootImages == 1) {
					Bitmap bitmap = ImageManager.getThumbnail(activity.getContentResolver(),subDirsNImages[i]
							.getAbsolutePath());
					rootTO = new DirTO(bitmap, rootDir.getName()
							.toUpperCase()
							+ "("
							+ totalRootImages+ ")",rootDir.getAbsolutePath(), DirTO.Type.DIR);
					dirs.add(rootTO);
				} else {
					rootTO.setName(rootDir.getName().toUpperCase()
							+ "("
							+ totalRootImages+ ")");
				}
			}

		}
		Log.e(TAG, "total list size : " + dirs.size());
		return dirs;
	}

	public static ArrayList<DirTO> loadImages(String folder,Activity activity)
			throws Exception {
		ArrayList<DirTO> imageList = new ArrayList<DirTO>();
		File rootDir = new File(folder);
		File[] images = rootDir.listFiles(imageFilter);

		// When folder is not a readable directory, listFiles returns null and this loop throws
		// NullPointerException; names stay empty and each entry carries the file's last-modified
		// time as its date.
		for (int i = 0; i < images.length; i++) {
			Bitmap bitmap = ImageManager.getThumbnail(activity.getContentResolver(),images[i].getAbsolutePath());
			DirTO dirTO = new DirTO(bitmap,"", images[i].getAbsolutePath(), DirTO.Type.IMG);
			dirTO.date = new Date(images[i].lastModified());
			imageList.add(dirTO);
		}
		return imageList;
	}
}
