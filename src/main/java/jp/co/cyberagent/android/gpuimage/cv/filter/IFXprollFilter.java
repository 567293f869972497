/*
 * Applies a fixed color matrix at full intensity that lifts green and blue, with a small negative
 * blue term in red.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Xproll: cross-processed: green-yellow lights, blue shadows. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFXprollFilter extends GPUImageColorMatrixFilter {

	public IFXprollFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.5, green 0.575 and blue 0.55.
		super(1.0f, new float[] {
				1.1f, 0.0f, -0.1f, 0.0f,
				0.0f, 1.15f, 0.0f, 0.0f,
				0.0f, 0.0f, 1.1f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
