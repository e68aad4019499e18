/*
 * Builds the load-error page that LoadSir shows on the product detail screen: it fills the texts
 * and image and wires the back and reload taps. Both taps are signalled through LiveData on
 * activity-scoped view models, so the host must be a FragmentActivity that observes them. After
 * layout, the error block is moved to start at a fixed fraction of the screen height.
 */
package com.ralsadex.bmprodetail.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ScreenUtils;
import com.kingja.loadsir.callback.Callback;
import com.ralsadex.bmbase.viewmodel.LoadsirViewModel;
import com.ralsadex.bmprodetail.viewmodel.ProDetailViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.utils.StatusBarUtil;

/**
 * 加载错误
 *
 */
public class ProDetailErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.prodetail_base_error_layout;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // The root is pushed down by the status bar height so the back icon is not drawn under the
        // status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context);
        //返回
        ImageView ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> onBack(view));
        //标题
        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText(R.string.base_error1);
        TextView tv2 = view.findViewById(R.id.tv2);
        tv2.setText(R.string.base_error2);
        tv2.setOnClickListener(v -> onReload(view));
        //图片
        ImageView ivBase = view.findViewById(R.id.img_error);
        ivBase.setBackgroundResource(R.drawable.base_http_error);
        //设置错误页面距顶部的位置
        FrameLayout flError = view.findViewById(R.id.fl_error);
        flError.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener can fire before fl_error has a size. It waits for a non-zero width
                // and height, then removes itself so the adjustment runs once.
                if (flError.getWidth() > 0 && flError.getHeight() > 0) {
                    flError.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] outLocation = new int[2];
                    //flError距离窗口的坐标
                    flError.getLocationInWindow(outLocation);
                    ConstraintLayout cl_error = flError.findViewById(R.id.cl_error);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cl_error.getLayoutParams();
                    // The margin is 19% of the app screen height minus fl_error's window y, so
                    // cl_error starts at that height from the window top. For example, a 2000 px
                    // screen and y = 250 give 380 - 250 = 130.
                    float topMargin = 0.19f * ScreenUtils.getAppScreenHeight();
                    layoutParams.topMargin = (int) topMargin - outLocation[1];
                    cl_error.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void onBack(View view) {
        Context context = view.getContext();
        // The cast requires the view's context to be a FragmentActivity. The provider returns that
        // activity's own ProDetailViewModel, so the activity receives the back signal.
        ProDetailViewModel vm = new ViewModelProvider((FragmentActivity) context).get(ProDetailViewModel.class);
        vm.getBackLiveData().setValue(true);
    }

    private void onReload(View view) {
        Context context = view.getContext();
        // Setting the reload flag on the activity's LoadsirViewModel is how this page asks the
        // host to load again.
        LoadsirViewModel vm = new ViewModelProvider((FragmentActivity) context).get(LoadsirViewModel.class);
        vm.getReloadLiveData().setValue(true);
    }
}
