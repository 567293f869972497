/*
 * Tints the image through a fixed color matrix at full intensity, leaving alpha unchanged.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * 1977: pink, faded. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IF1977Filter extends GPUImageColorMatrixFilter {

	public IF1977Filter(Context context) {
		// Mid-grey 0.5 becomes red 0.6, green 0.5 and blue 0.55, a pink cast.
		super(1.0f, new float[] {
				1.0f, 0.1f, 0.1f, 0.0f,
				0.0f, 0.9f, 0.1f, 0.0f,
				0.1f, 0.1f, 0.9f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
