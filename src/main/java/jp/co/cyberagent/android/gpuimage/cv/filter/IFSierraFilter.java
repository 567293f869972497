/*
 * Applies a fixed color matrix at full intensity whose rows each sum to about one, flattening
 * contrast between channels.
 */
package jp.co.cyberagent.android.gpuimage.cv.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Sierra: faded, low contrast. Rows: red, green, blue, alpha from the input's red, green, blue, alpha.
 */
public class IFSierraFilter extends GPUImageColorMatrixFilter {

	public IFSierraFilter(Context context) {
		// Pure red becomes red 0.8, green 0.1 and blue 0.1, while mid-grey stays near 0.5.
		super(1.0f, new float[] {
				0.8f, 0.1f, 0.1f, 0.0f,
				0.1f, 0.8f, 0.1f, 0.0f,
				0.1f, 0.1f, 0.75f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f });
	}
}
