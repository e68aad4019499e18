/*
 * Builds the home feed screen: a 12-column grid RecyclerView whose rows come from a shared channel
 * collection. The repository fills that collection through DataCallback methods (banner, app list,
 * recommends, twitch visibility). The fields pageNum, currentType, isLoadingMore, isRefreshing and
 * isLoading decide what is requested next and whether a result is appended or replaces the list.
 * Tool clicks open local media, web, capture, mirroring or reminder screens, asking for storage
 * permission first where needed. onAttach must run before onCreateView, which creates the config,
 * intent handler and repository before initData calls the repository.
 */
package com.ralsadex.tcast.home.essence.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;
import com.ralsadex.tcast.databean.TempBannerItemBean;
import com.ralsadex.tcast.databinding.FragmentHomeEssenceBinding;
import com.ralsadex.tcast.home.essence.IntentHandler;
import com.ralsadex.tcast.home.essence.adapters.HomeEssenceAdapter;
import com.ralsadex.tcast.home.essence.adapters.ToolListAdapter;
import com.ralsadex.tcast.home.essence.callbacks.OnUserInteractListener;
import com.ralsadex.tcast.onlinevideo.home.essence.repository.ConfigManager;
import com.ralsadex.tcast.home.essence.repository.ConfigManagerImp;
import com.ralsadex.tcast.home.essence.repository.DataCallback;
import com.ralsadex.tcast.home.essence.repository.RepoFactory;
import com.ralsadex.tcast.home.essence.repository.Repository;
import com.ralsadex.tcast.home.essence.wrappercollection.ChannelCollection;
import com.ralsadex.tcast.home.essence.wrappercollection.IChannelCollection;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.AppListWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BannerWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.BaseWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ItemWrapper;
import com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans.ToolWrapper;
import com.ralsadex.tcast.localmedia.LocalMediaActivity;
import com.ralsadex.tcast.main.view.MainInterface;
import com.ralsadex.tcast.me.usercenter.util.ShareDataUtil;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.AppsListDataChangeEvent;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.search.view.SearchAllResourceActivity;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.snapshot.view.ShotPicActivity;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.CastUtils;
import com.ralsadex.tcast.util.DensityUtils;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.util.MiddlePackageUtils;
import com.ralsadex.tcast.util.PermissionUtils;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcast.view.ReminderEntryDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @classname: EssenceFragment
 * @description: Essence
 */
public class EssenceFragment extends Fragment implements OnUserInteractListener, DataCallback, SwipeRefreshLayout.OnRefreshListener {

    private final static String TAG = EssenceFragment.class.getSimpleName();

    /**
     * Taken from the hosting activity in onAttach, so it is set before onCreateView uses it.
     */
    private Context mContext;
    private ConfigManager mConfigManager;
    private IntentHandler mIntentHandler;
    private Repository mRepository;
    /**
     * Created lazily in initData. It is read by the adapter, by the span-size lookup and by every
     * callback.
     */
    private IChannelCollection mChannelCollection;
    private HomeEssenceAdapter mMainAdapter;

    private boolean mOverSea; //是否为国外模式
    private boolean mHorizontal; //是否是横屏模式
    private FragmentHomeEssenceBinding homeEssenceBinding;

    private boolean isRefreshing = false;
    /**
     * Set by the EventBus event and consumed once in onHiddenChanged.
     */
    private boolean haveAddedMoreApps = false;
    /**
     * True while a scroll-triggered page request is pending. onRecommendsReceived uses it to
     * choose append over replace, and onError clears it.
     */
    private boolean isLoadingMore = false;
    private int currentType = 0;//0:recommend, 1:hot_games
    /**
     * True while a tab switch is pending. The adapter reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Next page to request. Resets to 1 on refresh or tab switch, and initData and the scroll
     * listener advance it after each request.
     */
    private int pageNum = 1;
    //-1:Default, 0:show, 1:hide
    private int isCloudShowTwitchStatus = -1;

