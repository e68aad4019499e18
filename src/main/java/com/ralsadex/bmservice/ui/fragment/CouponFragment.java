/*
 * Shows one tab of coupon lists, chosen by the "index" argument, in two stacked lists fed by
 * CouponViewModel, and lets the user type a code and redeem it through ExchangeViewModel. The
 * data-bound Handler forwards layout clicks to navigation, refresh, redeem and clear-input
 * actions. Redeem results arrive on the exchange LiveData, which picks one of three dialogs by
 * showType. List results arrive on the coupon LiveData and replace both adapters' data. getCoupons
 * signals completion on a RefreshViewModel shared at activity scope, and that view model also asks
 * this tab to reload when the emitted tab number equals index.
 */
package com.ralsadex.bmservice.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ShadowUtils;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.SimpleDividerDecoration;
import com.ralsadex.bmservice.databinding.CouponFragmentBinding;
import com.ralsadex.bmservice.model.bean.ExchangeBean;
import com.ralsadex.bmservice.model.bean.ToBeCouponEntity;
import com.ralsadex.bmservice.report.CouponReport;
import com.ralsadex.bmservice.ui.adapter.CouponAdapter;
import com.ralsadex.bmservice.ui.dialog.CouponExchangeDialog;
import com.ralsadex.bmservice.ui.dialog.ExchangeDialog;
import com.ralsadex.bmservice.ui.dialog.GiftExchangeDialog;
import com.ralsadex.bmservice.viewmodel.CouponViewModel;
import com.ralsadex.bmservice.viewmodel.ExchangeViewModel;
import com.ralsadex.bmservice.viewmodel.RefreshViewModel;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponFragment extends BaseFragment2<CouponFragmentBinding> {

    /**
     * Tab position from the "index" argument; it is sent with the coupon request and compared
     * against refresh-tab events, so each instance only reloads for its own tab.
     */
    private int index;
    private CouponViewModel couponViewModel;
    private ExchangeViewModel exchangeViewModel;
    private RefreshViewModel refreshViewModel;
    private CouponAdapter topAdapter;
    private CouponAdapter bottomAdapter;
    /**
     * Cached in onActivityCreated and cast to BaseActivity2 to show and hide the submit dialog, so
     * the host must be a BaseActivity2 and this must be set before any refresh or load callback
     * runs.
     */
    private Activity activity;

    /**
     * Click targets bound into the layout through setHandler; as an inner class it reads the
     * fragment's binding and view models directly.
     */
    public class Handler {

        public void enterTaskList(View view) {
            TclRouter.getInstance().from(mBinding.getRoot()).build("/point/task").navigation();
        }

        /**
         * The blocking dialog shown here is hidden again by getCoupons in both its success and
         * failure callbacks.
         */
        public void refresh(View view) {
            ((BaseActivity2) activity).showSubmitDialog();
            getCoupons();
        }

        /**
         * The raw input text is sent as the code; the outcome is not returned here but delivered
         * to the exchange LiveData observer set up in initViewModel.
         */
        public void convert(View view) {
            exchangeViewModel.exchange(mBinding.etInput.getText().toString(), null);
        }

        public void clearInput(View view) {
            mBinding.etInput.setText("");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = requireActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_fragment;
    }

    @Override
    protected void initBinding() {
        // getArguments() must be non-null; a missing "index" key reads as 0, which is the one tab
        // that loads itself in loadData.
        index = getArguments().getInt("index");
        mBinding.setIndex(index);
        mBinding.setHandler(new Handler());
        // 添加阴影
        ShadowUtils.Config config = new ShadowUtils.Config()
                .setShadowColor(0x0A445093)
                .setShadowRadius(AutoSizeUtils.dp2px(getContext(), 10))
                .setShadowSize(AutoSizeUtils.dp2px(requireContext(), 4));
        ShadowUtils.apply(mBinding.flExchange, config);
        topAdapter = new CouponAdapter();
        // Transparent divider, so it only adds an 8dp gap between coupon items.
        mBinding.topRecycleView.addItemDecoration(new SimpleDividerDecoration(requireContext(), Color.TRANSPARENT, AutoSizeUtils.dp2px(requireContext(), 8)));
        mBinding.topRecycleView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mBinding.topRecycleView.setNestedScrollingEnabled(false);
        mBinding.topRecycleView.setAdapter(topAdapter);
        bottomAdapter = new CouponAdapter();
        mBinding.bottomRecycleView.addItemDecoration(new SimpleDividerDecoration(requireContext(), Color.TRANSPARENT, AutoSizeUtils.dp2px(requireContext(), 8)));
        mBinding.bottomRecycleView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mBinding.bottomRecycleView.setNestedScrollingEnabled(false);
        mBinding.bottomRecycleView.setAdapter(bottomAdapter);
        mBinding.etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm button and clear icon follow whether the input is empty: typing "A"
                // enables confirm and shows the icon, and deleting it disables confirm and hides
                // the icon.
                mBinding.btConfirm.setEnabled(!TextUtils.isEmpty(s));
                mBinding.ivClose.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initViewModel() {
        // Activity-scoped, so it is shared with the host and any sibling tabs; the two view models
        // below are scoped to this fragment.
        refreshViewModel = getActivityViewModelProvider().get(RefreshViewModel.class);
        exchangeViewModel = getFragmentViewModelProvider().get(ExchangeViewModel.class);
        exchangeViewModel.init(this);
        couponViewModel = getFragmentViewModelProvider().get(CouponViewModel.class);
        couponViewModel.init(this);
        mBinding.setCouponViewModel(couponViewModel);
        exchangeViewModel.getLiveData().observe(this, bean -> {
            // A failed exchange only toasts the server message; no dialog opens and nothing is
            // tracked.
            if (!bean.exChangeSuccess()) {
                ToastPlus.showShort(bean.getMessage());
                return;
            }
            // A success without data, or with a showType other than "0", "1" or "2", shows
            // nothing.
            if (bean.data == null) return;
            // Type "0" shows the coupon dialog with threshold, amount and use-scope text, and is
            // the only branch that sends a collect event.
            if (TextUtils.equals("0", bean.data.showType)) {
                ExchangeDialog.Data data = new ExchangeDialog.Data();
                data.minConsumeMoney = bean.data.minConsumeMoney;
                data.money = bean.data.money;
                data.raleType = bean.data.raleType;
                data.url = bean.data.toUseUrl;
                data.useScope = buildUseScope(bean.data);
                ExchangeDialog dialog = ExchangeDialog.newInstance(data);
                dialog.setListener(() -> TangramCellClickSupport.jumpByUrl(rootView, data.url));
                dialog.show(getChildFragmentManager(), "CouponFragment");
                track(bean);
            } else if (TextUtils.equals("1", bean.data.showType)) {
                GiftExchangeDialog.Data data = new GiftExchangeDialog.Data();
                data.id = bean.data.id;
                data.image = bean.data.image;
                data.name = bean.data.name;
                data.url = bean.data.url;
                GiftExchangeDialog dialog = GiftExchangeDialog.newInstance(data);
                dialog.setListener(() -> TangramCellClickSupport.jumpByUrl(rootView, data.url));
                dialog.show(getChildFragmentManager(), "CouponFragment");
            } else if (TextUtils.equals("2", bean.data.showType)) {
                // The plain dialog needs a Context, so if the fragment is detached the result is
                // dropped without a message.
                if (getContext() == null) return;
                CouponExchangeDialog dialog = new CouponExchangeDialog(getContext());
                dialog.initData(bean.data.preferentialPrice, bean.data.title, "", view -> {
                    TangramCellClickSupport.jumpByUrl(rootView, bean.data.url);
                });
                // preferentialType "1" puts "全免" in the money text; any other value leaves it
                // empty.
                dialog.setMoneyText("1".equals(bean.data.preferentialType) ? "全免" : "");
                dialog.setTitle("兑换成功");
                dialog.show();
            }
        });
        couponViewModel.getCouponEntityLiveData().observe(this, couponEntity -> {
            if (couponEntity != null) {
                // The use list goes to the top list and the exchange list to the bottom list.
                topAdapter.setNewInstance(couponEntity.getUseCouponList());
                bottomAdapter.setNewInstance(couponEntity.getExchangeCouponList());
                topAdapter.notifyDataSetChanged();
            } else {
                // A null entity empties both lists.
                topAdapter.setNewInstance(null);
                bottomAdapter.setNewInstance(null);
            }

        });
        refreshViewModel.getRefreshTabLiveData().observe(this, integer -> {
            if (integer == index) {
                getCoupons();
            }
        });
    }

    @Override
    protected void loadData() {
        // Other tabs fetch only through a matching refresh-tab event or the refresh handler.
        // showSuccess runs at once, without waiting for the request.
        if (index == 0) {
            // 待领取需要主动加载
            getCoupons();
        }
        showSuccess();
    }

    /**
     * Always requests page 1 for this tab. Both outcomes mark loading complete on the shared view
     * model and hide the submit dialog, so a failure also ends the wait. The callbacks ignore the
     * loaded data; the lists are filled only by the coupon LiveData observer.
     */
    private void getCoupons() {
        couponViewModel.getCoupons(index, 1, new LoadCallback<ToBeCouponEntity>() {

            @Override
            public void onLoadSuccess(ToBeCouponEntity data) {
                refreshViewModel.getLoadDataComplete().setValue(true);
                ((BaseActivity2) activity).hiddenSubmitDialog();
            }

            @Override
            public void onLoadFailed(Throwable e) {
                refreshViewModel.getLoadDataComplete().setValue(true);
                ((BaseActivity2) activity).hiddenSubmitDialog();
            }
        });
    }

    /**
     * Maps raleType to use-scope text: "3" and any unmatched value give "全部商品可用". Case "2" returns
     * a narrower text only when its checks pass, and otherwise falls through to default. Example:
     * raleType "2", productRelNum "3", couponTypeCanUse "1" and a non-empty couponTypeUuid give
     * "部分商品可用"; the same data with productRelNum "1" and a non-empty productRelList gives
     * "仅可购买指定商品".
     */
    private String buildUseScope(ExchangeBean.ExchangeData data) {
        switch (data.raleType) {
            case "3":
                return "全部商品可用";
            case "2":
                int productNum = 0;
                boolean canUse = false;
                // A null or non-numeric field leaves the 0/false defaults, which leads to the
                // default text; if productRelNum parses but couponTypeCanUse does not, canUse
                // stays false.
                try {
                    // 指定商品下的数据只有能多张可用并且指定的商品大于一个时才走部分商品可用逻辑
                    productNum = Integer.parseInt(data.productRelNum);
                    canUse = Integer.parseInt(data.couponTypeCanUse) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (canUse && productNum == 1 && data.productRelList != null && !data.productRelList.isEmpty()) {
                    return "仅可购买指定商品";
                } else if (canUse && productNum > 1 && !TextUtils.isEmpty(data.couponTypeUuid)) {
                    String couponTypeName = data.couponTypeName;
                    return "部分商品可用";
                }
                // 其余情况按默认处理
            default:
                if (!TextUtils.isEmpty(data.couponTypeUuid)) {
                    String couponTypeName = data.couponTypeName;
                }
                return "全部商品可用";
        }
    }

    /**
     * Sends a coupon_collect event for the current page with the amount converted by
     * CouponReport.toFen, the coupon type id and name, and a fixed "the_way" value. It is only
     * called after bean.data was checked non-null. A JSONException keeps the fields already put
     * and still sends the event.
     */
    private void track(ExchangeBean bean) {
        if (bean == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("coupon_amount", CouponReport.toFen(bean.data.money));
            jsonObject.put("coupon_id", bean.data.couponTypeUuid);
            jsonObject.put("coupon_name", bean.data.couponTypeName);
            jsonObject.put("the_way", "领取券");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TclSensorsReport.trackWithCurrPage(mBinding.getRoot(), "coupon_collect", jsonObject);
    }
}
