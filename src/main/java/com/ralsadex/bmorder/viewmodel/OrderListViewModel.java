/*
 * Publishes the results of order-list operations as LiveData: the order list by group, cancelling,
 * confirming receipt, order detail and express trace lookups, each fed by an OrderListRepository
 * callback. repository is null until initRepository runs, so requests made before that fail with a
 * NullPointerException. On success each request writes its result into its own LiveData. Cancel
 * and receipt failures have their own streams, while the other failures share failureData.
 * getRealInvoice is the exception: it posts nothing and answers through the caller's callback
 * after a status check.
 */
package com.ralsadex.bmorder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.RealInvoiceData;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmorder.model.bean.OrderDetailEntity;
import com.ralsadex.bmorder.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.bmorder.model.bean.origin.ListByGroupEntity;
import com.ralsadex.bmorder.model.bean.origin.OrderCancelBean;
import com.ralsadex.bmorder.model.bean.origin.OrderReceivedBean;
import com.ralsadex.bmorder.model.repository.OrderListRepository;

public class OrderListViewModel extends BaseViewModel {

    /**
     * Set only by initRepository, so every request method depends on that call having happened
     * first.
     */
    private OrderListRepository repository;
    private final MutableLiveData<ListByGroupEntity> listByGroupData = new MutableLiveData<>();
    private final MutableLiveData<OrderCancelBean> orderCancelData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> orderCancelFailureData = new MutableLiveData<>();
    private final MutableLiveData<OrderReceivedBean> orderReceivedData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> orderReceivedFailureData = new MutableLiveData<>();
    private final MutableLiveData<OrderDetailEntity> orderDetailEntity = new MutableLiveData<>();
    /**
     * Shared failure stream for listByGroup, orderDetail, getAllExpressTrace and
     * getDetailExpressTrace; a later failure overwrites an earlier one, so the value alone does
     * not tell which request failed.
     */
    private final MutableLiveData<Throwable> failureData = new MutableLiveData<>();
    /**
     * Holds only the delivery uuid of the first entry returned by getAllExpressTrace, not the
     * trace list itself.
     */
    private final MutableLiveData<String> deliveryUuidData = new MutableLiveData<>();
    /**
     * Holds a single trace entry, the last one in the detail response, or null when the response
     * has none.
     */
    private final MutableLiveData<GetAllExpressTraceBean.DataBean.ExpressTraceListBean> detailExpressTraceData = new MutableLiveData<>();

