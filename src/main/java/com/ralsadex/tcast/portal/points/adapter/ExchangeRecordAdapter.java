/*
 * Shows exchange records in a RecyclerView: each row has a name, an expiry line, an exchange-time
 * line and a status label whose text and colour come from the record's state. Records come in
 * through setExchangeRecordList, and onBindViewHolder hands the record at a position to
 * ItemViewHolder.onBind. A tap on the status area reports the last bound record to the listener
 * given when the holder was created.
 */
package com.ralsadex.tcast.portal.points.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.points.data.entity.ExchangeEntity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned copy of the records; it starts empty.
     */
    private List<ExchangeEntity> mExchangeRecordList = new ArrayList<>();
    private int mType;
    private ExchangeRecordAdapter.OnItemClickListener mItemClickListener;

    public ExchangeRecordAdapter(int type) {
        this.mType = type;
    }

    /**
     * Read only when a holder is created, so set it before rows are first shown.
     */
    public void setOnViewItemClickListener(ExchangeRecordAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Copies the given records into the owned list; passing null makes addAll throw
     * NullPointerException.
     */
    public void setExchangeRecordList(List<ExchangeEntity> list) {
        if (mExchangeRecordList != null) {
            mExchangeRecordList.clear();
            mExchangeRecordList.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View baseHolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portal_item_exchange_record_list, parent, false);
        return new ExchangeRecordAdapter.ItemViewHolder(mType, baseHolderView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < mExchangeRecordList.size()) {
            ExchangeEntity bean = mExchangeRecordList.get(position);
            ((ExchangeRecordAdapter.ItemViewHolder) holder).onBind(bean);
        }
    }

    @Override
    public int getItemCount() {
        return mExchangeRecordList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener mItemClickListener;
        private ExchangeEntity mExchangeEntity;
        /**
         * ARGB colour with alpha 0x99 over black, a translucent grey used for expired and unknown
         * states.
         */
        int colorGray = Color.parseColor("#99000000");
        private TextView mItemName;
        private TextView mItemDes1;
        private TextView mItemDes2;
        private TextView mItemOpt;
        private RelativeLayout mOptLayout;

        public ItemViewHolder(int type, View itemView, OnItemClickListener listener) {
            super(itemView);
            this.mItemClickListener = listener;
            mItemName = (TextView) itemView.findViewById(R.id.portal_exchange_record_item_name);
            mItemDes1 = (TextView) itemView.findViewById(R.id.portal_exchange_record_item_des_1);
            mItemDes2 = (TextView) itemView.findViewById(R.id.portal_exchange_record_item_des_2);
            mItemOpt = (TextView) itemView.findViewById(R.id.portal_exchange_record_tv);
            mOptLayout = (RelativeLayout) itemView.findViewById(R.id.portal_exchange_record_layout_opt);
            // Reads mExchangeEntity at tap time, so a recycled holder reports its current record;
            // the type passed is always 0.
            mOptLayout.setOnClickListener((v) -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(0, itemView, mExchangeEntity);
                }
            });
        }

        public void onBind(ExchangeEntity bean) {
            this.mExchangeEntity = bean;
            if (mExchangeEntity != null) {
                mItemName.setText(mExchangeEntity.getName());
                // An empty expiry or exchange time leaves its line blank instead of showing a bare
                // prefix; otherwise the prefix is followed by the raw value, e.g. "兑换时间：" plus the
                // time string as returned.
                String expiryText = StringUtils.isEmpty(mExchangeEntity.getExpiredTime()) ? "" : "生效期至：" + mExchangeEntity.getExpiredTime();
                String exchangeTimeText = StringUtils.isEmpty(mExchangeEntity.getExchangeTime()) ? "" : "兑换时间：" + mExchangeEntity.getExchangeTime();
                mItemDes1.setText(expiryText);
                mItemDes2.setText(exchangeTimeText);
                String opt = "去激活"; //默认
                //状态 -1:已失效 0:去激活 1:生效中
                int state = mExchangeEntity.getState();
                // Each branch sets the colour because holders are reused and would otherwise keep
                // the previous row's colour. State -1 gives "已过期" in grey, 0 keeps the default
                // "去激活" in red, 1 gives "生效中" in red, and any other value, such as 2, shows "去激活"
                // in grey.
                switch (state) {
                    case -1://已过期
                        opt = "已过期";
                        mItemOpt.setTextColor(colorGray);
                        break;
                    case 0://去激活
                        mItemOpt.setTextColor(Color.RED);
                        break;
                    case 1://生效中
                        opt = "生效中";
                        mItemOpt.setTextColor(Color.RED);
                        break;
                    default:
                        mItemOpt.setTextColor(colorGray);
                        break;
                }
                // Text is set after the switch so the default label covers state 0 and unknown
                // states.
                mItemOpt.setText(opt);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int type, View view, ExchangeEntity bean);
    }
}
