package com.ralsadex.common.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class TCLPhotoView extends PhotoView {
	public TCLPhotoView(Context context) {
		super(context);
	}
	public TCLPhotoView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * Shifts the displayed image by the given offset.
	 * @param dx horizontal offset
	 * @param dy vertical offset
	 */
	@Override
	public void panBy(float dx, float dy) {
		panOffsetX -= dx;
		panOffsetY -= dy;
		displayMatrix.postTranslate(dx, dy);
		applyDisplayMatrix();
	}
}
