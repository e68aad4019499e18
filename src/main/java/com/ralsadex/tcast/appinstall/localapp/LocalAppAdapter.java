/*
 * Binds a list of LocalAppBean records to RecyclerView rows. Each row shows an icon, the file
 * name, a formatted size and an AppStatusView carrying the bean's progress and status. Taps on the
 * status view go to an OnListInteractionListener with the row's current bean. The list is read
 * directly on every bind and count, so callers change the list and then notify the adapter.
 */
package com.ralsadex.tcast.appinstall.localapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.ImageUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.app.LocalAppBean;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcast.view.RoundedImageView;

import java.util.List;

public class LocalAppAdapter extends RecyclerView.Adapter<LocalAppAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, and onBindViewHolder and getItemCount read it live,
     * so changes show once a notify method runs.
     */
    private final List<LocalAppBean> mValues;
    private final OnListInteractionListener mListener;
    private Context mContext;

    public LocalAppAdapter(List<LocalAppBean> values, OnListInteractionListener listener, Context context) {
        mValues = values;
        mListener = listener;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_app_list_item_local, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Storing the bean on the holder lets the click listener read it at tap time, so a
        // recycled row reports the item it currently shows, not the one it was first bound to.
        holder.mItem = mValues.get(position);

        holder.mName.setText(holder.mItem.getFileName());
        holder.mImageView.setImage(ImageUtils.drawable2Bitmap(holder.mItem.getIconDrawable()), ConvertUtils.dp2px(13), 15);
        holder.mSubInfo.setText(StringUtils.getSizeOfByte(holder.mItem.getSize()));

        holder.mStatusView.setText(R.string.tcast_app_manager_install_on_tv);
        holder.mStatusView.setProgress(holder.mItem.getProgress());
        holder.mStatusView.setAppStatus(holder.mItem.getStatus());
        holder.mStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (null != mListener) {
                    mListener.onTVInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Caches the row's child views once per inflation, so binding avoids repeated findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final View mView;

        LocalAppBean mItem;

        final RoundedImageView mImageView;
        final TextView mName;
        final TextView mSubInfo;
        final AppStatusView mStatusView;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = (RoundedImageView) view.findViewById(R.id.iv_app_item_icon);
            mName = (TextView) mView.findViewById(R.id.tv_app_item_title);
            mSubInfo = (TextView) mView.findViewById(R.id.tv_app_item_info);
            mStatusView = (AppStatusView) mView.findViewById(R.id.asv_app_item);
        }

    }

    public interface OnListInteractionListener {
        void onTVInteraction(LocalAppBean item);
    }
}