    /**
     * getActivity() is used rather than the parameter, so mContext is the hosting activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Config must be read first because initConfig sets mOverSea and mHorizontal, which the
        // intent handler and repository are built with.
        mConfigManager = new ConfigManagerImp(mContext);
        initConfig();
        mIntentHandler = new IntentHandler(mOverSea, mHorizontal, mContext);

        homeEssenceBinding = FragmentHomeEssenceBinding.inflate(inflater, container, false);
        View root = homeEssenceBinding.getRoot();
        // Retry re-enters initData. Once the adapter exists, that only requests recommends for the
        // current pageNum and then advances pageNum.
        homeEssenceBinding.essenceFragmentEmpty.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        homeEssenceBinding.essenceFragmentEmpty.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        homeEssenceBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchAllResourceActivity.class));
                BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_search), "");
            }
        });
        homeEssenceBinding.btQrcodeNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d(TAG, "navigateToQRCode: navigateToQRCode!");
                BIReportUtil.BIReport_Button_Click(getResources().getString(R.string.bi_scan), "");
                FragmentActivity activity = getActivity();
                // Host activities that do not implement MainInterface only get the report; no
                // navigation happens.
                if (activity instanceof MainInterface) {
                    ((MainInterface) activity).navigateToQRCode();
                }
            }
        });

        // Must exist before initData on the next lines, which calls it. Passing this makes the
        // fragment receive every result as the DataCallback.
        mRepository = RepoFactory.createRepo(mOverSea, this, mContext);
        homeEssenceBinding.swipeLayout.setOnRefreshListener(this);
        homeEssenceBinding.swipeLayout.setColorSchemeColors(
                getResources().getColor(R.color.red_bg)
        );
        initData();
        // The answer arrives asynchronously through isShowTwitch.
        mRepository.showTwitch();
        LogUtils.d(TAG, "onCreateView: columns = " + totalColumns());
        //新建布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this.mContext, totalColumns());
        //每个条目所占列数由条目自身决定
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Each item's occupy() gives its width out of totalColumns() (12). For example, occupy
            // 6 places two items per row. initData has already created mChannelCollection before
            // the layout manager is attached.
            @Override
            public int getSpanSize(int position) {
                return mChannelCollection.getItem(position).occupy();
            }
        });
        homeEssenceBinding.contentRV.setLayoutManager(layoutManager);
        //在Recyerview 设置ItemDecoration
        homeEssenceBinding.contentRV.addItemDecoration(new MyItemDecoration(this.mContext));
        homeEssenceBinding.contentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching the bottom (canScrollVertically(1) is false) asks for the next page.
                // isLoadingMore blocks further requests until onRecommendsReceived clears it. The
                // post-increment requests pageNum, then advances it past the page just requested.
                if (!homeEssenceBinding.contentRV.canScrollVertically(1) && !isLoadingMore) {
                    isLoadingMore = true;
                    mRepository.recommends(pageNum++, currentType);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return root;
    }

    /**
     * BaseWrapper.setMode stores the horizontal flag for use by the wrapper beans.
     */
    private void initConfig() {
        mOverSea = mConfigManager.overSea();
        mHorizontal = mConfigManager.horizontal();
        //将这些值使用全局变量保存到对应的使用类中
        LogUtils.i(TAG, "initConfig: oversea:" + mOverSea + ",horizontal:" + mHorizontal);
        BaseWrapper.setMode(mHorizontal);
    }

    /**
     * 网格总列数
     * @return 列数
     */
    private int totalColumns() {
        // Both branches give 12, so the grid has 12 columns in either mode.
        return mOverSea ? 12 : 12;
    }

    /**
     * The first call builds the collection and adapter, requests the banner and app list, and adds
     * the mirroring tool. Every call then requests recommends at pageNum and advances it. Example:
     * refresh sets pageNum to 1, this requests page 1 and leaves 2, and the next bottom scroll
     * requests 2 and leaves 3.
     */
    private void initData() {
        if (mMainAdapter == null) {
            mChannelCollection = new ChannelCollection(this.mContext, mToolListener);
            // The app list stays hidden until onAppListReceived reports success.
            mChannelCollection.setAppListShow(false);
            homeEssenceBinding.essenceFragmentEmpty.showLoading();
            mMainAdapter = new HomeEssenceAdapter(this.mContext, mChannelCollection, this, mOnPageChangeListener);
            homeEssenceBinding.contentRV.setAdapter(mMainAdapter);
            mRepository.banners();
            mRepository.applist();
            addMirroringTool();
        }
        //获取所有recommend数据(首页专享Tab下的RecyclerView中的item)
        mRepository.recommends(pageNum, currentType);
        pageNum++;
    }

    @Override
    public void onBannerItemSelected(View view, int index, BannerWrapper source) {
        mIntentHandler.handleBannerIntent(source, index);
    }

