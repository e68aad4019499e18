/*
 * A RecyclerView adapter for a larger episode list. It chooses one layout for every row from the
 * channel id and highlights the row at selectedPosition. The tap handler in ExistViewHolder moves
 * the highlight by rebinding the old and new rows itself, then passes the tapped bean to the
 * listener. Each holder subclass fills its views in bind, and status badges come from
 * setBiaoqianState, which maps state codes to drawables.
 */
package com.ralsadex.tcast.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.main.common.OnItemClickListener;

import java.util.List;

public class ExistWindowAdapter extends RecyclerView.Adapter<ExistWindowAdapter.ExistViewHolder> {
    private List<TempPlayListBean> mPlayList;
    private int mChannelId;
    /**
     * The initial 0 is always overwritten by the constructor's position argument.
     */
    private int selectedPosition = 0;
    /**
     * A raw-typed listener that is called with the tapped TempPlayListBean, not with its position.
     */
    private OnItemClickListener mListener;

    public ExistWindowAdapter(int channelId, List<TempPlayListBean> playlist, OnItemClickListener listener,
                              int position) {
        mChannelId = channelId;
        mPlayList = playlist;
        mListener = listener;
        selectedPosition = position;
    }

    @NonNull
    @Override
    public ExistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // One layout per adapter, chosen by the channel id fixed at construction. No view types
        // are used. Unknown ids use OtherViewHolder on the number cell.
        switch (mChannelId) {
        // Channel 1 uses the film row with an image, 2 the variety title row and 3 the large
        // number cell.
        case 1:
            return new AlbumViewHolder(inflater.inflate(R.layout.tcast_item_more_info_film, parent, false));
        case 2:
            return new WatchViewHolder(inflater.inflate(R.layout.tcast_item_more_info_variety, parent, false));
        case 3:
            return new CountViewHolder(inflater.inflate(R.layout.tcast_item_detail_common_count_big, parent, false));
        default:
            return new OtherViewHolder(inflater.inflate(R.layout.tcast_item_detail_common_count, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ExistViewHolder holder, int position) {
        // The bean and position are stored on the holder so its tap handler can use them later.
        holder.onBind(mPlayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null playlist counts as zero rows.
        return mPlayList == null ? 0 : mPlayList.size();
    }

    abstract class ExistViewHolder extends RecyclerView.ViewHolder {
        private TempPlayListBean bean;
        private int position;

        public ExistViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old index is saved before it is overwritten, so both rows get rebound.
                    // For example, with 0 selected and a tap on 3, row 0 redraws unselected and
                    // row 3 selected.
                    int lastIndex = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(lastIndex);
                    notifyItemChanged(selectedPosition);
                    // The bean comes from the holder's latest bind, so it is the row on screen at
                    // the moment of the tap.
                    mListener.OnItemClick(bean);
                }
            });
        }

        abstract protected void bind(TempPlayListBean bean, boolean selected);

