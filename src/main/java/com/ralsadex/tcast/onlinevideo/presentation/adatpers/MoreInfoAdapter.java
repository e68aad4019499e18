/*
 * Shows related titles as round-cornered thumbnails with titles, and reports the tapped item and
 * its position to an OnPlayItemSelectedListener. Holders extend the abstract InfoHolder, whose
 * bindSelf receives an item and its position. onCreateViewHolder always builds a RefenrecesHolder
 * using the LayoutInflater given to the constructor. onBindViewHolder passes mData's item at that
 * position to bindSelf, which loads the image, sets the title and attaches the click handler.
 */
package com.ralsadex.tcast.onlinevideo.presentation.adatpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinevideo.presentation.model.PlayListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页-更多信息，关联介绍区域的Adapter。
 *
 */
public class MoreInfoAdapter extends RecyclerView.Adapter<MoreInfoAdapter.InfoHolder> {

    /**
     * Supplied by the caller rather than taken from the parent, so its context decides how the
     * inflated rows are themed.
     */
    private LayoutInflater mInflater;
    /**
     * The constructor takes an ArrayList but keeps it as a List; the same object is read on every
     * bind and count.
     */
    private List<PlayListItemBean> mData;
    private OnPlayItemSelectedListener mListener;

    public MoreInfoAdapter(LayoutInflater inflater, ArrayList<PlayListItemBean> data, OnPlayItemSelectedListener listener) {
        mInflater = inflater;
        mData = data;
        mListener = listener;
    }

    @NonNull
    @Override
    public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tcast_item_more_info_references_layout, parent, false);
        return new RefenrecesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoHolder holder, int position) {
        holder.bindSelf(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Static, so it holds no reference to the adapter; a subclass that needs mListener, such as
     * RefenrecesHolder, is an inner class.
     */
    abstract static class InfoHolder extends RecyclerView.ViewHolder {

        InfoHolder(View itemView) {
            super(itemView);
        }

        /**
         *  绑定数据项及其位置
         * @param position
         */
        abstract void bindSelf(PlayListItemBean playListItemBean, int position);
    }

    /**
     * 关联作品缩略图项ViewHolder.
     */
    private class RefenrecesHolder extends InfoHolder {

        ImageView mIvIcon;

        TextView mTvTitle;

        View mContainer;

        RefenrecesHolder(View container) {
            super(container);
            mContainer = container;
            mIvIcon = container.findViewById(R.id.iv_moreInfo_references_item);
            mTvTitle = container.findViewById(R.id.tv_moreInfo_references_item);
        }

        @Override
        void bindSelf(PlayListItemBean playListItemBean, int position) {
            // The placeholder shows while loading and the same image replaces a failed load;
            // dontAnimate skips the fade so recycled rows swap images at once.
            final RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.tcast_default_image_home)
                    .error(R.drawable.tcast_default_image_home).dontAnimate();
            // CenterCrop fills the view first, then RoundedCorners rounds the corners with a 5dp
            // radius converted to pixels. Reversing the order would let the crop cut the rounded
            // corners off.
            Glide.with(mContainer.getContext()).load(playListItemBean.getPicUrl())
                    .apply(requestOptions).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5)))).into(mIvIcon);
            mTvTitle.setText(playListItemBean.getTitle());
            // Replaced on every bind so it captures this item and the position it was bound at; an
            // insertion or removal is not reflected until the row is bound again.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onPlayItemSelected(playListItemBean, position);
                }
            });
        }
    }

    /**
     * Receives the tapped item and the index it had when its row was bound.
     */
    public interface OnPlayItemSelectedListener {

        void onPlayItemSelected(PlayListItemBean playListItemBean, int itemIndex);
    }
}
