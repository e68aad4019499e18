/*
 * A list adapter for the picker's level indicator row, binding one string per item and colouring
 * the highlighted entry dark and the rest light.
 */
package com.ralsadex.bmcomm.ui.addressselector;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.libaarwrapper.R;

public class AddressIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String check;
    public AddressIndicatorAdapter() {
        super(R.layout.address_indicator_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.text,item);
        TextView text = (TextView) helper.getView(R.id.text);
        // Without a check value the first row is highlighted. Otherwise the highlighted row is any
        // row whose text equals check exactly, so two identical labels would both be dark.
        if(TextUtils.isEmpty(check)){
            text.setTextColor(getContext().getResources().getColor(helper.getAdapterPosition() == 0 ? R.color.color333333 : R.color.color999999));
        } else {
            text.setTextColor(getContext().getResources().getColor(check.equals(item) ? R.color.color333333 : R.color.color999999));
        }
    }

    public String getCheck() {
        return check;
    }

    /**
     * Every visible row is rebound so the colours follow the new check value.
     */
    public void setCheck(String check) {
        this.check = check;
        notifyDataSetChanged();
    }
}
