/*
 * Loads and submits points-mall orders for an Android lifecycle owner and passes each result to a
 * LoadCallback. Every public method builds a Retrofit call from IntegralOrderService and applies
 * the API client's schedulers. It then delivers results on the main thread and binds the
 * subscription to the owner's lifecycle through bindLifecycle. The order list and the customer
 * address are turned into UI beans here: list rows get display strings for status, points and
 * quantity, and the address response becomes a single CustomerAddress, the default entry or else
 * the first. Error reporting differs per method: one forwards server error messages to
 * onLoadFailed, one shows them as a toast, and two override only onFailure.
 */
package com.ralsadex.bmintegralorder.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmintegralorder.model.bean.CustomerAddressBean;
import com.ralsadex.bmintegralorder.model.bean.ExchangeBean;
import com.ralsadex.bmintegralorder.model.bean.ExchangeDetailBean;
import com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean;
import com.ralsadex.bmintegralorder.model.bean.MyExchangeListBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分订单Repository层
 */
public class IntegralOrderRepository extends LifecycleRepository {

  public IntegralOrderRepository(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
  }

  /**
   * Submits an exchange of goodsId, with every argument sent as a query parameter of a POST. A
   * server-reported error is logged and passed on as a Throwable whose message is errorCodeStr,
   * not errorMsg, so callers that branch on the code must read getMessage().
   */
  public void integralExchange(String goodsId, String total, String type,
      String addressId, String address, String linkman, String linkmobile,
      final LoadCallback<ExchangeBean> callback) {
    TclServiceApi.getService(IntegralOrderService.class)
        .integralExchange(goodsId, total, type, addressId, address, linkman, linkmobile)
        .compose(TclServiceApi.getInstance().applySchedulers())
        .observeOn(AndroidSchedulers.mainThread())
        .as(bindLifecycle())
        .subscribe(new BaseResultObserver<ExchangeBean>() {
          @Override
          public void onSuccess(ExchangeBean dataBean) {
            callback.onLoadSuccess(dataBean);
          }

          @Override
          public void onFailure(Throwable e) {
          }

          @Override
          public void onErrorMsg(int errorCode, String errorCodeStr, String errorMsg) {
            // The base observer's error handling runs first, and only then is the code string
            // logged and forwarded to the callback.
            super.onErrorMsg(errorCode, errorCodeStr, errorMsg);
            CommonLogUtils.order_d("codeStr: " + errorCodeStr);
            callback.onLoadFailed(new Throwable(errorCodeStr));
          }
        });
  }

  /**
   * Fetches one page of the user's exchange orders filtered by status, sending pageSize under the
   * query key size. The response envelope is unwrapped and converted to display rows before the
   * observer on the main thread sees it.
   */
  public void myExchangeList(String ssoid, String status, String page, String pageSize,
      final LoadCallback<List<IntegralExchangeBean>> callback) {
    TclServiceApi.getService(IntegralOrderService.class)
        .myExchangeList(ssoid, status, page, pageSize)
        .compose(TclServiceApi.getInstance().applySchedulers())
        .map(dataBeanServiceObjData -> getMyExchangeListData(dataBeanServiceObjData.getData()))
        .observeOn(AndroidSchedulers.mainThread())
        .as(bindLifecycle())
        .subscribe(new BaseResultObserver<List<IntegralExchangeBean>>() {
          @Override
          public void onSuccess(List<IntegralExchangeBean> dataBean) {
            callback.onLoadSuccess(dataBean);
          }

          @Override
          public void onFailure(Throwable e) {
            callback.onLoadFailed(e);
          }

          @Override
          public void onErrorMsg(int errorCode, String errorCodeStr, String errorMsg) {
            super.onErrorMsg(errorCode, errorCodeStr, errorMsg);
            // Server error messages are shown as a toast here, and the callback's onLoadFailed is
            // reached only through onFailure.
            ToastPlus.showShort(errorMsg);
          }
        });
  }

  /**
   * Turns the server page into adapter rows, one per list entry and in the same order. An empty or
   * invalid list yields an empty list, not null. Example: ordersn A1, pointnum 200 and total 2
   * give the texts 订单编号：A1, 200积分 and x2.
   */
  private List<IntegralExchangeBean> getMyExchangeListData(MyExchangeListBean dataBean) {
    List<IntegralExchangeBean> beanList = new ArrayList<>();
    // 赋值
    if (ValidUtils.isValidData(dataBean.getList())) {
      for (MyExchangeListBean.ListBean listBean : dataBean.getList()) {
        IntegralExchangeBean bean = new IntegralExchangeBean();
        bean.setOrderNo("订单编号：" + listBean.getOrdersn());
        bean.setStatus(getStatusText(listBean.getStatus()));
        bean.setImageUrl(listBean.getGoodsimage());
        bean.setTitle(listBean.getGoodsname());
        bean.setIntegral(listBean.getPointnum() + "积分");
        bean.setBuyNum("x" + listBean.getTotal());
        // 积分商品类型：1实物，3链接，其他为卡券
        if (listBean.getCategory() == 1) {
          // Physical goods get a copy action only when an express number exists. Without one, the
          // right-text fields keep the bean's defaults.
          if (!TextUtils.isEmpty(listBean.getExpresssn())) {
            bean.setRightText("复制快递单");
            bean.setShowRightText(true);
            bean.setCopyNo(listBean.getExpresssn());
          }
        } else if (listBean.getCategory() == 3) {
          // Link goods never show a copy action, whatever numbers they carry.
          bean.setShowRightText(false);
        } else {
          // Every other category is treated as a card coupon, whose code can be copied when it is
          // present.
          if (!TextUtils.isEmpty(listBean.getCardsn())) {
            bean.setRightText("复制券码");
            bean.setShowRightText(true);
            bean.setCopyNo(listBean.getCardsn());
          }
        }
        bean.setShowTime(true);
        bean.setTime(listBean.getCreatetime());
        // The numeric id is stored as a string, the form that exchangeDetail takes.
        bean.setOrderId(String.valueOf(listBean.getId()));
        beanList.add(bean);
      }
    }
    return beanList;
  }

