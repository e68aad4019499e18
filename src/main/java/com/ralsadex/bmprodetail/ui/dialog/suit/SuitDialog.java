/*
 * Shows a bottom-anchored dialog in which the user picks one group from a suit passed in the
 * arguments, sees that group's products, prices and stock, and then adds it to the cart or buys it
 * at once. onCreateView styles the window, initView wires the close and operate buttons, and
 * initData reads the arguments, subscribes to activity-scoped view models for product uuid, SKU,
 * address and count, and fills the selector. Selecting a group rebuilds the product row through
 * setSuitGroupUi and publishes the selection and later quantity changes back through
 * NotifyViewModel. A group whose uuid is empty goes through the plain-product cart and buy calls
 * instead of the suit ones.
 */
package com.ralsadex.bmprodetail.ui.dialog.suit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmprodetail.bi.ProdetailReport;
import com.ralsadex.bmprodetail.databinding.ProdetailSuitDialogBinding;
import com.ralsadex.bmprodetail.databinding.ProdetailSuitItemBinding;
import com.ralsadex.bmprodetail.model.bean.AddrEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.SuitEntity;
import com.ralsadex.bmprodetail.ui.view.LinearSelectGroupView;
import com.ralsadex.bmprodetail.ui.view.MinusPlusView;
import com.ralsadex.bmprodetail.ui.view.SelectView;
import com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.bmprodetail.viewmodel.NotifyViewModel;
import com.ralsadex.bmprodetail.viewmodel.ProDetailViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;

