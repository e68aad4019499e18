/*
 * Holds the current choices on a product detail screen (product uuid, SKU, quantity, address, suit
 * group and attribute group) in six MutableLiveData fields. Each field has a getter and a notify
 * method that writes it with setValue. One part of the UI publishes through a notify method, and
 * every active observer of the matching getter receives the latest value. Because setValue is
 * used, notify calls must run on the main thread. No repository is created, so nothing here loads
 * data.
 */
package com.ralsadex.bmprodetail.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmprodetail.model.bean.AddrEntity;
import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.SuitEntity;

public class NotifyViewModel extends BaseViewModel {

    private final MutableLiveData<String> productUuidLiveData = new MutableLiveData<>();
    private final MutableLiveData<SkuEntity> skuLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    private final MutableLiveData<AddrEntity> addrLiveData = new MutableLiveData<>();
    private final MutableLiveData<SuitEntity.SuitGroup> suitGroupLiveData = new MutableLiveData<>();
    private final MutableLiveData<OptionEntity.AttrGroup> attrGroupLiveData = new MutableLiveData<>();

    public NotifyViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
    }

    public MutableLiveData<String> getProductUuidLiveData() {
        return productUuidLiveData;
    }

    public void notifyProductUuid(String productUuid) {
        productUuidLiveData.setValue(productUuid);
    }

    public MutableLiveData<SkuEntity> getSkuLiveData() {
        return skuLiveData;
    }

    public void notifySkuChanged(SkuEntity sku) {
        skuLiveData.setValue(sku);
    }

    public MutableLiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    /**
     * The int is boxed to Integer. LiveData does not skip equal values, so notifying the same
     * count twice delivers it to observers twice.
     */
    public void notifyCountChanged(int count) {
        countLiveData.setValue(count);
    }

    public MutableLiveData<AddrEntity> getAddrLiveData() {
        return addrLiveData;
    }

    public void notifyAddrData(AddrEntity addrEntity) {
        addrLiveData.setValue(addrEntity);
    }

    /**
     * Unlike the other getters, this one returns plain LiveData. Callers outside the class can
     * only change the suit group through notifySuitSelected.
     */
    public LiveData<SuitEntity.SuitGroup> getSuitGroupLiveData() {
        return suitGroupLiveData;
    }

    public void notifySuitSelected(SuitEntity.SuitGroup suitGroup) {
        suitGroupLiveData.setValue(suitGroup);
    }

    public MutableLiveData<OptionEntity.AttrGroup> getAttrGroupLiveData() {
        return attrGroupLiveData;
    }

    public void notifyAttrGroup(OptionEntity.AttrGroup selectedAttrGroup) {
        attrGroupLiveData.setValue(selectedAttrGroup);
    }
}
