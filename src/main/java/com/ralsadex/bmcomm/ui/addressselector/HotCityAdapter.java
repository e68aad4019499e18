package com.ralsadex.bmcomm.ui.addressselector;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.bean.Address;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

/**
 * The hot-city grid at the top of the address picker: one city name a cell.
 */
public class HotCityAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public HotCityAdapter(List<Address> data) {
        super(R.layout.hot_city_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Address item) {
        helper.setText(R.id.text, item.getCityName());
    }
}
