/*
 * Shows one points-mall exchange order. loadData requests the routed orderId through
 * IntegralOrderViewModel, and the detail that comes back fills a one-row goods list and the order
 * info views. The layout depends on goods category: physical goods show the delivery address, link
 * goods show an expiry date and an optional use button, and all other goods show a card coupon
 * code with the user's phone as the account. Order status sets the status label and decides which
 * number and time rows appear. Customer service chat needs storage permissions, which are
 * requested through EasyPermissions, and their result comes back through
 * onRequestPermissionsResult.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ntalker.xnchat.NTalkerChatManager;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.CopyPasteUtils;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.libaccount.ui.utils.NumberUtils;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmintegralorder.databinding.ActivityIntegralExchangeDetailBinding;
import com.ralsadex.bmintegralorder.model.bean.ExchangeDetailBean;
import com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean;
import com.ralsadex.bmintegralorder.ui.adapter.IntegralExchangeAdapter;
import com.ralsadex.bmintegralorder.viewmodel.IntegralOrderViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclMnUserInfo;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 兑换详情
 */
@SensorsPagerName("兑换订单详情")
public class IntegralExchangeDetailActivity extends BaseActivity2<ActivityIntegralExchangeDetailBinding> implements
    EasyPermissions.PermissionCallbacks {

  /**
   * Filled from the intent extra integralExchangeId by the generated injector, and null when that
   * extra is absent.
   */
  @Autowired(name = "integralExchangeId")
  String orderId;
  private IntegralExchangeAdapter adapter;
  /**
   * Backs the adapter, and initView adds the order's single goods row to it.
   */
  private final List<IntegralExchangeBean> beanList = new ArrayList<>();
  private IntegralOrderViewModel integralOrderViewModel;
  private String mobile;
  /**
   * Chat needs both storage permissions, and the same array is checked when tapped and again after
   * a grant.
   */
  private final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE};

  @Override
  protected int getLayoutId() {
    return R.layout.activity_integral_exchange_detail;
  }

  @Override
  protected void initBinding() {
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new IntegralExchangeAdapter(beanList);
    binding.recyclerView.setAdapter(adapter);
    // Tapping the goods row opens that goods item's detail page and ignores quick repeat taps. The
    // gid comes from the goodsid that initView copies into the bean.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      if (!DoubleClickUtil.isDoubleClick()) {
        IntegralExchangeBean integralExchangeBean = beanList.get(position);
        ARouter.getInstance()
            .build("/point/goodsDetail")
            .withString("gid", String.valueOf(integralExchangeBean.getGoodsid()))
            .navigation();
      }
    });
  }

  @Override
  protected void initViewModel() {
    integralOrderViewModel = getActivityViewModelProvider().get(IntegralOrderViewModel.class);
    integralOrderViewModel.init(this);
    // A delivered detail replaces the loading state and builds the screen, while any failure shows
    // the error state instead.
    integralOrderViewModel.getExchangeDetailData().observe(this, dataBean -> {
      showSuccess();
      initView(dataBean);
    });
    integralOrderViewModel.getFailureData().observe(this, e -> showError());

    UserInfoViewModel userViewModel = getAppViewModelProvider().get(UserInfoViewModel.class);
    // The phone is read once from the current user info value. If no user info is loaded yet it
    // stays null, and the coupon account line then shows nothing after its label.
    TclMnUserInfo bean = userViewModel.getuserinfolivedata().getValue();
    if (bean != null) {
      mobile = bean.data.phone;
    }
  }

  @Override
  protected void loadData() {
    // Relies on integralOrderViewModel having been set in initViewModel. The loading state stays
    // until one of the two observers fires.
    showLoading();
    CommonLogUtils.order_d("orderId: " + orderId);
    integralOrderViewModel.exchangeDetailData(orderId);
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    TitleBean titleBean = TitleBean.Build.newBuild()
        .setMainTitle("订单详情")
        .setTitleColor(ContextCompat.getColor(this, R.color.color_white))
        .setLeftDrawableId(R.drawable.comm_title_icon_back_white)
        .setBgDrawableId(R.mipmap.bg_red_top_title)
        .setViewLineVisibility(View.GONE)
        .setLeftListener(v -> finish())
        .build();
    toolbarViewModel.getTitleLiveData().setValue(titleBean);
  }

  /**
   * Builds the whole screen from one detail. Category decides which address block is shown, and
   * status decides the label and the extra rows. Status codes outside 1, 2, 3 and 5 leave the
   * status text unset.
   */
  private void initView(ExchangeDetailBean.DataBean dataBean) {
    IntegralExchangeBean bean = new IntegralExchangeBean();
    bean.setImageUrl(dataBean.getGoodsimage());
    bean.setTitle(dataBean.getGoodsname());
    bean.setIntegral(dataBean.getPointnum() + "积分");
    bean.setBuyNum("x" + dataBean.getTotal());
    bean.setGoodsid(dataBean.getGoodsid());
    bean.setCategory(dataBean.getCategory());
    beanList.add(bean);
    adapter.notifyDataSetChanged();

    // 积分商品类型：1实物，3链接，其他为卡券
    if (dataBean.getCategory() == 1) {
      // 实物
      binding.includeAddressInfo.clVirtual.setVisibility(View.GONE);
      binding.includeAddressInfo.clEffectiveDate.setVisibility(View.GONE);
      binding.includeAddressInfo.clAddress.setVisibility(View.VISIBLE);
      binding.includeAddressInfo.tvName.setText(dataBean.getBuyname());
      binding.includeAddressInfo.tvPhone.setText(NumberUtils.hidePhoneMiddle(dataBean.getLinkmobile()));
      binding.includeAddressInfo.tvAddress.setText(dataBean.getAddress());
    } else if (dataBean.getCategory() == 3) {
      // 链接
      binding.includeAddressInfo.clVirtual.setVisibility(View.GONE);
      binding.includeAddressInfo.clAddress.setVisibility(View.GONE);
      // Link goods hide the customer service entry, and for this category no chat listener is
      // attached further down.
      binding.tvCustomerService.setVisibility(View.GONE);
      binding.includeAddressInfo.clEffectiveDate.setVisibility(View.VISIBLE);
      // A null expiry time prints as an empty date after the label.
      binding.includeAddressInfo.tvEffectiveDate.setText(
          String.format("有效期截止日期：%s", dataBean.getInvalidTime() == null ? "" : dataBean.getInvalidTime()));
      if (dataBean.getIsShow() == 1 && !TextUtils.isEmpty(dataBean.getUrl())) {
        // isShow 为1且有链接时显示“去使用”
        binding.tvGoUse.setVisibility(View.VISIBLE);
        binding.tvGoUse.setOnClickListener(v -> clickGoUser(dataBean, v));
      } else {
        binding.tvGoUse.setVisibility(View.GONE);
      }
    } else {
      // 卡券
      binding.includeAddressInfo.clVirtual.setVisibility(View.VISIBLE);
      binding.includeAddressInfo.clAddress.setVisibility(View.GONE);
      binding.includeAddressInfo.clEffectiveDate.setVisibility(View.GONE);
      binding.includeAddressInfo.tvAccount.setText(String.format("兑换账号：%s", mobile == null ? "" : mobile));
      binding.includeAddressInfo.tvCouponCode.setText(
          !TextUtils.isEmpty(dataBean.getCardsn()) ? "券码：" + dataBean.getCardsn() : "券码：");
    }

    binding.tvOrderNo.setText(dataBean.getOrdersn());
    binding.tvOpenOrderTime.setText(dataBean.getCreatetime());
    binding.tvAffixNo.setText(dataBean.getExpresssn());
    binding.tvCompleteTime.setText(dataBean.getFinishtime());
    // 1.待发货 2.已发货 3.已完成 5.已取消
    switch (dataBean.getStatus()) {
      case 1:
        binding.tvOrderStatus.setText("待发货");
        break;
      case 2:
        binding.tvOrderStatus.setText("已发货");
        // 1.实物
        if (dataBean.getCategory() == 1) {
          // The express number row appears only for physical goods that have shipped.
          binding.llAffixNo.setVisibility(View.VISIBLE);
        }
        break;
      case 3:
        binding.tvOrderStatus.setText("已完成");
        if (dataBean.getCategory() == 1) {
          binding.llAffixNo.setVisibility(View.VISIBLE);
        } else {
          // Completed non-physical orders hide the order time row and show the creation time in
          // the completion row instead.
          binding.llOpenOrderTime.setVisibility(View.GONE);
          binding.tvCompleteTime.setText(dataBean.getCreatetime());
        }
        binding.llCompleteTime.setVisibility(View.VISIBLE);
        break;
      case 5:
        binding.tvOrderStatus.setText("已取消");
        break;
    }

    // The copy buttons copy the raw numbers, without the label prefixes shown in the views.
    binding.includeAddressInfo.tvCodeCopy.setOnClickListener(v -> CopyPasteUtils.copy(this, dataBean.getCardsn()));
    binding.tvOrderNoCopy.setOnClickListener(v -> CopyPasteUtils.copy(this, dataBean.getOrdersn()));
    binding.tvAffixNoCopy.setOnClickListener(v -> CopyPasteUtils.copy(this, dataBean.getExpresssn()));

    if (dataBean.getCategory() != 3) {
      binding.tvCustomerService.setOnClickListener(new OnDoubleClickListener() {
        @Override
        public void onDoubleClick(View v) {
          // Starts chat at once when both permissions are already held. Otherwise it asks with
          // request code 100, and onPermissionsGranted then starts the chat.
          if (EasyPermissions.hasPermissions(IntegralExchangeDetailActivity.this, permissions)) { // 检查权限
            NTalkerChatManager.getInstance().startChat(IntegralExchangeDetailActivity.this);
          } else {
            EasyPermissions.requestPermissions(IntegralExchangeDetailActivity.this, "请求权限",
                100, permissions);
          }
        }
      });
    }
  }

  private void clickGoUser(ExchangeDetailBean.DataBean dataBean, View view) {
    // Ignores a repeat tap on the same view, then opens the link and closes this screen.
    if (!DoubleClickUtil.isDoubleClick(view)) {
      TangramCellClickSupport.jumpByUrl(view, dataBean.getUrl());
      finish();
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // Checks the full set again, because this callback can fire when only some of the requested
    // permissions were granted.
    if (EasyPermissions.hasPermissions(this, permissions)) {
      NTalkerChatManager.getInstance().startChat(this);
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Forwards the system result so that EasyPermissions can call onPermissionsGranted or
    // onPermissionsDenied.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

}
