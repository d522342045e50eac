/*
 * An ImageView that always reports itself opaque to Android's drawing code.
 */
package com.android.viewerlib.general;

import android.content.Context;
import android.widget.ImageView;

class OpaqueImageView extends ImageView {
	private final String TAG = "com.readwhere.app.v3.viewer.OpaqueImageView";
	public OpaqueImageView(Context context) {
		super(context);
	}
	@Override
	public boolean isOpaque() {
		return true;
	}
}
