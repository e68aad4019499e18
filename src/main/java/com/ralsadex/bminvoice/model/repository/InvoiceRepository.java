/*
 * Wraps the invoice endpoints of InvoiceService. Each public method builds one request, runs it
 * through TclMainApi's scheduler transformer, observes on the Android main thread, passes it
 * through bindLifecycle(), and reports to a callback the caller supplies. In the single-request
 * methods a successful response goes to onLoadSuccess as-is, and every method sends onFailure's
 * throwable to onLoadFailed. Most methods show server error codes as a toast from
 * MallCodeTipsParser, keyed by the endpoint path, and every method that takes a View starts a
 * login through AccountHelper when the code is KY17001. getInvoiceList is the one combined call:
 * it merges the electronic and company list requests into the two public temp lists and reports
 * both together when the merged stream completes.
 */
package com.ralsadex.bminvoice.model.repository;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.bean.CompanyInvoice;
import com.ralsadex.bmcomm.bean.ElectronInvoice;
import com.ralsadex.bmcomm.bean.InvoiceBean;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bminvoice.model.InvoiceService;
import com.ralsadex.bminvoice.model.bean.MPInvoicePathBean;
import com.ralsadex.bminvoice.model.bean.SmartInvoice;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票管理 model
 */
public class InvoiceRepository extends LifecycleRepository {
    private static final String TAG = "InvoiceRepository";

