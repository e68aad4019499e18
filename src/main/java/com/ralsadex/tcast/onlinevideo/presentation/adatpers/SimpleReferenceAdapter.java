/*
 * Shows search references as rounded thumbnails with titles and passes the tapped
 * TempSearchDatasBean to the listener. ReferenceHolder only looks up its views and does no binding
 * of its own. onBindViewHolder loads the image, sets the title and attaches a new click handler
 * each time a row is bound.
 */
package com.ralsadex.tcast.onlinevideo.presentation.adatpers;

import android.content.Context;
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
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.main.common.OnItemClickListener;

import java.util.List;

public class SimpleReferenceAdapter extends RecyclerView.Adapter<SimpleReferenceAdapter.ReferenceHolder> {
    private List<TempSearchDatasBean> mData;
    /**
     * Used both for the inflater and for Glide, so image loads follow this context's lifecycle
     * rather than the row view's.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener<TempSearchDatasBean> mListener;


    public SimpleReferenceAdapter(List<TempSearchDatasBean> data, Context context, OnItemClickListener<TempSearchDatasBean> listener) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @NonNull
    @Override
    public ReferenceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tcast_detail_reference_item, parent, false);
        return new ReferenceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferenceHolder holder, int position) {
        TempSearchDatasBean localData = mData.get(position);
        // Shows the placeholder while loading, the fallback when getPictureUrl returns null, and
        // the error image when the load fails. The picture is center-cropped and rounded with an
        // 8dp radius converted to pixels.
        Glide.with(mContext).load(localData.getPictureUrl())
                .apply(RequestOptions.bitmapTransform(new CenterCrop()).placeholder(R.drawable.tcast_default_image_home)
                        .fallback(R.drawable.tcast_default_image_home).error(R.drawable.tcast_default_image_home))
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(8)))).into(holder.ivContent);
        holder.tvContent.setText(localData.getTitle());

        //添加监听事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(localData);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the same list that onBindViewHolder indexes.
        return mData.size();
    }

    class ReferenceHolder extends RecyclerView.ViewHolder {

        ImageView ivContent;
        TextView tvContent;
        View container;

        ReferenceHolder(View itemView) {
            super(itemView);
            // The whole row view is kept as the container, so a tap anywhere on the row selects
            // it.
            container = itemView;
            ivContent = itemView.findViewById(R.id.iv_detail_reference_item);
            tvContent = itemView.findViewById(R.id.tv_detail_reference_item);


        }
    }

}
