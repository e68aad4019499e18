/*
 * Loads company and electronic invoices through InvoiceRepository, merges them into one sorted
 * list and publishes that list through LiveData, while delete requests go straight to the
 * repository. initRepository must run before any call, since every method uses the repository it
 * creates. Each successful load clears, refills and republishes the same ArrayList instance, so
 * observers always receive one shared list object.
 */
package com.ralsadex.bminvoice.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.InvoiceBean;
import com.ralsadex.bminvoice.model.bean.InvoiceSort;
import com.ralsadex.bminvoice.model.repository.InvoiceRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvoiceListViewModel extends BaseViewModel {
    /**
     * Working list reused across loads. It is never replaced, only cleared and refilled.
     */
    private List<InvoiceBean> mInvoiceList;
    private MutableLiveData<List<InvoiceBean>> mLiveData;
    /**
     * data
     */
    private InvoiceRepository mRepository;

    public InvoiceListViewModel(@NonNull Application application) {
        super(application);
        mInvoiceList = new ArrayList<>();
        mLiveData = new MutableLiveData<>();
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        mRepository = new InvoiceRepository(owner);
    }

    /**
     * 获取缓存发票
     *
     * @param view     控件
     * @param callback 回调
     */
    public void getInvoice(View view, LoadCallback callback) {
        mRepository.getInvoiceList(view, new InvoiceRepository.AllInvoiceCallback() {
            @Override
            public void onLoadSuccess(List<InvoiceBean> companyInvoices, List<InvoiceBean> electronInvoices) {
                // 在内存里进行集合拼接、排序
                mInvoiceList.clear();
                // Company invoices are added before electronic ones, and the InvoiceSort
                // comparator then sets the final order. Collections.sort is stable, so invoices
                // that compare equal keep this company-first order.
                mInvoiceList.addAll(companyInvoices);
                mInvoiceList.addAll(electronInvoices);
                Collections.sort(mInvoiceList, new InvoiceSort());
                // 返回给页面
                mLiveData.setValue(mInvoiceList);
                if (callback != null) {
                    // On success the callback receives null; the merged list is only available
                    // through getInvoiceLiveData.
                    callback.onLoadSuccess(null);
                }
            }

            @Override
            public void onLoadFailed(Throwable error) {
                if (callback != null) {
                    callback.onLoadFailed(error);
                }
            }
        });
    }

    /**
     * 删除发票
     *
     * @param uuid        唯一标识
     * @param invoiceType 类型
     * @param view        控件
     * @param callback    回调
     */
    public void deleteByUuid(String uuid, String invoiceType, View view, LoadCallback callback) {
        // Unlike the two type-specific deletes below, this one passes the invoice type along with
        // the uuid. None of the deletes touch mLiveData, so the shown list changes only when
        // getInvoice runs again.
        mRepository.deleteByUuid(uuid, invoiceType, view, callback);
    }

    /**
     * 删除公司缓存发票
     *
     * @param uuid     唯一标识
     * @param view     控件
     * @param callback 回调
     */
    public void deleteCompanyInvoice(String uuid, View view, LoadCallback callback) {
        mRepository.deleteCompanyInvoice(uuid, view, callback);
    }

    /**
     * 删除电子发票
     *
     * @param uuid     唯一标识
     * @param view     控件
     * @param callback 回调
     */
    public void deleteElectronInvoice(String uuid, View view, LoadCallback callback) {
        mRepository.deleteElectronInvoice(uuid, view, callback);
    }

    public MutableLiveData<List<InvoiceBean>> getInvoiceLiveData() {
        return mLiveData;
    }
}
