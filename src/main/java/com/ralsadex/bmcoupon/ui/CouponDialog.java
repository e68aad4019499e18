/*
 * Dialog listing the coupons of a CouponEntity that is passed in its arguments. show puts the
 * entity into a bundle under PRODUCT_COUPON and shows a fresh instance. onCreateView first sizes
 * the window and then initialises the CouponViewModel with the dialog as its owner. It then
 * creates the adapter with the dialog as both ViewModelStoreOwner and LifecycleOwner and hands it
 * the coupon list. Because every card fetches that same view model from this dialog, the model is
 * initialised before any card exists.
 */
package com.ralsadex.bmcoupon.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralsadex.bmcoupon.databinding.LayoutCouponDialogBinding;
import com.ralsadex.bmcoupon.model.bean.CouponEntity;
import com.ralsadex.bmcoupon.model.bean.CouponReceiveEntity;
import com.ralsadex.bmcoupon.viewmodel.CouponViewModel;
import com.ralsadex.libaarwrapper.R;

// 弹出优惠券dialog
public class CouponDialog extends DialogFragment {

    public static final String PRODUCT_COUPON = "product_coupon";
    private LayoutCouponDialogBinding binding;
    private CouponAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the window attributes set below decide the dialog's size.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_coupon_dialog, null, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The dialog is anchored at the bottom, full width, at 60% of the app screen
                // height. For example, on a 2400px-tall screen it is (int)(2400 * 0.6) = 1440px.
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = (int) (ScreenUtils.getAppScreenHeight() * 0.6);
                window.setAttributes(attributes);
            }
        }
        // Order matters: the adapter's cards need the view model initialised first, and initData
        // needs the adapter created in initView.
        initViewModel();
        initView();
        initData();
        return binding.getRoot();
    }

    private void initViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        CouponViewModel couponViewModel = viewModelProvider.get(CouponViewModel.class);
        couponViewModel.init(this);
        couponViewModel.getReceiveCouponLiveData().observe(this, new Observer<CouponReceiveEntity>() {
            @Override
            public void onChanged(CouponReceiveEntity couponReceiveEntity) {
            }
        });
    }

    private void initView() {
        binding.ivClose.setOnClickListener((view -> dismiss()));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The dialog serves as both owners, so the shared view model and the card observers are
        // tied to this dialog.
        adapter = new CouponAdapter(this , this);
        binding.recyclerview.setAdapter(adapter);
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing entity leave the adapter with a null list, which
        // getItemCount shows as zero cards.
        if (arguments != null) {
            CouponEntity couponEntity = arguments.getParcelable(PRODUCT_COUPON);
            if (couponEntity != null) {
                adapter.setData(couponEntity.getCouponValueList());
            }
        }
    }

    public static CouponDialog newInstance() {
        return new CouponDialog();
    }

    public static void show(FragmentManager fragmentManager, CouponEntity couponEntity){
        Bundle bundle = new Bundle();
        bundle.putParcelable(PRODUCT_COUPON, couponEntity);
        CouponDialog couponDialog = newInstance();
        couponDialog.setArguments(bundle);
        // The tag "coupon" identifies this fragment in the given manager.
        couponDialog.show(fragmentManager, "coupon");
    }
}
