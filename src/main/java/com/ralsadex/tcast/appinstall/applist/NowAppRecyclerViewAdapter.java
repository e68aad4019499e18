/*
 * Binds AppsItemInfo rows into list items with an icon, title, size and status view, and passes
 * taps back to the owner's listener. The list is held by reference, so the owner changes it and
 * calls notifyDataSetChanged. A tap on the status view reaches onTVInteraction only when the proxy
 * reports a connected TV that supports app install; otherwise an unsupported dialog or the connect
 * page is shown. A tap elsewhere on the row calls onContentInteraction.
 */
package com.ralsadex.tcast.appinstall.applist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import java.util.List;

public class NowAppRecyclerViewAdapter extends RecyclerView.Adapter<NowAppRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list itself, read again on every bind and count.
     */
    private final List<AppsItemInfo> mValues;
    private final OnListInteractionListener mListener;
    private Context mContext;
    private AppManagerProxy mAppManagerProxy;
    public NowAppRecyclerViewAdapter(Context context, List<AppsItemInfo> items, OnListInteractionListener listener) {
        mValues = items;
        mListener = listener;
        // Connection and install support are checked on each tap, not at bind time.
        mAppManagerProxy =  AppManagerProxy.getInstance();
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tcast_app_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (holder != null) {
            // Holders are recycled, so the row is stored on each bind and the click listeners read
            // holder.mItem when tapped; a null entry returns early and leaves the views as they
            // were.
            holder.mItem = mValues.get(position);
            if (holder.mItem == null) {
                return;
            }
            // The lines below expect a non-null bean.
            TempAppItemBean itemBean = holder.mItem.getAppItemBean();


            if (holder.mItem != null) {
                holder.mName.setText(itemBean.getTitle());
                // The default image is shown while the icon loads and if it fails; dontAnimate
                // skips the fade-in.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.tcast_default_image) //设置占位图
                        .error(R.drawable.tcast_default_image).dontAnimate();

                // Crops to fill first, then rounds the corners by 13dp converted to pixels.
                Glide.with(mContext).load(itemBean.getIconUrl()).apply(options).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(13f)))).into(holder.mImageView);
            }
            holder.mSubInfo.setText(holder.mSubInfo.getResources().getString(R.string.tcast_app_size_str, itemBean.getSize()));
            // Progress and status are set on every bind so a recycled holder does not keep another
            // row's values.
            holder.mStatusView.setProgress(holder.mItem.getProgress());
            holder.mStatusView.setAppStatus(holder.mItem.getStatus());
            holder.mStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != mListener) {
                        // Without a connection the user is sent to the connect page instead.
                        if (mAppManagerProxy.isConnect()) {

                            if (mAppManagerProxy.isSupportAppInstall()) {
                                mListener.onTVInteraction(holder.mItem);
                            } else {
                                new AlertDialog.Builder(mContext).setMessage(R.string.tcast_unsupportfunction)
                                        .setNegativeButton(R.string.tcast_cancel, new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }



                        } else {
                            SkipHelper.skipConnectPage(mContext,false);
                        }
                    }
                }
            });

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onContentInteraction(holder.mItem);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the item's views once per holder so each bind only sets their values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final ImageView mImageView;
        final AppStatusView mStatusView;
        final TextView mName;
        final TextView mSubInfo;
        AppsItemInfo mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = mView.findViewById(R.id.iv_app_item_icon);
            mName = mView.findViewById(R.id.tv_app_item_title);
            mSubInfo = mView.findViewById(R.id.tv_app_item_info);
            mStatusView = mView.findViewById(R.id.asv_app_item);
        }


    }


    /**
     * onTVInteraction is called for taps on the status view and onContentInteraction for taps on
     * the rest of the row.
     */
    public interface OnListInteractionListener {
        void onTVInteraction(AppsItemInfo item);

        void onContentInteraction(AppsItemInfo item);
    }
}
