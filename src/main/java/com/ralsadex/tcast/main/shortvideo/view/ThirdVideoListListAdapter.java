/*
 * Shows third-party short videos in a RecyclerView, building each row from a CommonBean: cover
 * image, title, duration and a like counter. Each view holder keeps the bean and position from its
 * latest onBind. Its click handlers hand those to the shared IItemClick for opening, casting or
 * liking the item, and a tapped cover also becomes the adapter's mPlayPosition. Data is a small
 * generic wrapper pairing a value with an int type tag.
 */
package com.ralsadex.tcast.main.shortvideo.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.shortvideo.VideoListAdapter;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.List;

public class ThirdVideoListListAdapter extends VideoListAdapter {

    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater mLayoutInflater;

    public ThirdVideoListListAdapter(List<CommonBean> list, IItemClick itemClick, RecyclerView recyclerView) {
        super(list, itemClick, recyclerView);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        // The view type i is not used, so every row gets the same layout and holder.
        return new RemoteVideoViewHolder(mLayoutInflater.inflate(R.layout.tcast_view_third_part_video_list_item, viewGroup, false));
    }

    private class RemoteVideoViewHolder extends VideoListAdapter.BaseViewHolder {

        /**
         * data and position are replaced on each onBind, so the listeners act on the item
         * currently shown in this recycled row.
         */
        private CommonBean data;
        private int position;
        private ImageView shotImgView;
        private TextView dianzanTV;
        private ImageView dianzanIV;
        private TextView durationTV;
        private TextView textView;
        private View dianzanView; //点赞按钮
        private View castView;


        public RemoteVideoViewHolder(View itemView) {
            super(itemView);
            shotImgView = itemView.findViewById(R.id.adapter_video_list_image);
            shotImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the tapped row as the adapter's play position before the callback
                    // runs.
                    mPlayPosition = position;
                    if (itemClick != null) {
                        itemClick.itemClick(null, data, position);
                    }
                }
            });

            castView = itemView.findViewById(R.id.layout_cast);
            castView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.cast(data, position);
                    }
                }
            });

            dianzanTV = itemView.findViewById(R.id.tv_dianzan);
            dianzanIV = itemView.findViewById(R.id.iv_dianzan);
            dianzanView = itemView.findViewById(R.id.layout_dianzan);
            dianzanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the like icon and shows a count one lower or higher than data.upCount.
                    // This handler changes only the views, not the bean's count or rate flag, and
                    // then notifies the callback.
                    if (data.isRate()) {
                        dianzanIV.setSelected(false);
                        setUpCount(data.upCount - 1);
                    } else {

                        dianzanIV.setSelected(true);
                        setUpCount(data.upCount + 1);
                    }
                    if (itemClick != null) {
                        itemClick.dianzan(data, position);
                    }
                }
            });

            durationTV = itemView.findViewById(R.id.adapter_video_list_duration);
            textView = itemView.findViewById(R.id.adapter_video_list_title);

            //根据不同设备调整layout的宽高
            View layout_video_root = itemView.findViewById(R.id.layout_video_root);
            layout_video_root.setLayoutParams(getParams(layout_video_root.getContext()));

        }

        /**
         * Formats the like count: 0 to 9999 as digits with negatives clamped to 0, 10000 to 99999
         * as 1W+, and anything larger as 10W+. For example, -1 shows 0, 12345 shows 1W+ and 150000
         * shows 10W+.
         */
        private void setUpCount(int upCount) {
            if (upCount <= 9999) {
                if (upCount < 0) {
                    upCount = 0;
                }
                dianzanTV.setText(upCount + "");
            } else if (upCount <= 99999) {
                dianzanTV.setText("1W+");
            } else {
                dianzanTV.setText("10W+");
            }
        }

        @Override
        public void onBind(CommonBean t, int position) {
            this.data = t;
            this.position = position;
            Glide.with(shotImgView.getContext()).load(data.pictureUrl).into(shotImgView);
            textView.setText(data.title);
            durationTV.setText(data.duration);
            setUpCount(data.upCount);
            // Selection is reset from the bean's rate flag so a recycled row does not keep the
            // previous item's state.
            dianzanIV.setSelected(data.isRate());
        }
    }

    /**
     * Raw-typed factories; the one-argument form leaves type at Java's default of 0.
     */
    public static class Data<T> {
        public int type;
        public T data;

        public static Data createData(int dataType, Object data) {
            Data result = new Data();
            result.type = dataType;
            result.data = data;
            return result;
        }

        public static Data createData(Object data) {
            Data result = new Data();
            result.data = data;
            return result;
        }
    }
}
