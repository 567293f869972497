/*
 * Cools the image through a fixed color matrix at full intensity, lifting blue most.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Hudson: cool, bright. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFHudsonFilter extends GPUImageColorMatrixFilter {

	public IFHudsonFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.5, green 0.55 and blue 0.65.
		super(1.0f, new float[] {
				0.9f, 0.0f, 0.1f, 0.0f,
				0.0f, 1.0f, 0.1f, 0.0f,
				0.0f, 0.1f, 1.2f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
