package com.ralsadex.bminvoice.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.CompanyInvoice;
import com.ralsadex.bmcomm.bean.ElectronInvoice;
import com.ralsadex.bminvoice.model.repository.InvoiceRepository;

/**
 * Add, update and recognition requests for company and electronic invoices. Nothing is cached
 * here; every call goes straight to InvoiceRepository, and results arrive only through the
 * callback.
 */
public class InvoiceViewModel extends BaseViewModel {
    /**
     * Package-private and set only in initRepository; calls made before then have no repository.
     */
    InvoiceRepository repository;

    public InvoiceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        repository = new InvoiceRepository(owner);
    }

    /**
     * 添加公司发票
     *
     * @param companyInvoice 公司发票item
     * @param params         控件
     * @param callback       回调
     */
    public void addCompanyInvoice(CompanyInvoice companyInvoice, View params, LoadCallback callback) {
        // Despite its name, params is the View handed to the repository, not a parameter map.
        repository.addCompanyInvoice(companyInvoice, params, callback);
    }

    /**
     * 添加电子发票
     *
     * @param electronInvoice 电子发票item
     * @param params          控件
     * @param callback        回调
     */
    public void addElectronInvoice(ElectronInvoice electronInvoice, View params, LoadCallback callback) {
        repository.addElectronInvoice(electronInvoice, params, callback);
    }

    /**
     * 更新公司发票
     *
     * @param companyInvoice 公司发票item
     * @param params         控件
     * @param callback       回调
     */
    public void updateCompanyInvoice(CompanyInvoice companyInvoice, View params, LoadCallback callback) {
        repository.updateCompanyInvoice(companyInvoice, params, callback);
    }

    /**
     * 获取小程序发票路径
     * @param callback 回调
     */
    public void getMPInvoicePath(LoadCallback callback) {
        // This request takes no View, unlike the add and update calls.
        repository.getMPInvoicePath(callback);
    }

    /**
     * 更新电子发票
     *
     * @param electronInvoice 电子发票item
     * @param params          控件
     * @param callback        回调
     */
    public void updateElectronInvoice(ElectronInvoice electronInvoice, View params, LoadCallback callback) {
        repository.updateElectronInvoice(electronInvoice, params, callback);
    }

    /**
     * 获取智能发票识别结果
     *
     * @param invoiceStr 识别文本
     * @param callback   回调
     */
    public void getSmartInvoices(String invoiceStr, LoadCallback callback) {
        repository.getSmartInvoices(invoiceStr, callback);
    }

    /**
     * 智能识别时输入公司名称获得匹配的公司列表
     */
    public void searchByName(String companyName, LoadCallback callback) {
        repository.searchByName(companyName, callback);
    }
}
