/*
 * Feeds a RecyclerView with rows of live video channels from a list of TempLiveVideoChannelBean.
 * RecyclerView calls onCreateViewHolder, which inflates livevideo_channel_item into a
 * MyViewHolder. It then calls onBindViewHolder, which fills that row from the channel at the same
 * position. Each row has two click paths: the source button calls the IStreamLiveView's
 * showPopWindow, and the cast icon calls the OnItemClickListener given to setOnItemClickListener.
 * Every bind reads the shared list and selectedPosition, so changes made through setData or
 * setSelectItem show only on rows bound afterwards.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralor.main.R;

import java.util.List;

import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoChannelBean;

import unnamed.ImageLoader2;
import unnamed.RequestOptions2;

public class ChannelsRecycleAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TempLiveVideoChannelBean> channels;
    private LayoutInflater inflater;
    private IStreamLiveView playListener;
    /**
     * Index of the row drawn as selected. As an int field it starts at 0, so the first row is
     * highlighted until setSelectItem is called.
     */
    private int selectedPosition;

    public ChannelsRecycleAdapter(Context context, List<TempLiveVideoChannelBean> channels, IStreamLiveView view) {
        this.context = context;
        this.channels = channels;
        this.inflater = LayoutInflater.from(context);
        this.playListener = view;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller must
     * trigger a rebind for the new data to appear.
     */
    public void setData(List<TempLiveVideoChannelBean> channels) {
        this.channels = channels;
    }

    public void setSelectItem(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannelItem((MyViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelViewHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView titleText;
        private TextView playingText;
        private Button sourceButton;
        private ImageView castIcon;
        private TextView bottomLine;

        public MyViewHolder(View view) {
            super(view);
            logo = (ImageView)view.findViewById(R.id.live_channel_logo);
            titleText = (TextView)view.findViewById(R.id.live_channel_text);
            playingText = (TextView)view.findViewById(R.id.live_playing_text);
            sourceButton = (Button)view.findViewById(R.id.live_select_source);
            castIcon = (ImageView)view.findViewById(R.id.live_cast);
            bottomLine = (TextView)view.findViewById(R.id.bottom_line);
        }
    }

    public MyViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.livevideo_channel_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindChannelItem(final MyViewHolder viewHolder, final int position) {
        TempLiveVideoChannelBean channel = channels.get(position);
        Log.i("ChannelsRecycleAdapter", "channels name="+ channel.getChannelName() + " playing="+channel.getPlaying());
        RequestOptions2 options = new RequestOptions2().placeholder(R.drawable.default_image_horizontal)
                .error(R.drawable.default_image_horizontal)
                .centerCrop();
        ImageLoader2.with(context).
                load(channels.get(position).getPicUrl())
                .apply(options)
                .into(viewHolder.logo);
        viewHolder.titleText.setText(channel.getChannelName());
        viewHolder.playingText.setText(channel.getPlaying());
        // The button label is the tag of the channel's current play list, which is looked up
        // through the context.
        viewHolder.sourceButton.setText(channel.getCurPlayList(context).getTag());
        // The listener is replaced on every bind and captures this bind's position, so a reused
        // row reports the position it was last bound to.
        viewHolder.sourceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ChannelsRecycleAdapter", "position "+position + "btn selected");
                playListener.showPopWindow(position);
            }
        });

        // Both branches set the visibility because holders are reused; setting only one case would
        // leave the previous channel's state on the row.
        if(channel.isLast()) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        // For example, after setSelectItem(3), row 3 gets a selected button with bg_red text on a
        // device_list_line background, while every other row gets lightgray_color text on white.
        if(selectedPosition == position) {
            viewHolder.sourceButton.setSelected(true);
            viewHolder.sourceButton.setTextColor(context.getResources().getColor(R.color.bg_red));
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.device_list_line));
        } else {
            viewHolder.sourceButton.setSelected(false);
            viewHolder.sourceButton.setTextColor(context.getResources().getColor(R.color.lightgray_color));
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white_color));
        }

        viewHolder.castIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument is null, so the receiver learns only the row position.
                itemClickListener.onItemClick(position, null);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before data is set.
        return channels==null? 0 : channels.size();
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Callback fired by the cast icon; this adapter always passes null as obj.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Object obj);
    }


}
