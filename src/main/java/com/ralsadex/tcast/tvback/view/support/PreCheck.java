/*
 * Gates entry to the TV-back control screen. With no device connected it sends the user to the
 * connect page. With a connected device that lacks AV support it shows a short toast. Otherwise it
 * asks for confirmation in a tip dialog before routing to the control activity.
 */
package com.ralsadex.tcast.tvback.view.support;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

public class PreCheck {

    private Context mContext;

    public PreCheck(Context mContext){
        this.mContext = mContext;
    }

    public void verify(){
        if (!TCLDeviceManager.getInstance().isConnected()){
            SkipHelper.skipConnectPage(mContext, false);
        }else{
            if(!TCLCommonProxy.getInstance().isSupportAv()) {
                ToastUtils.showShort(mContext.getString(R.string.tcast_tv_back_unsupport));
                // Returns before the dialog is built, so an unsupported device never reaches the
                // control screen.
                return;
            }
            DialogHelper.getDefault().showCommonTipDialog(mContext, mContext.getString(R.string.tcast_tv_back_notice_title),
                    mContext.getString(R.string.tcast_tv_back_notice), mContext.getString(R.string.tcast_permission_resume),
                    mContext.getString(R.string.tcast_permission_cancel), new DialogHelper.DialogListener() {
                        @Override
                        public void onPositiveSelected(View v) {
                            // Navigation goes by route path through ARouter, so this string must
                            // match the path registered for the control activity.
                            ARouter.getInstance().build("/tcast/tvback/view/TVBackControlActivity").navigation();
                        }

                        @Override
                        public void onNegativeSelected(View v) {

                        }
                    });
        }
    }


}
