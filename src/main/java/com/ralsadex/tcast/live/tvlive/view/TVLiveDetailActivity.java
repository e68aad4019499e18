/*
 * Shows one channel's program guide by date, acting as the EpgView of an EpgPresenterImpl.
 * onCreate reads the TVLiveChannel extra and gives its id, title and first play URL's vid to the
 * presenter. The presenter then calls the placeholder methods, showDateTabs and
 * showProgramPosition. showDateTabs puts one TVLiveEPGListFragment per date in a vertical tab
 * layout, and program taps go back to the presenter with a zero-based tab index. pushToTvPlay
 * reports a player launch when a device is connected, and otherwise opens the connect screen.
 */
package com.ralsadex.tcast.live.tvlive.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.verticaltablayout.VerticalTabLayout;

import unnamed.PlayLink;
import unnamed.EpgContract;
import unnamed.EpgProgram;
import unnamed.EpgPresenterImpl;
import unnamed.PlayerLauncher;
import unnamed.ConnectLauncher;
import unnamed.ToastUtil;
import unnamed.DeviceManager;
import unnamed.PlaybackProxy;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 电视频道详情，包括预告等
 */
public class TVLiveDetailActivity extends AppCompatActivity implements EpgContract.EpgView {
    private VerticalTabLayout tabLayout;
    private EmptyLayout emptyLayout;

    private EpgContract.EpgPresenter presenter;

