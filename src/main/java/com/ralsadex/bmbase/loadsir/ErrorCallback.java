/*
 * A LoadSir state page for load errors. It shows a message, an image and a tappable retry text. It
 * stays hidden until the first layout pass gives it a size, then places its content block so it
 * starts a fixed fraction down the screen. Tapping retry sets true on the reload LiveData of the
 * LoadsirViewModel scoped to the enclosing Fragment, or to the Activity when no Fragment owns the
 * view. Subclasses call super.onAttach first and then change the texts or image.
 */
package com.ralsadex.bmbase.loadsir;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ScreenUtils;
import com.kingja.loadsir.callback.Callback;
import com.ralsadex.bmbase.viewmodel.LoadsirViewModel;
import com.ralsadex.libaarwrapper.R;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_error_layout;
    }

    /**
     * Fraction of the app screen height at which the top of the error block should sit.
     */
    public static final float TOP = 0.19f;

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        ((TextView) view.findViewById(R.id.tv1)).setText(R.string.base_error1);
        TextView tv2 = view.findViewById(R.id.tv2);
        tv2.setText(R.string.base_error2);
        tv2.setOnClickListener(v -> {
            onReload(view);
        });

        // Hidden until positioned, so the block does not first appear at its layout default and
        // then jump.
        view.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.img_error).setBackgroundResource(R.drawable.base_error);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = view.getWidth();
                int h = view.getHeight();
                // Layout passes that report zero width or height are skipped, so the margin is
                // only computed once the real size is known.
                if (w > 0 && h > 0) {
                    // Removed before the work runs, so the margin is set once and not on every
                    // later layout.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    view.setVisibility(View.VISIBLE);

                    //顶部距离：屏幕高度*TOP-父亲顶部距离屏幕距离
                    int[] loc = new int[2];
                    view.getLocationInWindow(loc);
                    View child = view.findViewById(R.id.layout_error);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    // With a screen height of 2000 and the view's top at y 200, the margin is 380
                    // − 200 = 180. If the view starts below 380, the margin comes out negative.
                    marginLayoutParams.topMargin = (int) (ScreenUtils.getAppScreenHeight() * TOP) - loc[1];
                    child.setLayoutParams(marginLayoutParams);
                }
            }
        });

    }

    /**
     * FragmentManager.findFragment throws when no Fragment owns the view. The catch then falls
     * back to the Activity scope, which assumes the context is a FragmentActivity.
     */
    private void onReload(View view) {
        try {
            Fragment fragment = FragmentManager.findFragment(view);
            new ViewModelProvider(fragment).get(LoadsirViewModel.class).getReloadLiveData().setValue(true);
        } catch (Exception e) {
            Context context = view.getContext();
            new ViewModelProvider((FragmentActivity) context).get(LoadsirViewModel.class).getReloadLiveData().setValue(true);
        }
    }
}
