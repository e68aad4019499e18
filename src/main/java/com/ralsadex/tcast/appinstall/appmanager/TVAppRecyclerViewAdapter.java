/*
 * Binds TV app entries to list rows, showing the icon, name, size, a system-app label and an open
 * button. It keeps its own copy of the list, replaced wholesale by setData. Button taps and long
 * presses are forwarded to the OnListInteractionListener supplied by its owner.
 */
package com.ralsadex.tcast.appinstall.appmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class TVAppRecyclerViewAdapter extends
        RecyclerView.Adapter<TVAppRecyclerViewAdapter.ViewHolder> {
    /**
     * Owned by the adapter: setData clears and refills it instead of keeping the caller's list, so
     * callers must call notifyDataSetChanged afterwards.
     */
    private final List<TVAppsInfo> mValues;
    private final OnListInteractionListener mListener;
    private Context mContext;

    /**
     * setData runs before mListener and mContext are assigned, which works because it touches only
     * mValues. A null list would make addAll throw.
     */
    public TVAppRecyclerViewAdapter(Context context, List<TVAppsInfo> list, OnListInteractionListener listener) {
        mValues = new ArrayList<>();
        setData(list);
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tcast_app_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before.
        if (holder.mItem.isSystemApp()) {
            //系统应用
            holder.mCategory.setVisibility(View.VISIBLE);
        } else {
            holder.mCategory.setVisibility(View.GONE);
        }
        holder.mName.setText(holder.mItem.getAppName());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.tcast_default_image)
                .error(R.drawable.tcast_default_image)
                .dontAnimate();

        // Glide is bound to the context passed at construction. The placeholder and error images
        // are both the default image, and the icon is center-cropped and then rounded by 13 dp
        // converted to pixels.
        Glide.with(mContext).load(holder.mItem.getIconPath()).apply(requestOptions)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(13))))
                .into(holder.mImageView);
        holder.mSubInfo.setText(StringUtils.getSizeOfByte(holder.mItem.getSize()));
        // Every row shows the open label with status 17 on the AppStatusView, whatever the app's
        // state.
        holder.mButton.setText(R.string.tcast_app_manager_open);
        holder.mButton.setAppStatus(17);
        // Listeners are set again on each bind and read holder.mItem when clicked, so a recycled
        // holder reports its current item.
        holder.mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onTVInteraction(holder.mItem);
                }
            }
        });

        holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mListener) {
                    mListener.onContentInteraction(holder.mItem, holder.mView);
                }
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setData(List<TVAppsInfo> list) {
        mValues.clear();
        mValues.addAll(list);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, while mItem changes on every bind.
         */
        final View mView;
        final TextView mCategory;
        final ImageView mImageView;
        final TextView mName;
        final TextView mSubInfo;
        final AppStatusView mButton;
        TVAppsInfo mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mCategory = (TextView) view.findViewById(R.id.general_title);
            mImageView = (ImageView) mView.findViewById(R.id.iv_app_item_icon);
            mName = (TextView) mView.findViewById(R.id.tv_app_item_title);
            mSubInfo = (TextView) mView.findViewById(R.id.tv_app_item_info);
            mButton = (AppStatusView) mView.findViewById(R.id.asv_app_item);
        }
    }

    public interface OnListInteractionListener {
        void onTVInteraction(TVAppsInfo tvAppsInfo);

        void onContentInteraction(TVAppsInfo tvAppsInfo, View contentView);
    }
}
