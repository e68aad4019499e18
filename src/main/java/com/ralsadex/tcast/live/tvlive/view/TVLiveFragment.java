/*
 * Builds a grid page of live-TV channel groups and forwards channel taps to a selection presenter.
 * onCreateView wraps the layout in a LoadSir load service, sets up a four-column grid and
 * pull-to-refresh, then asks the presenter to load. The show methods switch the load service
 * between loading, empty, error and content. showSelection flattens each group into a header
 * followed by channel items whose view types decide their column width and margins. A full-screen
 * popup of URL choices can also be shown; the back key, hideUrlChoices or onDestroy dismiss it.
 */
package com.ralsadex.tcast.live.tvlive.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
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
import com.ralsadex.tcast.main.view.SelectedFragment;
import com.ralsadex.tcast.onlinevideo.presentation.widget.ListPopupWindow;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import unnamed.ListRefresher;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PageItem;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.TVLiveSelectionContract;
import unnamed.TVLiveSelectionPresenterImpl;

public class TVLiveFragment extends SelectedFragment implements TVLiveSelectionContract.SelectionView, ListRefresher {

    private String channelId;

    private TVLiveSelectionContract.SelectionPresenter presenter;

    private TemplateAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LoadService loadService;
    /**
     * Non-null only while the URL popup is showing; its dismiss listener clears it, and
     * dismissPopup uses that to tell whether the back key was consumed.
     */
    private PopupWindow popupWindow;

