/*
 * Darkens green most through a fixed color matrix at full intensity; alpha is kept.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Sutro: purple-brown, dark. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFSutroFilter extends GPUImageColorMatrixFilter {

	public IFSutroFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.55, green 0.375 and blue 0.475.
		super(1.0f, new float[] {
				0.9f, 0.1f, 0.1f, 0.0f,
				0.0f, 0.75f, 0.0f, 0.0f,
				0.1f, 0.0f, 0.85f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
