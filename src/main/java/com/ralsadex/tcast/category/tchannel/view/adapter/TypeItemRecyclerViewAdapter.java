/*
 * Binds a two-column grid of resource cards. Each card shows an image loaded with Glide and the
 * first string of the title array, and a click opens the resource detail screen through ARouter
 * with the entity as a parcelable. Sizes are computed once in the constructor: the screen width
 * minus the side margins and the gap is split into two columns. The image gets a 1.75
 * width-to-height ratio and the card container gets 1.2. Cards at even and odd positions get left-
 * or right-column layout params, and this mapping is swapped under right-to-left layouts.
 */
package com.ralsadex.tcast.category.tchannel.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallResourceEntity;
import com.ralsadex.tcast.category.tchannel.view.widget.TypeItemViewHolder;
import com.ralsadex.tcast.util.CastUtils;
import com.ralsadex.tcast.util.DensityUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class TypeItemRecyclerViewAdapter extends RecyclerView.Adapter<TypeItemViewHolder> {
    private Context mContext;
    private List<WaterfallResourceEntity> mWaterfallResourceEntityList;
    private int mPosition;
    private int leftItemLeftMargin;
    private int itemIntervalMargin;
    private int rightItemRightMargin;
    /**
     * These three params are computed once in initViewParams and set on every bound card.
     */
    private LinearLayout.LayoutParams imageParam;
    private RelativeLayout.LayoutParams leftItemViewParams;
    private RelativeLayout.LayoutParams rightItemViewParams;

    public TypeItemRecyclerViewAdapter(Context context, List<WaterfallResourceEntity> list, int position) {
        this.mContext = context;
        this.mWaterfallResourceEntityList = list;
        this.mPosition = position;
        initViewParams(mContext);
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    @NonNull
    @Override
    public TypeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tchannel_type_resource, parent, false);
        return new TypeItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The index read from the holder is used both for the list lookup and later inside the
        // click handler.
        int pos = holder.getAdapterPosition();
        WaterfallResourceEntity resourceEntity = this.mWaterfallResourceEntityList.get(pos);
        if (resourceEntity != null) {
            // The same placeholder drawable is shown while loading and when loading fails.
            Glide.with(mContext).load(mWaterfallResourceEntityList.get(pos).getUrl()).placeholder(R.drawable.default_image_online).error(R.drawable.default_image_online).into(holder.resourceImg);
            // Only the first title string is shown; a null or empty array clears the text so a
            // recycled holder does not keep an old title.
            if (resourceEntity.getTitle() != null && resourceEntity.getTitle().length > 0) {
                holder.resourceTitle.setText(mWaterfallResourceEntityList.get(pos).getTitle()[0]);
            } else {
                holder.resourceTitle.setText("");
            }
            holder.resourceImg.setLayoutParams(imageParam);
            // In left-to-right layouts, position 0 takes leftItemViewParams and position 1 takes
            // rightItemViewParams. Under right-to-left layouts the mapping flips, so even
            // positions take the right params.
            if (CastUtils.isRtl()) {
                holder.container.setLayoutParams(pos % 2 == 0 ? rightItemViewParams : leftItemViewParams);
            }else {
                holder.container.setLayoutParams(pos % 2 == 0 ? leftItemViewParams : rightItemViewParams);
            }

            // throttleFirst passes the first click and ignores further clicks for the next second,
            // so a quick double tap opens the detail screen once.
            RxView.clicks(holder.container)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new DisposableObserver<Unit>() {
                        @Override
                        public void onNext(Unit unit) {
                            ARouter.getInstance().build("/tcast/channel/view/activity/ResourceDetailActivity").withParcelable("resource_entity", mWaterfallResourceEntityList.get(pos)).navigation();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return this.mWaterfallResourceEntityList == null ? 0 : this.mWaterfallResourceEntityList.size();
    }


    private void initViewParams(Context context) {
        //间距为 左16，右16，间隔9
        leftItemLeftMargin = rightItemRightMargin = DensityUtils.dp2px(mContext, 16);
        itemIntervalMargin = DensityUtils.dp2px(mContext, 9);

        //图片尺寸，宽高比1.75
        imageParam = new LinearLayout.LayoutParams(0, 0);
        // Example: if dp2px gives 48 for 16 and 27 for 9, a 1080 px screen leaves 957 px. Each
        // column is then 478.5 px, stored as width 478. The image height is 478.5/1.75, truncated
        // to 273.
        calcViewParams(imageParam, context, 1.75f);
        //左边Item需要设置的属性
        leftItemViewParams = new RelativeLayout.LayoutParams(0, 0);
        leftItemViewParams.setMarginStart(leftItemLeftMargin);

        rightItemViewParams = new RelativeLayout.LayoutParams(0, 0);
        // The right card gets only half the gap as its start margin; no end margins are set on
        // either card.
        rightItemViewParams.setMarginStart(itemIntervalMargin / 2);

        // Card containers use the same column width with ratio 1.2, so in the example above their
        // height is 478.5/1.2, truncated to 398.
        calcViewParams(leftItemViewParams, context, 1.2f);
        calcViewParams(rightItemViewParams, context, 1.2f);
    }

    /**
     * Uses the default display's full pixel width rather than the RecyclerView's width, and
     * divides the unrounded column width by the ratio before truncating.
     */
    private <T extends ViewGroup.LayoutParams> void calcViewParams(T calcAfter, Context context, float professorValue) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        float verticalItemSum = leftItemLeftMargin + rightItemRightMargin + itemIntervalMargin;
        int effectiveTotalWidth = (int) (screenWidth - verticalItemSum);
        float itemWidth = effectiveTotalWidth / 2f;
        calcAfter.width = (int) itemWidth;
        calcAfter.height = (int) (itemWidth / professorValue);
    }
}
