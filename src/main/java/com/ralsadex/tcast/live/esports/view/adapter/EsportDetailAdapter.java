/*
 * Renders an esports detail list that mixes section headers with video cards, and reports a tapped
 * video's vid to an OnVideoSelectListener. onCreateViewHolder maps view type 0 to TitleViewHolder,
 * which binds a SectionState, and view type 1 to VideoViewHolder, which binds an EsportsVideo.
 * CommonAdapter supplies each item through onBind. Video cards are sized from the screen width by
 * createItemParams, whose result is computed when the first video holder is created and then
 * shared by all video cards.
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

import unnamed.SectionState;
import unnamed.EsportsVideo;
import com.ralsadex.tcast.main.adapter.Data;
import unnamed.DebugLogger;
import unnamed.ImageLoader2;
import unnamed.RequestOptions2;

public class EsportDetailAdapter extends CommonAdapter {
    private Context context;
    private OnVideoSelectListener listener;

    public EsportDetailAdapter(Context context, List<Data> items, OnVideoSelectListener listener) {
        super(items);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // View types other than 0 and 1 leave holder null.
        switch (viewType) {
            case 0:
                View titleView = inflater.inflate(R.layout.item_esport_title_detail, parent, false);
                holder = new TitleViewHolder(titleView);
                break;
            case 1:
                View root = inflater.inflate(R.layout.item_esport_video_detail, parent, false);
                holder = new VideoViewHolder(root, createItemParams(context));
                break;
        }
        return holder;
    }

    /**
     * Cached after the first call, so a later change in display width does not resize new cards.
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
            // Example: a 720-pixel display gives width 720*140/360 = 280 and height 280*79/140 =
            // 158.
            int height = calcHeight(width);
            DebugLogger.getLogger().verbose("getTwoItemParams: width:" + width + ",height:" + height);
            itemParams = new LinearLayout.LayoutParams(width, height);
            return itemParams;
        }
    }

    private int calcHeight(int width) {
        // Height is 79/140 of the width, truncated by integer division.
        return (width * 79) / 140;
    }

    private int calcWidth(int realWidth) {
        // Takes 140/360 of the display width, multiplying first so the result is not truncated
        // early; for example, 1000 gives 388 rather than 280.
        return (realWidth * 140) / 360;
    }

    /**
     * 标题ViewHolder
     */
    class TitleViewHolder extends CommonViewHolder {
        private TextView introText;
        private TextView moreText;

        // 重写基类方法
        @Override
        public void onBind(Object data) {
            // The item must be a SectionState; anything else throws ClassCastException.
            bindTitle((SectionState) data);
        }

        public TitleViewHolder(View itemView) {
            super(itemView);
            introText = itemView.findViewById(R.id.esport_detail_introduce);
            moreText = itemView.findViewById(R.id.hasmore_text);
        }

        public void bindTitle(SectionState sectionState) {
            introText.setText(sectionState.getTitle());
            // Both branches set the visibility, so a recycled header never keeps the "more" label
            // from its previous section.
            if (sectionState.isHasMoreData()) {
                moreText.setVisibility(View.VISIBLE);
            } else {
                moreText.setVisibility(View.GONE);
            }
        }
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
            // The item must be an EsportsVideo.
            bindVideo((EsportsVideo) data);
        }

        public VideoViewHolder(View itemView, LinearLayout.LayoutParams params) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.esport_round_imageview);
            timeText = itemView.findViewById(R.id.esport_video_time);
            titleText = itemView.findViewById(R.id.esport_video_name);
            container = itemView.findViewById(R.id.esport_round_container);
            container.setLayoutParams(params);
        }

        public void bindVideo(final EsportsVideo item) {
            RequestOptions2 requestOptions = new RequestOptions2()
                    .placeholder(R.drawable.default_image_horizontal)
                    .error(R.drawable.default_image_horizontal)
                    .centerCrop();
            // The cover uses the default horizontal image both as the placeholder and on load
            // failure, and is center-cropped into the sized container.
            ImageLoader2.with(coverImage.getContext())
                    .load(item.pictureUrl)
                    .apply(requestOptions)
                    .into(coverImage);

            titleText.setText(item.title);

            String durationText = item.duration;
            // An empty duration clears timeText.
            if (!TextUtils.isEmpty(durationText)) {
                // A duration such as "00:05:30" loses its zero hour and shows "05:30";
                // five-character values such as "00:59" are kept, as is any value not starting
                // with "00:".
                if (durationText.startsWith("00:") && durationText.length() > 5) {
                    String substring = durationText.substring(3, durationText.length());
                    timeText.setText(substring);
                } else {
                    timeText.setText(durationText);
                }
            } else {
                timeText.setText("");
            }

            // Set on each bind so the click captures this item rather than one a recycled view
            // showed earlier; no callback fires without a listener or with an empty vid.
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