        public void onBind(TempPlayListBean bean, int position) {
            this.bean = bean;
            this.position = position;
            // The highlight is decided only here, which is why the tap handler has to request
            // rebinds.
            bind(bean, position == selectedPosition);
        }
    }

    class OtherViewHolder extends ExistViewHolder {
        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            // The number cell shared with ExistAdapter's channel 3 rows.
            mTextView = itemView.findViewById(R.id.tv_detail_count);
        }

        /**
         * Only the text is styled as selected. This cell has no select-icon swap, unlike
         * CountViewHolder.
         */
        public TextView mTextView;

        @Override
        protected void bind(TempPlayListBean bean, boolean selected) {
            mTextView.setText(bean.getSet());
            mTextView.setSelected(selected);
        }
    }

    class AlbumViewHolder extends ExistViewHolder {
        private ImageView mIvItem;
        private TextView mTvTitle;
        private TextView mVState;
        private TextView mTvDuration;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            // Item views are made clickable so the listener attached in ExistViewHolder receives
            // taps.
            itemView.setClickable(true);
            mIvItem = itemView.findViewById(R.id.iv_moreInfo_item);
            mTvTitle = itemView.findViewById(R.id.tv_moreInfo_film_item);
            mVState = itemView.findViewById(R.id.tv_detail_item_states);
            mTvDuration = itemView.findViewById(R.id.tv_detail_movie_duration);
        }

        @Override
        protected void bind(TempPlayListBean bean, boolean selected) {
            // A null URL shows the fallback image and a failed load shows the error image. Both
            // are centre-cropped and given 8dp rounded corners, like the loaded bitmap.
            Glide.with(mIvItem.getContext()).load(bean.getPictureUrl())
                    .apply(RequestOptions.bitmapTransform(new CenterCrop())
                            .placeholder(R.drawable.tcast_default_image_horizontal)
                            .fallback(R.drawable.tcast_default_image_horizontal)
                            .error(R.drawable.tcast_default_image_horizontal))
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(ConvertUtils.dp2px(8))))
                    .into(mIvItem);

            mTvTitle.setText(bean.getName());
            mTvTitle.setSelected(selected);
            mTvTitle.getPaint().setFakeBoldText(selected);
            // Every "s" is dropped and every "m" becomes ":", so "95m20s" reads "95:20".
            String duration = bean.getDuration().replace("s", "").replace("m", ":");
            mTvDuration.setText(duration);
            // The "正片" label makes state "1" show the tcast_icon_zp badge.
            setBiaoqianState(mVState, bean.getStates(), "正片");

        }
    }

    class WatchViewHolder extends ExistViewHolder {
        private TextView mTvTitle;
        private TextView mTvState;

        public WatchViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_moreInfo_variety_item_title);
            mTvState = itemView.findViewById(R.id.tv_detail_item_states);
        }

        @Override
        protected void bind(TempPlayListBean bean, boolean selected) {
            mTvTitle.setText(bean.getName());
            mTvTitle.setSelected(selected);
            // Fake bold gives the selected title a heavier look without changing its typeface.
            mTvTitle.getPaint().setFakeBoldText(selected);
            // VIP takes priority over any state code, and the VIP badge is made visible
            // explicitly.
            if (bean.isVip()) {
                mTvState.setBackgroundResource(R.drawable.tcast_icon_t_vip);
                mTvState.setVisibility(View.VISIBLE);
            } else {
                // The "完整版" label makes state "1" show the tcast_icon_wzb badge.
                setBiaoqianState(mTvState, bean.getStates(), "完整版");
            }
        }
    }

    class CountViewHolder extends ExistViewHolder {
        private TextView mTextView;
        private TextView mStateView;
        private View selectIcon;
        private View rootView;

        public CountViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            selectIcon = itemView.findViewById(R.id.v_detail_select_icon);
            mTextView = itemView.findViewById(R.id.tv_detail_count);
            mStateView = itemView.findViewById(R.id.tv_detail_item_states);
        }

        @Override
        protected void bind(TempPlayListBean bean, boolean selected) {
            mTextView.setText(bean.getSet());
            rootView.setSelected(selected);
            // The selected cell hides its number and shows the select icon, and the others do the
            // reverse. Both branches set both views so that recycled cells stay consistent.
            if(selected){
                mTextView.setVisibility(View.GONE);
                selectIcon.setVisibility(View.VISIBLE);
            }else{
                mTextView.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.GONE);
            }
            if (bean.isVip()) {
                mStateView.setBackgroundResource(R.drawable.tcast_icon_t_vip);
                mStateView.setVisibility(View.VISIBLE);
            } else {
                // With an empty label, state "1" shows no badge, while codes 2, 4 and 7 still do.
                setBiaoqianState(mStateView, bean.getStates(), "");
            }
        }
    }

    // Shows the badge for the given state code; state "1" depends on the label in use
    private void setBiaoqianState(TextView view, String states, String use) {
        // A null states value would throw NullPointerException, because switching on a null String
        // does that.
        switch (states) {
        case "1":
            // For state "1", a badge appears only for "完整版" or "正片", and any other label hides the
            // view.
            if (!StringUtils.isEmpty(use)) {
                if ("完整版".equals(use)) {
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.tcast_icon_wzb);
                } else if ("正片".equals(use)) {
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.tcast_icon_zp);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
            break;
        case "2":
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.tcast_icon_yg);
            break;
        case "4":
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.tcast_icon_hx);
            break;
        case "7":
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.tcast_icon_ph);
            break;
        // Hiding the view for unknown codes keeps a recycled row from showing a badge left over
        // from its last bind.
        default:
            view.setVisibility(View.GONE);
        }
    }

}
