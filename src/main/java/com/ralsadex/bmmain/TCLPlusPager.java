/*
 * Runs a fixed start-up sequence for an activity: Tangram set-up, sign-in, sensor login and
 * install reports, and a share report check. It then sends an asynchronous request that records
 * whether WeChat and QQ login are switched on.
 */
package com.ralsadex.bmmain;

import androidx.fragment.app.FragmentActivity;

import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.tangram.base.TangramManager;
import com.ralsadex.bmcomm.utils.ShareReportUtils;
import com.ralsadex.bmcomm.viewmodel.SignInViewModel;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.ThirdPartyOpen;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;

public class TCLPlusPager {


    public static void init(FragmentActivity activity) {
        TangramManager.init(activity);//引入tangram库并初始单例化
        SignInViewModel.signIn();
        TclSensorsReport.sensorsLogin();
        //TCL plus渠道安装上报
        TclSensorsReport.trackInstallation();
        ShareReportUtils.checkShareReport(activity);
        thirdPartyOpen();
    }
    private static void thirdPartyOpen() {
        AccountBuilder.getInstance().getApi(ServiceApi.class).thirdPartyOpen(new TclResult.TclApiCallback<ThirdPartyOpen, TclError>() {
            @Override
            public void onSucceed(ThirdPartyOpen data) {
                // The two flags go both to the account config for the current run and to the
                // open_wechat Mmkv store under two keys, so later launches can read them. On error
                // nothing changes, and any previously stored values stay.
                AccountBuilder.getInstance().getConfig().setWeChatCanUse(data.data.wechat);
                AccountBuilder.getInstance().getConfig().setQQCanUse(data.data.qq);
                final Mmkv wechatMmkv = AppMmkv.get("open_wechat", true);
                wechatMmkv.setBool("wechat_login_open", data.data.wechat);
                wechatMmkv.setBool("qq_login_open", data.data.qq);
            }

            @Override
            public void onError(TclError error) {

            }
        });

    }
}