    /**
     * The category id, title and style go under the keys function_id, function_name and style;
     * newInstanceForChannel stores only channel_id instead.
     */
    public static TVLiveFragment newInstance(String categoryId, String title, int contentType) {
        TVLiveFragment fragment = new TVLiveFragment();
        Bundle arguments = new Bundle();
        arguments.putString("function_id", categoryId);
        arguments.putString("function_name", title);
        arguments.putInt("style", contentType);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static TVLiveFragment newInstanceForChannel(String channelId) {
        TVLiveFragment fragment = new TVLiveFragment();
        Bundle arguments = new Bundle();
        arguments.putString("channel_id", channelId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("channel_id");
        }
        presenter = new TVLiveSelectionPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_tv_live, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        // LoadSir wraps root, and the wrapper rather than root is returned at the end so the
        // loading, empty and error views can stand in for the content; tapping a retry view calls
        // presenter.onRetry.
        loadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.onRetry();
            }
        });
        // Both the decoration and the layout manager look up each position's view type in the
        // adapter, so they follow whatever types buildItems assigned.
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setLayoutManager(createLayoutManager(container.getContext()));

        adapter = new TemplateAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        // The spinner is closed right after asking the presenter; showSelection also calls
        // finishRefresh(true) when data arrives.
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
        // The initial load is requested each time the view is created.
        presenter.onReloadRequested();
        return loadService.getLoadLayout();
    }

    private RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Four spans per row; getSpanSize below maps each view type to a width.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Trace: types 6, 7 and any unlisted type such as 800 keep all 4 spans, one item
                // per row; 600 to 602 get 4/4 = 1 and 603 is set to 1, so four cards share a row;
                // 700 and 701 get 4/2 = 2, two items per row.
                int max = layoutManager.getSpanCount();
                int viewType = adapter.getItemViewType(position);
                if (6 == viewType) {

                } else if (600 == viewType) {
                    max /= 4;
                } else if (601 == viewType) {
                    max /= 4;
                } else if (602 == viewType) {
                    max /= 4;
                } else if (603 == viewType) {
                    max = 1;
                } else if (7 == viewType) {

                } else if (700 == viewType) {
                    max /= 2;
                } else if (701 == viewType) {
                    max /= 2;
                }
                return max;
            }
        });
        return layoutManager;
    }

    @NonNull
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the two-per-row mini items get offsets: 700 (left cell) gets 12dp left and
                // 6dp right, and 701 (right cell) gets none left and 12dp right. That gives 12dp
                // at both outer edges and 6dp between the pair; every other type keeps zero
                // offsets.
                int position = parent.getChildAdapterPosition(view);
                int viewType = parent.getAdapter().getItemViewType(position);
                if (6 == viewType) {

                } else if (600 == viewType) {
                } else if (601 == viewType) {
                } else if (602 == viewType) {
                } else if (603 == viewType) {
                } else if (7 == viewType) {

                } else if (700 == viewType) {

                    outRect.left = CommonUtil.dpToPx(getContext(), 12.0);
                    outRect.right = CommonUtil.dpToPx(getContext(), 6.0);
                } else if (701 == viewType) {

                    outRect.left = 0;
                    outRect.right = CommonUtil.dpToPx(getContext(), 12.0);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before the presenter's onRelease, so no popup outlives the
        // fragment.
        super.onDestroy();
        dismissPopup();
        presenter.onRelease();
    }

    @Override
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * showSuccess puts the wrapped content back in place of any callback view.
     */
    @Override
    public void showContent() {
        loadService.showSuccess();
    }


    @Override
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void openAllChannels() {
        TVLiveChannelCategoryListActivity.start(getContext());
    }

    @Override
    public void showSelection(final List<PageItem> pageItems,
                              final TVLiveSelectionContract.SelectionView.ChannelActionListener listener) {
        // Ends any running pull-to-refresh as successful before the grid data is replaced.
        refreshLayout.finishRefresh(true);
        List<TemplateAdapter.BaseTemplateItem> items = buildItems(pageItems);
        // Each item kind maps to one listener call: card items (206) to onChannelClick, mini items
        // (205) to onChannelPlay, and channel items (204) to onChannelCast. Each then reports the
        // item's BI position string.
        adapter.setData(items, new TemplateAdapter.ItemClickListener() {
            @Override
            public void onItemSelected(TemplateAdapter.Template206ItemData item) {
                // Items carry only the channel id, so the channel is looked up again in the page
                // data; it is null when no id matches, and that null is still passed to the
                // listener.
                TVLiveChannel channel = findChannel(item, pageItems);

                if (listener != null) {
                    listener.onChannelClick(channel);
                }
                CommonUtil.reportClick(item.getBIPostion());
            }

            @Override
            public void onItemSelected(TemplateAdapter.Template205ItemData item) {
                TVLiveChannel channel = findChannel(item, pageItems);
                if (listener != null) {
                    listener.onChannelPlay(channel);
                }
                CommonUtil.reportClick(item.getBIPostion());
            }

            @Override
            public void onItemSelected(TemplateAdapter.Template204ItemData item) {
                TVLiveChannel channel = findChannel(item, pageItems);
                if (listener != null) {
                    listener.onChannelCast(channel);
                }
                CommonUtil.reportClick(item.getBIPostion());
            }
        });
    }

    /**
     * Flattens the groups into one list, with a group header and then one entry per channel for
     * each page item. Styles 6, 7 and 8 map to the 206, 205 and 204 templates, and a page item of
     * any other style adds nothing.
     */
    private List<TemplateAdapter.BaseTemplateItem> buildItems(List<PageItem> pageItems) {
        List<TemplateAdapter.BaseTemplateItem> list = new ArrayList<>();
        if (pageItems != null) {
            int count = pageItems.size();
            for (int i = 0; i < count; i++) {
                PageItem pageItem = pageItems.get(i);
                int style = pageItem.getStyle();
                if (6 == style) {
                    TemplateAdapter.Template206GroupData group = new TemplateAdapter.Template206GroupData();
                    group.setViewType(6);
                    group.setTitle(pageItem.getTitle());
                    group.imageUrl = pageItem.getIcon();
                    list.add(group);
                    List<TVLiveChannel> channelList = pageItem.getList();
                    if (channelList != null) {
                        int n = channelList.size();
                        for (int j = 0; j < n; j++) {
                            TemplateAdapter.Template206ItemData data = createCardItem(j, channelList.get(j));
                            // Format is index title, zero-based group index, group title,
                            // one-based item index, item title; group 2 titled Sports whose first
                            // item is News gives "<index title>-2|Sports-1|News".
                            data.setBIPostion(getBIIndexTitle() + "-" + i + "|" + pageItem.getTitle() + "-" + (j + 1) + "|" + data.getTitle());
                            list.add(data);
                        }
                    }
                } else if (7 == style) {
                    TemplateAdapter.Template205GroupData group = new TemplateAdapter.Template205GroupData();
                    group.setViewType(7);
                    group.setTitle(pageItem.getTitle());
                    group.imageUrl = pageItem.getIcon();
                    list.add(group);
                    List<TVLiveChannel> channelList = pageItem.getList();
                    if (channelList != null) {
                        int n = channelList.size();
                        for (int j = 0; j < n; j++) {
                            TemplateAdapter.Template205ItemData data = createMiniItem(j, channelList.get(j));
                            // Uses the description because createMiniItem puts the channel title
                            // there and the now-playing text in the title.
                            data.setBIPostion(getBIIndexTitle() + "-" + i + "|" + pageItem.getTitle() + "-" + (j + 1) + "|" + data.getDescription());
                            list.add(data);
                        }
                    }
                } else if (8 == style) {
                    TemplateAdapter.Template204GroupData group = new TemplateAdapter.Template204GroupData();
                    group.setViewType(8);
                    group.setTitle(pageItem.getTitle());
                    group.imageUrl = pageItem.getIcon();
                    list.add(group);
                    List<TVLiveChannel> channelList = pageItem.getList();
                    if (channelList != null) {
                        int n = channelList.size();
                        for (int j = 0; j < n; j++) {
                            TVLiveChannel channel = channelList.get(j);
                            TemplateAdapter.Template204ItemData data = createChannelItem(j, channel);
                            data.setBIPostion(getBIIndexTitle() + "-" + i + "|" + pageItem.getTitle() + "-" + (j + 1) + "|" + data.getTitle());
                            // The highlight follows the channel's showCast flag.
                            data.setHighlighted(channel.showCast());
                            list.add(data);
                        }
                    }
                }

            }
        }
        return list;
    }

    @NonNull
    private TemplateAdapter.Template204ItemData createChannelItem(int i, TVLiveChannel channel) {
        TemplateAdapter.Template204ItemData data = new TemplateAdapter.Template204ItemData();
        // i % 1 is always 0, so every channel item gets view type 800, which the span lookup gives
        // a full row and the decoration leaves without offsets.
        data.setViewType(i % 1 + 800);
        data.setIdentifier(channel.getId());
        data.setTitle(channel.getTitle());
        data.setSecondTitle(channel.getPlaying());
        data.setDescription(channel.getNext());
        data.setImageUrl(channel.getThumb());
        return data;
    }

    @NonNull
    private TemplateAdapter.Template205ItemData createMiniItem(int i, TVLiveChannel channel) {
        TemplateAdapter.Template205ItemData data = new TemplateAdapter.Template205ItemData();
        // Alternates by index, so items 0, 1, 2 become 700, 701, 700 (left, right, left), matching
        // the margins in createItemDecoration.
        data.setViewType(i % 2 + 700);
        data.setIdentifier(channel.getId());
        data.setTitle(channel.getPlaying());
        data.setDescription(channel.getTitle());
        data.setImageUrl(channel.getThumb());
        return data;
    }

    @NonNull
    private TemplateAdapter.Template206ItemData createCardItem(int j, TVLiveChannel channel) {
        TemplateAdapter.Template206ItemData data = new TemplateAdapter.Template206ItemData();
        // Cycles 600 to 603, so each run of four cards fills one row of single-span cells.
        data.setViewType(j % 4 + 600);
        data.setIdentifier(channel.getId());
        data.setTitle(channel.getTitle());
        data.setImageUrl(channel.getIcon());
        return data;
    }

    // Returns the first channel of any group whose id matches the item's identifier, or null.
    private TVLiveChannel findChannel(TemplateAdapter.BaseTemplateItem item, List<PageItem> pageItems) {
        TVLiveChannel channel = null;
        if (item != null && item.getIdentifier() != null && pageItems != null) {
            for (PageItem pageItem : pageItems) {
                List<TVLiveChannel> list = pageItem.getList();
                if (list != null) {
                    for (TVLiveChannel itemChannel : list) {
                        channel = itemChannel;
                        if (item.getIdentifier().equals(channel.getId())) {
                            break;
                        }
                        // Reset after each mismatch, so a group with no match leaves null and the
                        // outer loop moves on; on a match the inner break keeps it and the outer
                        // check stops the search.
                        channel = null;
                    }
                }
                if (channel != null) {
                    break;
                }
            }
        }
        return channel;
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
    public void showUrlChoices(List<String> names, final TVLiveSelectionContract.SelectionUrlListener listener) {

        FragmentActivity activity = getActivity();
        // With no activity attached, no popup is shown and the listener is never called.
        if (activity != null) {
            ListPopupWindow popupView = new ListPopupWindow(activity, names,
                    new ListPopupWindow.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int index) {
                            if (listener != null) {
                                listener.onUrlChosen(index);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // The list's own dismiss request closes the PopupWindow that hosts it;
                            // the null check is needed because the field is cleared on dismissal.
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    }
            );
            popupWindow = new PopupWindow(popupView);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the field marks the popup closed for hideUrlChoices, dismissPopup
                    // and the list's dismiss callback.
                    popupWindow = null;
                }
            });

            popupWindow.setOutsideTouchable(true);
            // Covers the whole window, centred on the activity's decor view.
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xB2000000));
            View rootView = activity.getWindow().getDecorView();
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    public void hideUrlChoices() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root takes focus on every resume so it receives key events. Only the release of Back
        // is handled, and it is consumed only when a popup was open to close; otherwise it falls
        // through to normal back handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return dismissPopup();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns whether a popup was open, which the key listener uses as its consumed result.
     */
    private boolean dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
