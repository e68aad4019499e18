package com.ralsadex.tcast.onlinedisk.manager;

import android.app.AlertDialog;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

/**
 * Entry of the Baidu netdisk feature: the disclaimer is shown until the user accepts it once, then
 * the netdisk home opens with the access token the TV has handed over.
 */
public class CheckAuth {

    private final Context mContext;

    public CheckAuth(Context context) {
        mContext = context;
    }

    public void freeNotice() {
        if (ShareData.getShareBooleanData(ShareData.FREE_NOTICE_TIPS, false)) {
            openNetdisk();
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.tcast_free_notice)
                .setMessage(R.string.tcast_free_notice_baidu_content)
                .setPositiveButton(R.string.tcast_permission_resume, (dialog, which) -> {
                    ShareData.setShareBooleanData(ShareData.FREE_NOTICE_TIPS, true);
                    openNetdisk();
                })
                .setNegativeButton(R.string.tcast_permission_cancel, null)
                .show();
    }

    private void openNetdisk() {
        ARouter.getInstance().build("/tcast/onlinedisk/view/BaiduAuthActivity").navigation(mContext);
    }
}
