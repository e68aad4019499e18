/*
 * Renders each CouponValueBean as a coupon card and lets a logged-in user claim it. Each view
 * holder gets the CouponViewModel from the shared ViewModelStoreOwner, so all cards observe one
 * receive LiveData. Each card keeps only the results whose uuid matches its own couponUuid.
 * Claimed or limit-reached coupons are remembered per account in an Mmkv store named
 * COUPON_STATE_PREFIX plus the account id, with false stored under the coupon uuid.
 * checkCanReceivedCache reads that store on every bind and on every account change, and shows the
 * received badge when the flag is false.
 */
package com.ralsadex.bmcoupon.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.LoginDotReport;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmcoupon.bi.CouponReport;
import com.ralsadex.bmcoupon.databinding.ItemCouponCardBinding;
import com.ralsadex.bmcoupon.model.bean.CouponReceiveEntity;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;
import com.ralsadex.bmcoupon.model.repository.Const;
import com.ralsadex.bmcoupon.viewmodel.CouponViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libcomm.global.AppGlobals;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    /**
     * Backing list; getItemCount treats null as zero items.
     */
    private List<CouponValueBean> couponValueList;

    private ViewModelStoreOwner viewModelStoreOwner ;
    private LifecycleOwner lifecycleOwner;



    public CouponAdapter(ViewModelStoreOwner viewModelStoreOwner , LifecycleOwner lifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_card, parent, false);
        return new CouponViewHolder(view ,viewModelStoreOwner , lifecycleOwner);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        holder.setViewData(couponValueList.get(position));
    }

    @Override
    public int getItemCount() {
        return couponValueList == null ? 0 : couponValueList.size();
    }

    /**
     * Only the reference is stored and no change notification is sent. The list is read on the
     * next layout or notify pass.
     */
    public void setData(List<CouponValueBean> couponValueList) {
        this.couponValueList = couponValueList;
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        private final ItemCouponCardBinding binding;
        /**
         * Uuid of the coupon currently bound. It filters shared receive results and serves as the
         * key in the Mmkv store.
         */
        private String couponUuid;
        /**
         * Current account taken from UserInfoViewModel. Null means logged out, and then a tap on
         * the get button starts the login flow instead of the request.
         */
        private TclAccessInfo tclAccessInfo;
        private CouponViewModel couponViewModel;
        public CouponViewHolder(@NonNull View itemView, ViewModelStoreOwner viewModelStoreOwner , LifecycleOwner lifecycleOwner) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The view model is scoped to the adapter's ViewModelStoreOwner, so this is the same
            // instance the dialog initialised, not one per card.
            couponViewModel = new ViewModelProvider(viewModelStoreOwner).get(CouponViewModel.class);
            // Each holder observes the same LiveData, so every card sees every result; the uuid
            // comparison below discards the others.
            couponViewModel.getReceiveCouponLiveData().observe(lifecycleOwner, new Observer<CouponReceiveEntity>() {
                @Override
                public void onChanged(CouponReceiveEntity couponReceiveEntity) {
                    if (couponReceiveEntity != null && TextUtils.equals(couponReceiveEntity.getCouponUuid(),couponUuid)) {
                        // Result 1 is success and 2 is the receive limit. Both mean this account
                        // can no longer take the coupon, so the badge is shown and false is saved
                        // for it.
                        if (couponReceiveEntity.getResult() == 1 || couponReceiveEntity.getResult() == 2) {   // 成功或者达到上限表示领取不可点
                            setCanReceived(false);

                            String userId = tclAccessInfo.getUserInfo().accountId;
                            if (!TextUtils.isEmpty(userId)) {
                                Mmkv mmkv = AppMmkv.get(Const.COUPON_STATE_PREFIX + userId, true);
                                mmkv.setBool(couponUuid, false);
                            }

                        }
                    }
                }
            });


            // Account state lives in an application-scoped ViewModel, so all cards share it and
            // refresh together on login or logout.
            UserInfoViewModel userViewModel = ((BaseApplication) AppGlobals.getApplication()).getAppViewModelProvider().get(UserInfoViewModel.class);
            userViewModel.getAccountLiveData().observe(lifecycleOwner, new Observer<TclAccessInfo>() {
                @Override
                public void onChanged(TclAccessInfo tclAccessInfo) {

                    // The field is stored before the re-check because checkCanReceivedCache reads
                    // it. A login started from a card's get button arrives here and refreshes that
                    // card's badge.
                    CouponViewHolder.this.tclAccessInfo = tclAccessInfo;
                    //更新用户成功后 对优惠券再次处理
                    checkCanReceivedCache();
                }
            });

        }

        public void setViewData(CouponValueBean couponValueBean) {
            this.couponUuid = couponValueBean.getUuid();
            binding.tvName.setText(couponValueBean.getCouponTypeName());
            // Range line: raleType "1" shows the store-wide text, an empty value hides the line,
            // and any other value shows the partial-products text.
            if (TextUtils.equals(couponValueBean.getRaleType(), "1")) {
                binding.tvRange.setVisibility(View.VISIBLE);
                binding.tvRange.setText("全场可用");
            } else if(TextUtils.isEmpty(couponValueBean.getRaleType())){
                binding.tvRange.setVisibility(View.GONE);
            }else {
                binding.tvRange.setVisibility(View.VISIBLE);
                binding.tvRange.setText("部分商品可用");
            }
            if (!TextUtils.isEmpty(couponValueBean.getEffectiveTimeDes())) {
                binding.tvValidDate.setText(couponValueBean.getEffectiveTimeDes());
            } else {
                binding.tvValidDate.setText("");
            }

            // 小程序、APP专用
            if (TextUtils.equals(couponValueBean.getMobileUseScope(), "2")) { // APP专用
                // Scopes "2" and "3" reserve 42dp to the right of the name for the tag. Other
                // scopes reset the margin to 0 and hide the tag, because a recycled holder may
                // still carry a tagged layout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tvName.getLayoutParams();
                layoutParams.rightMargin = AutoSizeUtils.dp2px(AppGlobals.getApplication(), 42);
                binding.tvTag.setVisibility(View.VISIBLE);
                binding.tvTag.setText("App专用");
            } else if (TextUtils.equals(couponValueBean.getMobileUseScope(), "3")){ // 小程序专用
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tvName.getLayoutParams();
                layoutParams.rightMargin = AutoSizeUtils.dp2px(AppGlobals.getApplication(), 42);
                binding.tvTag.setVisibility(View.VISIBLE);
                binding.tvTag.setText("小程序专用");
            }else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tvName.getLayoutParams();
                layoutParams.rightMargin = 0;
                binding.tvTag.setVisibility(View.GONE);
            }



            binding.tvUnit.setText(CommConst.SYMBOL_MONEY);
            // stripTrailingZeros with toPlainString drops the zero decimals without scientific
            // notation. For example, 10.00 shows as "10" rather than "1E+1", and a condition of
            // 100.50 reads "满100.5元可用".
            binding.tvCouponDenomination.setText(couponValueBean.getDenomination().stripTrailingZeros().toPlainString());
            binding.tvCouponCondition.setText("满" + couponValueBean.getCouCondition().stripTrailingZeros().toPlainString() + "元可用");
            binding.tvGet.setOnClickListener(view -> {
                // The double-click guard stops a quick repeat tap from sending a second receive
                // request.
                if (!DoubleClickUtil.isDoubleClick()) {
                    if (tclAccessInfo != null) {
                        // 执行领取优惠券
                        couponViewModel.receiveCoupon(couponUuid);
                        CouponReport.ofCouponCollect(view, couponValueBean);
                    } else {
                        // Before login, the class name of the origin page picks the login report
                        // element: product detail or cart. Other pages set no element here.
                        String fromClassName = TclRouter.getFromMainPage(view);
                        if (TextUtils.equals("com.ralsadex.bmprodetail.ui.ProDetailActivity",fromClassName)){
                            LoginDotReport.getInstance().setElement("商品详情页优惠券领取");
                        }else if (TextUtils.equals("com.ralsadex.bmcart.ui.CartActivity",fromClassName)){
                            LoginDotReport.getInstance().setElement("购物车页优惠券领取");
                        }

                        AccountHelper.getInstance().from(new WrapperPage(binding.tvGet)).login();
                    }

                }
            });
            // The badge is re-evaluated on every bind because a recycled holder still shows the
            // badge state of its previous coupon.
            checkCanReceivedCache();
        }

        /**
         * Shows the badge only when a logged-in account with a non-empty id has false stored for
         * couponUuid. The default of true makes any coupon without a record receivable.
         */
        private void checkCanReceivedCache(){
            if (tclAccessInfo != null) {
                // 如果登录了 先读取缓存
                String userId = tclAccessInfo.getUserInfo().accountId;
                if (!TextUtils.isEmpty(userId)) {
                    Mmkv mmkv = AppMmkv.get(Const.COUPON_STATE_PREFIX + userId, true);
                    if (!mmkv.getBool(couponUuid, true)) {
                        setCanReceived(false);
                        return;
                    }
                }
            }

            // Reached when logged out, when the account id is empty, or when no false flag is
            // stored. It clears any badge left from an earlier binding.
            setCanReceived(true);
        }

        // 领取是否可点
        private void setCanReceived(boolean isCanReceived) {
            // Only the ivReceived badge changes here: true hides it and false shows it.
            if (isCanReceived) {
                binding.ivReceived.setVisibility(View.GONE);
            } else {
                binding.ivReceived.setVisibility(View.VISIBLE);
            }
        }


    }
}