    public OrderListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        repository = new OrderListRepository(owner);
    }

    /**
     * Page number and size pass through as strings and no paging state is kept here, so the caller
     * tracks which page it asked for.
     */
    public void listByGroup(String orderState, String pageNo, String pageSize) {
        repository.listByGroupData(orderState, pageNo, pageSize, new LoadCallback<ListByGroupEntity>() {
            @Override
            public void onLoadSuccess(ListByGroupEntity bean) {
                // LiveData allows setValue only on the main thread, so this callback has to be
                // delivered there.
                listByGroupData.setValue(bean);
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                failureData.setValue(failure);
            }
        });
    }

    public void orderCancel(String orderNo, String remark) {
        repository.orderCancelData(orderNo, remark, new LoadCallback<OrderCancelBean>() {
            @Override
            public void onLoadSuccess(OrderCancelBean bean) {
                orderCancelData.setValue(bean);
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                // Cancel failures go to their own stream rather than failureData, so a cancel
                // error is not mistaken for a list or detail load error.
                orderCancelFailureData.setValue(failure);
            }
        });
    }

    public void orderReceived(String orderNo) {
        repository.orderReceivedData(orderNo, new LoadCallback<OrderReceivedBean>() {
            @Override
            public void onLoadSuccess(OrderReceivedBean bean) {
                orderReceivedData.setValue(bean);
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                orderReceivedFailureData.setValue(failure);
            }
        });
    }

    public void orderDetail(String orderNo) {
        repository.orderDetailData(orderNo, new LoadCallback<OrderDetailEntity>() {
            @Override
            public void onLoadSuccess(OrderDetailEntity bean) {
                orderDetailEntity.setValue(bean);
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                failureData.setValue(failure);
            }
        });
    }

    public void getRealInvoice(String orderId, LoadCallback<RealInvoiceData> callback) {
        repository.getRealInvoice(orderId, new LoadCallback<RealInvoiceData>() {
            @Override
            public void onLoadSuccess(RealInvoiceData realInvoiceData) {
                // Serialises the whole response with a new Gson instance just for this log line.
                CommonLogUtils.order_d("realInvoiceData: " + new Gson().toJson(realInvoiceData));
                // Only a status code equal to the string "0" counts as success; any other code
                // goes to onLoadFailed even though the request itself completed.
                if ("0".equals(realInvoiceData.getStatusCode())) {
                    callback.onLoadSuccess(realInvoiceData);
                } else {
                    // This Throwable carries no message, so the caller cannot read the server
                    // status code from it.
                    callback.onLoadFailed(new Throwable());
                }
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                // Transport failures pass through unchanged, so the caller handles both kinds of
                // error on the same onLoadFailed path.
                callback.onLoadFailed(failure);
            }
        });
    }

    public void getAllExpressTrace(String orderNo) {
        repository.allExpressTrace(orderNo, new LoadCallback<GetAllExpressTraceBean>() {
            @Override
            public void onLoadSuccess(GetAllExpressTraceBean bean) {
                // When the data fails ValidUtils.isValidData, nothing is posted and no failure is
                // reported, so observers of both deliveryUuidData and failureData stay silent.
                if (ValidUtils.isValidData(bean.getData())) {
                    // Only index 0 is used; any further deliveries in the list are ignored.
                    deliveryUuidData.setValue(bean.getData().get(0).getDeliveryUuid());
                }
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                failureData.setValue(failure);
            }
        });
    }

    public void getDetailExpressTrace(String orderNo, String deliveryId) {
        repository.detailExpressTrace(orderNo, deliveryId, new LoadCallback<GetAllExpressTraceBean.DataBean>() {
            @Override
            public void onLoadSuccess(GetAllExpressTraceBean.DataBean dataBean) {
                if (ValidUtils.isValidData(dataBean.getExpressTraceList())) {
                    // Picks the last element at size - 1; for a list of three entries that is
                    // index 2.
                    detailExpressTraceData.setValue(dataBean.getExpressTraceList().get(dataBean.getExpressTraceList().size() - 1));
                } else {
                    // Posting null instead of keeping the old value clears any trace left from an
                    // earlier order or delivery.
                    detailExpressTraceData.setValue(null);
                }
            }

            @Override
            public void onLoadFailed(Throwable failure) {
                failureData.setValue(failure);
            }
        });
    }

    public MutableLiveData<ListByGroupEntity> getListByGroupData() {
        return listByGroupData;
    }

    public MutableLiveData<OrderCancelBean> getOrderCancelData() {
        return orderCancelData;
    }

    public MutableLiveData<OrderReceivedBean> getOrderReceivedData() {
        return orderReceivedData;
    }

    public MutableLiveData<OrderDetailEntity> getOrderDetailEntity() {
        return orderDetailEntity;
    }

    public MutableLiveData<Throwable> getOrderCancelFailureData() {
        return orderCancelFailureData;
    }

    public MutableLiveData<Throwable> getOrderReceivedFailureData() {
        return orderReceivedFailureData;
    }

    public MutableLiveData<Throwable> getFailureData() {
        return failureData;
    }

    public MutableLiveData<String> getDeliveryUuidData() {
        return deliveryUuidData;
    }

    public MutableLiveData<GetAllExpressTraceBean.DataBean.ExpressTraceListBean> getDetailExpressTraceData() {
        return detailExpressTraceData;
    }

}
