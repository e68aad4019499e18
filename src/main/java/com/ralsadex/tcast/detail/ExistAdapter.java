/*
 * A RecyclerView adapter that lists TempPlayListBean episodes. It picks one row layout for every
 * row from the channel id given at construction, and keeps a single highlighted row in
 * selectedPosition. A tap on a row moves the highlight through changeSelectedItem, which rebinds
 * the old and new rows, and then reports the tapped position to the listener. Each holder subclass
 * fills its own views in bind and gets its status badge from setBiaoqianState.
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

public class ExistAdapter extends RecyclerView.Adapter<ExistAdapter.ExistViewHolder> {
    private List<TempPlayListBean> mPlayList;
    /**
     * Fixed at construction. It decides the holder class and layout for every row, because
     * viewType is never used.
     */
    private int mChannelId;
    /**
     * Adapter position of the highlighted row, compared in each onBind. The starting value comes
     * from the constructor and is not range-checked.
     */
    private int selectedPosition;
    /**
     * Receives the tapped row's position after the highlight has moved.
     */
    private OnItemClickListener<Integer> mListener;

    public ExistAdapter(int channelId,List<TempPlayListBean> playlist,OnItemClickListener<Integer> listener,int position) {
        selectedPosition = position;
        mChannelId = channelId;
        mPlayList = playlist;
        mListener = listener;
    }

    @NonNull
    @Override
    public ExistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Channel 1 gives the image-and-duration row, 3 gives the number cell, and 2 or any other
        // id gives the title row.
        switch (mChannelId) {
        case 1:
            return new AlbumViewHolder(inflater.inflate(R.layout.tcast_detail_common_item_layout, parent, false));
        case 2:
            return new WatchViewHolder(inflater.inflate(R.layout.tcast_item_detail_variety_special, parent, false));
        case 3:
            return new CountViewHolder(inflater.inflate(R.layout.tcast_item_detail_common_count, parent, false));
        default:
            return new WatchViewHolder(inflater.inflate(R.layout.tcast_item_detail_variety_special, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ExistViewHolder holder, int position) {
        // The position is passed on so the holder can keep it for its click handler and test it
        // against selectedPosition.
        holder.onBind(mPlayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so a null playlist shows no rows.
        return mPlayList == null ? 0 : mPlayList.size();
    }

    /**
     * Both the old and the new row must be notified, because a row is only restyled when it is
     * rebound. For example, with 2 selected and a tap on 5, row 2 rebinds with selected false and
     * row 5 with true. Tapping the selected row notifies the same row twice.
     */
    public void changeSelectedItem(int position) {
        int lastIndex = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastIndex);
        notifyItemChanged(selectedPosition);
    }

    abstract class ExistViewHolder extends RecyclerView.ViewHolder {
        private TempPlayListBean bean;
        /**
         * Position from the latest onBind. Holders are recycled, so the click handler reads this
         * field instead of a position captured at creation.
         */
        private int position;

        public ExistViewHolder(@NonNull View itemView) {
            super(itemView);
            // The listener is attached once per holder, in the constructor, but reads position
            // when the tap happens. It therefore acts on the row the holder shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is moved before the listener runs, so the listener finds
                    // selectedPosition already pointing at the tapped row.
                    changeSelectedItem(position);
                    mListener.OnItemClick(position);
                }
            });
        }

        abstract protected void bind(TempPlayListBean bean, boolean selected);

        public void onBind(TempPlayListBean bean, int position) {
            this.bean = bean;
            this.position = position;
            // The selected flag is worked out at bind time only, which is why changeSelectedItem
            // has to trigger rebinds.
            bind(bean, position == selectedPosition);
        }
    }

    class OtherViewHolder extends ExistViewHolder {
        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast needs the item view itself to be a TextView. Any other root view throws
            // ClassCastException here.
            mTextView = (TextView) itemView;
        }
        public TextView mTextView;
        @Override
        protected void bind(TempPlayListBean bean, boolean selected) {
            mTextView.setText(bean.getSet());
            mTextView.setSelected(selected);
        }
    }

    class AlbumViewHolder extends ExistViewHolder {
        private ImageView ivDetailItem;
        private TextView tvDetailTitle;
        private TextView tvDetailDuration;
        private TextView vDetailStates;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setClickable(true);
            ivDetailItem = itemView.findViewById(R.id.iv_detail_item);
            tvDetailDuration = itemView.findViewById(R.id.tv_detail_item_duration);
            tvDetailTitle = itemView.findViewById(R.id.tv_detail_item_title);
            vDetailStates = itemView.findViewById(R.id.tv_detail_item_states);
        }

        @Override
        protected void bind(TempPlayListBean bean, boolean selected) {
            // The placeholder shows while the image loads, the fallback shows for a null URL and
            // the error image shows on failure. The bitmap is centre-cropped and then given 8dp
            // rounded corners.
            Glide.with(ivDetailItem.getContext()).load(bean.getPictureUrl())
                    .apply(RequestOptions.bitmapTransform(new CenterCrop())
                            .placeholder(R.drawable.tcast_default_image_horizontal)
                            .fallback(R.drawable.tcast_default_image_horizontal)
                            .error(R.drawable.tcast_default_image_horizontal))
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(ConvertUtils.dp2px(8))))
                    .into(ivDetailItem);
            tvDetailTitle.setText(bean.getName());
            tvDetailTitle.setSelected(selected);
            // Fake bold marks the selected title without swapping its typeface.
            tvDetailTitle.getPaint().setFakeBoldText(selected);

            /**时间格式转化**/
            String duration = bean.getDuration().replace("s", "").replace("m", ":");
            // Every "s" is removed and every "m" becomes ":", so "12m30s" is shown as "12:30".
            tvDetailDuration.setText(duration);
            // With the "正片" label, state "1" shows the tcast_icon_zp badge.
            setBiaoqianState(vDetailStates, bean.getStates(), "正片");
        }
    }

    class WatchViewHolder extends ExistViewHolder {
        private TextView tvContent;
        private TextView tvState;

        private View rootView;

        public WatchViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            tvContent = itemView.findViewById(R.id.tv_detail_special_variety_desc);
            tvState = itemView.findViewById(R.id.tv_detail_item_states);
        }

        @Override
        protected void bind(TempPlayListBean bean, boolean selected) {
            // Selecting the root lets its background react to the selected state, as well as the
            // title.
            rootView.setSelected(selected);
            tvContent.setText(bean.getName());
            tvContent.setSelected(selected);
            tvContent.getPaint().setFakeBoldText(selected);
            // A VIP episode always shows the VIP badge and skips the state-code badge.
            if (bean.isVip()) {
                tvState.setBackgroundResource(R.drawable.tcast_icon_t_vip);
                tvState.setVisibility(View.VISIBLE);
            } else {
                // With the "完整版" label, state "1" shows the tcast_icon_wzb badge.
                setBiaoqianState(tvState, bean.getStates(), "完整版");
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
            // The selected cell swaps its number for the select icon, and unselected cells show
            // the number. Both views are set either way, so a recycled cell never keeps the other
            // state.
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
                // An empty label makes state "1" hide the badge here, while codes 2, 4 and 7 still
                // show theirs.
                setBiaoqianState(mStateView, bean.getStates(), "");
            }
        }
    }

    // Shows the badge for the given state code; state "1" depends on the label in use
    private void setBiaoqianState(TextView view, String states, String use) {
        // states must not be null, because a switch on a null String throws NullPointerException.
        switch (states) {
        case "1":
            // For state "1", only the two known labels show a badge, and any other label hides it.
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
        // Codes 2, 4 and 7 show their badge whatever the label is.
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
        // Unknown codes hide the view. Because every branch sets the visibility, a recycled row
        // never keeps an old badge.
        default:
            view.setVisibility(View.GONE);
        }
    }

}
