package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for gpuimage-library's GPUImage, whose OpenGL ES rendering Robolectric lacks: it keeps
 * the image and the filter set on it and hands the image back as set, unfiltered. The filters are
 * the library's own.
 */
public class GPUImage {

	private Bitmap mCurrentBitmap;

	private GPUImageFilter mFilter = new GPUImageFilter();

	public GPUImage(Context context) {
	}

	/**
	 * The view is ignored here, while the library attaches its renderer to it.
	 */
	public void setGLSurfaceView(GLSurfaceView view) {
	}

	public void setFilter(GPUImageFilter filter) {
		mFilter = filter;
	}

	public void setImage(Bitmap bitmap) {
		mCurrentBitmap = bitmap;
	}

	/**
	 * Returns the bitmap given to setImage as it is and ignores mFilter, while the library renders
	 * the filter into a new bitmap.
	 */
	public Bitmap getBitmapWithFilterApplied() {
		return mCurrentBitmap;
	}
}