    @Override
    public void onEssenceItemSelected(View view, ItemWrapper source) {
        mIntentHandler.handlerItemIntent(source);
    }

    @Override
    public void onToolItemSelected(View view, ToolWrapper source) {

    }

    /**
     * The banner sits at adapter position 0, so only that item is rebound.
     */
    @Override
    public void onBannerReceived(BannerWrapper source) {
        mChannelCollection.setBanner(source);
        homeEssenceBinding.essenceFragmentEmpty.hide();
        mMainAdapter.notifyItemChanged(0);
    }

    /**
     * Placeholder of five banner entries whose title and picture are a single space, used after a
     * failed load.
     */
    public BannerWrapper setDefaultBannerData() {
        List<TempBannerItemBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            TempBannerItemBean bean = new TempBannerItemBean();
            bean.setTitle(" ");
            bean.setPictureUrl(" ");
            list.add(bean);
        }
        return new BannerWrapper(list);
    }

    /**
     * Placeholder of six items that share one VideoDataBean: three built with 0 and three with 1
     * as the second argument.
     */
    public List<ItemWrapper> setDefaultChannelData() {
        List<ItemWrapper> list = new ArrayList<>();
        VideoDataBean videoDataBean = new VideoDataBean();
        videoDataBean.setTitle("");
        videoDataBean.setPictureUrl("");
        for (int i = 0; i < 3; i++) {
            list.add(new ItemWrapper(videoDataBean, 0));
        }

        for (int i = 0; i < 3; i++) {
            list.add(new ItemWrapper(videoDataBean, 1));
        }
        return list;
    }

    /**
     * Clears every loading flag so a later scroll or tab tap can request again. It then stops both
     * spinners and shows a toast.
     */
    @Override
    public void onError() {
        isLoadingMore = false;
        isLoading = false;
        homeEssenceBinding.loading.hide();
        if (isRefreshing) {
            isRefreshing = false;
            homeEssenceBinding.swipeLayout.setRefreshing(false);
        }
        Toast.makeText(mContext, mContext.getString(R.string.app_manager_tips_data_none),Toast.LENGTH_SHORT).show();
        homeEssenceBinding.essenceFragmentEmpty.hide();
        // The whole collection is emptied and refilled with placeholders, so the grid shows filler
        // rows rather than being blank.
        mChannelCollection.clear();
        mChannelCollection.setBanner(setDefaultBannerData());
        mMainAdapter.notifyItemChanged(0);
        mChannelCollection.addRecommendList(setDefaultChannelData());
        mMainAdapter.notifyDataSetChanged();
    }

    /**
     * success decides whether the app list is shown. The null check lets this callback arrive
     * without an adapter.
     */
    @Override
    public void onAppListReceived(boolean success, AppListWrapper source) {
        mChannelCollection.setAppListShow(success);
        mChannelCollection.setAppList(source);
        homeEssenceBinding.essenceFragmentEmpty.hide();
        if (mMainAdapter != null) {
            mMainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Going back to page 1 plus isRefreshing makes the next replacing result stop the swipe
     * spinner.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        pageNum = 1;
        initData();
    }

    /**
     * Switching tab restarts paging at page 1 for the new type. The loading view stays until
     * onRecommendsReceived or onError hides it.
     */
    @Override
    public synchronized void onClickRecommendButton() {
        isLoading = true;
        homeEssenceBinding.loading.showLoading();
        currentType = 0;
        pageNum = 1;
        initData();
        LogUtils.d(TAG, "onClickRecommendButton: ");
    }

    @Override
    public synchronized void onClickWitchButton() {
        isLoading = true;
        homeEssenceBinding.loading.showLoading();
        currentType = 1;
        pageNum = 1;
        LogUtils.d(TAG, "onClickWitchButton: currentType = " + currentType + " pageNum = " + pageNum);
        initData();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * After an app-list change event, rebinds adapter position 2 once, when the fragment becomes
     * visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG,"onHiddenChanged " + hidden);
        if (haveAddedMoreApps && !hidden) {
            mMainAdapter.notifyItemChanged(2);
            haveAddedMoreApps = false;
        }
    }

    /**
     * Registered only while resumed and unregistered in onPause. The pair must stay balanced
     * because EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the flag is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddedMoreAppsEvent(AppsListDataChangeEvent event){
        LogUtils.d(TAG,"onAddedMoreAppsEvent");
        haveAddedMoreApps = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No-op page listener handed to the adapter.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * A pending load-more appends and returns early. Any other result clears the recommend list
     * and replaces it.
     */
    @Override
    public void onRecommendsReceived(List<ItemWrapper> source) {
        isLoading = false;
        homeEssenceBinding.loading.hide();
        if (isLoadingMore) {
            mChannelCollection.addRecommendList(source);
            isLoadingMore = false;
            mMainAdapter.setCollection(mChannelCollection);
            // Example: 10 new items making the size 30 notify an insert of 10 starting at position
            // 20.
            int len = mChannelCollection.size();
            mMainAdapter.notifyItemRangeInserted(len - source.size(), source.size());
            return;
        }
        if (isRefreshing) {
            isRefreshing = false;
            homeEssenceBinding.swipeLayout.setRefreshing(false);
        }
        //清除recommendList数据
        mChannelCollection.clearRecommendList();
        //添加recommend数据（首页主题下面的数据）
        mChannelCollection.addRecommendList(source);
        //将集合中的数据赋值给adapter中的mChannelCollection
        mMainAdapter.setCollection(mChannelCollection);
        //更新界面
        mMainAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the repository's visibility answer, which becomes the cloud status in
     * showTwitchModel.
     */
    @Override
    public void isShowTwitch(boolean isShow) {
        LogUtils.d(TAG,"isShowTwitch: flag = " + isShow);
        showTwitchModel(isShow);
    }

    private ToolListAdapter.OnToolClickListener mToolListener = new ToolListAdapter.OnToolClickListener() {
        @Override
        public void onClick(int type) {
            // Types 1001 to 1003 open local media. The type is also used as the permission request
            // code, so onRequestPermissionsResult can reopen the same type.
            if (type == 1001 || type == 1002 || type == 1003) {
                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PermissionChecker.PERMISSION_GRANTED &&
                        PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PermissionChecker.PERMISSION_GRANTED) {
                    LocalMediaActivity.startActivity(mContext, type);
                } else {
                    // Requests both storage permissions together; the result comes back in
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, type);
                }
            }else if (type == 1673){
                Intent webIntent = new Intent(mContext, CommonWebViewActivity.class);
                webIntent.putExtra("URL", "http://clk.trkmobi.net/call/v2/ad/click?recommend_id=5800003&ads_id=105173859&aff_id=1008676&ak_id=19490");
                startActivity(webIntent);
            }else if (type == 1672){
                String gameZone = "com.ralsadex.gamezone";
                String marketUrl = "https://play.google.com/store/apps/details?id=com.ralsadex.gamezone&referrer=utm_source%3Dcom.magiconnect.tcast_features_icon";
                // Passes the package name and a store URL to MiddlePackageUtils.openOrForward.
                MiddlePackageUtils.openOrForward(getActivity(), gameZone, marketUrl);
            }else if (type == 1667) {
                mContext.startActivity(new Intent(mContext, ShotPicActivity.class));

            } else if (type == 1668) {//screen mirror
                // startActivity throws if nothing handles the cast settings action. The catch
                // turns that into a toast, and the click is logged either way.
                try {
                    Intent intent = new Intent("android.settings.CAST_SETTINGS");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(mContext, "Not support");
                }
                FirebaseUtil.logEvent("CLICK_MIRRORING_TOOL","clicked");

            } else if (type == 1669) {//open reminder
                // A null or empty token shows the entry dialog. Otherwise it routes through
                // ARouter with the stored user name and nickname.
                if (ShareDataUtil.getInstance().getTokenString() == null || ShareDataUtil.getInstance().getTokenString().isEmpty()) {
                    new ReminderEntryDialog(mContext).show();
                } else {
                    String uid = ShareDataUtil.getInstance().getUserNameString();
                    String name = ShareDataUtil.getInstance().getNickNameString();
                    ARouter.getInstance().build("/reminder/view/activity/ReminderActivity")
                            .withString("uid", uid)
                            .withString("nickname", name)
                            .navigation();
                }
                FirebaseUtil.logEvent("CLICK_REMINDER_ICON","clicked");
            }
        }
    };

    /**
     * Only the first grant result, the read permission, is checked. On grant the request code is
     * reused as the media type. On denial, 1005 is passed to PermissionUtils.rejectPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d(TAG, "Allowed:requestCode = PERMISSION_REQUEST_READ_EXTERNAL_STORAGE");
                LocalMediaActivity.startActivity(mContext, requestCode);
            } else {
                LogUtils.d(TAG, "Denied:requestCode = PERMISSION_REQUEST_READ_EXTERNAL_STORAGE");
                PermissionUtils.rejectPermission(mContext,1005);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * These flags keep each tool from being added twice or removed when absent, since the add and
     * remove methods are public.
     */
    private boolean hasMirror = false;
    private boolean hasReminder = false;

    /**
     * Adds the tool only when all three cast capability checks pass. initData calls this once,
     * when it first builds the collection.
     */
    public void addMirroringTool() {
        if (!hasMirror && CastUtils.isSupportPlayService(mContext) &&
                SearchDeviceService.isSupportChromeCast() && CastUtils.hasCastActivity(mContext)) {
            mChannelCollection.addMirroringTool();
            mMainAdapter.notifyDataSetChanged();
            hasMirror = true;
        }
    }

    public void removeMirroringTool() {
        if (hasMirror) {
            mChannelCollection.removeMirroringTool();
            mMainAdapter.notifyDataSetChanged();
            hasMirror = false;
        }
    }

    public void addReminderTool() {
        if (!hasReminder) {
            mChannelCollection.addReminderTool();
            mMainAdapter.notifyDataSetChanged();
            hasReminder = true;
        }
    }

    public void removeReminderTool() {
        if (hasReminder) {
            mChannelCollection.removeReminderTool();
            mMainAdapter.notifyDataSetChanged();
            hasReminder = false;
        }
    }

    /**
     * @param isShow 是否在线 true:在线 false:不在线
     */
    public void isTvShowTwitchModel(boolean isShow) {
        LogUtils.d(TAG,"isTvShowTwitchModel: isCloudShowTwitchStatus = " + isCloudShowTwitchStatus + " flag = " + isShow);
        if (isCloudShowTwitchStatus == 1) {
            //云端软开关强制隐藏hot games
            return;
        }
        if (isCloudShowTwitchStatus == 0 && isShow == false) {
            //云端软开关指示强制显示hot games哦，但是当前不在线，隐藏hot games
            if (mChannelCollection != null) {
                mChannelCollection.isTvShowTwitch(false);
            }
            if (currentType == 1) {
                isLoading = true;
                homeEssenceBinding.loading.showLoading();
                currentType = 0;
                pageNum = 1;
                initData();
            }
        } else {
            if (mChannelCollection != null) {
                mChannelCollection.isTvShowTwitch(isShow);
            }
        }
    }

    /**
     * The parameter shadows the field. true stores 0 (show) and false stores 1 (hide), which also
     * forces the recommend tab if hot games is selected. The null checks cover a call made before
     * initData has built the collection and adapter.
     */
    public void showTwitchModel(boolean isCloudShowTwitchStatus) {
        LogUtils.d(TAG, "showTwitchModel: flag = " + isCloudShowTwitchStatus);
        if (isCloudShowTwitchStatus) {
            this.isCloudShowTwitchStatus = 0;
            if (mChannelCollection != null) {
                mChannelCollection.isCloudShowTwitch(true);
            }
            if (mMainAdapter != null) {
                mMainAdapter.notifyDataSetChanged();
            }
        } else {
            this.isCloudShowTwitchStatus = 1;
            LogUtils.d(TAG, "hideTwitchModel: currentType = " + currentType);
            if (mChannelCollection != null) {
                mChannelCollection.isCloudShowTwitch(false);
            }
            if (currentType == 1) {
                isLoading = true;
                homeEssenceBinding.loading.showLoading();
                currentType = 0;
                pageNum = 1;
                initData();
            }
        }
    }

    /**
     * Adds a top offset only for items spanning 10 of the 12 columns. The tool margins are
     * computed in dp and converted to pixels.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {

        private int toolTop;
        private int toolBottom;
        private int itemTop;

        MyItemDecoration(Context context) {
            toolTop = DensityUtils.dp2px(context, 19.0F);
            toolBottom = DensityUtils.dp2px(context, 12.0F);
            itemTop = DensityUtils.dp2px(context, 9.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //得到当前View在Adapter中的pos位置
            int pos = parent.getChildAdapterPosition(view);
            //得到每个item所占几列，一般情况下假如有4列item1 跨2
            int k = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(pos);
            if (k == 10) {
                outRect.set(0, itemTop, 0, 0);
            }

        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Draws nothing beyond the default.
            super.onDraw(c, parent, state);
        }
    }
}
