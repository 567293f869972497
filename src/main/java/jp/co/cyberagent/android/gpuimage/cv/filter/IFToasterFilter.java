/*
 * Lifts red and cuts green and blue through a fixed color matrix at full intensity.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Toaster: burnt orange. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFToasterFilter extends GPUImageColorMatrixFilter {

	public IFToasterFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.7, green 0.45 and blue 0.35.
		super(1.0f, new float[] {
				1.25f, 0.15f, 0.0f, 0.0f,
				0.0f, 0.9f, 0.0f, 0.0f,
				0.0f, 0.0f, 0.7f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
