/*
 * Scales each channel on its own: there are no cross terms, only the diagonal, and the matrix
 * applies at full intensity.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Hefe: warm, deep. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFHefeFilter extends GPUImageColorMatrixFilter {

	public IFHefeFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.6, green 0.525 and blue 0.4.
		super(1.0f, new float[] {
				1.2f, 0.0f, 0.0f, 0.0f,
				0.0f, 1.05f, 0.0f, 0.0f,
				0.0f, 0.0f, 0.8f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
