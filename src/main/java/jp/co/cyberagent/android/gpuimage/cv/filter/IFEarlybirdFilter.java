/*
 * Mixes every channel into the others through a fixed color matrix at full intensity, softening
 * color differences.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Earlybird: sepia-warm, soft. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFEarlybirdFilter extends GPUImageColorMatrixFilter {

	public IFEarlybirdFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.65, green 0.575 and blue 0.55.
		super(1.0f, new float[] {
				0.9f, 0.3f, 0.1f, 0.0f,
				0.25f, 0.8f, 0.1f, 0.0f,
				0.2f, 0.3f, 0.6f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
