/*
 * Builds the tools page as a list of groups in two layouts. Type 1 shows the first function of its
 * group as a single card with an app-manager badge. Type 2 shows the whole group in a nested
 * two-column grid driven by ToolsChildAdapter. Taps from both layouts reach the same
 * OnFunctionClickListener: the single card forwards its function directly when its type is 1670,
 * and grid taps come back through this adapter's onItemClick, which drops taps arriving less than
 * a second after the previous one. The badge and the last-tap time are shared across all binds of
 * this adapter.
 */
package com.ralsadex.tcast.tools.view.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.view.widget.GridSpacingItemDecoration;
import com.ralsadex.tcast.tools.data.entity.FunctionEntity;
import com.ralsadex.tcast.tools.data.entity.ToolsItemEntity;
import com.ralsadex.tcast.tools.util.ToolPreference;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 工具页面adapter
 *
 */

public class ToolsAdapter extends BaseMultiItemQuickAdapter<ToolsItemEntity, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {

    /**
     * The grid adapter made most recently; each grid gets its own, and later binds of that grid only swap its data.
     */
    private ToolsChildAdapter mTypeTwoAdapter;
    /**
     * Receives the chosen function; while it is null, taps are dropped.
     */
    private OnFunctionClickListener mListener;
    /**
     * Created on the first type-1 bind and bound to that row's image; later type-1 binds reuse it.
     */
    private Badge mAppManagerBadge;

    public void setListener(OnFunctionClickListener mListener) {
        this.mListener = mListener;
    }

    public ToolsAdapter(List<ToolsItemEntity> data) {
        super(data);
        // Item types 1 and 2 must match ToolsItemEntity.getItemType; any other type binds nothing.
        addItemType(1, R.layout.fragment_tools_group_type_one);
        addItemType(2, R.layout.fragment_tools_group_type_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolsItemEntity item) {
        int i = item.getItemType();
        switch (i) {
            case 1:
                handleTypeSingle(helper, item);
                break;
            case 2:
                handleTypeTwo(helper, item);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long tmp = System.currentTimeMillis();
        if (Math.abs(tmp - startTime) > 1000) {
            startTime = tmp;
            if (null != mListener) {
                FunctionEntity entity = (FunctionEntity) adapter.getData().get(position);
                mListener.onClick(entity);
            }
        }
        startTime = tmp;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    /**
     * Shows only the first function of the group; an empty or null list leaves the row as it was.
     */
    private void handleTypeSingle(BaseViewHolder helper, ToolsItemEntity item) {
        List<FunctionEntity> group = item.getFunctionGroup().getFunctionList();
        if (ObjectUtils.isEmpty(group)) {
            return;
        }
        final FunctionEntity entity = group.get(0);
        if (entity != null) {
            helper.setText(R.id.tools_group_type_one_title, entity.getFunctionName());
            Glide.with(getContext()).load(entity.getIcon()).into((ImageView) helper.getView(R.id.tools_group_type_one_img));
            // Only one badge exists per adapter, bound to the first image it met;
            // showAppManagerDot then applies the current preference on each bind.
            if (mAppManagerBadge == null) {
                mAppManagerBadge = new QBadgeView(getContext()).bindTarget(helper.getView(R.id.tools_group_type_one_img));
            }
            showAppManagerDot();
            // The lambda reads group.get(0) at tap time and forwards only functions of type 1670;
            // any other type does nothing on tap.
            helper.getView(R.id.tools_group_type_one_layout).setOnClickListener(v -> {
                if (null != mListener) {
                    FunctionEntity tmp = group.get(0);
                    if (tmp != null && tmp.getType() == 1670) {
                        mListener.onClick(tmp);
                    }
                }
            });
        }

    }

    private void handleTypeTwo(BaseViewHolder helper, ToolsItemEntity item) {
        // Registers the child-click id on this outer adapter on every type-2 bind.
        addChildClickViewIds(R.id.tools_group_type_two_layout);
        RecyclerView recyclerView = helper.getView(R.id.tools_group_type_two_recycler_view);
        // The layout manager, spacing decoration and listeners are set up only once, because
        // adding the decoration on every bind would stack the spacing. This is done per grid. The
        // grid has 2 columns with 12 dp gaps.
        if (recyclerView.getAdapter() == null) {
            final GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(mGridLayoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(12.0f), false));
            recyclerView.setHasFixedSize(true);
            // A new grid starts with this group's list. A grid that already has an adapter instead
            // gets the new group's list through setNewData and keeps its listeners.
            mTypeTwoAdapter = new ToolsChildAdapter(item.getFunctionGroup().getFunctionList());
            recyclerView.setAdapter(mTypeTwoAdapter);
            mTypeTwoAdapter.setOnItemClickListener(this);
            mTypeTwoAdapter.setOnItemChildClickListener(this);
        } else {
            ((ToolsChildAdapter) recyclerView.getAdapter()).setNewData(item.getFunctionGroup().getFunctionList());
        }
    }

    /**
     * Reads the preference on each call, so a bind after the preference changes shows or hides the
     * dot to match; does nothing before the badge exists.
     */
    private void showAppManagerDot() {
        if (mAppManagerBadge != null) {
            if (ToolPreference.getInstance().getShowAppManagerDot()) {
                // With the preference on, the badge gets number -1, sits at the top-start corner
                // and has padding 5.
                mAppManagerBadge.setBadgeNumber(-1).setBadgeGravity(Gravity.START | Gravity.TOP).setBadgePadding(5, true);
            } else {
                mAppManagerBadge.hide(false);
            }
        }
    }

    /**
     * Implemented by the page owner to act on a chosen function.
     */
    public interface OnFunctionClickListener {
        void onClick(FunctionEntity entity);
    }

    /**
     * Time of the last grid tap in milliseconds. It starts at construction, so a grid tap within
     * one second of creating the adapter is dropped.
     */
    private long startTime = System.currentTimeMillis();
}
