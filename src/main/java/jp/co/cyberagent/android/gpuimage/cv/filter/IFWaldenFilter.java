/*
 * Keeps red and green and cuts blue through a fixed color matrix at full intensity.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Walden: yellow, washed. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFWaldenFilter extends GPUImageColorMatrixFilter {

	public IFWaldenFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.575, green 0.55 and blue 0.45.
		super(1.0f, new float[] {
				1.05f, 0.1f, 0.0f, 0.0f,
				0.05f, 1.05f, 0.0f, 0.0f,
				0.1f, 0.1f, 0.7f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
