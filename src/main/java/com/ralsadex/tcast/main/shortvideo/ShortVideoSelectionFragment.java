/*
 * Shows short-video selections in a grid of SPAN_COUNT columns. onCreate takes the base presenter
 * through the contract cast. onCreateView installs the grid layout manager and calls the
 * presenter's onInit. The presenter pushes section data back through updateSectionList into the
 * typed adapter, and the span lookup asks that same adapter for each row's view type. onDestroy
 * releases the presenter and clears the reference.
 */
package com.ralsadex.tcast.main.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.main.contract.ShortVideoSelectionContract;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

public class ShortVideoSelectionFragment extends VideoListFragment implements ShortVideoSelectionContract.View {
    /**
     * Used both as the grid's column count and as the divisor that gives type-18 items a single
     * column.
     */
    public static final int SPAN_COUNT = 4;
    private ShortVideoSelectionContract.Presenter mPresenter;

    public static ShortVideoSelectionFragment newInstance(String functionId, String functionName, int style) {
        ShortVideoSelectionFragment fragment = new ShortVideoSelectionFragment();
        final Bundle args = new Bundle();
        args.putString("function_id", functionId);
        args.putString("function_name", functionName);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (ShortVideoSelectionContract.Presenter) presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Skips the grid setup when the base view has no RecyclerView.
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = initLayoutManager(container.getContext(), SPAN_COUNT);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (mPresenter != null) {
            mPresenter.onInit(this);
        }
        return v;
    }

    /**
     * The lookup reads the span count from the grid at call time rather than using SPAN_COUNT
     * directly.
     */
    private RecyclerView.LayoutManager initLayoutManager(Context context, int spanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int mSpanCount = gridLayoutManager.getSpanCount();
                if (mListAdapter != null) {
                    final int type = mListAdapter.getItemViewType(i);
                    // view type 18 takes a single column, all others span the full row
                    if (type != 0 && (18 == type)) {
                        // The result is one column only while the grid keeps SPAN_COUNT columns;
                        // for example, a grid of 8 would give 8 / 4 = 2.
                        mSpanCount = mSpanCount / SPAN_COUNT;
                    }

                }

                // Returns the full row width when there is no adapter yet or the view type is not
                // 18.
                return mSpanCount;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    protected VideoListPresenter createBasePresenter() {
        return new ShortVideoSelectionPresenter(this, functionId);
    }

    /**
     * A typed copy of the base adapter, so that the span lookup and updateSectionList can call
     * methods specific to this adapter; it is null until createListAdapter runs.
     */
    private ShortVideoSelectionListAdapter mListAdapter;

    @Override
    protected void createListAdapter(List<CommonBean> list, VideoListAdapter.IItemClick click, RecyclerView recyclerView) {
        // Sets both the base adapter field and the typed one to the same instance.
        adapter = mListAdapter = new ShortVideoSelectionListAdapter(list, itemClick, recyclerView);
    }

    @Override
    public void updateSectionList(List<ShortVideoSelectionListAdapter.Data> sectionList) {
        if (mListAdapter != null) {
            // After the sections change, the whole list is redrawn rather than only the rows that
            // changed.
            mListAdapter.updateSectionData(sectionList);
            mListAdapter.notifyDataSetChanged();
        }
    }


}
