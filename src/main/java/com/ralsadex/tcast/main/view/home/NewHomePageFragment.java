/*
 * Builds the home tab: a pull-down header that plays a looping video and opens a second-floor
 * screen, a two-column grid of banners and function tiles, and a search box whose hint rotates
 * through cached hot words. initView creates the adapter and refresh header, initListener wires
 * clicks to them, and initData starts four independent network requests whose callbacks fill the
 * adapter, the hot-word cache or the media banner cache. A device observer, registered with the
 * view and removed in onDestroyView, keeps the connect button icon and the bottom connect tip in
 * step with the TV connection. The hot-word timer runs between onResume and onPause.
 */
package com.ralsadex.tcast.main.view.home;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kingja.loadsir.core.LoadService;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.databean.TempRankBean;
import com.ralsadex.tcast.databean.TempRankItemBean;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.config.data.api.ConfigFunctionApi;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonMediaHelper;
import com.ralsadex.tcast.main.video.CommonMediaPresenter;
import com.ralsadex.tcast.main.view.AppActivity;
import com.ralsadex.tcast.main.view.FunctionMoreActivity;
import com.ralsadex.tcast.main.view.MainSecondFloorActivity;
import com.ralsadex.tcast.main.view.SelectedFragment;
import com.ralsadex.tcast.main.view.data.api.AppBannerApi;
import com.ralsadex.tcast.main.view.data.api.AppBannerResponse;
import com.ralsadex.tcast.main.view.home.adapter.NewHomeAdapter;
import com.ralsadex.tcast.main.view.home.adapter.NewHomeGridSpacingItemDecoration;
import com.example.shared.platform.PermissionInterceptor;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.DeviceUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinedisk.manager.CheckAuth;
import com.ralsadex.tcast.onlinevideo.search.data.api.SearchRankApi;
import com.ralsadex.tcast.onlinevideo.search.view.SearchActivity;
import com.ralsadex.tcast.portal.PortalApi;
import com.ralsadex.tcast.qrcode.view.TCastQRCodeActivity;
import com.ralsadex.tcast.snapshot.view.ShotPicActivity;
import com.ralsadex.tcast.tools.view.CleanTVActivity;
import com.ralsadex.tcast.tools.view.MirrorActivity;
import com.ralsadex.tcast.tvback.view.TVBackControlActivity;
import com.ralsadex.tcast.tvback.view.support.PreCheck;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.TCastStorageUtils;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeaderFloor;
import com.ralsadex.tcast.virtualcontrol.VirtualActivity;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class NewHomePageFragment extends SelectedFragment {
    private static final String TAG = "NewHomePageFragment";
    private static final int DELAY = 3000; // 3秒轮换
    private NewHomeAdapter mAdapter;
    private LoadService mLoadService;
    private RecyclerView mRecycleView;
    private View mConnect;
    private View mSearch;
    private TextView mSearchHint;
    private View mQrCode;
    private View mBottomConnectTip;
    private BaseVideoView videoView;
    private SmartRefreshLayout smartRefreshLayout;

    private View mTopLayout;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the hint rotation runs there and touches mSearchHint directly.
     */
    private Handler handler = new Handler();
    /**
     * Holds the Runnable most recently built by startTimer, so stopTimer can remove exactly that
     * callback; it stays null until the first onResume.
     */
    private Runnable timerRunnable;
    /**
     * Index of the next hot word to show. startTimer does not reset it, so after a pause the
     * rotation resumes where it stopped, and the Runnable wraps it to 0 when the list has shrunk.
     */
    private int currentIndex = 0;

    private CommonMediaPresenter selectPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home_page, container, false);
    }

    /**
     * The order matters: initView creates mAdapter and the views that initListener attaches
     * listeners to. The device observer is registered last because its callbacks write to mConnect
     * and mBottomConnectTip.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initListener();
        initData();
        TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    }

    /**
     * Re-reads the current connection state on each show, so the connect icon is right even for
     * changes made before the observer existed. The adapter's playback is started here and stopped
     * in onFragmentInvisible, so it runs only while this tab is visible.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.tcast_remote_bg_color));
        CommonUtil.BIReport_Main_Page(getString(R.string.tcast_tab_home));
        tvConnectStateChange(TCLDeviceManager.getInstance().isConnected());
        LogUtils.i(TAG, "onFragmentVisible");
        if (mAdapter != null) {
            mAdapter.startPlay();
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        LogUtils.i(TAG, "onFragmentInvisible");
        if (mAdapter != null) {
            mAdapter.stopPlay();
        }
    }

    /**
     * Collapses the header if the fragment comes back from MainSecondFloorActivity while still in
     * the two-level state, then restarts the hot-word rotation that onPause stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (twoLevelHeader != null) {
            twoLevelHeader.finishTwoLevel();
        }
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * Unregisters with the view so the observer cannot call tvConnectStateChange on views that
     * have been destroyed; it pairs with the register call in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
    }

    private TwoLevelHeader twoLevelHeader;

    /**
     * Sets up the header video, the top action views, the two-level refresh header and the grid
     * list, then sets the first visibility of the bottom connect tip.
     */
    private void initView(View view) {
        DataSource dataSource = new DataSource();
        dataSource.setRawId(R.raw.tcast_second_floor_enter_bg);
        videoView = view.findViewById(R.id.floor_bg);
        videoView.setDataSource(dataSource);
        // The raw video fills the header area and loops; onStateChanged decides when it actually
        // plays.
        videoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        videoView.setLooping(true);

        mTopLayout = view.findViewById(R.id.main_media_action_layout);

        mSearchHint = view.findViewById(R.id.action_search_hint);
        mConnect = view.findViewById(R.id.action_connect);
        mSearch = view.findViewById(R.id.action_search);
        mQrCode = view.findViewById(R.id.action_qr_code);

        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Only the pull-down gesture is used, so loading more is turned off even though a footer
        // is set below.
        smartRefreshLayout.setEnableLoadMore(false);
        twoLevelHeader = new TwoLevelHeader(requireContext());
        twoLevelHeader.setFloorDuration(500);
        twoLevelHeader.setMaxRage(5);
        twoLevelHeader.setRefreshHeader(new THeaderFloor(getContext()));
        smartRefreshLayout.setRefreshHeader(twoLevelHeader);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // percent grows as the header is pulled down, so the top action bar fades out
                // while the user drags.
                setHeaderAlpha(percent);
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                Log.d("NewHomePageFragment", "onStateChanged " + oldState + " " + newState);
                // Idle and pull-up states hide the video and rewind it to 0 before stopping, so
                // the next pull-down starts from the first frame. Every other state, such as
                // pulling down, release-to-refresh or two-level, restarts it only if it is stopped
                // and makes it visible.
                if (newState == RefreshState.None
                        || newState == RefreshState.Loading
                        || newState == RefreshState.LoadFinish
                        || newState == RefreshState.PullUpToLoad || newState == RefreshState.PullUpCanceled) {
                    videoView.setVisibility(View.INVISIBLE);
                    if (videoView.isPlaying()) {
                        videoView.seekTo(0);
                        videoView.stop();
                    }
                } else {
                    if (!videoView.isPlaying()) {
                        videoView.rePlay(0);
                    }
                    videoView.setVisibility(View.VISIBLE);
                }
                // Reaching TwoLevel while still resumed closes the second floor at once. If the
                // second-floor activity has already covered this one, isResumed is false and
                // onResume does the closing on return.
                if (newState == RefreshState.TwoLevel) {
                    if (isResumed()) {
                        twoLevelHeader.finishTwoLevel();
                    }
                }
            }
        });
        // Opens the second-floor screen when the header enters the two-level state; returning true
        // lets the header carry on into that state.
        twoLevelHeader.setOnTwoLevelListener(refreshLayout -> {
            startActivity(new Intent(getActivity(), MainSecondFloorActivity.class));
            return true;
        });
        smartRefreshLayout.setRefreshFooter(new TFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A normal pull-to-refresh loads nothing; it is ended at once and marked
                // successful, so only the two-level pull has an effect.
                smartRefreshLayout.finishRefresh(true);
            }
        });

        mRecycleView = view.findViewById(R.id.recyclerView);
        mAdapter = new NewHomeAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Items of view types 0 and 1 take both columns, and every other type takes one, so
        // function tiles are laid out two per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int currentType = mAdapter.getItemViewType(position);
                switch (currentType) {
                    case 0:
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });

        Resources resources = getResources();
        // Converts dp to pixels and truncates. At a density of 3.0, outSpace is 16 × 3 = 48 px and
        // space is 8 × 3 = 24 px; at 1.5, 24 px and 12 px.
        int outSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics());
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, resources.getDisplayMetrics());
        mRecycleView.addItemDecoration(new NewHomeGridSpacingItemDecoration(outSpace, space));

        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setAdapter(mAdapter);

        // 初始化底部连接提示
        mBottomConnectTip = view.findViewById(R.id.connect_tip_container);
        // Must come after the lookup just above, because updateBottomConnectTipVisible writes to
        // mBottomConnectTip without a null check.
        updateBottomConnectTipVisible();
    }

    private void initListener() {
        // 连接设备
        mConnect.setOnClickListener(v -> {
            // The same page label "首页" goes both to the connect route as its source and to the
            // button-click report.
            CA.of(TCastApi.class).getConnectDevicePageRouteWithSource("首页").navigation();
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_connect_btn), "首页");  //连接按钮点击
        });
        mBottomConnectTip.findViewById(R.id.main_media_bottom_connect).setOnClickListener(v -> {
            CA.of(TCastApi.class).getConnectDevicePageRouteWithSource("首页").navigation();
        });
        mBottomConnectTip.findViewById(R.id.main_media_bottom_close).setOnClickListener(v -> {
            // 拦截提示
            CommonMediaHelper.getInstance().setInterceptBottomConnect(true);
            // The intercept flag is set first, so the re-check of visibility now hides the tip.
            updateBottomConnectTipVisible();
        });
        // 扫码
        mQrCode.setOnClickListener(v -> {
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_scan), "");
            // Asks for the camera, with the interceptor showing the camera message string; the QR
            // screen opens only from onGranted.
            XXPermissions.with(this).permission(Manifest.permission.CAMERA).interceptor(new PermissionInterceptor(getString(R.string.tcast_permission_camera_msg))).unchecked().request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    // When the permission group is only partly granted, allGranted is false and
                    // nothing is opened.
                    if (allGranted) {
                        Intent intent = new Intent(getContext(), TCastQRCodeActivity.class);
                        startActivity(intent);
                    }
                }
            });
        });
        // 搜索
        mSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            // Passes the hot word shown at that moment to the search screen, so the search starts
            // from what the user saw; an empty hint adds no extra.
            String hintText = mSearchHint.getText().toString();
            if (!StringUtils.isEmpty(hintText)) {
                intent.putExtra("searchHint", hintText);
            }
            startActivity(intent);
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_search), "");
        });
        // Banner clicks are reported with the banner's id and url, then CommonHelper.jump handles
        // them. Tile clicks are routed by function id through handleFuntionJump.
        mAdapter.setOnItemClickListener(new NewHomeAdapter.OnItemClickListener() {
            @Override
            public void onBannerClick(CommonBean banner) {
                LogUtils.i(TAG, "onBannerClick type: " + banner.type);
                CommonUtil.biReportBannerClick("首页", banner.id, banner.url);
                CommonHelper.jump(banner, getContext());
            }

            @Override
            public void onItemClick(Function data) {
                // A null tile is logged and ignored, so handleFuntionJump never sees a null
                // Function.
                if (data == null) {
                    LogUtils.e(TAG, "onItemClick: function object is null!");
                    return;
                }
                String functionId = data.getFunctionId();
                LogUtils.i(TAG, "onItemClick type: " + functionId);
                handleFuntionJump(functionId);
            }
        });
    }

    /**
     * Each request below has its own callbacks and none waits for another, so banners, tiles and
     * hot words may arrive in any order.
     */
    private void initData() {
        // 获取Banner
        ApiExecutor.execute(new AppBannerApi("901").build(), new ApiSubscriber<AppBannerResponse>() {
            @Override
            public void onNext(AppBannerResponse response) {
                LogUtils.i(TAG, "get banner info: success");
                // Any missing level in the response leaves the adapter's banners as they were.
                if (response == null || response.data == null || response.data.list == null) {
                    LogUtils.e(TAG,"Data is empty or null");
                } else {
                    if(mAdapter !=null) {
                        mAdapter.setBannerData(response.data.list);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "get banner errmessage: " + t.getMessage());
            }
        });
        // 获取功能列表
        String version = AppUtils.getAppVersionCode() + "";
        String model = DeviceUtil.getModel();
        String sdkVersion = DeviceUtil.getSDKVersionCode() + "";
        String clientType = LingxiHelper.getInstance().getLastConnectClientType();
        ApiExecutor.execute(new ConfigFunctionApi(version,clientType,model, sdkVersion).build(), new ApiSubscriber<ConfigFunctionApi.Entity>() {
            @Override
            public void onNext(ConfigFunctionApi.Entity entity) {
                handleTools3Groups(entity);
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "get function Item errmessage: " + t.getMessage());
            }
        });
        //获取视频热搜词
        ApiExecutor.execute(new SearchRankApi().build(), new ApiSubscriber<TempRankBean>() {
            @Override
            public void onNext(TempRankBean tempRankBean) {
                // A failed result or a null data array returns early and leaves the hot words
                // stored earlier in place.
                if (!tempRankBean.resultOk()) {
                    return;
                }
                ArrayList<String> strings = new ArrayList<>();
                TempRankItemBean[] data = tempRankBean.getData();
                if (data == null) {
                    return;
                }

                // At most ten hot words are stored. They go under the same key the timer reads,
                // and startTimer restarts the rotation with them while resumed.
                int length = Math.min(data.length, 10);
                for (int i = 0; i < length; i++) {
                    strings.add(data[i].getTitle());
                }
                ShareData.setShareListData("videoSearchHotRecordPreference", strings);
                // When the fragment is paused, this call is skipped and the next onResume starts
                // the rotation with the new list.
                if (isResumed()) {
                    startTimer();
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
        //缓存媒体banner
        ApiExecutor.execute(new AppBannerApi("902").build(), new ApiSubscriber<AppBannerResponse>() {
            @Override
            public void onNext(AppBannerResponse response) {
                LogUtils.i(TAG, "get banner info: success");
                // A missing list removes the cached "media_banner" object rather than keeping an
                // older copy; a valid list replaces it.
                if (response == null || response.data == null || response.data.list == null) {
                    TCastStorageUtils.removeObject(getContext(),"media_banner");
                    LogUtils.e(TAG,"Data is empty or null");
                } else {
                    TCastStorageUtils.saveObjectList(getContext(),"media_banner",response.data.list);
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "get banner errmessage: " + t.getMessage());
            }
        });
    }

    /**
     * Rotates the search hint every DELAY ms, reading the stored hot-word list afresh on each tick
     * so that changes saved by initData are picked up.
     */
    private void startTimer() {
        // 清除之前的定时器
        stopTimer();

        // Built anew on each call; stopTimer removes the old one first, so at most one rotation
        // chain is queued through this field.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                List<String> list = ShareData.getShareListData("videoSearchHotRecordPreference");
                if (list == null || list.isEmpty()) {
                    LogUtils.d(TAG, "热搜列表为空或null");
                    stopTimer();
                } else {
                    // 每次只切换到下一条热搜词
                    if (currentIndex >= list.size()) {
                        currentIndex = 0;
                        LogUtils.d(TAG, "列表已循环一遍，重新开始");
                    }
                    // With the list [a, b, c], successive ticks show a, b and c. When currentIndex
                    // reaches 3 it is reset to 0 and a is shown again. If the list shrinks to 2
                    // while the index is 2, it is also reset to 0.
                    String currentItem = list.get(currentIndex);
                    LogUtils.d(TAG, "定时器获取 item[" + currentIndex + "]: " + currentItem);
                    mSearchHint.setText(currentItem);
                    currentIndex++;
                }
                // The Runnable queues itself again after each tick; the chain ends only when
                // stopTimer removes it.
                handler.postDelayed(this, DELAY);
            }
        };
        // 启动定时器
        handler.postDelayed(timerRunnable, DELAY);
    }

    /**
     * Safe to call before the first startTimer, since timerRunnable is then null and the call does
     * nothing.
     */
    private void stopTimer() {
        if (handler != null && timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Looks in every data entry for a group named "tools_3" and turns its functions into the tile
     * list. A later entry with such a group overwrites the result of an earlier one. With no such
     * group, or with a null function list, an empty list is passed to the adapter.
     */
    public void handleTools3Groups(ConfigFunctionApi.Entity entity) {
        if (entity == null || !entity.isSuccess() || entity.data == null) {
            LogUtils.i(TAG,"Tools3Groups is invalid.");
            return;
        }
        List<Function> listData = new ArrayList<>();
        List<ConfigFunctionApi.Entity.Data> dataList = entity.data;
        for (ConfigFunctionApi.Entity.Data data : dataList) {
            if (data.list == null) {
                continue;
            }
            List<FunctionGroup> groups = data.list;
            for (FunctionGroup item : groups) {
                if ("tools_3".equals(item.getName())) {
                    List<Function> list = item.getFunctionList();
                    // A group longer than seven is cut down to seven plus a More tile. For
                    // example, 10 functions become the first 7 plus More, which is 8 tiles.
                    // Exactly 7 functions are all kept, with no More tile.
                    if (list != null && list.size() > 7) {
                        listData = new ArrayList<>(list.subList(0, 7));
                        listData.add(createMoreFunction());
                    } else if (list != null) {
                        listData = new ArrayList<>(list);
                    }
                    // Leaves only the inner loop, so the search goes on in the next data entry.
                    break;
                }
            }
        }
        mAdapter.setListData(listData);
    }

    /**
     * Builds a tile carrying only the id "999", which handleFuntionJump maps to
     * FunctionMoreActivity.
     */
    private Function createMoreFunction() {
        Function function = new Function();
        function.setFunctionId("999");
        return function;
    }

    /**
     * Maps a tile's function id to a screen or action. Unknown ids fall through to default and do
     * nothing, and a null id is logged and ignored.
     */
    public void handleFuntionJump(String functionId) {
        if (functionId == null) {
            LogUtils.w(TAG,"handleFuntionJump:  functionId is empty");
            return;
        }
        switch (functionId) {
            case "204": // PDF
            case "201": // 照片
            case "202": // 视频
            case "203": // 音频
                int reportNameId;
                if ("201".equals(functionId)) {
                    reportNameId = R.string.tcast_bi_local_image_cast;
                } else if ("204".equals(functionId)) {
                    reportNameId = R.string.tcast_bi_local_doc_cast;
                } else if ("202".equals(functionId)) {
                    reportNameId = R.string.tcast_bi_local_video_cast;
                } else if ("203".equals(functionId)) {
                    reportNameId = R.string.tcast_bi_local_music_cast;
                }
                // The four local media ids share one screen; the id itself is passed as the "type"
                // extra so LocalMediaActivity can tell them apart.
                startLocalMediaActivity(functionId);
                break;
            case "205": // 应用投屏
                AppActivity.startNewInstance(getContext());
                break;
            case "999": // 更多
                startActivity(new Intent(getContext(), FunctionMoreActivity.class));
                break;
            case "211": // 网盘
                // Reports the click first, then hands the rest of the flow to
                // CheckAuth.freeNotice.
                report_Button_Click(0, getString(R.string.tcast_baidu_pan));
                CheckAuth checkAuth = new CheckAuth(getContext());
                checkAuth.freeNotice();
                break;
            case "212": // 遥控
                report_Button_Click(0, getString(R.string.tcast_tv_back_control));
                // Stores the "tv_back_new_function" flag as true before PreCheck runs its checks.
                ShareData.setShareBooleanData("tv_back_new_function", true);
                PreCheck preCheck = new PreCheck(getContext());
                preCheck.verify();
                break;
            case "103":
                startActivity(new Intent(getActivity(), TVBackControlActivity.class));
                break;
            case "101": // 截图投屏
                startActivity(new Intent(getActivity(), ShotPicActivity.class));
                break;
            case "104": // 投屏镜像
                startActivity(new Intent(getActivity(), MirrorActivity.class));
                break;
            case "702": // 相册
                report_Button_Click(0, getString(R.string.tcast_bi_phone_album));
                break;
            case "703": // 备忘录
                // Not logged in, the login route is opened with the code given here; logged in,
                // only the click is reported and no screen is opened from this method.
                if (!UserCenter.get().isLogin()) {
                    CA.of(PortalApi.class).getLoginRoute("04").navigation();
                }
                report_Button_Click(0, getString(R.string.tcast_bi_phone_memo));
                break;
            case "701": // 视频通话
                if (!UserCenter.get().isLogin()) {
                    CA.of(PortalApi.class).getLoginRoute("03").navigation();
                }
                report_Button_Click(0, getString(R.string.tcast_bi_video_call));
                break;
            case "208": // 远程投屏
                // The remote cast route can be null, and then only the click is reported.
                Postcard postCard = CA.of(TCastApi.class).getRemoteCastRoute();
                if (postCard != null) {
                    postCard.navigation();
                }
                report_Button_Click(0, getString(R.string.tcast_remote_cast));
                break;
            case "213": // K歌
                report_Button_Click(0, getString(R.string.tcast_kara_console));
                ARouter.getInstance().build("/tcast/karaoke/view/KaraConsoleActivity").navigation();
                break;
            case "214": // APK推送
                report_Button_Click(0, getString(R.string.tcast_apk_push_text));
                // Checked in order: with no TV connected the connect page opens; when the TV does
                // not support local APK install a toast is shown; only when both checks pass does
                // the APK list open.
                TCLDeviceManager deviceManager = TCLDeviceManager.getInstance();
                if (!deviceManager.isConnected()) {
                    SkipHelper.skipConnectPage(getContext(), false);
                } else if (!TCLCommonProxy.getInstance().isSupportLocalApkInstall()) {
                    ToastUtils.showShort(requireContext().getString(R.string.tcast_tv_back_unsupport));
                } else {
                    ARouter.getInstance().build("/tcast/appinstall/LocalApkActivity").navigation();
                }
                break;
            // Ids 209 and 207 open the same virtual control screen.
            case "209":
            case "207": // 虚拟控制
                startActivity(new Intent(getContext(), VirtualActivity.class));
                break;
            case "206": // 清理电视
                startActivity(new Intent(getActivity(), CleanTVActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the function id in a Bundle under the key "type" and starts the local media screen
     * from the host activity.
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
     * Builds a pipe-separated position string and sends it. Every caller here passes 0, so the
     * name "X" gives "2|工具-0|工具-0|X".
     */
    private void report_Button_Click(int index, String name) {
        //BI上报
        String BIReport = "2|工具-0|工具-" + index + "|" + name;
        LogUtils.d(TAG, BIReport);
        CommonUtil.BIReport_Position_Click(BIReport);
    }

    /**
     * Only connect and disconnect are overridden; other device events come from
     * BaseDeviceObserver.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {

        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            tvConnectStateChange(true);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            tvConnectStateChange(false);
        }
    };

    protected void tvConnectStateChange(boolean isConnect) {
        LogUtils.i(TAG, "tvConnectStateChange: " + isConnect);
        if (isConnect) {
            // 拦截提示
            CommonMediaHelper.getInstance().setInterceptBottomConnect(true);
            // Connecting sets the intercept flag, so this re-check hides the tip.
            updateBottomConnectTipVisible();
            mConnect.setBackgroundResource(R.drawable.tcast_main_media_connect_dark);
        } else {
            // A disconnect changes only the icon; the tip is not re-checked here, so it stays
            // hidden while the intercept flag is set.
            mConnect.setBackgroundResource(R.drawable.tcast_main_media_no_connect_dark);
        }
    }

    /**
     * The top bar's alpha is 1 minus the drag percent: 0 gives fully opaque, 0.25 gives 0.75 and 1
     * gives fully transparent.
     */
    public void setHeaderAlpha(float percent) {
        mTopLayout.setAlpha(1 - percent);
    }

    /**
     * The tip shows only when all three hold: no TV is connected, the intercept flag is not set
     * and mIsFromRemoteCast is false. Any one failing hides it with GONE, so it takes no space in
     * the layout.
     */
    private void updateBottomConnectTipVisible() {
        if (!TCLDeviceManager.getInstance().isConnected() && !CommonMediaHelper.getInstance().isInterceptBottomConnect() && !mIsFromRemoteCast) {
            mBottomConnectTip.setVisibility(View.VISIBLE);
        } else {
            mBottomConnectTip.setVisibility(View.GONE);
        }
    }
}
