/*
 * Warms and brightens the image through a fixed color matrix at full intensity; alpha is kept.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Amaro: warm and bright. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFAmaroFilter extends GPUImageColorMatrixFilter {

	public IFAmaroFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.6, green 0.575 and blue 0.5.
		super(1.0f, new float[] {
				1.15f, 0.05f, 0.0f, 0.0f,
				0.05f, 1.1f, 0.0f, 0.0f,
				0.0f, 0.05f, 0.95f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
