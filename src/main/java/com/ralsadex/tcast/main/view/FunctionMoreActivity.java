/*
 * Shows a four-column grid of extra tool entries fetched from a config service, and opens the
 * matching screen when an entry is tapped. onCreate builds the grid, then attaches the click
 * handler, then starts the request. The response is filtered to the "tools_1" and "tools_3"
 * groups, flattened into one list and handed to FunctionMoreAdapter. Grid span sizes come from the
 * adapter's view type, so the full-width "205" entry takes a whole row. Taps are dispatched by
 * function id to activities or routes, and many of them also send a click report built by
 * report_Button_Click.
 */
package com.ralsadex.tcast.main.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.main.adapter.FunctionMoreAdapter;
import com.ralsadex.tcast.main.config.data.api.ConfigFunctionApi;
import com.ralsadex.tcast.main.view.home.adapter.NewHomeGridSpacingItemDecoration;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatExActivity;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinedisk.manager.CheckAuth;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.remotecontrol.MainRemoteOldActivity;
import com.ralsadex.tcast.snapshot.view.ShotPicActivity;
import com.ralsadex.tcast.tools.view.CleanTVActivity;
import com.ralsadex.tcast.tools.view.MirrorActivity;
import com.ralsadex.tcast.tvback.view.TVBackControlActivity;
import com.ralsadex.tcast.tvback.view.support.PreCheck;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.virtualcontrol.VirtualActivity;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class FunctionMoreActivity extends TCastFloatExActivity {

    private static final String TAG = "FunctionMoreActivity";

    private RecyclerView mRecycleView;

    /**
     * Created in initView; initListener and handleConfigData both use it, so initView must run
     * before either of them.
     */
    private FunctionMoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_more);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));

        // The order matters: initListener calls mAdapter.setOnItemClickListener, so the adapter
        // must already exist, and initData comes last so the adapter is in place before any
        // response can reach handleConfigData.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mRecycleView = findViewById(R.id.MoreRecycleView);
        mAdapter = new FunctionMoreAdapter();
        // With 4 columns, an item with span 4 fills a whole row and an item with span 1 takes a
        // quarter of a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        Resources res = getResources();
        // DisplayMetrics 是屏幕显示的基本信息，包含屏幕大小、密度、字体等
        DisplayMetrics dm = res.getDisplayMetrics();
        // 获取某个特定尺寸在不同单位下的实际值
        float horizontalSpaceFloat = 16;
        // applyDimension converts dp to pixels using the screen density, and the cast drops any
        // fraction; for example, at density 3.0, 16dp gives 48px and 8dp gives 24px.
        int horizontalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpaceFloat, dm);
        float verticalSpaceFloat = 8;
        int verticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpaceFloat, dm);
        NewHomeGridSpacingItemDecoration itemDecoration = new NewHomeGridSpacingItemDecoration(horizontalSpace, verticalSpace);
        mRecycleView.addItemDecoration(itemDecoration);

        // The adapter's view type is the span size of the item
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This returns only 1 or 4, so no span ever exceeds the column count. For example,
                // with ids [201, 205, 202], 201 takes the first cell; 205 needs 4 spans but only 3
                // remain, so it wraps to a full second row; 202 then starts the third row.
                return mAdapter.getItemViewType(position);
            }
        });
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setAdapter(mAdapter);
    }

    private void initListener() {
        // The back button closes this screen.
        findViewById(R.id.main_back).setOnClickListener(view -> finish());

        mAdapter.setOnItemClickListener(new FunctionMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Function function, int position) {
                // The adapter only calls this with a non-null function, so reading its id is safe
                // here.
                String functionId = function.getFunctionId();
                // Ids with no case here do nothing when tapped.
                switch (function.getFunctionId()) {
                    case "201":
                    case "203":
                    case "204":
                    case "202":
                        if ("201".equals(functionId)) {

                            int index = R.string.tcast_bi_local_image_cast;
                        } else if ("204".equals(functionId)) {

                            int index = R.string.tcast_bi_local_doc_cast;
                        } else if ("202".equals(functionId)) {

                            int index = R.string.tcast_bi_local_video_cast;
                        } else if ("203".equals(functionId)) {

                            int index = R.string.tcast_bi_local_music_cast;
                        }
                        // All four local media ids open the same activity, which tells them apart
                        // by the id passed in the "type" extra.
                        startLocalMediaActivity(functionId);
                        break;
                    case "205":
                        // Id 205 is the full-width row; its screen is opened through
                        // AppActivity.startNewInstance.
                        AppActivity.startNewInstance(FunctionMoreActivity.this);
                        break;
                    case "104":
                        startActivity(new Intent(FunctionMoreActivity.this, MirrorActivity.class));
                        break;
                    case "101":
                        startActivity(new Intent(FunctionMoreActivity.this, ShotPicActivity.class));
                        break;
                    case "103":
                        startActivity(new Intent(FunctionMoreActivity.this, TVBackControlActivity.class));
                        break;
                    case "206":
                        startActivity(new Intent(FunctionMoreActivity.this, CleanTVActivity.class));
                        break;
                    case "207":
                        startActivity(new Intent(FunctionMoreActivity.this, MainRemoteOldActivity.class));
                        break;
                    case "209":
                        startActivity(new Intent(FunctionMoreActivity.this, VirtualActivity.class));
                        break;
                    case "701":
                        // A logged-out user is sent to the login route with source "03"; a
                        // logged-in user gets no navigation from here, and the click is reported
                        // in both cases.
                        if (!UserCenter.get().isLogin()) {
                            CA.of(PortalApi.class)
                                    .getLoginRoute("03")
                                    .navigation();
                        }
                        report_Button_Click(position, getString(R.string.tcast_bi_video_call));
                        break;
                    case "703":
                        // Same pattern as 701, but with login source "04".
                        if (!UserCenter.get().isLogin()) {
                            CA.of(PortalApi.class)
                                    .getLoginRoute("04")
                                    .navigation();
                        }
                        report_Button_Click(position, getString(R.string.tcast_bi_phone_memo));
                        break;
                    case "702":
                        report_Button_Click(position, getString(R.string.tcast_bi_phone_album));
                        break;
                    case "208":
                        Postcard postcard = CA.of(TCastApi.class).getRemoteCastRoute();
                        // The route can be null, in which case nothing opens, but the click is
                        // still reported.
                        if (postcard != null) {
                            postcard.navigation();
                        }
                        report_Button_Click(position, getString(R.string.tcast_remote_cast));
                        break;
                    case "213":
                        // Reported before navigating; the target is addressed by its ARouter path
                        // string.
                        report_Button_Click(position, getString(R.string.tcast_kara_console));
                        ARouter.getInstance().build("/tcast/karaoke/view/KaraConsoleActivity")
                                .navigation();
                        break;
                    case "211":
                        report_Button_Click(position, getString(R.string.tcast_baidu_pan));
                        new CheckAuth(FunctionMoreActivity.this).freeNotice();
                        break;
                    case "212":
                        report_Button_Click(position, getString(R.string.tcast_tv_back_control));
                        // This shared flag is stored as true before PreCheck.verify runs.
                        ShareData.setShareBooleanData("tv_back_new_function",
                                true);
                        PreCheck tvBackControl = new PreCheck(FunctionMoreActivity.this);
                        tvBackControl.verify();
                        break;
                    case "214":
                        // The report is sent before the connection check, so it is counted even
                        // when this method returns early below.
                        report_Button_Click(position, getString(R.string.tcast_apk_push_text));
                        if (!TCLDeviceManager.getInstance().isConnected()) {
                            // With no connected device, the user is sent to the connect page and
                            // the method returns without opening the install screen.
                            SkipHelper.skipConnectPage(FunctionMoreActivity.this, false);
                            return;
                        } else {
                            // A connected device without local APK install support gets a toast
                            // instead of the install screen.
                            if (!TCLCommonProxy.getInstance().isSupportLocalApkInstall()) {
                                ToastUtils.showShort(getString(R.string.tcast_tv_back_unsupport));
                                return;
                            }
                        }
                        ARouter.getInstance().build("/tcast/appinstall/LocalApkActivity").navigation();
                        break;

                }
            }

            @Override
            public void onItemLongClick(Function item, int position) {

            }
        });
    }

    /**
     * Builds a position path and sends it as a BI click report. For example, position 3 with
     * button name "X" gives "0|首页-0|更多-3|X". The position is the index in the whole flattened
     * list, including the full-width row.
     */
    private void report_Button_Click(int position, String buttonName) {
        String siteId = "0|首页-0|更多";
        siteId += "-" + position + "|" + buttonName;
        LogUtils.d(TAG, siteId);
        CommonUtil.BIReport_Position_Click(siteId);

    }


    private void initData() {
        // Every request parameter is converted to a string; the app version code and the SDK
        // version code are turned into text by concatenating them with "".
        String programVersion = "" + AppUtils.getAppVersionCode();
        String platform = DeviceUtil.getModel();
        String sdkVersionCode = "" + DeviceUtil.getSDKVersionCode();
        // Reads the client type of the last connection recorded by LingxiHelper.
        String routerPlatFormName = LingxiHelper.getInstance().getLastConnectClientType();

        ConfigFunctionApi api = new ConfigFunctionApi(programVersion, routerPlatFormName, platform, sdkVersionCode);

        // The request runs through ApiExecutor; a successful response goes to handleConfigData,
        // while an error is only logged and leaves the grid as it was.
        ApiExecutor.execute(api.build(), new ApiSubscriber<ConfigFunctionApi.Entity>() {
            @Override
            public void onNext(ConfigFunctionApi.Entity entity) {
                handleConfigData(entity);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "get function Item errmessage: " + t.getMessage());
            }
        });
    }

    void handleConfigData(ConfigFunctionApi.Entity entity) {
        // A missing, unsuccessful or empty response leaves the adapter's current list in place.
        if (entity == null || !entity.isSuccess() || entity.data == null) {
            LogUtils.i(TAG, "Tools3Groups is invalid.");
            return;
        }

        List<Function> items = new ArrayList<>();
        for (ConfigFunctionApi.Entity.Data itemData : entity.data) {
            // Data entries without a group list are skipped.
            if (itemData.list == null) {
                continue;
            }
            for (FunctionGroup group : itemData.list) {

                String name = group.getName();
                // Only these two groups are kept, in response order. For example, tools_1 [A, B],
                // tools_2 [C] and tools_3 [D] give [A, B, D].
                if (!"tools_1".equals(name) && !"tools_3".equals(name)) {
                    continue;
                }
                List<Function> children = group.getFunctionList();
                // A kept group with a null function list adds nothing.
                if (children != null) {
                    items.addAll(children);
                }
            }

        }
        // An empty result is still passed on and clears the grid; the adapter keeps this list
        // object as its data.
        mAdapter.setListData(items);
    }

    private void startLocalMediaActivity(String functionId) {
        Intent intent = new Intent();
        intent.setClass(this, LocalMediaActivity.class);

        Bundle bundle = new Bundle();
        // The function id is passed under "type", for example "202".
        bundle.putString("type", functionId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
