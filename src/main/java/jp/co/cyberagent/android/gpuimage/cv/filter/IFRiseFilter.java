/*
 * Brightens warm tones through a fixed color matrix at full intensity; alpha is kept.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Rise: golden, light. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFRiseFilter extends GPUImageColorMatrixFilter {

	public IFRiseFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.625, green 0.575 and blue 0.5.
		super(1.0f, new float[] {
				1.1f, 0.1f, 0.05f, 0.0f,
				0.05f, 1.05f, 0.05f, 0.0f,
				0.05f, 0.05f, 0.9f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
