/*
 * Gives all three color rows the same weights, so every pixel becomes a grey; the matrix applies
 * at full intensity.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Inkwell: black and white. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFInkwellFilter extends GPUImageColorMatrixFilter {

	public IFInkwellFilter(Context context) {
		// Pure red becomes grey 0.3, and white stays white, since the weights sum to 1.0.
		super(1.0f, new float[] {
				0.3f, 0.59f, 0.11f, 0.0f,
				0.3f, 0.59f, 0.11f, 0.0f,
				0.3f, 0.59f, 0.11f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
