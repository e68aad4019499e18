/*
 * For positions 0 and above, shifts the page left by width times position, so width 400 at 0.5
 * gives -200. Negative positions stay untranslated.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.banner.transformer;

import android.view.View;

public class StackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setTranslationX((!(position < 0) ? -view.getWidth() * position : 0f));
    }
}
