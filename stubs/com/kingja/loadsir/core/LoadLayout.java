// Stand-in for com.kingja.loadsir:loadsir (LoadSir, not served here): the frame that holds a page's
// content and, over it, the view of the state being shown.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

public class LoadLayout extends FrameLayout {

    private final List<Callback> callbacks;
    private View content;
    private View stateView;

    private LoadLayout(Context context, List<Callback> callbacks) {
        super(context);
        this.callbacks = callbacks;
    }

    /** Puts the target (an Activity's content or a view) into a new frame, where the target was. */
    static LoadLayout wrap(Object target, List<Callback> callbacks) {
        View view;
        if (target instanceof Activity) {
            ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
            view = contentParent.getChildAt(0);
        } else {
            view = (View) target;
        }
        LoadLayout layout = new LoadLayout(view.getContext(), callbacks);
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int index = 0;
        if (parent != null) {
            index = parent.indexOfChild(view);
            parent.removeView(view);
        }
        layout.content = view;
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (parent != null) {
            parent.addView(layout, index, params != null ? params
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    void showContent() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        content.setVisibility(VISIBLE);
    }

    void showCallback(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == type) {
                showContent();
                stateView = LayoutInflater.from(getContext()).inflate(callback.getLayoutId(), this, false);
                addView(stateView);
                content.setVisibility(INVISIBLE);
                callback.onAttach(getContext(), stateView);
                return;
            }
        }
    }
}
