// Stand-in for com.kingja.loadsir:loadsir (LoadSir, not served here): one page state (loading,
// error, empty, ...) given by its layout, with only the members that the code in the build calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    /** Called with the tapped view when the user asks a state page to load again. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View mRootView;
    private Context mContext;
    private OnReloadListener mOnReloadListener;

    /** Binds the state to the page it stands over, and to the page's reload listener. */
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        return setCallback(context, onReloadListener);
    }

    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        mContext = context;
        mOnReloadListener = onReloadListener;
        return this;
    }

    /** The state's view, inflated on first use; a tap on it reloads unless onReloadEvent takes it. */
    public View getRootView() {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(mContext).inflate(onCreateView(), null);
            mRootView.setOnClickListener(v -> {
                if (onReloadEvent(mContext, mRootView)) {
                    return;
                }
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            });
            onViewCreate(mContext, mRootView);
        }
        return mRootView;
    }

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** Called once, after the state's view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** True when the state handles a tap on its page itself (no reload). */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once the state's view has been inflated and attached. */
    public void onAttach(Context context, View view) {
    }

    /** Called when another state (or the page itself) replaces this one. */
    public void onDetach() {
    }
}
