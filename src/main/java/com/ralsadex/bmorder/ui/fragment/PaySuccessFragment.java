/*
 * Shows the payment-success screen, with pull-to-refresh and buttons that route home or to the
 * paid order's detail page. Pull-to-refresh posts true to the activity-scoped RefreshViewModel,
 * and the fragment stops the refresh indicator only when a false value is observed on that same
 * LiveData. The layout calls the EventHandler methods through data binding, and lookOrder reads
 * the order uuid from the hosting PaySuccessActivity.
 */
package com.ralsadex.bmorder.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.BarUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.viewmodel.RefreshViewModel;
import com.ralsadex.bmorder.databinding.FragmentPaySuccessBinding;
import com.ralsadex.bmorder.ui.activity.PaySuccessActivity;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

@SensorsPagerName("支付成功")
public class PaySuccessFragment extends BaseFragment2<FragmentPaySuccessBinding> implements NestedScrollView.OnScrollChangeListener {

    /**
     * Set in onActivityCreated, and checked for null in lookOrder before it is cast and read.
     */
    private Activity activity;
    private RefreshViewModel viewModel;
    private int backgroundTranslationY;


    @Override
    protected void initViewModel() {
        viewModel = getActivityViewModelProvider().get(RefreshViewModel.class);
        // Only false stops the spinner. True is the fragment's own refresh request arriving back
        // through the shared LiveData.
        viewModel.getRefreshLiveData().observe(this, isRefresh -> {
            if (!isRefresh) {
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = requireActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    protected void initBinding() {
        // Status bar height plus 362 dp in pixels. For example, a 60 px status bar at 3x density
        // gives 60 + 1086 = 1146 px.
        backgroundTranslationY = BarUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(requireContext(), 362);
        mBinding.scrollView.setOnScrollChangeListener(this);
        mBinding.setHandler(new EventHandler());

        // The spinner keeps running until some observer of the shared LiveData posts false.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.getRefreshLiveData().postValue(true));
    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }


    public class EventHandler {
        public void goHome(View view) {
            // Routes to the home page with index "0".
            TclRouter.getInstance()
                    .from(mBinding.getRoot())
                    .build("/app/home")
                    .withString("index", "0")
                    .navigation();
        }


        public void lookOrder(View view) {
            if (activity != null) {
                // Casts the host to PaySuccessActivity to read its uuid field, so this fragment
                // must be hosted by that activity.
                TclRouter.getInstance()
                        .from(mBinding.getRoot())
                        .build("/order/detail")
                        .withString("uuid", ((PaySuccessActivity) activity).uuid)
                        .navigation();
            }
        }
    }
}
