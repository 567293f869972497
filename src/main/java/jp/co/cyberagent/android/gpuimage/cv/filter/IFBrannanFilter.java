/*
 * Applies a fixed color matrix at full intensity; the negative terms take some blue out of red and
 * some red out of blue.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Brannan: brassy, strong. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFBrannanFilter extends GPUImageColorMatrixFilter {

	public IFBrannanFilter(Context context) {
		// Mid-grey 0.5 becomes red 0.6, green 0.55 and blue 0.4.
		super(1.0f, new float[] {
				1.2f, 0.1f, -0.1f, 0.0f,
				0.1f, 1.0f, 0.0f, 0.0f,
				-0.1f, 0.1f, 0.8f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