import java.math.BigDecimal;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SuitDialog extends DialogFragment {

    private static final String TAG = "SuitDialog";
    /**
     * 描述：套装，直接从上个页面传入
     */
    public static final String PRODUCT_SUIT = "product_suit";
    /**
     * Argument key for the uuid of the group to preselect; bindSelectView compares it with each
     * group's uuid.
     */
    public static final String DEFAULT_SUIT_UUID = "default_suit_uuid";

    /**
     * Filled from the shared address LiveData; it must be non-null before any action runs, and its
     * area uuid is sent with a suit cart add.
     */
    private AddrEntity addrEntity;

    /**
     * Set when an item is selected and cleared to null when none is; an empty uuid here routes
     * actions to the plain-product paths.
     */
    private SuitEntity.SuitGroup selectSuitGroup;
    private ProdetailSuitDialogBinding binding;
    private ProDetailViewModel proDetailViewModel;

    private String currentProductUuid;

    private SkuEntity skuEntity;
    /**
     * Starting quantity pushed into minusPlusView whenever a group is rendered; it defaults to 1
     * until the count LiveData provides a value. The actions read minusPlusView.getCount(), not
     * this field.
     */
    private int count = 1;
    private NotifyViewModel notifyViewModel;

    /**
     * Stays false until the account observer fires; any non-null access info counts as logged in.
     */
    private boolean isLogin;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prodetail_suit_dialog, null, false);

        // Makes the window transparent with no decor padding, pinned to the bottom at full width,
        // so the layout's own background reaches the screen edges.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // 去掉背景色
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.gravity = Gravity.BOTTOM;
                attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attr);
            }
        }
        // Both steps use binding, so they must run after the inflate above; initView only attaches
        // listeners and does not depend on the data.
        initView();
        initData();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PDLog.i(TAG, "onClickListener for close");
                dismiss();
            }
        });
        binding.normalOperateView.setOnOperateListener(new NormalOperateView.OnOperateListener() {
            @Override
            public void onAddToCart() {
                PDLog.i(TAG, "onClickListener for add to cart");
                // If anything required is missing, this returns without dismissing, whereas
                // onBuyNow still closes the dialog in that case.
                if (selectSuitGroup == null || TextUtils.isEmpty(currentProductUuid) || skuEntity == null || addrEntity == null) {
                    return;
                }
                if (TextUtils.isEmpty(selectSuitGroup.getUuid())) {
                    addNormalToCart();
                } else {
                    addSuitToCart();
                }

                // Runs after either path, including when a guest is sent to login instead of
                // adding the suit.
                dismiss();
            }

            @Override
            public void onBuyNow() {
                PDLog.i(TAG, "onClickListener for buy now");
                if (selectSuitGroup != null && !TextUtils.isEmpty(currentProductUuid) && skuEntity != null && addrEntity != null) {
                    if (TextUtils.isEmpty(selectSuitGroup.getUuid())) {
                        fastBuyNormal();
                    } else {
                        fastBuySuit();
                    }
                }

                // Unconditional, so a buy attempt with missing data or while logged out still
                // closes the dialog.
                dismiss();

            }
        });
    }

    /**
     * The report is sent whether or not the user is logged in. Logged-in users add to the server
     * cart, and guests get a local database entry that also carries the selected group's stock, so
     * a plain product needs no login.
     */
    private void addNormalToCart() {
        PDLog.i(TAG, "try addNormalToCart");
        ProdetailReport.ofAddToCart(binding.normalOperateView, proDetailViewModel.getCurrentProDetail(), binding.minusPlusView.getCount());
        if (isLogin) {
            proDetailViewModel.addProductToCart(currentProductUuid, binding.minusPlusView.getCount(), skuEntity.getSkuNo());
        } else {
            proDetailViewModel.addProductToCartDb(currentProductUuid, skuEntity.getSkuNo(), binding.minusPlusView.getCount(), selectSuitGroup.getStock());
        }
    }

    private void addSuitToCart() {
        PDLog.i(TAG, "try addSuitToCart");
        // Suits need an account: a guest gets a login prompt, and nothing is added or reported.
        if (isLogin) {
            ProdetailReport.ofAddSuitToCart(binding.normalOperateView, proDetailViewModel.getCurrentProDetail(), binding.minusPlusView.getCount());
            proDetailViewModel.addSuitProductToCart(selectSuitGroup.getUuid(), currentProductUuid, skuEntity.getSkuNo(), binding.minusPlusView.getCount(), addrEntity.getAreaUuid());
        } else {
            AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
        }
    }

    private void fastBuyNormal() {
        PDLog.i(TAG, "try fastBuyNormal");
        if (isLogin) {
            ProdetailReport.ofBuyNow(binding.normalOperateView, proDetailViewModel.getCurrentProDetail(), binding.minusPlusView.getCount());
            proDetailViewModel.fastBuy(currentProductUuid, skuEntity.getSkuNo(), binding.minusPlusView.getCount());
        } else {
            AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
        }
    }

    private void fastBuySuit() {
        PDLog.i(TAG, "try fastBuySuit");
        if (isLogin) {
            ProdetailReport.ofBuySuitNow(binding.normalOperateView, proDetailViewModel.getCurrentProDetail(), binding.minusPlusView.getCount());
            proDetailViewModel.fastBuySuit(currentProductUuid, skuEntity.getSkuNo(), binding.minusPlusView.getCount(), selectSuitGroup.getUuid());
        } else {
            AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
        }
    }



    /**
     * Only when arguments exist are the view models obtained and the observers registered; a
     * missing suit or group list still leaves the observers in place but builds no selector.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        SuitEntity suit = arguments.getParcelable(PRODUCT_SUIT);
        String defaultSuitUuid = arguments.getString(DEFAULT_SUIT_UUID);
        // Login state comes from an app-wide view model and is bound to the fragment's lifecycle,
        // while the observers below are bound to the view's lifecycle.
        BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).getAccountLiveData().observe(this, new Observer<TclAccessInfo>() {
            @Override
            public void onChanged(TclAccessInfo tclAccessInfo) {
                isLogin = (tclAccessInfo != null);
            }
        });
        // Scoped to the hosting activity, so these instances are shared with the product page that
        // opened the dialog.
        proDetailViewModel = new ViewModelProvider(requireActivity()).get(ProDetailViewModel.class);
        notifyViewModel = new ViewModelProvider(requireActivity()).get(NotifyViewModel.class);
        notifyViewModel.getProductUuidLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                currentProductUuid = s;
            }
        });
        notifyViewModel.getSkuLiveData().observe(getViewLifecycleOwner(), new Observer<SkuEntity>() {
            @Override
            public void onChanged(SkuEntity skuEntity) {
                SuitDialog.this.skuEntity = skuEntity;
            }
        });
        notifyViewModel.getAddrLiveData().observe(getViewLifecycleOwner(), new Observer<AddrEntity>() {
            @Override
            public void onChanged(AddrEntity addrEntity) {
                SuitDialog.this.addrEntity = addrEntity;
            }
        });
        // The current value is read synchronously so the first rendered group starts from the
        // page's quantity; the observer below tracks later changes.
        Integer countInteger = notifyViewModel.getCountLiveData().getValue();
        if (countInteger != null) {
            count = countInteger;
        }
        notifyViewModel.getCountLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                count = integer;
            }
        });
        if (suit == null) {
            return;
        }
        final List<SuitEntity.SuitGroup> suitGroupList = suit.getSuitGroupList();
        if (suitGroupList == null) {
            return;
        }
        // Registered before addDataList so the listener is already attached when bindSelectView
        // selects the default entry.
        binding.lsgvSuit.setOnItemSelectedListener(new LinearSelectGroupView.OnItemSelectedListener() {
            @Override
            public void onSelected(SelectView view) {
                // The select view's index lines up with its position in suitGroupList, because
                // addDataList built the views from that same list.
                selectSuitGroup = suitGroupList.get(view.getIndex());

                setSuitGroupUi(selectSuitGroup);
            }

            @Override
            public void onNoneSelected() {
                // Leaves the previously rendered products and prices on screen; actions then stop
                // at their null check.
                selectSuitGroup = null;
            }
        });
        binding.lsgvSuit.addDataList(suitGroupList, new LinearSelectGroupView.OnBindSelectViewCallback() {
            @Override
            public void bindSelectView(SelectView selectView) {
                int index = selectView.getIndex();
                SuitEntity.SuitGroup suitGroup = suitGroupList.get(index);
                selectView.setText(suitGroup.getName());

                // TextUtils.equals treats two nulls as equal, so with no default uuid in the
                // arguments, a group whose uuid is null would be preselected.
                if (TextUtils.equals(suitGroup.getUuid(), defaultSuitUuid)) {
                    binding.lsgvSuit.select(selectView);
                } else {
                    binding.lsgvSuit.unSelect(selectView);
                }
            }
        });
    }

    private void setSuitGroupUi(SuitEntity.SuitGroup selectSuitGroup) {
        List<SuitEntity.SuitProduct> suitProductList = selectSuitGroup.getSuitProductRellist();
        // Clears the previous group's items so that switching groups does not stack rows.
        binding.llProductList.removeAllViews();
        for (int i = 0; i < suitProductList.size(); i++) {
            ProdetailSuitItemBinding suitItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.prodetail_suit_item, binding.llProductList, false);
            View root = suitItemBinding.getRoot();
            // Only the outer items get a 16dp edge margin, and the last hides its plus sign. For
            // example, three products show plus signs after the first and second, and a single
            // product gets both margins and no plus.
            if (i == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
                layoutParams.leftMargin = AutoSizeUtils.dp2px(requireContext(), 16);
                root.setLayoutParams(layoutParams);
            }
            if (i == suitProductList.size() - 1) {
                suitItemBinding.ivPlus.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
                layoutParams.rightMargin = AutoSizeUtils.dp2px(requireContext(), 16);
                root.setLayoutParams(layoutParams);
            }
            SuitEntity.SuitProduct suitProduct = suitProductList.get(i);
            Glide.with(requireContext())
                    .load(suitProduct.getSmallImg())
                    .placeholder(new PlaceHolderDrawable(requireContext()))
                    .into(suitItemBinding.ivProduct);
            suitItemBinding.tvProductName.setText(suitProduct.getProductName());
            // Each item shows its own price, and the group total is shown separately below.
            suitItemBinding.tvProductPrice.setText(CommConst.SYMBOL_MONEY + suitProduct.getPrice());
            binding.llProductList.addView(root);
        }

        // 显示价格 和库存
        binding.tvPrice.setText(CommConst.SYMBOL_MONEY + selectSuitGroup.getTotalAmount());
        // The struck-through original price appears only when the cost amount is above zero; zero
        // or less hides it.
        if (selectSuitGroup.getCostAmount().compareTo(BigDecimal.ZERO) > 0) {
            binding.tvLineatePrice.setVisibility(View.VISIBLE);
            binding.tvLineatePrice.setText(CommConst.SYMBOL_MONEY + selectSuitGroup.getCostAmount());
            // The strike-through bit is ORed in so that flags already on the paint are kept.
            binding.tvLineatePrice.getPaint().setFlags(binding.tvLineatePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.tvLineatePrice.setVisibility(View.GONE);
        }
        int stock = selectSuitGroup.getStock();
        // The limit is set before the count so the plus button stops at this group's stock;
        // exceeding it fires onCountPlusFailed.
        binding.minusPlusView.setUpperLimit(stock);
        binding.minusPlusView.setCount(count);
        // Replaced on every render; the reported count goes to the view model, whose observer then
        // writes it back into count.
        binding.minusPlusView.setOnCountChangedListener(new MinusPlusView.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count) {
                notifyViewModel.notifyCountChanged(count);
            }

            @Override
            public void onCountPlusFailed() {
                ToastPlus.showShort("库存不足");
            }

            @Override
            public void onCountMinusFailed() {
                ToastPlus.showShort("不能再减少了");
            }
        });
        // A stock of 0 or less disables the cart and buy buttons, for example when a group is sold
        // out.
        if (stock < 1) {
            binding.normalOperateView.setOperatable(false);
        } else {
            binding.normalOperateView.setOperatable(true);
        }
        // Publishes the chosen group to other observers of NotifyViewModel after its UI is built.
        notifyViewModel.notifySuitSelected(this.selectSuitGroup);

    }


    /**
     * Returns a dialog with no arguments; initData does nothing unless arguments carrying
     * PRODUCT_SUIT and optionally DEFAULT_SUIT_UUID are set before the view is created.
     */
    public static SuitDialog newInstance() {
        return new SuitDialog();
    }


}
