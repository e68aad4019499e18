/*
 * Base screen for confirming an order. It inflates a content layout chosen by the subclass into a
 * shared frame that holds an order list, a delivery address block, an amount label and a submit
 * button, and it wires these to a ConfirmOrderViewModel. Address and invoice state (addressUuid,
 * invoiceUuid, invoiceType, invoiceChooseBean) is filled from view-model LiveData and from the
 * results of the address and invoice picker screens. Subclasses read that state through the
 * addressActivityResult and invoiceActivityResult hooks. When a pay order result arrives, the
 * loading dialog closes, submitOrderSuccess runs, and the pay page opens if a pay order id is
 * present. Both back paths go through a leave-confirmation dialog, and analytics data is set up in
 * orderSensorsData by initOrderSensors before pushOrderSensors sends it.
 */
package com.ralsadex.bmorder.ui.activity.confirmorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.CompanyInvoice;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.bean.ElectronInvoice;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.libaccount.ui.utils.NumberUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bmorder.databinding.ActivityConfirmOrderAbstractBinding;
import com.ralsadex.bmorder.model.bean.InvoiceChooseBean;
import com.ralsadex.bmorder.model.bean.OrderListEntity;
import com.ralsadex.bmorder.model.bean.OrderSensorsData;
import com.ralsadex.bmorder.model.bean.PayOrderIdEntity;
import com.ralsadex.bmorder.model.bean.origin.ToBalanceBean;
import com.ralsadex.bmorder.ui.adapter.OrderListAdapter;
import com.ralsadex.bmorder.utils.OrderSensorsUtils;
import com.ralsadex.bmorder.viewmodel.ConfirmOrderViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * V is the binding type of the subclass content layout, which is separate from the fixed frame
 * binding held in binding.
 */
