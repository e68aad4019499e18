/*
 * Lays out video posters three to a row, each with a title and an episode or issue label, and
 * sends the tapped item to a listener. The first onCreateViewHolder call computes one shared
 * FrameLayout.LayoutParams from the screen width through caculateParam. Every ActorHolder built
 * afterwards sizes its poster and label from that object, so caculateParam must run before the
 * holder constructor. onBindViewHolder hands the item to ActorHolder.onBind, which stores it for
 * the click handler and chooses the label text.
 */
package com.ralsadex.tcast.onlinevideo.presentation.adatpers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.CommonHelper;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.onlinevideo.presentation.model.CommonVideo;

import java.util.List;

public class CommonVideoAdapter extends RecyclerView.Adapter<CommonVideoAdapter.ActorHolder> {

    private List<CommonVideo> mData;
    private OnItemClickListener itemClickListener;
    /**
     * Null until the first holder is created, then reused unchanged for every row.
     */
    private FrameLayout.LayoutParams params;

    public CommonVideoAdapter(List<CommonVideo> mData, OnItemClickListener itemClickListener) {
        this.mData = mData;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Width is the screen width minus 39dp of spacing, split three ways with integer division. For
     * example, a 1080px screen at density 3 gives (1080 - 117) / 3 = 321px. The height comes from
     * CommonHelper.caculateVVideoHeight for that width. Because of the early return, the size is
     * fixed for the life of this adapter.
     */
    private void caculateParam(Context context) {
        if (params != null)
            return;
        int realWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(39))/3;
        int realHeight = CommonHelper.caculateVVideoHeight(realWidth);
        params = new FrameLayout.LayoutParams(realWidth, realHeight);
    }

    @NonNull
    @Override
    public ActorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_common_video_item, parent, false);
        // Must come before the holder is built, because the holder constructor reads params.width.
        caculateParam(parent.getContext());
        return new ActorHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ActorHolder holder, int position) {
        CommonVideo eachAcotor = mData.get(position);
        holder.onBind(eachAcotor);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    class ActorHolder extends RecyclerView.ViewHolder {

        ImageView ivContent;
        TextView tvContent;
        private TextView set_text;
        CommonVideo actor;

        ActorHolder(View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.iv_detail_reference_item);
            tvContent = itemView.findViewById(R.id.tv_detail_reference_item);
            // Every row shares this one LayoutParams object, so all posters have the same size.
            ivContent.setLayoutParams(params);
            set_text = itemView.findViewById(R.id.set_text);
            // The cast requires set_text to sit in a FrameLayout; matching its width to the poster
            // makes the label span the poster exactly.
            FrameLayout.LayoutParams set_text_layoutParams = (FrameLayout.LayoutParams) set_text.getLayoutParams();
            set_text_layoutParams.width = params.width;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.OnItemClick(actor);
                    }
                }
            });
        }

        public void onBind(CommonVideo eachAcotor) {
            actor = eachAcotor;
            Glide.with(ivContent.getContext()).load(eachAcotor.pictureUrl).into(ivContent);
            tvContent.setText(eachAcotor.title);
            // With lastUpdateSet "12" and setCount "40" the label reads 更新至12集; when both are "40"
            // it reads 40集全. With no lastUpdateSet but a publishTime, it shows that value followed
            // by 期; otherwise it is hidden. Each branch sets visibility because recycled rows keep
            // their previous state.
            if (!TextUtils.isEmpty(eachAcotor.lastUpdateSet)) {
                if (!eachAcotor.lastUpdateSet.equals(eachAcotor.setCount)) {
                    set_text.setText("更新至"+eachAcotor.lastUpdateSet+"集");
                } else {
                    set_text.setText(eachAcotor.lastUpdateSet + "集全");
                }
                set_text.setVisibility(View.VISIBLE);
            } else if(!TextUtils.isEmpty(eachAcotor.publishTime)) {
                set_text.setText(eachAcotor.publishTime+"期");
                set_text.setVisibility(View.VISIBLE);
            } else {
                set_text.setVisibility(View.GONE);
            }
        }
    }
}
