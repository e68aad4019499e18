/*
 * Single-page host for a TVAppFragment placed in fragment_container. It has a back button and a
 * ViewFlipper of two text edit buttons. The buttons use the same EventBus exchange as
 * TVAppManagerActivity: each click posts an EditAppButtonClickEvent with a code chosen by view id,
 * and ChangeButtonEvent posts select or hide the buttons. The bus is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ralsadex.tcast.tools.view.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.TVAppFragment;
import com.ralsadex.tcast.databinding.ActivityTvLocalAppBinding;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.ChangeButtonEvent;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.EditAppButtonClickEvent;
import com.ralsadex.libcomm.global.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TVLocalAppActivity extends BaseActivity {
    private static final String TAG = TVLocalAppActivity.class.getSimpleName();

    private static final int TYPE_BUTTON_SHOW_EDIT = 0;
    private static final int TYPE_BUTTON_SHOW_EDIT_DONE = 1;
    ActivityTvLocalAppBinding mBinding;
    ImageView imgBack;
    ViewFlipper buttonSwitchLayout;
    TextView editApps;
    TextView editAppsDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O the CommonUtil.updateLocal call runs here; from O up, attachContext
            // does the CommonUtil step instead.
            Log.d(TAG, "onCreate: < O");
            CommonUtil.updateLocal(this);
        }
        mBinding = ActivityTvLocalAppBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        StatusBarUtil.StatusBarLightMode(this);
        EventBus.getDefault().register(this);
        initialize();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.d(TAG, "attachBaseContext: ");
        super.attachBaseContext(attachContext(newBase));
    }

    /**
     * On O and above the base context becomes the one CommonUtil.updateResources returns.
     */
    public Context attachContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? CommonUtil.updateResources(context) : context;
    }

    private void initialize() {
        bindViews();
        initViews();
    }

    private void bindViews() {
        imgBack = mBinding.tvImgBack;
        buttonSwitchLayout = mBinding.tvButtonSwitchLayout;
        editApps = mBinding.tvEditApps;
        editAppsDone = mBinding.tvEditAppsDone;
    }

    private void initViews() {
        imgBack.setOnClickListener(view -> finish());
        editApps.setOnClickListener(editAppButtonsClickListener);
        editAppsDone.setOnClickListener(editAppButtonsClickListener);
        // After the activity is recreated, the fragment manager restores the fragment already in
        // the container, so it is added only when none is found; otherwise a second copy would
        // stack on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new TVAppFragment()).commit();
        }
    }

    private View.OnClickListener editAppButtonsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both text buttons share this listener and are told apart by view id.
            int id = view.getId();
            if (id == R.id.tv_edit_apps) {
                EventBus.getDefault().post(new EditAppButtonClickEvent(34211));
            } else if (id == R.id.tv_edit_apps_done) {
                EventBus.getDefault().post(new EditAppButtonClickEvent(34112));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTvAppFragmentChangeButtonEvent(ChangeButtonEvent event) {
        buttonSwitchLayout.setVisibility(View.VISIBLE);
        switch (event.getShowWhich()) {
            case 12:
                buttonSwitchLayout.setDisplayedChild(0);
                break;
            case 13:
                buttonSwitchLayout.setDisplayedChild(1);
                break;
            case 14:
                buttonSwitchLayout.setVisibility(View.GONE);
                break;
        }
    }

}
