/*
 * Builds the tools screen: a RecyclerView of function groups, narrowed to what the connected TV
 * supports, optionally followed by a recommended channel and recommended apps from the presenter.
 * onCreate builds a device observer and the presenter. onCreateView creates the adapter, fills the
 * list, registers the observer, starts the presenter and recent-app querying, and installs a
 * recent-app listener. onDestroyView undoes those registrations. The last unfiltered group list is
 * kept in mFunctionGroupList, which also drives BI positions and getSwitchById. Taps on list items
 * are dispatched by function id to activities, routes or TV commands, each reported as a BI
 * position click.
 */
package com.ralsadex.tcast.tools.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonChannel;
import com.ralsadex.tcast.main.view.AppActivity;
import com.ralsadex.tcast.main.view.BaseMainFragment;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinedisk.manager.CheckAuth;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.snapshot.view.ShotPicActivity;
import com.ralsadex.tcast.tools.contract.ToolsContract;
import com.ralsadex.tcast.tools.presenter.ToolPresenter;
import com.ralsadex.tcast.tvback.view.TVBackControlActivity;
import com.ralsadex.tcast.tvback.view.support.PreCheck;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.virtualcontrol.VirtualActivity;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLTVGuardProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.RecentAppInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ToolsFragment extends BaseMainFragment implements ToolsContract.View {

    /**
     * Log tag shared by Log and LogUtils calls below.
     */
    private static final String TAG = ToolsFragment.class.getSimpleName();

    public static final String TOOLS_3 = "tools_3";
    /**
     * Group names checked in updateFunctionVisible: a group named TOOLS_4 is hidden when the TV
     * lacks enhance-intent support, and one named TOOLS_5 when it lacks recent-app support.
     */
    public static final String TOOLS_4 = "tools_4";
    public static final String TOOLS_5 = "tools_5";

    /**
     * Connect entry: tvConnectStateChange swaps its icon and text, and its throttled click opens
     * the connect-device route.
     */
    private TextView tools_connect;
    private ToolsAdapter mToolsAdapter;
    /**
     * Last non-null list passed to updateFunctionVisible, before filtering. Starting with an empty
     * list lets getSwitchById and getPositionInGroup iterate before any configuration arrives.
     */
    private List<FunctionGroup> mFunctionGroupList = new ArrayList<>();
    private ToolsContract.Presenter mPresenter;
    private RecyclerView mToolsRv;
    /**
     * Created in onCreate, registered in onCreateView and unregistered in onDestroyView, so it
     * only receives events while the view exists.
     */
    private BaseDeviceObserver mDeviceObserver;

    //震动模式
    private final long[] pattern = { 10, 100 };

    /**
     * Runs before onCreateView, so the presenter already exists when the first
     * updateFunctionVisible reads its recommend data.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Connection changes alter the support checks used by the filter, so both callbacks
        // rebuild the list, then stop or start recent-app querying.
        mDeviceObserver = new BaseDeviceObserver() {
            @Override
            public void onDeviceDisConnect(TCLDeviceInfo tclDeviceInfo) {
                super.onDeviceDisConnect(tclDeviceInfo);

                updateFunctionVisible(functionManager.getTools());
                stopQueryRecentApp();
            }

            @Override
            public void onDeviceConnected(TCLDeviceInfo device) {
                super.onDeviceConnected(device);

                updateFunctionVisible(functionManager.getTools());
                startQueryRecentApp();
            }
        };

        mPresenter = new ToolPresenter();
    }

    /**
     * Order matters: initViews creates mToolsAdapter, and updateFunctionVisible and the recent-app
     * listener both write into it, so they must run after it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_tcast_fragment_tools, null);

        initViews(view);
        // Runs before the presenter's network request is made, so this first fill uses whatever
        // recommend data the presenter already holds.
        updateFunctionVisible(functionManager.getTools());

        if (mDeviceObserver != null) {
            TCLDeviceManager.getInstance().register(mDeviceObserver);
        }
        // The view is handed to the presenter before the recommend list is requested from the
        // network.
        mPresenter.onInit(this);
        mPresenter.getRecommendListFromNet();
        // Does nothing while disconnected; the observer's onDeviceConnected starts the query
        // later.
        startQueryRecentApp();

        // Forwards each recent-app list to the adapter. Cleared in onDestroyView so no update
        // reaches a destroyed view.
        TCLCommonProxy.getInstance().setOnRecentAppChanged(recentAppInfoList ->
                mToolsAdapter.notifyRecentAppChanged(recentAppInfoList));
        return view;
    }

    private int START_RECENT_APP_ACTION = 0;//开启主动查询
    private int END_RECENT_APP_ACTION = 1;//结束主动查询
    /**
     * Sends the start action only while a device is connected, whereas stopQueryRecentApp sends
     * the end action unconditionally.
     */
    private void startQueryRecentApp() {
        if (!TCLDeviceManager.getInstance().isConnected()) {
            return;
        }
        TCLCommonProxy.getInstance().queryRecentApp(START_RECENT_APP_ACTION);
    }

    private void stopQueryRecentApp() {
        TCLCommonProxy.getInstance().queryRecentApp(END_RECENT_APP_ACTION);
    }

    /**
     * A null manager skips the list rebuild but is still passed on to the presenter.
     */
    @Override
    public void onConfigChanged(FunctionManager functionManager) {
        if (functionManager != null) {
            updateFunctionVisible(functionManager.getTools());
        }
        if (mPresenter != null) {
            mPresenter.onConfigChanged(functionManager);
        }
    }

    /**
     * Combines the inherited function manager's tool groups with the recommend data supplied by
     * the presenter.
     */
    @Override
    public void updateFunctionWithRecommend(List<AppsItemInfo> recommendList,
                                            CommonChannel recommendChannel) {
        updateFunctionVisible(functionManager.getTools(),
                recommendList,
                recommendChannel);
    }

    /**
     * Convenience overload that takes the recommend list and channel the presenter currently
     * holds.
     */
    private void updateFunctionVisible(List<FunctionGroup> functionGroupList) {
        updateFunctionVisible(functionGroupList,
                mPresenter.getRecommendList(),
                mPresenter.getRecommendChannel());
    }

    /**
     * A null group list logs a warning and leaves both the stored list and the adapter untouched.
     * Otherwise items keep group order, then the channel, then the app list. For example, with
     * groups tools_3, tools_4 and tools_5, a TV that supports recent apps but not enhance intent,
     * a non-null channel and a non-empty app list, the items are tools_3, tools_5, channel, apps.
     * appsItemInfoList must not be null.
     */
    private void updateFunctionVisible(List<FunctionGroup> functionGroupList,
                                       List<AppsItemInfo> appsItemInfoList,
                                       CommonChannel recommendChannel) {
        if (functionGroupList == null) {
            Log.w(TAG, "tool function empty!");
            return;
        }
        // The unfiltered list is stored, so hidden groups still count in getPositionInGroup and
        // getSwitchById.
        mFunctionGroupList = functionGroupList;

        List<ToolsAdapterItem> filterList = new ArrayList<>();
        for (FunctionGroup group: functionGroupList) {
            // Because && binds tighter than ||, this reads (TOOLS_4 without enhance intent) or
            // (TOOLS_5 without recent-app support). A group name must not be null.
            if (group.getName().equals(TOOLS_4) && !TCLCommonProxy.getInstance().isSupportEnhanceIntent() ||
                    (group.getName().equals(TOOLS_5) && !TCLCommonProxy.getInstance().isSupportRecentApp())) {
                continue;
            }
            filterList.add(new ToolsAdapterItem(group));
        }

        // The recommend items appear only when the TV lacks enhance-intent support.
        if (recommendChannel != null &&
                !TCLCommonProxy.getInstance().isSupportEnhanceIntent()) {
            filterList.add(new ToolsAdapterItem(recommendChannel));
        }

        if (!appsItemInfoList.isEmpty() &&
                !TCLCommonProxy.getInstance().isSupportEnhanceIntent()) {
            filterList.add(new ToolsAdapterItem(appsItemInfoList));
        }
        // Replaces the adapter's whole data set with the newly built list.
        mToolsAdapter.setNewInstance(filterList);
    }

    /**
     * Empty ids and ids not listed here give false. For example, "103" is true only while
     * connected with TV-back support, "104" only on API levels above KitKat, and "206" only when
     * the TV guard proxy reports support.
     */
    @Override
    public boolean isRemoteSupport(String functionId) {
        if (TextUtils.isEmpty(functionId)) {
            return false;
        }
        boolean isSupportRemote = false;
        switch (functionId) {
            case "103":
                isSupportRemote = TCLDeviceManager.getInstance().isConnected()
                        && SearchDeviceService.isSupportTVBack();
                break;
            case "101":
            case "204":
            case "205":
            case "201":
            case "203":
            case "202":
            case "207":
                isSupportRemote = true;
                break;
            case "104":
                isSupportRemote = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
                break;
            case "206":
                isSupportRemote = TCLTVGuardProxy.getInstance().isSupportTVGuard();
                break;
            default:
                break;
        }
        return isSupportRemote;
    }

    /**
     * The superclass runs first. While the inherited nextTimeToUpdateState flag is set, the
     * connect entry is left unchanged.
     */
    @Override
    protected void tvConnectStateChange(boolean isConnected) {
        super.tvConnectStateChange(isConnected);
        if (nextTimeToUpdateState) {
            return;
        }
        if (isConnected) {
            tools_connect.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.tcast_main_media_connect_dark), null, null, null);
            tools_connect.setText(R.string.tcast_main_media_connect);
        } else {
            tools_connect.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.tcast_main_media_no_connect_dark), null, null, null);
            tools_connect.setText(R.string.tcast_main_media_no_connect);
        }
    }

    /**
     * Wires the connect and scan entries, then sets up the list and its click listener. Must run
     * before anything that touches mToolsAdapter.
     */
    private void initViews(@NonNull View parent) {
        tools_connect = parent.findViewById(R.id.tools_connect);
        // throttleFirst drops taps within 500 ms of an accepted one, so a double tap opens the
        // connect page and sends the BI report only once.
        RxView.clicks(tools_connect).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                o -> {
                    Log.d(TAG, "initViews: connect");
                    CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
                    CommonUtil.BIReport_Button_Click(
                            getResources().getString(R.string.tcast_bi_connect_btn), "");
                });

        View scanView = parent.findViewById(R.id.tools_scan);
        scanView.setOnClickListener(v -> CA.of(TCastApi.class).getTCastQRCodePageRoute().navigation());

        mToolsRv = parent.findViewById(R.id.tools_rv);
        // Items created without their own layout params default to full width and wrap-content
        // height.
        mToolsRv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        // Starts with no data; updateFunctionVisible fills it.
        mToolsAdapter = new ToolsAdapter(null);
        mToolsRv.setAdapter(mToolsAdapter);

        mToolsAdapter.setListener(new ToolsAdapter.OnFunctionClickListener() {
            @Override
            public void onClick(Function function) {
                String functionId = function.getFunctionId();
                int positionInGroup = getPositionInGroup(function);

                if ("201".equals(functionId) ||
                        "202".equals(functionId) ||
                        "203".equals(functionId) ||
                        "204".equals(functionId)) {
                    // Each local-media id reports its own label. All four then open
                    // LocalMediaActivity with the id as its type.
                    if ("201".equals(functionId)) {
                        report_Button_Click(positionInGroup,
                                getString(R.string.tcast_bi_local_image_cast));
                    } else if ("204".equals(functionId)) {
                        report_Button_Click(positionInGroup,
                                getString(R.string.tcast_bi_local_doc_cast));
                    } else if ("202".equals(functionId)) {
                        report_Button_Click(positionInGroup,
                                getString(R.string.tcast_bi_local_video_cast));
                    } else if ("203".equals(functionId)) {
                        report_Button_Click(positionInGroup,
                                getString(R.string.tcast_bi_local_music_cast));
                    }
                    startLocalMediaActivity(function.getFunctionId());
                } else if ("205".equals(functionId)) {
                    AppActivity.startNewInstance(getContext());
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_app));
                } else if ("104".equals(functionId)) {
                    startActivity(new Intent(getActivity(), MirrorActivity.class));
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_mirror));
                } else if ("101".equals(functionId)) {
                    startActivity(new Intent(getActivity(), ShotPicActivity.class));
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_screen_shot));
                } else if ("103".equals(functionId)) {
                    startActivity(new Intent(getActivity(), TVBackControlActivity.class));
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_tv_cast));
                } else if ("206".equals(functionId)) {
                    startActivity(new Intent(getActivity(), CleanTVActivity.class));
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_clean_tvr));
                } else if ("207".equals(functionId)) {
                    startActivity(new Intent(getActivity(), MainRemoteActivity.class));
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_remote_control));
                } else if ("701".equals(functionId)) {
                    // When a user is already logged in, 701 and 703 only send the report;
                    // otherwise they open the login route with their own code.
                    if (!UserCenter.get().isLogin()) {
                        CA.of(PortalApi.class).getLoginRoute("03").navigation();
                    }
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_video_call));
                } else if ("702".equals(functionId)) {
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_phone_album));
                } else if ("703".equals(functionId)) {
                    if (!UserCenter.get().isLogin()) {
                        CA.of(PortalApi.class).getLoginRoute("04").navigation();
                    }
                    report_Button_Click(positionInGroup, getString(R.string.tcast_bi_phone_memo));
                } else if ("208".equals(functionId)) {
                    // A null postcard skips navigation but still reports.
                    Postcard postcard = CA.of(TCastApi.class).getRemoteCastRoute();
                    if (postcard != null) {
                        postcard.navigation();
                    }
                    report_Button_Click(positionInGroup, getString(R.string.tcast_remote_cast));
                } else if ("209".equals(functionId)) {
                    startActivity(new Intent(getContext(), VirtualActivity.class));
                    report_Button_Click(positionInGroup, getString(R.string.tcast_virtual_game));
                } else if ("211".equals(functionId)) {
                    report_Button_Click(positionInGroup, getString(R.string.tcast_baidu_pan));
                    new CheckAuth(getContext()).freeNotice();
                } else if ("212".equals(functionId)) {
                    report_Button_Click(positionInGroup, getString(R.string.tcast_tv_back_control));
                    // Sets the shared flag before refreshing the fourth-line child adapter, so the
                    // redraw reads the new value, then runs the pre-check.
                    ShareData.setShareBooleanData("tv_back_new_function", true);
                    notifyChildDataChange();
                    new PreCheck(getContext()).verify();
                } else if ("213".equals(functionId)) {
                    report_Button_Click(positionInGroup, getString(R.string.tcast_kara_console));
                    ARouter.getInstance().build("/tcast/karaoke/view/KaraConsoleActivity").navigation();
                } else if ("214".equals(functionId)){
                    report_Button_Click(positionInGroup, getString(R.string.tcast_apk_push_text));
                    // Not connected opens the connect page. Connected without local APK install
                    // support shows a toast. Otherwise the local APK page opens.
                    if (!TCLDeviceManager.getInstance().isConnected()) {
                        SkipHelper.skipConnectPage(getContext(), false);
                    } else if (!TCLCommonProxy.getInstance().isSupportLocalApkInstall()){
                        ToastUtils.showShort(requireContext().getString(R.string.tcast_tv_back_unsupport));
                    } else {
                        ARouter.getInstance().build("/tcast/appinstall/LocalApkActivity").navigation();
                    }
                }
            }

            @Override
            public void onCommonCfClick(Function function) {
                if (function.getParams() != null) {
                    // Sends the function params and then installs a status listener. Status 0
                    // vibrates and opens the remote control, status 1 shows a failure toast, and
                    // any other status is ignored, as is any status that arrives once the fragment
                    // is no longer added.
                    TCLCommonProxy.getInstance().send(272,
                            function.getParams());
                    // 0: 打开成功, 1: 打开失败
                    TCLCommonProxy.getInstance().setOnStatusListener(status -> {
                        if (!isAdded()) {
                            return;
                        }
                        switch (status) {
                            case 0:
                                vibrator();
                                startActivity(new Intent(getActivity(), MainRemoteActivity.class));
                                break;
                            case 1:
                                ToastUtils.showShort(getString(R.string.tcast_open_tv_app_fail));
                                break;
                        }
                    });

                    // Reported as the common-function label and the function name joined by "|". A
                    // function with null params sends nothing and reports nothing.
                    int positionInGroup = getPositionInGroup(function);
                    StringBuffer stringBuffer = new StringBuffer()
                            .append(getString(R.string.tcast_common_function))
                            .append("|")
                            .append(function.getFunctionName());
                    report_Button_Click(positionInGroup, stringBuffer.toString());
                }

            }

            // Recent-app items carry their own position from the adapter rather than from
            // getPositionInGroup. An empty package name returns before the report, the open
            // request, the vibration and the navigation.
            @Override
            public void onRecentAppClick(RecentAppInfo recentAppInfo,
                                         int appPositionInGroup) {
                if (StringUtils.isEmpty(recentAppInfo.getPackageName())) {
                    return;
                }
                StringBuffer stringBuffer = new StringBuffer()
                        .append(getString(R.string.tcast_recent_app_function))
                        .append("|")
                        .append(recentAppInfo.getPackageName());
                report_Button_Click(appPositionInGroup, stringBuffer.toString());

                // Only the package name is set on the item sent to the TV's app manager.
                AppManagerProxy.AppItem appItem = new AppManagerProxy.AppItem();
                appItem.packageName = recentAppInfo.getPackageName();
                AppManagerProxy.getInstance().openApp(appItem);

                vibrator();
                startActivity(new Intent(getActivity(), MainRemoteActivity.class));
            }

            // Retry re-sends the start query, which is ignored while disconnected.
            @Override
            public void onAgainClick() {
                startQueryRecentApp();
            }

            @Override
            public void onMoreClick() {
                AppActivity.startNewInstance(getContext());
            }

            // Opens the store detail page using the title, package name and source id of the
            // item's bean, which must not be null.
            @Override
            public void onDetailClick(AppsItemInfo appsItemInfo) {
                CommonBean commonBean = appsItemInfo.getAppItemBean();
                StoreAppDetailActivity.startActivity(getContext(),
                        commonBean.title, commonBean.packageName, commonBean.sourceId);
            }

            // The install handling is delegated to the presenter, which can later refresh rows
            // through notifyDataChange or notifyItemChange.
            @Override
            public void onInstallClick(AppsItemInfo appsItemInfo) {
                mPresenter.onInstallClick(appsItemInfo);
            }
        });
    }

    @Override
    public void functionLoadFail(FunctionManager functionManager) {

    }

    /**
     * With repeat index -1 the pattern plays once: a 10 ms pause, then 100 ms of vibration.
     * requireContext throws if the fragment is not attached.
     */
    private void vibrator() {
        Vibrator vibrator =
                (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 获取功能项在整个group中的位置
     * @param function 功能项
     * @return 功能在整个group中的位置
     */
    private int getPositionInGroup(Function function) {
        // Flattened index across all stored groups, counting every function before the first
        // match. For example, with groups [A, B, C] and [D, E], tapping E gives 3 + 1 = 4. An id
        // that is not found yields the total function count. Function ids in the list must not be
        // null.
        int position = 0;
        if (!ObjectUtils.isEmpty(mFunctionGroupList)) {
            for (FunctionGroup group: mFunctionGroupList) {
                boolean isFind = false;
                for (Function item : group.getFunctionList()) {
                    if (item.getFunctionId().equals(function.getFunctionId())) {
                        isFind = true;
                        break;
                    }
                    position++;
                }
                if (isFind) {
                    break;
                }
            }
        }
        return position;
    }

    /**
     * The function id is passed as the "type" string extra, which LocalMediaActivity reads to
     * choose the media kind.
     */
    private void startLocalMediaActivity(String type) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LocalMediaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a pipe-separated BI string from a fixed prefix "2", a fixed label with "-0", the same
     * label with the position, and the content. For position 4 and content X it reads
     * 2|label-0|label-4|X.
     */
    private void report_Button_Click(int position, String content) {
        String BI_CONTENT = "2" + "|" +
                "\u5de5\u5177" + "-0" + "|" +
                "\u5de5\u5177" + "-" + position + "|" + content;
        LogUtils.d(TAG, BI_CONTENT);
        CommonUtil.BIReport_Position_Click(BI_CONTENT);
    }

    /**
     * Applies a light status bar with the theme background color and attaches the presenter's
     * app-manager listener while the tab is visible. onFragmentInvisible detaches it.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        BarUtils.setStatusBarLightMode(getActivity(), true);
        BarUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.tcast_theme_bg));
        if (mPresenter != null) {
            mPresenter.addAppManagerListener();
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (mPresenter != null) {
            mPresenter.removeAppManagerListener();
        }
    }

    /**
     * Page_Local analytics tracking: the page start is recorded before super.onResume, and onPause
     * records the matching end before super.onPause.
     */
    @Override
    public void onResume() {
        MobclickAgent.onPageStart("Page_Local");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("Page_Local");
        super.onPause();
    }

    /**
     * Page name the base fragment uses for BI reports.
     */
    @Override
    protected String getBIMainPageName() {
        return getString(R.string.tcast_bi_tool);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView: ends recent-app querying and unregisters the observer and the
        // recent-app listener set there. The status listener that a common-function tap set is
        // removed as well.
        stopQueryRecentApp();
        if (mDeviceObserver != null) {
            TCLDeviceManager.getInstance().unRegister(mDeviceObserver);
        }
        TCLCommonProxy.getInstance().setOnRecentAppChanged(null);
        TCLCommonProxy.getInstance().setOnStatusListener(null);
    }

    /**
     * True when any stored group, including groups hidden by the filter, holds a function with
     * this id. The id must not be null.
     */
    @Override
    public boolean getSwitchById(String id) {
        for (FunctionGroup group : mFunctionGroupList) {
            for (Function function : group.getFunctionList()) {
                if (id.equals(function.getFunctionId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the recommend child adapter is refreshed, and only if it exists. mToolsAdapter itself
     * must already be created.
     */
    @Override
    public void notifyDataChange() {
        if ( mToolsAdapter.mRecommendAdapter != null) {
            mToolsAdapter.mRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position is an index in the recommend child adapter, not in the outer list.
     */
    @Override
    public void notifyItemChange(int position) {
        if ( mToolsAdapter.mRecommendAdapter != null) {
            mToolsAdapter.mRecommendAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Refreshes the fourth-line child adapter, if one exists, so it redraws after the shared flag
     * changes.
     */
    private void notifyChildDataChange() {
        if (mToolsAdapter != null && mToolsAdapter.mLineFourAdapter != null) {
            mToolsAdapter.mLineFourAdapter.notifyDataSetChanged();
        }
    }
}
