/*
 * Shows the connected TV's name and storage (total, available and a percent bar) and three action
 * entries, while CleanTVPresenter holds the logic and calls back through the CleanTVContract.View
 * methods. Clicks on the entries go straight to the presenter, and back from the title bar or
 * system is offered to the presenter first. The presenter shows and hides the loading layout,
 * whose visibility also answers isPushToPassLoadingShowed. The presenter is released and nulled in
 * onDestroy, and the click and back handlers check for null.
 */
package com.ralsadex.tcast.tools.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcast.tools.contract.CleanTVContract;
import com.ralsadex.tcast.tools.presenter.CleanTVPresenter;
import com.ralsadex.tcast.view.TitleItem;

public class CleanTVActivity extends TCastBarActivity implements CleanTVContract.View {

    private CleanTVContract.Presenter mPresenter;

    private TextView tv_total_size, tv_tv_name, tv_available_size;
    private ProgressBar progressBar;

    private View layout_push_to_pass, layout_deep_clean, layout_network_test, layout_loading;
    private DialogHelper mDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_clean_tv);

        TitleItem barTitle = (TitleItem) findViewById(R.id.titleItem);
        barTitle.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means the presenter consumed the back press, so the activity stays
                // open.
                if (mPresenter != null && mPresenter.onBackPressed()) {
                    return;
                }
                finish();
            }
        });

        tv_available_size = findViewById(R.id.tv_available_size);
        tv_total_size = findViewById(R.id.tv_total_size);
        tv_tv_name = findViewById(R.id.tv_tv_name);
        layout_push_to_pass = findViewById(R.id.layout_push_to_pass);
        layout_deep_clean = findViewById(R.id.layout_deep_clean);
        layout_network_test = findViewById(R.id.layout_network_test);

        progressBar = findViewById(R.id.progressBar);
        layout_loading = findViewById(R.id.layout_loading);
        // 加载中视图默认隐藏
        layout_loading.setVisibility(View.INVISIBLE);

        // Created only after every view is looked up, so View callbacks during onInit find them
        // set; mDialogHelper is made afterwards, so dialog requests during onInit skip through
        // their null checks.
        mPresenter = new CleanTVPresenter(this);
        mPresenter.onInit();

        // 弹窗的提示信息
        mDialogHelper = new DialogHelper(CleanTVActivity.this, new Handler(Looper.getMainLooper()));

        layout_push_to_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes clicks arriving after onDestroy do nothing.
                if (mPresenter != null) {
                    mPresenter.onPushToPassButtonClick();
                }
            }
        });

        layout_deep_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onDeepCleanButtonClick();
                }
            }
        });

        layout_network_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onNetworkTestButtonClick();
                }
            }
        });

        // Attaches click-tracking data with a fixed label to each entry.
        setViewTag(layout_push_to_pass, "清理电视-一键加速");
        setViewTag(layout_deep_clean, "清理电视-深度清洁");
        setViewTag(layout_network_test, "清理电视-网络检测");
    }

    private void setViewTag(View v, String pageText) {
        TrackTools.setTag(v, new ClickData(pageText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate set the presenter; it is released before being nulled.
        mPresenter.onRelease();
        mPresenter = null;
        // With the helper nulled, later dialog requests from the presenter are skipped by their
        // null checks.
        mDialogHelper = null;
    }

    @Override
    public void updateTotalStorageSizeText(String size) {
        // Prefixes a localized label, whereas the V2 variants below set the given text unchanged.
        String total_begins = getString(R.string.tcast_total_tv_storage);
        tv_total_size.setText(total_begins + size);
    }

    @Override
    public void updateTVName(String name) {
        tv_tv_name.setText(name);
    }

    @Override
    public void updateAvailableStorageSizeText(String size) {
        String available_begins = getString(R.string.tcast_available_tv_storage);
        tv_available_size.setText(available_begins + size);
    }

    @Override
    public void updateStoragePercent(int percent) {
        // Max is fixed at 100 so the percent maps directly, e.g. 37 fills 37% of the bar.
        progressBar.setMax(100);
        progressBar.setProgress(percent);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showPushToPassLoading() {
        layout_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRequestSuccessDialog() {
        if (mDialogHelper != null) {
            mDialogHelper.showRequestSuccessDialog();
        }

    }

    @Override
    public void hidePushToPassLoading() {
        // Hiding is skipped once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            if (layout_loading != null) {
                layout_loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showToConnectAlterDialog() {
        if (mDialogHelper != null) {
            mDialogHelper.showConnectDialog();
        }
    }

    @Override
    public boolean isPushToPassLoadingShowed() {
        // Visibility is the only loading state kept; INVISIBLE, the default from onCreate, counts
        // as not shown.
        return layout_loading.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateTotalStorageSizeTextV2(String size) {
        tv_total_size.setText(size);
    }

    @Override
    public void updateAvailableStorageSizeTextV2(String size) {
        tv_available_size.setText(size);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button: the presenter may consume the press before the
        // default handling.
        if (mPresenter != null && mPresenter.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
