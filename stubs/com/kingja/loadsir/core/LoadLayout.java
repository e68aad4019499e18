// Stand-in for com.kingja.loadsir:loadsir (LoadSir, not served here): the frame that takes the
// registered page's place and shows either the page or one of the state views over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> mCallbacks = new LinkedHashMap<>();
    private final View mSuccessView;
    private Class<? extends Callback> mCurrent;

    LoadLayout(Context context, View successView) {
        super(context);
        mSuccessView = successView;
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void addCallback(Callback callback) {
        mCallbacks.put(callback.getClass(), callback);
    }

    void showSuccess() {
        detachCurrent();
        mSuccessView.setVisibility(VISIBLE);
    }

    void showCallback(Class<? extends Callback> state) {
        Callback callback = mCallbacks.get(state);
        if (callback == null) {
            throw new IllegalArgumentException("no state " + state.getName() + " registered");
        }
        if (state == mCurrent) {
            return;
        }
        detachCurrent();
        View view = callback.getRootView();
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(VISIBLE);
        mSuccessView.setVisibility(INVISIBLE);
        mCurrent = state;
        callback.onAttach(getContext(), view);
    }

    private void detachCurrent() {
        if (mCurrent != null) {
            Callback callback = mCallbacks.get(mCurrent);
            callback.getRootView().setVisibility(GONE);
            callback.onDetach();
            mCurrent = null;
        }
    }

    Class<? extends Callback> getCurrentCallback() {
        return mCurrent;
    }
}
