/*
 * Renders a list of esports videos as fixed-size cards, each with a cover image, a title and a
 * trimmed duration, and reports a tapped card's vid to an OnVideoSelectListener.
 * onCreateViewHolder inflates the card layout and sizes its container from the screen width
 * through createItemParams. CommonAdapter then hands each item to VideoViewHolder.onBind, which
 * expects an EsportsListResponse.ListData.ListItem. One LayoutParams instance is computed when the
 * first holder is created and is shared by every card.
 */
package com.ralsadex.tcast.live.esports.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.main.common.CommonAdapter;
import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ixralor.main.R;

import java.util.List;

import unnamed.EsportsListResponse;
import com.ralsadex.tcast.main.adapter.Data;
import unnamed.DebugLogger;
import unnamed.ImageLoader2;
import unnamed.RequestOptions2;

public class EsportChannelSelectAdapter extends CommonAdapter {
    private Context context;
    private OnVideoSelectListener listener;

    public EsportChannelSelectAdapter(Context context, List<Data> items, EsportChannelSelectAdapter.OnVideoSelectListener listener) {
        super(items);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            // Only view type 0 is handled; any other type leaves holder null.
            case 0:
                View root = inflater.inflate(R.layout.item_esport_video_detail, parent, false);
                holder = new VideoViewHolder(root, createItemParams(context));
                break;
        }
        return holder;
    }

    /**
     * Cached so the screen width is read only once; the size stays fixed for the adapter's
     * lifetime even if the display width later changes.
     */
    private LinearLayout.LayoutParams itemParams;

    /**
     * 创建Item参数
     */
    private LinearLayout.LayoutParams createItemParams(Context context) {
        if (itemParams != null) {
            return itemParams;
        } else {
            //创建item 的 layoutParam
            int width = calcWidth(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());
            // For a 1080-pixel-wide display, calcWidth gives 1080*140/360 = 420 and calcHeight
            // gives 420*79/140 = 237, so each card is 420 by 237 pixels.
            int height = calcHeight(width);
            DebugLogger.getLogger().verbose("getTwoItemParams: width:" + width + ",height:" + height);
            itemParams = new LinearLayout.LayoutParams(width, height);
            return itemParams;
        }
    }

    private int calcHeight(int width) {
        // Keeps a 140:79 width-to-height ratio; integer division truncates the result.
        return (width * 79) / 140;
    }

    private int calcWidth(int realWidth) {
        // Scales the display width to 140/360 of itself, multiplying before dividing so the
        // fraction is not lost to integer division.
        return (realWidth * 140) / 360;
    }


    /**
     * 视频VideoViewHolder
     */
    class VideoViewHolder extends CommonViewHolder {
        private ImageView coverImage;
        private TextView timeText;
        private TextView titleText;
        private RelativeLayout container;

        // 重写基类方法
        @Override
        public void onBind(Object data) {
            // Any other data type throws ClassCastException here.
            bindVideo((EsportsListResponse.ListData.ListItem) data);
        }

        public VideoViewHolder(View itemView, LinearLayout.LayoutParams params) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.esport_round_imageview);
            timeText = itemView.findViewById(R.id.esport_video_time);
            titleText = itemView.findViewById(R.id.esport_video_name);
            container = itemView.findViewById(R.id.esport_round_container);
            container.setLayoutParams(params);
        }

        public void bindVideo(final EsportsListResponse.ListData.ListItem item) {
            RequestOptions2 requestOptions = new RequestOptions2()
                    .placeholder(R.drawable.default_image_horizontal)
                    .error(R.drawable.default_image_horizontal)
                    .centerCrop();
            // The placeholder shows while the image loads, and the same drawable replaces a failed
            // load.
            ImageLoader2.with(coverImage.getContext())
                    .load(item.pictureUrl)
                    .apply(requestOptions)
                    .into(coverImage);

            titleText.setText(item.title);
            String durationText = item.duration;
            // An empty duration clears timeText.
            if (!TextUtils.isEmpty(durationText)) {
                // Drops a leading zero hour: "00:12:34" (length 8) becomes "12:34", while "00:45"
                // (length 5) is shown unchanged.
                if (durationText.startsWith("00:") && durationText.length() > 5) {
                    String substring = durationText.substring(3, durationText.length());
                    DebugLogger.getLogger().verbose("substring:" + substring);
                    timeText.setText(substring);
                } else {
                    DebugLogger.getLogger().verbose("duration:" + durationText);
                    timeText.setText(durationText);
                }
            } else {
                timeText.setText("");
            }

            // The listener is replaced on every bind so that a recycled view reports the item it
            // currently shows; a tap with an empty vid or no listener does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String vid = item.vid;
                    if (listener != null && !TextUtils.isEmpty(vid)) {
                        listener.onVideoSelected(vid);
                    }
                }
            });
        }
    }

    public interface OnVideoSelectListener {
        void onVideoSelected(String vid);
    }
}
