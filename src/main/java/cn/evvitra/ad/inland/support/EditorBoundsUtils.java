/*
 * Static factory that returns a fresh Android EditorBoundsInfo.Builder on each call.
 */
package cn.evvitra.ad.inland.support;

import android.view.inputmethod.EditorBoundsInfo;

public abstract class EditorBoundsUtils {
	public static EditorBoundsInfo.Builder createBuilder() {
		return new EditorBoundsInfo.Builder();
	}
}
