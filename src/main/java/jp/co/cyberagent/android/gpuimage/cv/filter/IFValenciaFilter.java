/*
 * Applies a fixed color matrix at full intensity that warms the image slightly and mutes blue.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Valencia: warm, faded. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFValenciaFilter extends GPUImageColorMatrixFilter {

	public IFValenciaFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.6, green 0.525 and blue 0.475.
		super(1.0f, new float[] {
				1.05f, 0.1f, 0.05f, 0.0f,
				0.05f, 0.95f, 0.05f, 0.0f,
				0.05f, 0.05f, 0.85f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
