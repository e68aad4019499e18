/*
 * Binds live channels into ListView rows showing logo, name, current programme and a source
 * button, with the logo loaded asynchronously through the shared ImageLoader. Tapping the button
 * reports its row to IStreamLiveView.showPopWindow so the view can offer playback sources, and the
 * row matching mSelectItem gets its button selected and tinted. Like setData, setSelectItem only
 * stores state; the caller refreshes with notifyDataSetChanged.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoChannelBean;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ixralor.main.R;

import java.util.List;

@Deprecated
public class ChannelsAdapter extends BaseAdapter {
    private List<TempLiveVideoChannelBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * -1 means no row is selected, since no position can match it.
     */
    private int mSelectItem = -1;
    private IStreamLiveView mView;
    private ImageLoader imageLoader;

    public ChannelsAdapter() {
    }

    /**
     * This constructor is the one that sets up the inflater and image loader that getView relies
     * on.
     */
    public ChannelsAdapter(List<TempLiveVideoChannelBean> mList, Context mContext, IStreamLiveView view) {
        this.mList = mList;
        this.mContext = mContext;
        this.mView = view;
        mInflater = LayoutInflater.from(mContext);
        imageLoader = ImageLoader.getInstance();


    }

    public void setData(List<TempLiveVideoChannelBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // A holder is created once per inflated row and reused through the view tag for recycled
        // rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.livevideo_channel_item, null);
            holder = new ViewHolder();
            holder.channelLogo = (ImageView) convertView.findViewById(R.id.live_channel_logo);
            holder.channelName = (TextView) convertView.findViewById(R.id.live_channel_text);
            holder.curProgram = (TextView) convertView.findViewById(R.id.live_playing_text);
            holder.playmode = (Button) convertView.findViewById(R.id.live_select_source);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TempLiveVideoChannelBean channelBean = mList.get(position);
        Log.i("channeldbg8", "channels name=" + channelBean.getChannelName() + " playing=" + channelBean.getPlaying());
        // Displaying into the recycled ImageView lets the loader replace whatever logo the row
        // showed before.
        imageLoader.displayImage(mList.get(position).getPicUrl(), holder.channelLogo, ImageLoaderUtil.mTVLivePosterDisplayOption);
        holder.channelName.setText(channelBean.getChannelName());
        holder.curProgram.setText(channelBean.getPlaying());
        // The button caption is the tag of the channel's current play list, as resolved by
        // getCurPlayList with the context.
        holder.playmode.setText(channelBean.getCurPlayList(mContext).getTag());
        // A new listener is attached on every bind because a recycled row must report its new
        // position, not the one captured when it was first shown.
        holder.playmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("channeldbg8", "position " + position + "btn selected");
                mView.showPopWindow(position);

            }
        });

        // Both states are written each time so a recycled button does not keep a previous row's
        // selection or colour.
        if (mSelectItem == position) {
            holder.playmode.setSelected(true);
            holder.playmode.setTextColor((mContext.getResources().getColor(R.color.bg_red)));
        } else {
            holder.playmode.setSelected(false);
            holder.playmode.setTextColor((mContext.getResources().getColor(R.color.lightgray_color)));
        }


        return convertView;
    }


    public void setSelectItem(int index) {
        this.mSelectItem = index;
    }

    public class ViewHolder {
        ImageView channelLogo;
        TextView channelName;
        TextView curProgram;
        Button playmode;

    }

}
