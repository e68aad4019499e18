/*
 * Shows the channels of one category as a refreshable RecyclerView list, acting as the view for a
 * TVLiveChannelPresenterImpl. newInstance stores the category id in the arguments, and onCreate
 * reads it back and creates the presenter. onCreateView sets up LoadSir, the adapter and the
 * refresh layout, then asks the presenter to load. The presenter drives the load states and
 * showChannels. showChannels converts each channel into a Template204ItemData and sends taps to
 * the presenter's listener and to click reporting. A URL-picker PopupWindow is kept in a field
 * until it is dismissed, and the back key closes it while it shows.
 */
package com.ralsadex.tcast.live.tvlive.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;
import com.ralsadex.tcast.live.tvlive.view.adapter.TemplateAdapter;
import com.ralsadex.tcast.main.view.IndexFragment;
import com.ralsadex.tcast.onlinevideo.presentation.widget.ListPopupWindow;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.TVLiveChannelContract;
import unnamed.TVLiveSelectionContract;
import unnamed.TVLiveChannelPresenterImpl;
import unnamed.ListRefresher;
import unnamed.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;

/**
 * 直播频道列表视图
 */
public class TVLiveChannelListFragment extends IndexFragment implements TVLiveChannelContract.ChannelView, ListRefresher {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private TemplateAdapter adapter;

    // 频道列表的ID
    private String channelId;
    /**
     * Non-null only while the URL picker is showing. Its dismiss listener resets it to null, and
     * dismissPopupIfShowing relies on that.
     */
    private PopupWindow popupWindow;
    private LoadService loadService;
    private TVLiveChannelContract.ChannelPresenter presenter;

    /**
     * Stores the id under the key id, which onCreate reads back.
     */
    public static Fragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("id", channelId);

        Fragment fragment = new TVLiveChannelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, channelId stays null and is passed to loadChannels as null.
        if (args != null) {
            channelId = args.getString("id");
        }

        // Created before any view exists. It receives this fragment as its view and calls back
        // into it.
        presenter = new TVLiveChannelPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_live_channel_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // 设置加载视图
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 重新载入频道的列表
                presenter.onRetry();
            }
        });

        // 新建recyclerview的模版内容
        adapter = new TemplateAdapter();
        // Takes its Context from container, so container must not be null here.
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);

        // 刷新视图
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        // Asks the presenter to refresh, then ends the header animation at once without waiting
        // for data. showChannels ends it again, marked successful.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.onRefresh();
                }
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.finishRefresh();

        // 获取该频道的列表数据
        presenter.loadChannels(channelId);
        return loadService.getLoadLayout();
    }

    @Override
    public void showChannels(final List<TVLiveChannel> channels, final TVLiveSelectionContract.SelectionView.ChannelActionListener listener) {
        refreshLayout.finishRefresh(true);

        // 将列表转换成模版数据
        List<TemplateAdapter.BaseTemplateItem> baseTemplateItems = toItems(channels);

        // 将列表传给适配器
        adapter.setData(baseTemplateItems, new TemplateAdapter.ItemClickListener() {

            // toItem only ever produces Template204ItemData, so this overload and the next stay
            // empty.
            @Override
            public void onItemSelected(TemplateAdapter.Template206ItemData item) {

            }

            @Override
            public void onItemSelected(TemplateAdapter.Template205ItemData item) {

            }

            @Override
            public void onItemSelected(TemplateAdapter.Template204ItemData item) {
                // 处理频道的播放事件
                if (listener != null) {
                    // findChannel returns null when no id matches, and that null is passed to
                    // onChannelCast unchanged.
                    TVLiveChannel channel = findChannel(item, channels);
                    listener.onChannelCast(channel);
                }
                // 上报点击事件
                CommonUtil.reportClick(item.getBIPostion());
            }
        });
    }

    // 从channels里寻找item中的目标频道
    private TVLiveChannel findChannel(TemplateAdapter.BaseTemplateItem item, List<TVLiveChannel> channels) {
        // A linear scan comparing the item identifier with each channel id, returning the first
        // match. It returns null for a null item, a null identifier, a null list or no match.
        if (item == null || item.getIdentifier() == null || channels == null) {
            return null;
        }

        for (int i = 0, l = channels.size(); i < l; i++) {
            TVLiveChannel channel = channels.get(i);
            if (item.getIdentifier().equals(channel.getId())) {
                return channel;
            }
        }

        return null;
    }

    private List<TemplateAdapter.BaseTemplateItem> toItems(List<TVLiveChannel> channels) {
        List<TemplateAdapter.BaseTemplateItem> baseTemplateItems = new ArrayList<>();
        // 处理转换逻辑
        if (channels != null) {
            for (int i = 0, l = channels.size(); i < l; i++) {
                baseTemplateItems.add(toItem(i, channels.get(i)));
            }
        }
        return baseTemplateItems;
    }

    /**
     * Maps one channel to a template item: title from the channel title, second title from
     * playing, description from next, image from the thumbnail.
     */
    @NonNull
    private TemplateAdapter.Template204ItemData toItem(int i, TVLiveChannel channel) {
        TemplateAdapter.Template204ItemData item = new TemplateAdapter.Template204ItemData();

        // i % 1 is 0 for every i, so every item gets view type 800.
        item.setViewType(i % 1 + 800);
        item.setIdentifier(channel.getId());
        item.setTitle(channel.getTitle());
        item.setSecondTitle(channel.getPlaying());
        item.setDescription(channel.getNext());
        item.setImageUrl(channel.getThumb());

        // 上报位置信息
        item.setBIPostion(getBIIndexTitle() + "-0|\u8282\u76ee-" + (i + 1) + "|" + item.getTitle());

        return item;
    }

    @Override
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void showContent() {
        loadService.showSuccess();
    }

    @Override
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void head() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void refresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showUrlPicker(List<String> urls, final TVLiveChannelContract.ChannelUrlListener listener) {
        // When detached, getActivity is null and no picker is shown.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Choosing a URL only forwards the position. The popup closes when the list reports
            // onDismiss or when the presenter calls dismissUrlPicker.
            ListPopupWindow listPopupWindow = new ListPopupWindow(activity, urls, new ListPopupWindow.OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    if (listener != null) {
                        listener.onUrlChosen(position);
                    }
                }

                @Override
                public void onDismiss() {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow = new PopupWindow(listPopupWindow);
            // Clearing the field here is what makes later back presses fall through to default
            // handling.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A full-screen popup over a black background at 0xb2 alpha, about 70% opaque. A touch
            // outside dismisses it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb2000000));
            popupWindow.showAsDropDown(activity.getWindow().getDecorView());
        }
    }

    @Override
    public void dismissUrlPicker() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. The listener is
        // installed again on each resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 判断按键事件是否是BACK按键
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // 判断当前是否显示了PopupWindow
                    return dismissPopupIfShowing();
                }
                // Other keys are not consumed, so normal handling continues.
                return false;
            }
        });
    }

    // 判断当前是否显示了PopupWindow
    private boolean dismissPopupIfShowing() {
        // Returns true, consuming BACK, only when a popup was held. Dismissing it nulls the field
        // through its listener, so the next BACK goes through.
        boolean showing = false;
        if (popupWindow != null) {
            popupWindow.dismiss();
            showing = true;
        }
        return showing;
    }
}