  /**
   * Loads the detail of one order. This observer overrides only onSuccess and onFailure, so server
   * error messages get the base observer's default handling.
   */
  public void exchangeDetail(String orderId,
      final LoadCallback<ExchangeDetailBean> callback) {
    TclServiceApi.getService(IntegralOrderService.class)
        .exchangeDetail(orderId)
        .compose(TclServiceApi.getInstance().applySchedulers())
        .observeOn(AndroidSchedulers.mainThread())
        .as(bindLifecycle())
        .subscribe(new BaseResultObserver<ExchangeDetailBean>() {
          @Override
          public void onSuccess(ExchangeDetailBean dataBean) {
            callback.onLoadSuccess(dataBean);
          }

          @Override
          public void onFailure(Throwable e) {
            callback.onLoadFailed(e);
          }
        });
  }

  /**
   * Goes through TclMainApi rather than TclServiceApi. The address is converted in onSuccess, not
   * in a map, as "no address" is null, which an RxJava 2 map may not return.
   */
  public void toCustomerAddress(final LoadCallback<CustomerAddress> callback) {
    TclMainApi.getService(IntegralOrderService.class)
        .toCustomerAddress()
        .compose(TclMainApi.getInstance().applySchedulers())
        .observeOn(AndroidSchedulers.mainThread())
        .as(bindLifecycle())
        .subscribe(new BaseResultObserver<JsonObjData<CustomerAddressBean>>() {
          @Override
          public void onSuccess(JsonObjData<CustomerAddressBean> customerAddressBeanJsonObjData) {
            callback.onLoadSuccess(getAddressListBean(customerAddressBeanJsonObjData.getData()));
          }

          @Override
          public void onFailure(Throwable e) {
            callback.onLoadFailed(e);
          }
        });
  }

  /**
   * 地址数据转换
   */
  private CustomerAddress getAddressListBean(CustomerAddressBean addressBean) {
    // Stays null when the response or its address list is missing or invalid. Callers receive that
    // null through onLoadSuccess, not as a failure.
    CustomerAddress customerAddressBean = null;
    if (addressBean != null && ValidUtils.isValidData(addressBean.getDeliveryAddressList())) {
      CustomerAddressBean.DeliveryAddressListBean deliveryAddressListBean = null;
      // Scans for the entry flagged 1, and each miss before it provisionally picks entry 0, so the
      // result is the first default address or else entry 0. Example: flags 0, 0, 1 select entry
      // 2, while flags 0, 0 select entry 0.
      for (int i = 0; i < addressBean.getDeliveryAddressList().size(); i++) {
        // 0 非默认地址 1默认地址
        if ("1".equals(addressBean.getDeliveryAddressList().get(i).getIsDefault())) {
          deliveryAddressListBean = addressBean.getDeliveryAddressList().get(i);
          break;
        } else {
          deliveryAddressListBean = addressBean.getDeliveryAddressList().get(0);
        }
      }

      // Only the consignee, mobile, area, address and uuid are copied into the result.
      if (deliveryAddressListBean != null) {
        customerAddressBean = new CustomerAddress();
        customerAddressBean.setConsignee(deliveryAddressListBean.getConsignee());
        customerAddressBean.setMobile(deliveryAddressListBean.getMobile());
        customerAddressBean.setArea(deliveryAddressListBean.getArea());
        customerAddressBean.setAddress(deliveryAddressListBean.getAddress());
        customerAddressBean.setUuid(deliveryAddressListBean.getUuid());
      }
    }
    return customerAddressBean;
  }

  /**
   * Maps order status codes to labels. Any code other than 1, 2, 3 and 5, such as 4, gives an
   * empty string.
   */
  private String getStatusText(int state) {
    String status;
    switch (state) {
      case 1:
        status = "待发货";
        break;
      case 2:
        status = "已发货";
        break;
      case 3:
        status = "已完成";
        break;
      case 5:
        status = "已取消";
        break;
      default:
        status = "";
        break;
    }
    return status;
  }
}
