/*
 * Gives developers a screen of test actions. The public methods that take a View have the form of
 * layout click handlers. Each one opens a route, dialog or web page, or changes a setting, using
 * fixed sample values.
 */
package com.ralsadex.libbackdoor;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.offline.OfflineManager;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmcomm.webview.WebViewActivity;
import com.ralsadex.bmnewzone.ui.dialog.NewWelfareDialog;
import com.ralsadex.bmservice.ui.dialog.ExchangeDialog;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libad.db.AdPlayInfoDao;
import com.ralsadex.libad.net.AdViewModel;

public class DeveloperActivity extends BaseActivity2 {

    private UserInfoViewModel userInfoViewModel;

    public class EventHandler {
        public void goTest(View view) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.developer_activity;
    }

    /**
     * Passes literal placeholder strings as uuid and couponTypeUuid.
     */
    public void goTest(View view) {
        TclRouter.getInstance().from(view)
                .build("/vip/couponDetailToUse")
                .withString("uuid", "uuid")
                .withString("couponTypeUuid", "couponTypeUuid")
                .navigation(this);
    }

    @Override
    protected void initBinding() {
        initToolbar();
    }

    @Override
    protected void initViewModel() {
        userInfoViewModel = getAppViewModelProvider().get(UserInfoViewModel.class);
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    public void goLogin(View view) {
        // Triggers a public-key request through the account service API.
        AccountBuilder.getInstance().getApi(ServiceApi.class).publicKey();
    }

    public void goForget(View view) {
        // Opens the QR login route with literal sample values for code, domain and device name.
        TclRouter.getInstance().build("/qr/login")
                .withString("code", "code")
                .withString("domain", "domain")
                .withString("deviceName", "deviceName")
                .navigation();
    }

    public void vipLevel(View view) {
        // Builds an exchange dialog from fixed sample coupon fields and shows it under the tag
        // CouponFragment.
        ExchangeDialog.Data data = new ExchangeDialog.Data();
        data.money="5000";
        data.minConsumeMoney = "80";
        data.title = "testtitle";
        data.raleType="3";
        data.url = "aaa";
        data.useScope="满30元可用";
        ExchangeDialog.newInstance(data).show(getSupportFragmentManager(),"CouponFragment");
    }

    public void clearMallPopAdTime(View view) {
        // Deletes all rows through AdPlayInfoDao.
        AdPlayInfoDao.getInstance().deleteAll();
    }

    public void coupon(View view) {
        // Calls showOffline with a fixed sample string.
        OfflineManager.getInstance().showOffline("2345678");
    }

    public void benefit(View view) {
        // Together with goCouponDetail this forms an off/on pair: this sets the WeChat-usable
        // config flag to false, and the other sets it to true.
        AccountBuilder.getInstance().getConfig().setWeChatCanUse(false);
    }

    public void goCouponDetail(View view) {
        AccountBuilder.getInstance().getConfig().setWeChatCanUse(true);
    }

    /**
     * 新人专享
     *
     * @param view
     */
    public void goNewZone(View view) {
        ARouter.getInstance().build("/coupon/newUserArea").navigation();
    }

    public void dialogCouponGet(View view) {
    }

    /**
     * 新人专享弹窗
     *
     * @param view
     */
    public void goNewZoneDialog(View view) {
        NewWelfareDialog.getInstance().show(getSupportFragmentManager(),"goNewZoneDialog");
    }

    public void goIntegralExchange(View view) {
        // Opens the /devices/list route.
        TclRouter.getInstance().from(view)
                .build("/devices/list")
                .navigation(this);
    }

    public void goVipTest(View view) {
        TclRouter.getInstance().from(view)
                .build("/vip/test")
                .navigation(this);
    }

    private void initToolbar() {
    }

    public void goJsDemo(View view) {
        // Loads a demo page in the app's web view activity.
        WebViewActivity.show(this, "https://demo.example/store2/h5callapp.html");
    }

    public void goSwipeDemo(View view) {
        startActivity(new Intent(this, DeveloperSwipeActivity.class));
    }

    public void requestAdData(View view) {
        // Requests fresh ad data with an empty completion callback.
        AdViewModel.getInstance().requestRefreshData(() -> {

        });
    }

    public void goPromotionActivity(View view){
        // Opens tangram page 1001 through the same URL handling that tangram cells use.
        TangramCellClickSupport.jumpByUrl(view,"tclplus://uikit/tangram?tangramId=1001");
    }
}
