/*
 * Shows related apps in a RecyclerView, each row an icon loaded through Glide with cropping and
 * rounded corners plus the app name. A tapped row's RelatedItem is passed to the listener given in
 * the constructor. The list is kept by reference, so the caller owns it and must notify the
 * adapter after changing it.
 */
package com.ralsadex.tcast.databean.app;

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

import java.util.List;

public class RelateAppAdapter extends RecyclerView.Adapter<RelateAppAdapter.ViewHolder>{

    private Context mContext;

    private List<RelatedItem> mRelatedItemList;

    private LayoutInflater mInflater;

    private OnListInteractionListener mOnListInteractionListener;

    private RequestOptions mRequestOptions;

    public RelateAppAdapter(Context context, List<RelatedItem> relatedItemList,
                            OnListInteractionListener onListInteractionListener){
        this.mRelatedItemList = relatedItemList;
        mInflater = LayoutInflater.from(context);
        mOnListInteractionListener = onListInteractionListener;
        this.mContext = context;
        // Options are built once and shared by every bind instead of being rebuilt per row.
        mRequestOptions = getRequestOptions();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tcast_relate_app_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Views are looked up once per holder, so binding does not repeat findViewById.
        holder.iv = view.findViewById(R.id.iv);
        holder.tv = view.findViewById(R.id.tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The bound item is kept on the holder, and the click listener reads holder.item at tap
        // time, so a recycled row reports the item it currently shows.
        holder.item = mRelatedItemList.get(position);
        Glide.with(mContext).load(holder.item.getIconUrl())
                .apply(mRequestOptions)
                .into(holder.iv);
        holder.tv.setText(mRelatedItemList.get(position).getAppName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; taps are then ignored.
                if (null != mOnListInteractionListener) {
                    mOnListInteractionListener.onContentInteraction(holder.item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return null == mRelatedItemList ? 0 : mRelatedItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv;
        TextView tv;

        RelatedItem item;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnListInteractionListener {
        void onContentInteraction(RelatedItem relatedItem);
    }

    private RequestOptions getRequestOptions() {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. 13
        // dp is converted to pixels for the current density. The same default drawable serves as
        // the placeholder while loading and as the fallback on failure.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(),
                        new RoundedCorners(ConvertUtils.dp2px(13))))
                .error(R.drawable.tcast_default_image)
                .placeholder(R.drawable.tcast_default_image);
        return options;
    }

}