public abstract class ConfirmOrderAbstractActivity<V extends ViewDataBinding> extends BaseActivity2<ActivityConfirmOrderAbstractBinding>
    implements View.OnClickListener {


  protected ConfirmOrderViewModel confirmOrderViewModel;

  /**
   * Stays null when getContentLayoutId returns 0, so subclasses using that option must not touch
   * it.
   */
  protected V contentBinding;

  protected RecyclerView rvOrder;
  /**
   * An empty or null value means no address is chosen, and clickSubmitOrder refuses to go on while
   * it is empty. It is set by the customer address observer, matchAddressList and the address
   * picker results.
   */
  protected String addressUuid;

  /**
   * 发票id
   */
  protected String invoiceUuid;
  /**
   * 发票类型，默认0
   */
  protected int invoiceType = 0;

  /**
   * A new object is built each time an invoice is chosen or company invoice data arrives by uuid;
   * it is never edited in place here.
   */
  protected InvoiceChooseBean invoiceChooseBean;

  /**
   * The layout is inflated into binding.clContent; returning 0 skips inflation entirely.
   */
  protected abstract int getContentLayoutId();

  /**
   * Called only when the failure message is "2" or "KY10004"; the default does nothing.
   */
  protected void showDataFailure(Throwable e) {
  }

  protected abstract void submitOrderFailure(Throwable e);

  /**
   * Receives every pay order result, including those with an empty pay order id that do not lead
   * to the pay page.
   */
  protected abstract void submitOrderSuccess(PayOrderIdEntity e);

  /**
   * Created in initBinding and, if still null, again in initOrderSensors; pushOrderSensors relies
   * on it being non-null.
   */
  protected OrderSensorsData orderSensorsData;

  @Override
  protected void initTitle() {
    super.initTitle();
    TitleBean titleBean = TitleBean.Build.newBuild().setMainTitle(getString(R.string.confirm_order))
        .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
        .setLeftListener(v -> {
          showLeaveDialog();
        })
        .build();
    toolbarViewModel.getTitleLiveData().setValue(titleBean);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_confirm_order_abstract;
  }

  @Override
  protected void initBinding() {
    if (getContentLayoutId() != 0) {
      // Attaching to clContent (the true argument) places the content inside the frame, so no
      // separate addView call is needed.
      ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
          getContentLayoutId(),
          binding.clContent, true);
      contentBinding = (V) viewDataBinding;
      if (null != contentBinding) {
        // Setting the lifecycle owner lets LiveData bound in the content layout update the views
        // while this activity is active.
        contentBinding.setLifecycleOwner(this);
      }
    }
    rvOrder = binding.rvOrder;
    rvOrder.setLayoutManager(new LinearLayoutManager(this));
    // All three views share onClick, which filters rapid repeat taps before dispatching by view
    // id.
    binding.includeGoodsAddress.clOrderAddress.setOnClickListener(this);
    binding.includeGoodsAddress.rlAddGoodsAddress.setOnClickListener(this);
    binding.tvSubmitOrders.setOnClickListener(this);

    orderSensorsData = new OrderSensorsData();
  }

  @Override
  protected void initViewModel() {
    confirmOrderViewModel = getActivityViewModelProvider().get(ConfirmOrderViewModel.class);
    confirmOrderViewModel.init(this);

    confirmOrderViewModel.getPayOrderIdData().observe(this, data -> {
      hiddenSubmitDialog();
      CommonLogUtils.order_d("payOrderId: " + data.getPayOrderId());
      // The subclass callback runs before the empty-id check, so it also sees results where no
      // payment follows.
      submitOrderSuccess(data);
      // With an empty pay order id the screen stays open and no navigation happens.
      if (TextUtils.isEmpty(data.getPayOrderId())) {
        return;
      }
      //跳转到支付页
      TclRouter.getInstance().from(binding.getRoot())
          .build("/order/pay")
          .withString("payOrderId", data.getPayOrderId())
          .withString("uuid", data.getPayOrderId())
          .withString("indentOrderId", data.getIndentOrderId())
          .withBoolean("confirmOrderJump ", true)
          .navigation();
      // Finishing removes this screen from the back stack, so going back from the pay page does
      // not return here.
      finish();
    });
    confirmOrderViewModel.getConfirmFailureData().observe(this, throwable -> {
      hiddenSubmitDialog();
      submitOrderFailure(throwable);
    });
    // Unlike the invoice picker result, this keeps the current invoiceType instead of forcing the
    // company VAT type.
    confirmOrderViewModel.getGetByUuidData().observe(this, data -> {
      invoiceChooseBean = new InvoiceChooseBean();
      invoiceChooseBean.setInvoiceCate(InvoiceChooseBean.InvoiceCateType.COMPANY_INVOICE);
      invoiceChooseBean.setInvoiceUuid(data.getUuid());
      invoiceChooseBean.setInvoiceType(invoiceType);
      invoiceChooseBean.setAdd_companyName(data.getCompanyName());
      invoiceChooseBean.setAdd_code(data.getCodeX());
      invoiceChooseBean.setAdd_address(data.getAddress());
      invoiceChooseBean.setAdd_registerMobile(data.getRegisterMobile());
      invoiceChooseBean.setAdd_bankName(data.getBankName());
      invoiceChooseBean.setAdd_bankNo(data.getBankNo());
      invoiceChooseBean.setInvoiceUuid(data.getUuid());
    });
    confirmOrderViewModel.getShowConfirmFailure().observe(this, e -> {
      String message = e.getMessage();
      // A null message fails both comparisons and falls through to the generic showError.
      if ("2".equals(message) || "KY10004".equals(message)) {
        showDataFailure(e);
      } else {
        showError();
      }
    });
    // Null data means the user has no saved address: the uuid is cleared and the "add address" row
    // replaces the address card.
    confirmOrderViewModel.getCustomerAddressData().observe(this, data -> {
      if (data == null) {
        addressUuid = "";
        initOrderAddress(false, "", "", "");
      } else {
        addressUuid = data.getUuid();
        // Area and address are joined with no separator; for example, area "A" and address "B"
        // display as "AB".
        initOrderAddress(true, data.getConsignee(), data.getMobile(),
            data.getArea() + data.getAddress());
      }
    });
  }

  @Override
  public void onBackPressed() {
    showLeaveDialog();
  }

  /**
   * The left button's callback is empty; only the right button finishes the activity, leaving
   * without submitting.
   */
  private void showLeaveDialog() {
    new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
        .setContent("订单尚未提交成功，确认离开吗？")
        .setLeftText("我再想想")
        .setLeftColor(ContextCompat.getColor(this, R.color.color_444444))
        .setRightText("确认离开")
        .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
          @Override
          public void onClickLeft(CommonDialog dialog) {
          }

          @Override
          public void onClickRight(CommonDialog dialog) {
            finish();
          }
        }).build().show();
  }

  /**
   * With no address chosen yet, the first list entry is taken; for example, an empty addressUuid
   * and list [A, B] store and show A. Otherwise only an entry whose uuid matches is shown, and if
   * none matches the view is left as it was. An invalid or empty list shows the add-address row
   * but leaves addressUuid unchanged.
   */
  protected void matchAddressList(List<ToBalanceBean.AddressListBean> data) {
    if (ValidUtils.isValidData(data)) {
      if (TextUtils.isEmpty(addressUuid)) {
        ToBalanceBean.AddressListBean bean = data.get(0);
        addressUuid = bean.getUuid();
        initOrderAddress(true, bean.getConsignee(), bean.getMobile(),
            bean.getArea() + bean.getAddress());
      } else {
        for (ToBalanceBean.AddressListBean bean : data) {
          if (addressUuid.equals(bean.getUuid())) {
            initOrderAddress(true, bean.getConsignee(), bean.getMobile(),
                bean.getArea() + bean.getAddress());
          }
        }
      }
    } else {
      initOrderAddress(false, "", "", "");
    }
  }

  /**
   * Locks the address card so the list picker can't be opened and hides its arrow icon.
   */
  public void unClickAddress() {
    binding.includeGoodsAddress.clOrderAddress.setClickable(false);
    binding.includeGoodsAddress.ivAddressMore.setVisibility(View.GONE);
  }

  private void initOrderAddress(boolean hasAddress, String name, String phone, String address) {
    // Exactly one of the address card and the add-address row is visible at a time.
    binding.includeGoodsAddress.clOrderAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
    binding.includeGoodsAddress.rlAddGoodsAddress
        .setVisibility(hasAddress ? View.GONE : View.VISIBLE);
    binding.includeGoodsAddress.tvBuyerName.setText(name);
    binding.includeGoodsAddress.tvBuyerPhone
        .setText(NumberUtils.hidePhoneMiddle(phone));
    binding.includeGoodsAddress.tvBuyerAddress.setText(address);
  }

  @Override
  public void onClick(View v) {
    // The repeat-tap guard covers all three handled views.
    if (DoubleClickUtil.isDoubleClick()) {
      return;
    }
    if (v.getId() == R.id.cl_order_address) {

      clickOrderAddress(v);

    } else if (v.getId() == R.id.rl_add_goods_address) {


      clickAddAddress(v);

    } else if (v.getId() == R.id.tv_submit_orders) {

      clickSubmitOrder(v);

    }
  }

  /**
   * Passes the current uuid to the address list screen; the chosen address comes back in
   * onActivityResult under ADDRESS_REQUEST_CODE.
   */
  public void clickOrderAddress(View v) {
    //跳转到收货地址列表页，需返回地址
    TclRouter.getInstance().from(v)
        .build("/my/addressList")
        .withString("uuid", addressUuid)
        .withInt("result_code", 10000)
        // 操作完成后是否跳转回结算页
        .withBoolean("add_address_back", true)
        .navigation(this, CommConst.ADDRESS_REQUEST_CODE);
  }

  /**
   * Uses request code 1001, which onActivityResult handles together with the address list code.
   */
  public void clickAddAddress(View v) {
    //跳转到新增收货地址页
    TclRouter.getInstance().from(v)
        .build("/my/addAddress")
        .withInt("receprt_address_type", CommConst.RECEPRT_ADDRESS_ADD_TYPE)
        .navigation(this, 1001);
  }

  /**
   * Here the method only checks for an address and shows the loading dialog; the view model
   * success and failure observers are what hide that dialog.
   */
  public void clickSubmitOrder(View v) {
    if (TextUtils.isEmpty(addressUuid)) {
      // The message asks the user to choose a delivery address first.
      ToastPlus.showShort("请选择收货地址");
      return;
    }
    showSubmitDialog(getString(R.string.comm_loading));
  }

  /**
   * Sends "-1" as the uuid when no invoice has been chosen yet; the result comes back in
   * onActivityResult under INVOICE_REQUEST_CODE.
   */
  public void changeInvoice(View v) {
    //跳转到选择发票页，需返回发票信息
    TclRouter.getInstance().from(v)
        .build("/my/taxNoteList")
        .withString("uuid", TextUtils.isEmpty(invoiceUuid) ? "-1" : invoiceUuid)
        .withInt("invoiceType", invoiceType)
        .withInt("result_code", 10002)
        .navigation(this, CommConst.INVOICE_REQUEST_CODE);

  }

  /**
   * 设置recyclerView 分割线
   */
  protected void setRecycleViewDivider() {
    DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    // requireNonNull throws at once if the divider drawable can't be loaded, instead of adding a
    // decoration with no drawable.
    decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.rv_e6e6e6_divider_m_33dp)));
    binding.rvOrder.addItemDecoration(decoration);
  }

  public void setOrderAdapter(List<OrderListEntity> data) {
    // Shows item containers by default.
    setOrderAdapter(data, true);
  }

  public void setOrderAdapter(List<OrderListEntity> data, boolean showItemContainer) {
    // A new adapter replaces any earlier one, so each call resets the whole list.
    OrderListAdapter adapter = new OrderListAdapter(data, showItemContainer);
    rvOrder.setAdapter(adapter);
  }

  public void setAmountPayable(String amount) {
    binding.tvAmountPayable.setText(amount);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    CommonLogUtils.order_d("requestCode: " + requestCode);
    // A missing Intent, as on a cancel that returns no data, is ignored for every request code.
    if (data == null) {
      return;
    }
    // The address list and new address (1001) codes share the handling below. The other handled
    // code is the invoice picker. Other codes are ignored here.
    if (requestCode == CommConst.ADDRESS_REQUEST_CODE || requestCode == 1001) {
      CustomerAddress checkArea = null;
      if (requestCode == CommConst.ADDRESS_REQUEST_CODE) {
        checkArea = data.getParcelableExtra("selectedAddressData");
        // When no address comes back, loadAddress chooses the outcome. If it is false, the current
        // address is kept. If it is true or absent, the address is cleared and reloaded.
        boolean loadAddress = data.getBooleanExtra("loadAddress", true);
        if (null == checkArea) {
          if (!loadAddress) {
            return;
          }
          initOrderAddress(false, "", "", "");
          addressUuid = "";
          // The reload result arrives through the getCustomerAddressData observer, which sets
          // either the address card or the add-address row.
          confirmOrderViewModel.toCustomerAddressData();
          return;
        }
      } else {
        checkArea = data.getParcelableExtra("receprt_address_data");
        if (null == checkArea) {
          return;
        }
      }
      CommonLogUtils.order_d("checkArea: " + checkArea.getUuid());

      addressUuid = checkArea.getUuid();
      initOrderAddress(true, checkArea.getConsignee(), checkArea.getMobile(),
          checkArea.getArea() + checkArea.getAddress());
      // Runs after addressUuid and the address card are updated, so subclasses see the new
      // address.
      addressActivityResult();
    } else if (requestCode == CommConst.INVOICE_REQUEST_CODE) {
      CompanyInvoice companyInvoice = data
          .getParcelableExtra("companyInvoice");
      if (companyInvoice != null) {
        // getInvoiceText() maps every type other than personal and company electronic to the VAT
        // label.
        invoiceType = CommConst.COMPANY_ADDED_INVOICE_TYPE;
        invoiceUuid = companyInvoice.getUuid();
        invoiceChooseBean = new InvoiceChooseBean();
        invoiceChooseBean.setInvoiceCate(InvoiceChooseBean.InvoiceCateType.COMPANY_INVOICE);
        invoiceChooseBean.setInvoiceUuid(companyInvoice.getUuid());
        invoiceChooseBean.setInvoiceType(invoiceType);
        invoiceChooseBean.setAdd_companyName(companyInvoice.getCompanyName());
        invoiceChooseBean.setAdd_code(companyInvoice.getCode());
        invoiceChooseBean.setAdd_address(companyInvoice.getAddress());
        invoiceChooseBean.setAdd_registerMobile(companyInvoice.getRegisterMobile());
        invoiceChooseBean.setAdd_bankName(companyInvoice.getBankName());
        invoiceChooseBean.setAdd_bankNo(companyInvoice.getBankNo());
        invoiceActivityResult();
        CommonLogUtils.order_d(invoiceChooseBean.toString());
      }
      // Both extras are checked separately. If both are present, the electronic invoice is handled
      // second and its values overwrite the company ones.
      ElectronInvoice electronInvoice = data
          .getParcelableExtra("electronInvoice");
      if (electronInvoice != null) {
        // An empty electronic code gives the personal type, and a non-empty one the company
        // electronic type.
        if (TextUtils.isEmpty(electronInvoice.getElectron_code())) {
          invoiceType = CommConst.PERSONAL_INVOICE_TYPE;
        } else {
          invoiceType = CommConst.COMPANY_ELECTRON_INVOICE_TYPE;
        }
        invoiceUuid = electronInvoice.getUuid();
        invoiceChooseBean = new InvoiceChooseBean();
        invoiceChooseBean.setInvoiceCate(InvoiceChooseBean.InvoiceCateType.ELECTRON_INVOICE);
        invoiceChooseBean.setInvoiceUuid(electronInvoice.getUuid());
        invoiceChooseBean.setInvoiceType(invoiceType);
        invoiceChooseBean.setElectron_titleContent(electronInvoice.getTitleContent());
        // The invoice content field is filled from getTitleContent, the same value as the title
        // content.
        invoiceChooseBean.setElectron_invoiceContent(electronInvoice.getTitleContent());
        invoiceChooseBean.setElectron_code(electronInvoice.getElectron_code());
        invoiceActivityResult();
        CommonLogUtils.order_d(invoiceChooseBean.toString());
      }
    }
  }

  public void addressActivityResult() {
  }

  public void invoiceActivityResult() {
  }

  /**
   * The default branch covers the company VAT type and any other invoiceType value; the labels are
   * electronic personal, electronic company, and VAT company.
   */
  public String getInvoiceText() {
    String invoice;
    switch (invoiceType) {
      case CommConst.PERSONAL_INVOICE_TYPE:
        invoice = "电子发票-个人";
        break;
      case CommConst.COMPANY_ELECTRON_INVOICE_TYPE:
        invoice = "电子发票-企业";
        break;
      default:
        invoice = "增值税发票-企业";
    }
    return invoice;
  }

  /**
   * Fixes the event type to SUBMIT_ORDER and records the entry point and payment type; call it
   * before pushOrderSensors.
   */
  public void initOrderSensors(OrderSensorsData.Entrance entrance, OrderSensorsData.PaymentType paymentType) {
    if (orderSensorsData == null) {
      orderSensorsData = new OrderSensorsData();
    }
    orderSensorsData.setEntrance(entrance);
    orderSensorsData.setType(OrderSensorsData.SensorsType.SUBMIT_ORDER);
    orderSensorsData.setPayment_type(paymentType);
  }

  public void pushOrderSensors(String couponId, BigDecimal couponAmount, BigDecimal orderAmount,
                               BigDecimal orderActualAmount, String orderId,
                               boolean isSuccess, String failReason) {
    orderSensorsData.setCoupon_id(couponId);
    orderSensorsData.setCoupon_amount(couponAmount);
    orderSensorsData.setOrder_amount(orderAmount);
    orderSensorsData.setOrder_actual_amount(orderActualAmount);
    orderSensorsData.setOrder_id(orderId);
    orderSensorsData.setIs_success(isSuccess);
    // failReason is stored only for a failed order and is ignored when isSuccess is true.
    if (!isSuccess) {
      orderSensorsData.setFail_reason(failReason);
    }
    // Sends the filled data through OrderSensorsUtils; the same object is reused across calls.
    OrderSensorsUtils.orderSensorsData(orderSensorsData);
  }

  /**
   * Cancelling or failing login closes the screen; a successful login calls loadData to fetch the
   * order data again.
   */
  public void goLogin() {
    AccountHelper.getInstance().from(new WrapperPage(binding.getRoot()))
        .login(new TclResult.LoginSuperCallback() {
          @Override
          public void onCancel() {
            ConfirmOrderAbstractActivity.this.finish();
          }

          @Override
          public void onSucceed(TclAccessInfo tclAccessInfo) {
            loadData();
          }

          @Override
          public void onError(TclError tclError) {
            ConfirmOrderAbstractActivity.this.finish();
          }
        });
  }
}
