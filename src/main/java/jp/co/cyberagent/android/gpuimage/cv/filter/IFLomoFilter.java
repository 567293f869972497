/*
 * Boosts each channel and subtracts the others through a fixed matrix at full intensity, raising
 * saturation.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Lomo: saturated, green-yellow. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFLomoFilter extends GPUImageColorMatrixFilter {

	public IFLomoFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.5, green 0.55 and blue 0.35.
		super(1.0f, new float[] {
				1.3f, -0.15f, -0.15f, 0.0f,
				-0.1f, 1.3f, -0.1f, 0.0f,
				-0.15f, -0.15f, 1.0f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
