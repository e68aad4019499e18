/*
 * Feeds an array of HostInfo entries into a RecyclerView, one cell per host with its title and an
 * icon loaded asynchronously by Universal Image Loader. The array is set from outside with
 * setHostInfo and read by position in onBindViewHolder, which also stores the entry on the holder.
 * Tapping a cell opens HostWebViewActivity with that HostInfo as an intent extra. It then reports
 * the click through CommonUtil, the log and a Umeng MobclickAgent event.
 */
package com.ralsadex.tcast.allnet.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ralsadex.tcast.allnet.model.HostInfo;
import com.ralsadex.tcast.util.CommonUtil;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AllNetAdapter extends RecyclerView.Adapter<AllNetAdapter.ViewHolder> {

    //全网（精选热门）列表
    private HostInfo[] mArrayListAllHost;

    ImageLoader imageLoader = ImageLoader.getInstance();

    public AllNetAdapter() {
    }

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged afterwards for the
     * grid to redraw, as AllNetFragment does.
     */
    public void setHostInfo(HostInfo[] arrayList) {
        mArrayListAllHost = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item layout's own root layout params are not
        // applied.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.view_all_net_host, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HostInfo hostInfo = mArrayListAllHost[position];
        // Kept on the holder so the click listener, set once in the constructor, acts on the entry
        // most recently bound to this recycled view.
        holder.mHostInfo = hostInfo;
        holder.mTextViewHostTitle.setText(hostInfo.getTitle());
        imageLoader.displayImage(hostInfo.getIconUrl(), holder.mImageViewHostIcon);
    }

    @Override
    public int getItemCount() {
        // A null array, as before the first successful load, yields zero items instead of failing.
        return mArrayListAllHost != null ? mArrayListAllHost.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public HostInfo mHostInfo;
        public TextView mTextViewHostTitle;
        public ImageView mImageViewHostIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextViewHostTitle = (TextView) itemView.findViewById(R.id.textview_host_title);
            mImageViewHostIcon = (ImageView) itemView.findViewById(R.id.img_host_icon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips navigation for a holder that has not been bound yet, whose mHostInfo
                    // is still null.
                    if (mHostInfo != null) {
                        Intent intent = new Intent(view.getContext(), HostWebViewActivity.class);
                        // WebHistoryAdapter uses the same extra key, so HostWebViewActivity
                        // receives its host the same way from both lists.
                        intent.putExtra("host_address_key", mHostInfo);

                        view.getContext().startActivity(intent);

                        // The title is reported three ways: to CommonUtil's button-click report,
                        // to the log under tag BI, and as the name field of a Umeng event.
                        reportDataOnclick(view.getContext(), mHostInfo.getTitle());
                        Log.i("BI", "BIReport_allNet--name=" + mHostInfo.getTitle());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", mHostInfo.getTitle());
                        MobclickAgent.onEvent(view.getContext(), "Whole_network_entrance_click", map);
                    }
                }
            });
        }

        private void reportDataOnclick(Context context, String name) {
            // The position label is the bi_movie_all_net string, a hyphen, then the host title.
            // For example, resource text AllNet and title Video give AllNet-Video.
            String position = context.getResources().getString(R.string.bi_movie_all_net) + "-" + name;
            CommonUtil.BIReport_Button_Click(name, position);
        }

    }
}
