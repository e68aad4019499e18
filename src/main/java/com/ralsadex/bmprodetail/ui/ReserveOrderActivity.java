/*
 * Shows a reservation order for one product and submits it with a chosen shipping address.
 * loadData reads the product uuid, SKU number and buy count from the launching Intent and asks
 * ReserveOrderViewModel for the order details and the default address. The observers registered in
 * initViewModel turn each result into UI: order data fills the product row and total price, errors
 * show a toast and the error state, and a submit result shows a toast. Addresses from the
 * default-address request and from the two address screens all pass through setAddress, which sets
 * or clears addressUuid. The submit button reads addressUuid, so no order is sent until an address
 * is set. loadData calls the view model, so it depends on initViewModel having run first.
 */
package com.ralsadex.bmprodetail.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.libaccount.ui.utils.NumberUtils;
import com.ralsadex.bmprodetail.databinding.ReserveOrderActivityBinding;
import com.ralsadex.bmprodetail.databinding.ReserveOrderProductItemBinding;
import com.ralsadex.bmprodetail.model.bean.DefaultAddressEntity;
import com.ralsadex.bmprodetail.model.bean.ReserveOrderEntity;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.bmprodetail.viewmodel.ReserveOrderViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.Collection;
import java.util.Map;

@SensorsPagerName("订单预约")
public class ReserveOrderActivity extends BaseActivity2<ReserveOrderActivityBinding> {

    /**
     * Intent extra keys that a caller must supply; loadData reads all three and refuses to load if
     * any is missing or invalid.
     */
    public static final String PRODUCT_UUID = "product_uuid";
    public static final String SKU_NO = "sku_no";
    public static final String BUY_NUM = "buy_num";
    private static final String TAG = "ReserveOrderActivity";

    private ReserveOrderViewModel reserveOrderViewModel;

