/*
 * Shows picture groups as rows of item type 1, each holding a nested four-column grid of FileInfo
 * thumbnails. One ChildAdapter is kept in mLineFourAdapter. The first type-1 bind creates it and
 * attaches it to that row's inner RecyclerView, and later binds swap in the new row's list. A tap
 * on a thumbnail comes back through onItemClick, which passes the child adapter's list and the
 * tapped index to the OnFileInfoClickListener.
 */
package com.ralsadex.tcast.onlinedisk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.ui.adapter.GridSpacingItemDecoration;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.entity.MyMultiItemEntity;

import java.util.List;

public class PicRecyclerViewAdapter extends
        BaseMultiItemQuickAdapter<MyMultiItemEntity, BaseViewHolder> implements OnItemClickListener {
    private static final String TAG = PicRecyclerViewAdapter.class.getSimpleName();
    ChildAdapter mLineFourAdapter;
    OnFileInfoClickListener mOnFileInfoClickListener;

    public PicRecyclerViewAdapter(List<MyMultiItemEntity> dataList) {
        super(dataList);
        // Type 1 is the only registered type, and convert binds only this type.
        addItemType(1, R.layout.tcast_b_pic_group_type_line_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMultiItemEntity item) {
        if (item.getItemType() == 1) {
            handleTypeLineFour(helper, item);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (mOnFileInfoClickListener == null) {
            return;
        }
        // Only the ChildAdapter registers this adapter as its click listener, so the data here is
        // that adapter's FileInfo list.
        List<FileInfo> data = (List<FileInfo>) baseQuickAdapter.getData();
        mOnFileInfoClickListener.onClick(data, position);
    }

    private void handleTypeLineFour(BaseViewHolder helper, MyMultiItemEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.b_pic_group_rv);
        // The layout manager, spacing decoration and adapter are set up only on the first bind.
        // After that, the stored adapter gets the new list through setNewInstance and the bound
        // row's RecyclerView is not touched.
        if (mLineFourAdapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(2),
                    true));
            recyclerView.setHasFixedSize(true);
            mLineFourAdapter = new ChildAdapter(item.getList());
            recyclerView.setAdapter(mLineFourAdapter);
            mLineFourAdapter.setOnItemClickListener(this);
        } else {
            mLineFourAdapter.setNewInstance(item.getList());
        }
    }

    public void setFileInfoClickListener(OnFileInfoClickListener clickListener) {
        this.mOnFileInfoClickListener = clickListener;
    }

    public interface OnFileInfoClickListener {
        void onClick(List<FileInfo> data, int position);
    }

    static class ChildAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

        public ChildAdapter(List<FileInfo> data) {
            super(R.layout.tcast_b_pic_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileInfo item) {
            // The image loads only when the row contains b_pic_item_layout, and it is drawn into
            // b_pic_item_icon.
            View view = helper.findView(R.id.b_pic_item_layout);
            if (view != null) {
                // Thumbnails are decoded at 90x90 pixels, bypass Glide's memory cache and are
                // cached on disk both as source and as resized data. A null icon URL shows the
                // default picture through fallback.
                RequestOptions options = new RequestOptions().override(90, 90);
                Glide.with(view.getContext())
                        .load(item.getThumbs().getIcon())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .placeholder(R.drawable.tcast_default_picture)
                        .fallback(R.drawable.tcast_default_picture)
                        .error(R.drawable.tcast_default_picture)
                        .into((ImageView) helper.getView(R.id.b_pic_item_icon));
            }
        }
    }
}
