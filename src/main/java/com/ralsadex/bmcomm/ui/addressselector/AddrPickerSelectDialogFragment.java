/*
 * Drives a four-level address picker (province, city, region, street) shown in an
 * AddrPickerSelectDialog, loading each level's list through AddressViewModel. The dialog reports
 * row taps by level and parent uuid; each tap loads the next level's list, and a tap on the street
 * level hands all four selections to the listener and closes the dialog. Every load shows the
 * dialog's loading state first. On success it passes the list to the dialog and hides the failure
 * layout; on failure it shows that layout. A retry tap hides the failure layout and reissues the
 * request for the level that failed.
 */
package com.ralsadex.bmcomm.ui.addressselector;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.Address;

import java.util.List;

/**
 * Callers should set the listener and the hot city flag before the dialog is created, since
 * onCreateDialog reads both from fields.
 */
public class AddrPickerSelectDialogFragment extends DialogFragment {

    /**
     * May stay null; street selection then only dismisses the dialog.
     */
    private AddressSelectListener listener;
    private List<Address> provinceList;
    /**
     * Read only once, when the dialog is built, so a later change has no effect on an open dialog.
     */
    private boolean showHotCity = false;
    private AddressViewModel mViewModel;
    /**
     * 定义地址选择器接口，用户点击地址后选择某个列表项目的时候触发
     */
    public interface AddressSelectListener{
        /**
         * 选择地址后呼叫的方法
         * @param province 已选省市
         * @param city 已选城市
         * @param region 已选县区
         * @param street 已选街道
         */
        void addressSelected(Address province, Address city, Address region, Address street);
    }

    public static AddrPickerSelectDialogFragment newInstance() {
        return new AddrPickerSelectDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Each onCreateDialog call asks the default factory for a new AddressViewModel, and
        // init(this) runs before any load because every request below goes through it.
        mViewModel = getDefaultViewModelProviderFactory().create(AddressViewModel.class);
        mViewModel.init(this);
        AddrPickerSelectDialog dialog = new AddrPickerSelectDialog(getContext());
        dialog.showHotCity(showHotCity);
        dialog.setClickListener(new AddrPickerSelectDialog.ClickListener() {
            @Override
            public void itemClick(int type,String uuid) {
                // The uuid is that of the tapped item, so it is the parent key for the next level:
                // a province tap fetches that province's cities.
                if(type == AddrPickerSelectDialog.PROVINCE){
                    getCitysByProvinceUuid(dialog,uuid);
                } else if(type == AddrPickerSelectDialog.CITYS){
                    getRegionsByCityUuid(dialog,uuid);
                } else if(type == AddrPickerSelectDialog.REGIONS){
                    getStreetsByRegionUuid(dialog,uuid);
                } else if(type == AddrPickerSelectDialog.STREETS){
                    // The listener fires only when the dialog holds a selection at all four
                    // levels, while the dialog is dismissed in every case.
                    if(listener != null && dialog != null && dialog.getProvince() != null &&
                            dialog.getCity() != null && dialog.getRegion() != null && dialog.getStreet() != null){
                        listener.addressSelected(dialog.getProvince(),
                                dialog.getCity(),dialog.getRegion(),dialog.getStreet());
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void currentLocationClick() {
            }

            @Override
            public void retryClick(int type, String uuid) {
                // The failure layout is hidden first, so a request that fails again shows it
                // afresh through onLoadFailed.
                dialog.failLayoutVisibility(View.GONE);
                if(type == AddrPickerSelectDialog.PROVINCE){
                    // Provinces have no parent, so the uuid is ignored at this level.
                    initProvinceList(dialog);
                } else if(type == AddrPickerSelectDialog.CITYS){
                    getCitysByProvinceUuid(dialog,uuid);
                } else if(type == AddrPickerSelectDialog.REGIONS){
                    getRegionsByCityUuid(dialog,uuid);
                } else if(type == AddrPickerSelectDialog.STREETS){
                    getStreetsByRegionUuid(dialog,uuid);
                }
            }
        });
        // The dialog is shown before the first request, so its loading state is visible while
        // provinces load.
        dialog.show();
        initProvinceList(dialog);
        return dialog;
    }

    /**
     * 设置监听器
     * @param listener listener
     */
    public void setAddressSelectListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 展示热门城市
     * @param showHotCity
     */
    public void setShowHotCity(boolean showHotCity) {
        this.showHotCity = showHotCity;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // This fragment is removed from the manager before super.show, so a repeated call re-adds
        // it. Any exception is printed and swallowed, which means a failed show produces no dialog
        // and reports nothing to the caller.
        try {
            FragmentTransaction mFragmentTransaction = manager.beginTransaction();
            mFragmentTransaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Streets are the last level. Their rows drive the STREETS branch of itemClick, which
     * completes the selection.
     */
    private void getStreetsByRegionUuid(AddrPickerSelectDialog dialog,String regionUuid){
        dialog.startLoading();
        mViewModel.getStreetsByRegionUuid(regionUuid, new LoadCallback<JsonListData<Address>>() {
            @Override
            public void onLoadSuccess(JsonListData<Address> data) {
                dialog.setStreets(data.getData());
                dialog.failLayoutVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                dialog.failLayoutVisibility(View.VISIBLE);
            }
        });
    }

    private void getRegionsByCityUuid(AddrPickerSelectDialog dialog,String cityUuid){
        dialog.startLoading();
        mViewModel.getRegionsByCityUuid(cityUuid, new LoadCallback<JsonListData<Address>>() {
            @Override
            public void onLoadSuccess(JsonListData<Address> data) {
                dialog.setRegions(data.getData());
                dialog.failLayoutVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                dialog.failLayoutVisibility(View.VISIBLE);
            }
        });
    }

    private void getCitysByProvinceUuid(AddrPickerSelectDialog dialog,String provinceUuid){
        dialog.startLoading();
        mViewModel.getCitysByProvinceUuid(provinceUuid, new LoadCallback<JsonListData<Address>>() {
            @Override
            public void onLoadSuccess(JsonListData<Address> data) {
                dialog.setCitys(data.getData());
                dialog.failLayoutVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                dialog.failLayoutVisibility(View.VISIBLE);
            }
        });
    }

    private void initProvinceList(AddrPickerSelectDialog dialog){
        dialog.startLoading();
        mViewModel.getAllProvince(new LoadCallback<JsonListData<Address>>() {
            @Override
            public void onLoadSuccess(JsonListData<Address> data) {
                // The province list is kept in a field as well as handed to the dialog.
                provinceList = data.getData();
                if(dialog != null) {
                    dialog.setProvince(provinceList);
                    dialog.failLayoutVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                dialog.failLayoutVisibility(View.VISIBLE);
            }
        });
    }
}