    /**
     * Hands the owner to LifecycleRepository, whose bindLifecycle() every request in this class
     * passes through.
     */
    public InvoiceRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Filled by getInvoiceList with batches whose first element is a CompanyInvoice. The list is
     * replaced with a new empty one at the start of each getInvoiceList call, so it holds only the
     * latest call's results.
     */
    public List<InvoiceBean> tempCompanyList;
    /**
     * Filled by getInvoiceList with batches whose first element is an ElectronInvoice, after
     * electron_code has been copied from code. It is reset the same way as tempCompanyList.
     */
    public List<InvoiceBean> tempElectronList;
    /**
     * Requests both invoice lists at once. It calls callback.onLoadSuccess(companyList,
     * electronList) after both have arrived, or onLoadFailed when the stream fails.
     */
    public void getInvoiceList (@NonNull View view,@NonNull AllInvoiceCallback callback){
        // Reset before subscribing, so batches from an earlier call are not mixed into this one.
        tempCompanyList = new ArrayList<>();
        tempElectronList = new ArrayList<>();
        // merge emits the two responses in arrival order, not argument order. That is why
        // onSuccess sorts each batch by the runtime type of its elements rather than by position.
        Observable.merge(
                TclMainApi.getService(InvoiceService.class).getElectronInvoice(),
                TclMainApi.getService(InvoiceService.class).getCompanyInvoice()).compose(TclMainApi.getInstance().applySchedulers()).observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonListData<? extends InvoiceBean>>() {
                    @Override
                    public void onSuccess(JsonListData<? extends InvoiceBean> result) {
                        // A null or empty batch is skipped because it has no first element to
                        // classify. If both batches are empty, onComplete still delivers two empty
                        // lists.
                        if(result.getData()!=null&&result.getData().size()>0) {
                            // The whole batch is classified by its first element, so each response
                            // is expected to hold one invoice type. For example, a batch starting
                            // with a CompanyInvoice goes entirely into tempCompanyList.
                            if(result.getData().get(0) instanceof CompanyInvoice){
                                tempCompanyList.addAll(result.getData());
                            }else if (result.getData().get(0) instanceof ElectronInvoice){
                                // Copies each element's code into its electron_code field before
                                // the batch is stored.
                                for (InvoiceBean invoiceBean : result.getData()) {
                                    ElectronInvoice bean = (ElectronInvoice) invoiceBean;
                                    bean.setElectron_code(bean.getCode());
                                }
                                // The batch is added only after every element has had
                                // electron_code set.
                                tempElectronList.addAll(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava's merge completes only after both sources complete, so this runs
                        // once with both lists filled. If either source errors, merge errors
                        // instead and this is not reached.
                        callback.onLoadSuccess(tempCompanyList,tempElectronList);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // Shows the tip mapped under the shared commomTip key, not a per-endpoint
                        // path key.
                        ToastPlus.showShort(MallCodeTipsParser.getTips("commomTip", errorCode));
                        // The code KY17001 starts the AccountHelper login flow, with the passed
                        // view wrapped in a WrapperPage.
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The temp lists are not cleared here, so they keep any batch that arrived
                        // before the failure.
                        callback.onLoadFailed(e);
                    }
                });

    }
    /**
     * 咨询智能发票
     * @param : customerCode 客户代码
     */
    public void getSmartInvoices(String customerCode, @NonNull LoadCallback<JsonObjData<SmartInvoice>> callback) {
        // Fetches the smart-invoice data for customerCode and passes the whole JsonObjData to the
        // callback. It takes no View, so an error shows a tip but never starts a login.
        TclMainApi.getService(InvoiceService.class)
                .getSmartInvoices(customerCode)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonObjData<SmartInvoice>>() {
                    @Override
                    public void onSuccess(JsonObjData<SmartInvoice> jsonData) {
                        callback.onLoadSuccess(jsonData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        ToastPlus.showShort( MallCodeTipsParser.getTips("/rest/v2/invoice/getSmartInvoices", errorCode));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 请求电子发务列表
     */
    public void getElectronInvoice(@NonNull View view, @NonNull LoadCallback<JsonListData<ElectronInvoice>> callback) {
        // Single-request load of the electronic list. Unlike getInvoiceList, it leaves
        // electron_code as received and returns the raw JsonListData.
        TclMainApi.getService(InvoiceService.class).getElectronInvoice()
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonListData<ElectronInvoice>>() {

                    @Override
                    public void onSuccess(JsonListData<ElectronInvoice> jsonListData) {
                        callback.onLoadSuccess(jsonListData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/usercenter/electronInvoice/getByUuid", errorCode));
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 请求单位发票列表
     */
    public void getCompanyInvoice(@NonNull View view, @NonNull LoadCallback<JsonListData<CompanyInvoice>> callback) {
        // Single-request load of the company list. It returns the raw JsonListData without merging
        // or type sorting.
        TclMainApi.getService(InvoiceService.class).getCompanyInvoice()
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonListData<CompanyInvoice>>() {

                    @Override
                    public void onSuccess(JsonListData<CompanyInvoice> jsonListData) {
                        callback.onLoadSuccess(jsonListData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        ToastPlus.showShort( MallCodeTipsParser.getTips("/rest/v2/usercenter/addInvoice/getByUuid", errorCode));
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 添加单位发票
     * @param companyInvoice 增值税发票的对象
     * @param view view
     */
    public void addCompanyInvoice(CompanyInvoice companyInvoice, @NonNull View view, @NonNull LoadCallback<JsonObjData<InvoiceBean>> callback) {
        // The invoice is serialised to a JSON string with the shared Gson from GsonUtils and sent
        // as a single argument.
        TclMainApi.getService(InvoiceService.class).addCompanyInvoice(GsonUtils.getGson().toJson(companyInvoice))
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonObjData<InvoiceBean>>() {

                    @Override
                    public void onSuccess(JsonObjData<InvoiceBean> baseJsonData) {
                        callback.onLoadSuccess(baseJsonData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // When getTips returns null or an empty string, the server's errorMsg is
                        // shown instead, so an unmapped code still produces readable text.
                        String code_message = MallCodeTipsParser.getTips("/rest/v2/usercenter/addInvoice/createAddInvoiceSetting", errorCode);
                        ToastPlus.showShort(!TextUtils.isEmpty(code_message) ? code_message : errorMsg);
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });

    }

    /**
     * 添加电子发票
     * @param view view
     */
    public void addElectronInvoice(ElectronInvoice electronInvoice, @NonNull View view, @NonNull LoadCallback<JsonObjData<InvoiceBean>> callback) {

        // Follows addCompanyInvoice: the electronic invoice is serialised with Gson, and error
        // tips are keyed by the electronInvoice/create path.
        TclMainApi.getService(InvoiceService.class).addElectronInvoice(GsonUtils.getGson().toJson(electronInvoice))
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonObjData<InvoiceBean>>() {

                    @Override
                    public void onSuccess(JsonObjData<InvoiceBean> baseJsonData) {
                        callback.onLoadSuccess(baseJsonData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        String code_message = MallCodeTipsParser.getTips("/rest/v2/usercenter/electronInvoice/create", errorCode);
                        // Uses the same fallback to errorMsg as addCompanyInvoice.
                        ToastPlus.showShort(!TextUtils.isEmpty(code_message) ? code_message : errorMsg);
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 删除电子发务列表
     * @param uuid uuid
     * @param view view
     */
    public void deleteElectronInvoice(String uuid, @NonNull View view, @NonNull LoadCallback<BaseJsonData> callback) {
        // Deletes one electronic invoice by uuid, and the callback receives the bare BaseJsonData
        // response.
        TclMainApi.getService(InvoiceService.class).deleteElectronInvoice(uuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {

                    @Override
                    public void onSuccess(BaseJsonData jsonListData) {
                        callback.onLoadSuccess(jsonListData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // Unlike the add and update calls, this shows whatever getTips returns,
                        // with no fallback to errorMsg.
                        ToastPlus.showShort( MallCodeTipsParser.getTips("/rest/v2/usercenter/electronInvoice/deleteByUuid", errorCode));
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 删除单位发票列表
     * @param code code
     * @param type 发票类型
     * @param view view
     */
    public void deleteByUuid(String code,String type, @NonNull View view, @NonNull LoadCallback<BaseJsonData> callback) {
        // Sends code together with type to the service. Error tips use the addInvoice/deleteByUuid
        // key, which deleteCompanyInvoice also uses.
        TclMainApi.getService(InvoiceService.class).deleteByUuid(code,type)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {

                    @Override
                    public void onSuccess(BaseJsonData jsonListData) {
                        callback.onLoadSuccess(jsonListData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        ToastPlus.showShort( MallCodeTipsParser.getTips("/rest/v2/usercenter/addInvoice/deleteByUuid", errorCode));
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }
    /**
     * 删除单位发票列表
     * @param code uuid
     * @param view view
     */
    public void deleteCompanyInvoice(String code, @NonNull View view, @NonNull LoadCallback<BaseJsonData> callback) {
        // Shares the tip key with deleteByUuid, but the service call takes only the code, with no
        // type.
        TclMainApi.getService(InvoiceService.class).deleteCompanyInvoice(code)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {

                    @Override
                    public void onSuccess(BaseJsonData jsonListData) {
                        callback.onLoadSuccess(jsonListData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        ToastPlus.showShort( MallCodeTipsParser.getTips("/rest/v2/usercenter/addInvoice/deleteByUuid", errorCode));
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 更新电子发务列表
     * @param electronInvoice 电子发票的对象
     * @param view view
     */
    public void updateElectronInvoice(ElectronInvoice electronInvoice, @NonNull View view, @NonNull LoadCallback<BaseJsonData> callback) {
        // Serialises the whole electronic invoice with Gson. Errors fall back to errorMsg the same
        // way as in the add calls.
        TclMainApi.getService(InvoiceService.class).updateElectronInvoice(GsonUtils.getGson().toJson(electronInvoice))
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {

                    @Override
                    public void onSuccess(BaseJsonData jsonListData) {
                        callback.onLoadSuccess(jsonListData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        String code_message = MallCodeTipsParser.getTips("/rest/v2/usercenter/electronInvoice/update", errorCode);
                        ToastPlus.showShort(!TextUtils.isEmpty(code_message) ? code_message : errorMsg);
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 更新单位发票列表
     * @param companyInvoice 增值税发票的对象
     * @param view view
     */
    public void updateCompanyInvoice(CompanyInvoice companyInvoice, @NonNull View view, @NonNull LoadCallback<BaseJsonData> callback) {
        // Serialises the whole company invoice with Gson. Error tips are keyed by the
        // addInvoice/update path and fall back to errorMsg.
        TclMainApi.getService(InvoiceService.class).updateCompanyInvoice(GsonUtils.getGson().toJson(companyInvoice))
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {

                    @Override
                    public void onSuccess(BaseJsonData jsonListData) {
                        callback.onLoadSuccess(jsonListData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        String code_message = MallCodeTipsParser.getTips("/rest/v2/usercenter/addInvoice/update", errorCode);
                        ToastPlus.showShort(!TextUtils.isEmpty(code_message) ? code_message : errorMsg);
                        if ("KY17001".equals(errorCode)) {
                            AccountHelper.getInstance()
                                    .from(new WrapperPage(view))
                                    .login();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 获取小程序发票路径
     */
    public void getMPInvoicePath(@NonNull LoadCallback<JsonObjData<MPInvoicePathBean>> callback) {
        // Takes no View, so there is no login redirect for KY17001.
        TclMainApi.getService(InvoiceService.class)
                .getMPInvoicePath()
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonObjData<MPInvoicePathBean>>() {
                    @Override
                    public void onSuccess(JsonObjData<MPInvoicePathBean> pathJsonData) {
                        callback.onLoadSuccess(pathJsonData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // Shows the raw errorCode string itself, not a mapped tip.
                        ToastPlus.showShort(errorCode);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 查询单位发票/通过公司名称
     */
    public void searchByName(String name,@NonNull LoadCallback callback) {
        // callback is a raw LoadCallback, so it receives the JsonListData of CompanyInvoice
        // without type checking.
        TclMainApi.getService(InvoiceService.class)
                .searchByName(name)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonListData<CompanyInvoice>>() {
                    @Override
                    public void onSuccess(JsonListData<CompanyInvoice> jsonListData) {
                        callback.onLoadSuccess(jsonListData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        // Only calls super, so a server error code produces no toast and no login
                        // here.
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }



    /**
     * Result contract for getInvoiceList: both lists arrive in one call, sorted by element type,
     * and any failure arrives through onLoadFailed.
     */
    public interface AllInvoiceCallback{
        void onLoadSuccess(List<InvoiceBean> companyList, List<InvoiceBean> electronList);
        void onLoadFailed(Throwable e);
    }
}
