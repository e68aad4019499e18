/*
 * A list adapter for the picker's address rows. It shows the name field that matches the current
 * level, plus an index letter at the start of each run of rows that share a character. The letter
 * is drawn dark when it matches check.
 */
package com.ralsadex.bmcomm.ui.addressselector;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.bean.Address;
import com.ralsadex.libaarwrapper.R;

public class AddressPickerSelectAdater extends BaseQuickAdapter<Address, BaseViewHolder> {

    /**
     * Compared with each row's character ignoring case.
     */
    private String check;
    /**
     * Selects which name field of Address is shown: one of the AddrPickerSelectDialog levels
     * PROVINCE, CITYS, REGIONS or STREETS. Any other value leaves the row unbound.
     */
    private int type = AddrPickerSelectDialog.PROVINCE;

    public AddressPickerSelectAdater() {
        super(R.layout.address_picker_select_item);
    }

    /**
     * No redraw happens here, so the new level applies only to rows bound after this call.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Address item) {
        if(type == AddrPickerSelectDialog.PROVINCE){
            differentAreaProcess(helper,item.getProvinceName(),item.getCharacter());
        } else if(type == AddrPickerSelectDialog.CITYS){
            differentAreaProcess(helper,item.getCityName(),item.getCharacter());
        } else if(type == AddrPickerSelectDialog.REGIONS){
            differentAreaProcess(helper,item.getRegionName(),item.getCharacter());
        } else if(type == AddrPickerSelectDialog.STREETS){
            differentAreaProcess(helper,item.getStreetName(),item.getCharacter());
        }
    }

    private void differentAreaProcess(BaseViewHolder helper, String address, String character) {
        helper.setText(R.id.tv_address,address);
        helper.getView(R.id.root);
        // The adapter position minus one gives the data index, which assumes one row sits ahead of
        // the data. With characters A, A, B at indices 0, 1, 2: index 0 shows A, index 1 matches
        // index 0 so it hides its letter and divider, and index 2 shows B.
        int index = helper.getAdapterPosition() - 1;
        if(index == 0){
            helper.setVisible(R.id.divider,false);
            helper.setText(R.id.tv_character,character);
            // Unlike later groups, the first group's letter is also dark when check is empty.
            helper.setTextColor(R.id.tv_character,getContext().getResources().getColor(character.equalsIgnoreCase(check) || TextUtils.isEmpty(check) ? R.color.color333333 : R.color.color999999));
        } else if(character.equals(getData().get(index - 1).getCharacter())){
            helper.setGone(R.id.divider,true);
            helper.setText(R.id.tv_character,"");
        } else {
            helper.setGone(R.id.divider,false);
            helper.setText(R.id.tv_character,character);
            helper.setTextColor(R.id.tv_character,getContext().getResources().getColor(character.equalsIgnoreCase(check) ? R.color.color333333 : R.color.color999999));
        }
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
        notifyDataSetChanged();
    }
}