    private String channelId;
    private String channelTitle;
    private String playUriId;
    /**
     * Index n holds the page for tab n, counting from zero. showDateTabs rebuilds the list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The page whose program is selected now. It is kept so that switching pages can clear the old
     * selection.
     */
    private TVLiveEPGListFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_tv_live_detail);
        // 添加空视图
        emptyLayout = findViewById(R.id.empty_view_lives);
        // 添加标签布局的视图
        tabLayout = findViewById(R.id.tablayout);

        // 获取tv频道的id信息
        TVLiveChannel channel = getIntent().getParcelableExtra("tvLiveChannel");
        channelId = channel.getId();
        channelTitle = channel.getTitle();
        playUriId = channel.getPlayUrls().get(0).vid;

        // 初始化展示层
        presenter = new EpgPresenterImpl(this);
        // The presenter gets the channel's identity here, and later calls on this view come from
        // it.
        presenter.setChannel(channelId, channelTitle, playUriId);
    }

    // 推流到大屏的button点击事件
    public void pushToTvPlay(View view) {
        // When connected, builds a PlayerInfo for the receiving player and a deep-link URL with
        // channelId, channelTitle and playUriId appended. Both are reported to PlaybackProxy.
        if (DeviceManager.getInstance().isConnected()) {
            PlayLink link = new PlayLink();
            PlayerLauncher launcher = new PlayerLauncher(this);
            PlayerInfo playerInfo = new PlayerInfo();
            playerInfo.setPlayertype("14");
            playerInfo.setPlayerName("FFLivePlay");
            playerInfo.setRunType("2");
            playerInfo.setAction(Intent.ACTION_VIEW);
            playerInfo.setPackageName("com.thunder.liveplay");
            String url = "ffliveplay://epgchannel/PlayerView?packageName=com.ralsadex.MultiScreenInteractin_TV&channelId=" + channelId + "&channelName=" + channelTitle + "&playUriId=" + playUriId;
            PlaybackProxy.getInstance().reportPlayer(playerInfo, url);
        } else {
            // Without a connected device, opens the connect screen instead, passing false.
            ConnectLauncher.navigateToConnect(this, false);
        }
    }

    /**
     * 获取展示层系统对应的Context
     */
    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's Context.
        return this;
    }

    /**
     * 显示载入的占位视图
     */
    @Override
    public void showLoading() {
        emptyLayout.showLoading();
    }

    /**
     * 显示载入为空的占位视图
     */
    @Override
    public void showEmpty() {
        // The retry listener is set each time the empty view is shown. It calls onRetry on the
        // presenter.
        emptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onRetry();
                }
            }
        });
        emptyLayout.showEmpty();
    }

    /**
     * 显示内容的占位视图，即关闭或者隐藏其他的占位视图
     */
    @Override
    public void showContent() {
        emptyLayout.hide();
    }

    /**
     * 显示出错误的占位视图
     */
    @Override
    public void showError() {
        // Unlike the empty view, the error view's retry calls onResume on the presenter.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // 重新载入数据
                    presenter.onResume();
                }
            }
        });
        emptyLayout.showError();
    }

    /**
     * 显示带有日期的Tab页
     *
     * @param dateMap     各标签的键和显示的标题
     * @param defaultDate 传给每个节目单页面的日期
     */
    @Override
    public void showDateTabs(final LinkedHashMap<String, String> dateMap, String defaultDate) {
        // 初始化标题栏
        tabLayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                // A null map gives zero tabs.
                return dateMap == null ? 0 : dateMap.size();
            }

            @Override
            public TabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public TabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public TabView.TabTitle getTitle(int position) {
                // Copies the values into a list on each call so they can be read by position.
                // Insertion order in LinkedHashMap makes tab n match fragment n: for values [A,
                // B], position 1 shows B.
                String key = new ArrayList<>(dateMap.values()).get(position);
                TabView.TabTitle title = new TabView.TabTitle.Builder()
                        .setContent(key)
                        .setTextSize(12)
                        .setTextColor(Color.parseColor("#F03D37"), Color.parseColor("#666666"))
                        .build();
                return title;
            }

            @Override
            public int getBackground(int position) {
                return R.drawable.selector_bg_tv_live_epg_item;
            }
        });

        // 初始化标题栏内容
        fragments.clear();
        for (Map.Entry<String, String> entry : dateMap.entrySet()) {
            // The map key is passed as the page's date, every page gets the same defaultDate, and
            // the tab index is one-based: the first page gets 1.
            TVLiveEPGListFragment fragment = TVLiveEPGListFragment.newInstance(entry.getKey(), defaultDate, fragments.size() + 1);
            fragment.setListener(new TVLiveEPGListFragment.OnProgramClickListener() {
                @Override
                public void onProgramClick(int tabIndex, int index, EpgProgram program) {
                    if (presenter != null) {
                        // Converts back to a zero-based index. The page created with 1 reports
                        // tabIndex 0, which matches the fragments index used by
                        // showProgramPosition.
                        presenter.onProgramClick(tabIndex - 1, index, program);
                    }
                }
            });
            fragments.add(fragment);
        }
        // 展示页面
        tabLayout.setupWithFragment(getSupportFragmentManager(), R.id.frameLayout, fragments);
    }

    /**
     * 滚动到某个日期碎片的对应节点内容，即将某个节目处于选中状态
     *
     * @param tabIndex 指定日期的碎片，即第几个日期标签
     * @param index    指定日期碎片中对应的节目
     */
    @Override
    public void showProgramPosition(int tabIndex, int index) {
        // A tabIndex at or past the page count is ignored.
        if (fragments.size() > tabIndex) {
            Fragment fragment = fragments.get(tabIndex);
            // When the target page changes, the old page's selection is cleared by passing -1.
            if (currentFragment != null && currentFragment != fragment) {
                // 切换碎片后取消之前选中的fragment选中状态
                currentFragment.selectPosition(-1);
            }
            // The cast holds because showDateTabs only adds TVLiveEPGListFragment pages.
            currentFragment = (TVLiveEPGListFragment) fragment;
            currentFragment.selectPosition(index);
        }
    }

    /**
     * 提示播放某个节目
     */
    @Override
    public void showProgramDetail(EpgProgram program) {
        // Shows a toast of a fixed prefix followed by the program title.
        ToastUtil.showToast(getContext(), "\u64ad\u653e" + program.getTitle());
    }

    @Override
    public void showNotSupported() {
        ConnectLauncher.navigateToConnect(this, false);
    }
}
