/*
 * Shows a four-column grid whose content comes from AppSelectPresenter. The fragment owns dataList
 * and returns it through getDataList. The presenter fills the list and calls back through the
 * AppSelectView methods to redraw all rows or one, switch between loading, error and content
 * pages, or update the banner. Pull-to-refresh calls loadData, a LoadSir reload calls init again,
 * and the presenter is destroyed with the view.
 */
package com.ralsadex.tcast.main.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.detail.DetailExistLoadingCallback;
import com.ralsadex.tcast.main.adapter.AppSelectAdapter;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.presenter.AppSelectPresenter;
import com.ralsadex.tcast.main.presenter.AppSelectView;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;

import java.util.ArrayList;
import java.util.List;

public class AppSelectFragment extends IndexFragment implements AppSelectView {
    private static final String TAG = "AppSelectFragment";
    private static final String CONFIG = "CONFIG";
    private AppSelectPresenter selectPresenter;
    private List<Data> dataList;
    private AppSelectAdapter adapter;
    private RefreshLayout refreshLayout;
    private LoadService loadService;
    private RecyclerView recyclerView;
    /**
     * Margins in dp, converted to pixels with ConvertUtils.dp2px inside getItemOffsetDecoration.
     */
    public final static float MARGEIN_INSIDE = 3;
    public final static float MARGEIN_OUTSIDE = 13.33f;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_movies, null);
        loadService = new LoadSir.Builder().addCallback(new DetailExistLoadingCallback())
                .addCallback(new EmptyCallback()).addCallback(new ErrorCallback()).build()
                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        selectPresenter.init();
                    }
                });

        recyclerView = view.findViewById(R.id.recyclerView);

        // With every duration set to zero, change, add, move and remove updates appear at once
        // instead of animating, for example when ad callbacks redraw the whole list.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
            itemAnimator.setAddDuration(0L);
            itemAnimator.setMoveDuration(0L);
            itemAnimator.setRemoveDuration(0L);
        }

        // The list must exist before the adapter is built, since the adapter holds this instance
        // and getDataList returns it.
        dataList = new ArrayList<>();
        adapter = new AppSelectAdapter(dataList, getContext());
        GridLayoutManager layoutManager = getLayoutManager(4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new THeader(getContext()));
        refreshLayout.setRefreshFooter(new TFooter(getContext()));
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                selectPresenter.loadData();
            }
        });


        // The presenter is created last, once the adapter, refresh layout and LoadSir page exist,
        // because its callbacks such as showLoading and notifyDataChange use them.
        selectPresenter = new AppSelectPresenter(this, getBIIndexTitle());
        selectPresenter.init();
        return loadService.getLoadLayout();
    }

    private RecyclerView.ItemDecoration getItemOffsetDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Type 2 items get the outer margin on both sides and type 3 items the inner one;
                // other types get no horizontal offset.
                int position = parent.getChildAdapterPosition(view);
                switch (dataList.get(position).type) {
                    case 2:
                        outRect.left = ConvertUtils.dp2px(MARGEIN_OUTSIDE);
                        outRect.right = ConvertUtils.dp2px(MARGEIN_OUTSIDE);
                        break;
                    case 3:
                        outRect.left = ConvertUtils.dp2px(MARGEIN_INSIDE);
                        outRect.right = ConvertUtils.dp2px(MARGEIN_INSIDE);
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released together with the view; a new view builds a new presenter in
        // onCreateView.
        selectPresenter.destroy();
    }

    /**
     * The argument is the span count. Types 0, 1 and 2 take a full row and every other type one
     * cell. With 4 spans, four type 3 items fit side by side in a row.
     */
    private GridLayoutManager getLayoutManager(int type) {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), type);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = layoutManager.getSpanCount();
                return (dataList.get(position).type == 0
                        || dataList.get(position).type == 1 || dataList.get(position).type == 2) ? spanCount : 1;
            }
        });
        return layoutManager;
    }

    /**
     * Redraws every row and ends any pull-to-refresh as successful.
     */
    @Override
    public void notifyDataChange() {
        Log.i("shenzy", "notifyDataChange: all size = " + dataList.size());
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void showLoading() {
        loadService.showCallback(DetailExistLoadingCallback.class);
    }

    @Override
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void hideLoading() {
        loadService.showSuccess();
    }

    @Override
    public List<Data> getDataList() {
        return dataList;
    }

    @Override
    public void onGetAdFailure() {
        // The adapter is null until onCreateView runs, so ad results arriving before then are
        // skipped.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdReceived() {
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setBannerHasUpdate(boolean update) {
        if(adapter!=null) {
            adapter.setBannerHasUpdate(update);
        }
    }

    @Override
    public void notifyItemChange(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean hasAdd() {
        return isAdded();
    }
}