    /**
     * productUuid and skuNo are kept from the Intent because the submit click listener sends them
     * rather than values from the response.
     */
    private String productUuid;
    private String skuNo;
    /**
     * Null or empty means no address is chosen; the submit click checks this before calling the
     * view model.
     */
    private String addressUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.reserve_order_activity;
    }

    @Override
    protected void initBinding() {
        // Starts in the no-address state: the add-address row is shown and addressUuid is null
        // until a default or picked address arrives.
        setAddress(null);
    }

    @Override
    protected void initViewModel() {
        reserveOrderViewModel = getActivityViewModelProvider().get(ReserveOrderViewModel.class);
        reserveOrderViewModel.init(this);
        // showSuccess runs before the views are filled, so the loading or error state is replaced
        // as soon as order data arrives.
        reserveOrderViewModel.getReserveOrderLiveData().observe(this, new Observer<ReserveOrderEntity>() {
            @Override
            public void onChanged(ReserveOrderEntity reserveOrderEntity) {
                showSuccess();
                bindViewWithData(reserveOrderEntity);
            }
        });
        reserveOrderViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastPlus.showShort(s);
                showError();
            }
        });

        reserveOrderViewModel.getDefaultAddressLiveData().observe(this, new Observer<DefaultAddressEntity>() {
            @Override
            public void onChanged(DefaultAddressEntity addressEntity) {
                setAddress(addressEntity);
            }
        });

        // Success shows the message and closes the screen; on failure only the message is shown
        // and the user can tap submit again.
        reserveOrderViewModel.getSubmitReserveLiveData().observe(this, new Observer<SimpleResultEntity>() {
            @Override
            public void onChanged(SimpleResultEntity simpleResultEntity) {
                ToastPlus.showShort(simpleResultEntity.getMessage());
                if (simpleResultEntity.isSuccess()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("订单预约")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(v -> ReserveOrderActivity.this.onBackPressed())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void loadData() {
        productUuid = getIntent().getStringExtra(PRODUCT_UUID);
        skuNo = getIntent().getStringExtra(SKU_NO);
        // A missing BUY_NUM extra gives 0, which the check below treats as invalid.
        int buyNum = getIntent().getIntExtra(BUY_NUM, 0);
        PDLog.i(TAG, "try loadData, params: productUuid = " + productUuid + ", skuNo = " + skuNo + ", buyNum = " + buyNum);
        // Any missing id or a non-positive count, for example buyNum 0, shows the error state and
        // sends no request, so no default address is fetched either.
        if (TextUtils.isEmpty(productUuid) || TextUtils.isEmpty(skuNo) || buyNum <= 0) {
            showError();
        } else {
            showLoading();
            // Two separate requests; each result reaches its own observer registered in
            // initViewModel.
            reserveOrderViewModel.getReserveOrder(productUuid, skuNo, buyNum);
            reserveOrderViewModel.getDefaultAddress();
        }
    }


    private void bindViewWithData(ReserveOrderEntity reserveOrderEntity) {
        PDLog.i(TAG, "try bindViewWithData, params: reserveOrderEntity = " + reserveOrderEntity);
        // Inflated with a null parent and attached to llProductList further down.
        ReserveOrderProductItemBinding productItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.reserve_order_product_item, null, false);

        Glide.with(this).load(reserveOrderEntity.getBigPicture())
                .placeholder(new PlaceHolderDrawable(this))
                .into(productItemBinding.ivPhoto);

        productItemBinding.tvTitle.setText(reserveOrderEntity.getProductName());

        // A buy count of 2, for example, shows "x2".
        productItemBinding.tvCount.setText("x" + reserveOrderEntity.getBuyNum());

        // The formatted price text is preferred; getPrice() is used only when that text is null or
        // empty. Both forms are prefixed with the currency symbol here.
        if (TextUtils.isEmpty(reserveOrderEntity.getPriceShowText())) {
            productItemBinding.tvPrice.setText(CommConst.SYMBOL_MONEY + reserveOrderEntity.getPrice());
        } else {
            productItemBinding.tvPrice.setText(CommConst.SYMBOL_MONEY + reserveOrderEntity.getPriceShowText());
        }

        // Each SKU value is followed by a space, so the values "Red" and "128G" give "Red 128G ",
        // in the map's iteration order. A null map leaves tvStyle unchanged.
        Map<String, String> skuStrMap = reserveOrderEntity.getSkuStrMap();
        if (skuStrMap != null) {
            Collection<String> values = skuStrMap.values();
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : values) {
                stringBuilder.append(s).append(" ");
            }
            productItemBinding.tvStyle.setText(stringBuilder.toString());
        }

        binding.llProductList.addView(productItemBinding.getRoot());

        // The bottom total follows the same preference rule as the row price but has no currency
        // symbol.
        if (TextUtils.isEmpty(reserveOrderEntity.getPriceShowText())) {
            binding.tvPrice.setText(String.valueOf(reserveOrderEntity.getPrice()));
        } else {
            binding.tvPrice.setText(reserveOrderEntity.getPriceShowText());
        }
        // The lambda captures this reserveOrderEntity for the buy count, submodel uuid and
        // rush-buy begin time. It reads addressUuid at click time, so an address picked after
        // loading is the one that gets submitted.
        binding.tvCreateReserve.setOnClickListener(v -> {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            PDLog.i(TAG, "onClickListener for create reserve order");
            // Without an address the click only shows a toast, and the view model is not called.
            if (TextUtils.isEmpty(addressUuid)) {
                ToastPlus.showShort("请选择收货地址");
                return;
            }
            reserveOrderViewModel.submitReserveOrder(productUuid, skuNo, reserveOrderEntity.getBuyNum(), addressUuid, reserveOrderEntity.getSubmodelUuid(), reserveOrderEntity.getRushBuyBeginTime());
        });
    }

    /**
     * A null argument switches to the add-address row and clears addressUuid. Any other value
     * fills the address card and takes its uuid as the one to submit.
     */
    private void setAddress(DefaultAddressEntity selectAddress) {
        PDLog.i(TAG, "try setAddress, params: selectAddress = " + selectAddress);
        if (selectAddress == null) {
            addressUuid = null;
            binding.includeShippingAddress.clOrderAddress.setVisibility(View.GONE);
            binding.includeShippingAddress.rlAddGoodsAddress.setVisibility(View.VISIBLE);
            // The add-address screen is opened with request code 1001; onActivityResult reads its
            // result under that code.
            binding.includeShippingAddress.rlAddGoodsAddress.setOnClickListener(v -> {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                PDLog.i(TAG, "onClickListener for add address");
                TclRouter.getInstance().from(v)
                        .build("/my/addAddress")
                        .withInt("receprt_address_type", CommConst.RECEPRT_ADDRESS_ADD_TYPE)
                        .navigation(ReserveOrderActivity.this, 1001);
            });
        } else {
            addressUuid = selectAddress.getUuid();
            binding.includeShippingAddress.clOrderAddress.setVisibility(View.VISIBLE);
            binding.includeShippingAddress.rlAddGoodsAddress.setVisibility(View.GONE);
            binding.includeShippingAddress.tvBuyerName.setText(selectAddress.getConsignee());
            // The mobile number is masked by NumberUtils.hidePhoneMiddle before it is shown.
            binding.includeShippingAddress.tvBuyerPhone.setText(NumberUtils.hidePhoneMiddle(selectAddress.getMobile()));
            // Area and street address are joined with no separator between them.
            binding.includeShippingAddress.tvBuyerAddress.setText(selectAddress.getArea() + selectAddress.getAddress());
            // Opens the address list with the current uuid under ADDRESS_REQUEST_CODE, which
            // onActivityResult maps to the selected-address result.
            binding.includeShippingAddress.clOrderAddress.setOnClickListener(v -> {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                PDLog.i(TAG, "onClickListener for change address");
                TclRouter.getInstance().from(v)
                        .build("/my/addressList")
                        .withString("uuid", addressUuid)
                        .withInt("result_code", 10000)
                        .withBoolean("add_address_back", true)
                        .navigation(ReserveOrderActivity.this, CommConst.ADDRESS_REQUEST_CODE);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored, so the address shown stays as it was.
        if (data != null) {
            // Results for any other request code are ignored.
            if (requestCode == CommConst.ADDRESS_REQUEST_CODE || requestCode == 1001) {
                CustomerAddress selectChildEntity = null;
                // Each request code returns the address under its own extra key:
                // ADDRESS_REQUEST_CODE gives "selectedAddressData", 1001 gives
                // "receprt_address_data".
                if (requestCode == CommConst.ADDRESS_REQUEST_CODE) {
                    PDLog.i(TAG, "onActivityResult, result is for change address");
                    selectChildEntity = data.getParcelableExtra("selectedAddressData");
                } else if (requestCode == 1001) {
                    PDLog.i(TAG, "onActivityResult, result is for add address");
                    selectChildEntity = data.getParcelableExtra("receprt_address_data");
                }
                // The parcelable from either screen goes through DefaultAddressEntity.parse and
                // then setAddress, which updates both the card and addressUuid.
                setAddress(DefaultAddressEntity.parse(selectChildEntity));
            }
        }
    }
}
