/*
 * Lists browsing-history entries held in an ArrayList of HostInfo, showing each entry's title and
 * icon and opening HostWebViewActivity with the entry when tapped. It follows the same pattern as
 * AllNetAdapter but keeps a list instead of an array and sends no click reports. The list comes in
 * through setHostInfo and is read by index during binding, and a tap uses the HostInfo stored on
 * the holder at bind time.
 */
package com.ralsadex.tcast.allnet.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ralsadex.tcast.allnet.model.HostInfo;
import com.ixralor.main.R;

import java.util.ArrayList;

public class WebHistoryAdapter  extends RecyclerView.Adapter<WebHistoryAdapter.ViewHolder>{
    //浏览历史列表
    private ArrayList<HostInfo> historyArray;

    ImageLoader imageLoader = ImageLoader.getInstance();

    public WebHistoryAdapter() {
    }

    /**
     * The list is held by reference, so later changes by the caller appear on the next bind. The
     * caller still has to notify the adapter.
     */
    public void setHostInfo(ArrayList<HostInfo> arrayList) {
        historyArray = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.view_web_history, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position stays within 0 to size-1 because getItemCount reports the size of this same
        // list.
        HostInfo hostInfo = historyArray.get(position);
        holder.mHostInfo = hostInfo;
        holder.mTextViewHostTitle.setText(hostInfo.getTitle());
        imageLoader.displayImage(hostInfo.getIconUrl(), holder.mImageViewHostIcon);
    }

    @Override
    public int getItemCount() {
        // A null list, before setHostInfo is called, shows zero rows.
        return historyArray != null ? historyArray.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public HostInfo mHostInfo;
        public TextView mTextViewHostTitle;
        public ImageView mImageViewHostIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextViewHostTitle = (TextView) itemView.findViewById(R.id.textview_host_title);
            mImageViewHostIcon = (ImageView) itemView.findViewById(R.id.img_host_icon);

            // Set once per holder. The listener reads mHostInfo when clicked, so it follows
            // whatever entry the recycled holder was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mHostInfo != null) {
                        Intent intent = new Intent(view.getContext(), HostWebViewActivity.class);
                        intent.putExtra("host_address_key", mHostInfo);

                        view.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
