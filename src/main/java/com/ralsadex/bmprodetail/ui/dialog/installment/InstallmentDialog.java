/*
 * A dialog pinned to the bottom of the window that lists installment repayment plans for the
 * selected product SKU and shows one buy or reserve button that fits the SKU type. It shares
 * ProDetailViewModel and NotifyViewModel with the host activity. A new SKU either starts an
 * installment request or reuses a cached result for the same product and SKU. Each result refills
 * the list and rebuilds the button, an error swaps in a retry panel, and stock updates set the
 * stock label, the enabled state and the purchase count. loadData takes a one-time snapshot of the
 * chosen attributes, address and count, and login state comes from the app-wide account LiveData.
 */
package com.ralsadex.bmprodetail.ui.dialog.installment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmdialog.utils.CornerTransform;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmprodetail.bi.ProdetailReport;
import com.ralsadex.bmprodetail.databinding.ProdetailInstallmentDialogBinding;
import com.ralsadex.bmprodetail.model.bean.AddrEntity;
import com.ralsadex.bmprodetail.model.bean.InstallmentEntity;
import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.StockEntity;
import com.ralsadex.bmprodetail.ui.view.operateview.ReserveOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.SeckillOperateView;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.bmprodetail.viewmodel.NotifyViewModel;
import com.ralsadex.bmprodetail.viewmodel.ProDetailViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@SensorsPagerName("商品详情分期试算弹框")
public class InstallmentDialog extends BaseDialogFragment<ProdetailInstallmentDialogBinding> {

    private static final String TAG = "InstallmentDialog";
    private InstallmentAdapter adapter;
    /**
     * Total stock from the latest StockEntity, or 0 when none arrived; it drives the stock label,
     * the enabled state and the cap on count.
     */
    private int currentStock;
    private SkuEntity skuEntity;
    /**
     * Written by the account observer and checked by every buy listener before it proceeds; a
     * logged-out user is sent to login instead.
     */
    private boolean isLogin;
    /**
     * Taken once in loadData from NotifyViewModel; each click listener stops with a toast while it
     * is null.
     */
    private AddrEntity addrEntity;
    private OptionEntity.AttrGroup attrGroup;
    private ProDetailViewModel proDetailViewModel;
    private NotifyViewModel notifyViewModel;
    /**
     * Quantity sent to fastBuy, checkReserveBuy and the buy reports; seeded in loadData when
     * NotifyViewModel has a count, otherwise it stays 0, and clamped by the stock observer.
     */
    private int count;
    /**
     * -1 means no per-order limit; the stock observer overwrites it, forcing 1 for seckill,
     * reservation and staff-privilege SKUs.
     */
    private int limitBuyNum = -1;
    /**
     * Bundle key for a Parcelable ProductSku; loadData uses it for the picture and spec text only
     * when no attribute group has been chosen.
     */
    public static final String PRODUCT_SKU = "product_sku";

    /**
     * Returns an instance with no arguments; a caller that wants the PRODUCT_SKU fallback must
     * attach a Bundle before showing it.
     */
    public static InstallmentDialog newInstance() {
        return new InstallmentDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prodetail_installment_dialog;
    }

    @Override
    protected void initBinding() {
        // Minimum height is 60% of the app screen height, so the sheet keeps its size while
        // loading or on error; for example, 2000 px gives 1200 px after the cast truncates.
        binding.llContainer.setMinimumHeight((int) (ScreenUtils.getAppScreenHeight() * 0.6));
        binding.installmentIntroInclude.ivBack.setOnClickListener(v -> dismiss());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created once here; showSuccess later feeds it each result's repay plans.
        adapter = new InstallmentAdapter();
        binding.recyclerview.setAdapter(adapter);
    }

    @Override
    public void initViewModel() {
        // The fragment itself is the owner here, not the view lifecycle. LiveData hands a new
        // observer the current value, so the first delivery only records login state. A later
        // non-null delivery means the user just logged in from one of the login prompts below, and
        // the dialog closes.
        BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).getAccountLiveData().observe(this, new Observer<TclAccessInfo>() {
            boolean isInit = true;  //是否为弹框弹起后第一次进入
            @Override
            public void onChanged(TclAccessInfo tclAccessInfo) {
                // A null access info counts as logged out.
                isLogin = tclAccessInfo != null;
                if (!isInit && isLogin) {
                    dismiss();
                }
                isInit = false;
            }
        });
        proDetailViewModel = new ViewModelProvider(requireActivity()).get(ProDetailViewModel.class); //使用Activity作用域，与主页面共用同一个viewModel
        notifyViewModel = new ViewModelProvider(requireActivity()).get(NotifyViewModel.class);

        // Each new SKU refreshes the price header first, then compares it with the installment
        // value already held by the shared view model.
        notifyViewModel.getSkuLiveData().observe(getViewLifecycleOwner(), new Observer<SkuEntity>() {
            @Override
            public void onChanged(SkuEntity skuEntity) {
                InstallmentDialog.this.skuEntity = skuEntity;
                setSkuIntroUi();
                InstallmentEntity value = proDetailViewModel.getInstallmentLiveData().getValue();
                // A request is made when nothing is cached or when the uuid or sku number differs;
                // for example, cached data for SKU A with SKU B now chosen fails the skuNo check
                // and requests B at B's present price.
                if (value == null
                        || !TextUtils.equals(value.getUuid(), skuEntity.getProductUuid())
                        || !TextUtils.equals(value.getSkuNo(), skuEntity.getSkuNo())) {
                    proDetailViewModel.getInstallmentInfo(skuEntity.getProductUuid(), skuEntity.getSkuNo(),
                            skuEntity.getPresentPrice());
                } else {
                    // The same product and SKU is already loaded, so it is shown directly without
                    // a new request.
                    showSuccess(value);
                }
            }
        });
        // Every installment value, fresh or replayed, refills the list and rebuilds the operate
        // button through showSuccess.
        proDetailViewModel.getInstallmentLiveData().observe(getViewLifecycleOwner(), new Observer<InstallmentEntity>() {
            @Override
            public void onChanged(InstallmentEntity installmentEntity) {
                showSuccess(installmentEntity);
            }
        });

        // The message string is ignored; only the error panel is shown.
        proDetailViewModel.getInstallmentError().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showError();
            }
        });

        proDetailViewModel.getStockLiveData().observe(getViewLifecycleOwner(), new Observer<StockEntity>() {
            @Override
            public void onChanged(StockEntity stockEntity) {
                // A missing stock entity counts as out of stock with no limit, which disables
                // buying through setStockStateUi.
                if (stockEntity != null) {
                    currentStock = stockEntity.getTotalNum();
                    limitBuyNum = stockEntity.getLimitBuyNum();
                } else {
                    currentStock = 0;
                    limitBuyNum = -1;
                }
                // Seckill and reservation types and staff privilege pricing
                // override any server limit with 1. This runs after the stock values are read, so
                // it wins over them.
                if (skuEntity != null) {
                    int skuType = skuEntity.getType();
                    if (skuType == SkuEntity.SECKILL
                            || skuType == SkuEntity.PRE_RESERVE
                            || skuType == SkuEntity.RESERVE
                            || skuType == SkuEntity.PRE_RESERVE_BUY
                            || skuType == SkuEntity.RESERVE_BUY) {
                        limitBuyNum = 1;
                    } else {
                        if (skuEntity.isStaffPrivilegePrice()) {
                            limitBuyNum = 1; // 员工内购限购一件
                        }
                    }
                }
                setStockStateUi();

                // The limit caps count only when it is set and smaller than stock. Stock 10 with
                // limit 1 gives max 1, so a count of 3 drops to 1. Stock 2 with limit 5 gives max
                // 2, and stock 0 gives max 0.
                int max;
                if (constraintByLimitBuyNum()) max = limitBuyNum;
                else max = currentStock;

                // Count goes to 1, not 0, while buying is disabled. A count below max, including
                // 0, is left as it is.
                if (max < 1) {//无效的库存
                    count = 1;
                } else if (count > max) {//把数量重置为当前最大值
                    count = max;
                }
            }

            // True only for a real limit (not -1) that is tighter than the stock on hand.
            private boolean constraintByLimitBuyNum() {
                return limitBuyNum >= 0 && currentStock > limitBuyNum;
            }
        });
    }

    @Override
    public void loadData() {
        // Without arguments productSku stays null, and the attribute-group path is used.
        Bundle arguments = getArguments();
        OptionEntity.ProductSku productSku = null;
        if(arguments != null){
            productSku = arguments.getParcelable(PRODUCT_SKU);
        }
        // These are one-time getValue reads, not observers, so later changes on the main page do
        // not reach the open dialog.
        attrGroup = notifyViewModel.getAttrGroupLiveData().getValue();
        addrEntity = notifyViewModel.getAddrLiveData().getValue();
        Integer integer = notifyViewModel.getCountLiveData().getValue();
        if (integer != null) {
            count = integer;
        }
        // The ProductSku fallback is used only when no group was chosen and the argument exists;
        // otherwise setAttrGroupUi falls back to the SKU main picture.
        if(attrGroup == null && productSku != null){
            setDefaultAttrGroupUi(productSku);
        }else{
            setAttrGroupUi();
        }
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        // With no window there are no parameters to adjust, and null is returned.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full width at the bottom, with the height following the content and the minimum
            // height set in initBinding.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return layoutParams;
        }
        return null;
    }

    /**
     * A non-empty price text wins over the numeric present price; the tag view receives both the
     * special price type and its tag.
     */
    private void setSkuIntroUi() {
        if (skuEntity != null) {
            PDLog.i(TAG, "setSkuIntroUi, init param sku type = " + skuEntity.getType());
            if(TextUtils.isEmpty(skuEntity.getPriceText())){
                binding.installmentIntroInclude.tvPrice.setText(String.valueOf(skuEntity.getPresentPrice()));
            }else{
                binding.installmentIntroInclude.tvPrice.setText(skuEntity.getPriceText());
            }
            binding.installmentIntroInclude.tvPriceTag.setTag(skuEntity.getSpPriceType(),skuEntity.getSpPriceTag());
        }
    }

    /**
     * Runs on every installment result. A null SKU leaves the buttons as they are. Type 4 sets up
     * no button here, and any unlisted type gets the normal buy flow.
     */
    private void setSkuOperateUi() {
        if (skuEntity != null) {
            PDLog.i(TAG, "updateUi, init param sku type = " + skuEntity.getType());
            switch (skuEntity.getType()) {
                case 3:
                    initSeckillUi();
                    break;
                case 4:
                    break;
                case 5:
                    initPreReserveUi();
                    break;
                case 6:
                    initReserveUi();
                    break;
                case 7:
                    initPreReserveBuyUi();
                    break;
                case 8:
                    initReserveBuyUi();
                    break;
                default:
                    initNormalUi();
                    break;
            }
        }
    }

    /**
     * Both branches use the seckill view as the buy button. Each requires an address and a
     * login before fastBuy.
     */
    private void initNormalUi() {
        PDLog.i(TAG, "initNormalUi");
        // The staff-privilege branch differs only in its log line; its one-item limit comes from
        // the stock observer.
        if (skuEntity != null && skuEntity.isStaffPrivilegePrice()) {
            setOperateViewGoneBut(binding.installmentOperateInclude.seckillOperateView);
            binding.installmentOperateInclude.seckillOperateView.setOnOperateListener(new SeckillOperateView.OnOperateListener() {
                @Override
                public void onBuyNow() {
                    PDLog.i(TAG, "onClickListener for staff_privilege buy now");
                    // The report is sent before the checks, so taps that stop at the address or
                    // login step are still reported.
                    ProdetailReport.ofBuyNow(binding.installmentOperateInclude.normalOperateView,
                            proDetailViewModel.getCurrentProDetail(),count);

                    // Checks run in a fixed order: address, then login, then purchase. A missing
                    // address only shows a toast and does not prompt login.
                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }
                    if(!isLogin){
                        // A successful login fires the account observer, which closes this dialog.
                        AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                        return;
                    }
                    // A blank product uuid makes the tap do nothing, and the dialog stays open.
                    if (skuEntity != null && !TextUtils.isEmpty(skuEntity.getProductUuid())) {
                        proDetailViewModel.fastBuy(skuEntity.getProductUuid(), skuEntity.getSkuNo(), count);
                        dismiss();
                    }
                }
            });
        }else{
            setOperateViewGoneBut(binding.installmentOperateInclude.seckillOperateView);
            binding.installmentOperateInclude.seckillOperateView.setOnOperateListener(new SeckillOperateView.OnOperateListener() {
                @Override
                public void onBuyNow() {
                    PDLog.i(TAG, "onClickListener for buy now");
                    ProdetailReport.ofBuyNow(binding.installmentOperateInclude.normalOperateView,
                            proDetailViewModel.getCurrentProDetail(), count);

                    // Same address, login and purchase order as the staff-privilege listener
                    // above.
                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }
                    if(!isLogin){
                        AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                        return;
                    }
                    if (skuEntity != null && !TextUtils.isEmpty(skuEntity.getProductUuid())) {
                        proDetailViewModel.fastBuy(skuEntity.getProductUuid(), skuEntity.getSkuNo(), count);
                        dismiss();
                    }
                }
            });
        }


    }

    private void initSeckillUi() {
        PDLog.i(TAG, "initSeckillUi");
        // Seckill shares the seckill view with the normal flow but hands off to checkSeckill
        // instead of fastBuy.
        setOperateViewGoneBut(binding.installmentOperateInclude.seckillOperateView);
        binding.installmentOperateInclude.seckillOperateView.setOnOperateListener(new SeckillOperateView.OnOperateListener() {
            @Override
            public void onBuyNow() {
                PDLog.i(TAG, "onClickListener for seckill buy now");
                ProdetailReport.ofBuyNow(binding.installmentOperateInclude.seckillOperateView,
                        proDetailViewModel.getCurrentProDetail(), count);

                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }
                if(!isLogin){
                    AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                    return;
                }
                if (skuEntity != null) {
                    // The view model gets the SKU and the address to run the seckill check.
                    proDetailViewModel.checkSeckill(skuEntity, addrEntity);
                }
                // The dialog closes even when no SKU is set, unlike the normal flow, which closes
                // only after fastBuy.
                dismiss();
            }
        });
    }

    /**
     * Before reservation opens, the button shows a fixed label, is disabled and gets no listener.
     */
    private void initPreReserveUi() {
        PDLog.i(TAG, "initPreReserveUi");
        setOperateViewGoneBut(binding.installmentOperateInclude.reserveOperateView);
        binding.installmentOperateInclude.reserveOperateView.setText("立即预约");
        binding.installmentOperateInclude.reserveOperateView.setOperatable(false);
    }

    private void initReserveUi() {
        PDLog.i(TAG, "initReserveUi");
        setOperateViewGoneBut(binding.installmentOperateInclude.reserveOperateView);
        // A subscribe flag of "1" on the current detail's reserve entity shows the
        // already-reserved label and disables the button; any other value enables reservation.
        if (TextUtils.equals("1", proDetailViewModel.getCurrentProDetail().getReserveEntity().getHasSubscribe())) {
            binding.installmentOperateInclude.reserveOperateView.setText(getString(R.string.has_reserve));
            binding.installmentOperateInclude.reserveOperateView.setOperatable(false);
        } else {
            binding.installmentOperateInclude.reserveOperateView.setText(getString(R.string.reserve_now));
            binding.installmentOperateInclude.reserveOperateView.setOperatable(true);
            binding.installmentOperateInclude.reserveOperateView.setOnOperateListener(new ReserveOperateView.OnOperateListener() {
                @Override
                public void onNext() {
                    PDLog.i(TAG, "onClickListener for reserve");
                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }
                    if(!isLogin){
                        AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                        return;
                    }
                    // No arguments are passed; the reservation uses state already held by the
                    // shared view model.
                    proDetailViewModel.checkReserve();
                    dismiss();
                }
            });
        }
    }

    /**
     * Before reserved buying opens, the button is disabled with a fixed label and gets no
     * listener.
     */
    private void initPreReserveBuyUi() {
        setOperateViewGoneBut(binding.installmentOperateInclude.reserveOperateView);
        binding.installmentOperateInclude.reserveOperateView.setText("立即抢购");
        binding.installmentOperateInclude.reserveOperateView.setOperatable(false);
    }

    private void initReserveBuyUi() {
        PDLog.i(TAG, "initReserveBuyUi");
        setOperateViewGoneBut(binding.installmentOperateInclude.reserveOperateView);
        binding.installmentOperateInclude.reserveOperateView.setText("立即抢购");
        binding.installmentOperateInclude.reserveOperateView.setOperatable(true);
        // Reserved buying passes count as a string together with the SKU and the address.
        binding.installmentOperateInclude.reserveOperateView.setOnOperateListener(new ReserveOperateView.OnOperateListener() {
            @Override
            public void onNext() {
                PDLog.i(TAG, "onClickListener for reserve buy");
                ProdetailReport.ofBuyNow(binding.installmentOperateInclude.reserveOperateView,
                        proDetailViewModel.getCurrentProDetail(), count);
                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }
                if(!isLogin){
                    AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                    return;
                }
                if (skuEntity != null) {
                    proDetailViewModel.checkReserveBuy(skuEntity, String.valueOf(count), addrEntity);
                    dismiss();
                }
            }
        });
    }

    /**
     * Hides all four operate views and then shows the one given, so each type ends with a single
     * visible button.
     */
    private void setOperateViewGoneBut(View operate) {
        binding.installmentOperateInclude.normalOperateView.setVisibility(View.GONE);
        binding.installmentOperateInclude.seckillOperateView.setVisibility(View.GONE);
        binding.installmentOperateInclude.presaleOperateView.setVisibility(View.GONE);
        binding.installmentOperateInclude.reserveOperateView.setVisibility(View.GONE);
        operate.setVisibility(View.VISIBLE);
    }

    /**
     * Labels follow stock: below 1 is out of stock and disabled, 1 to 5 is low stock, and above 5
     * is in stock. For example, 5 reads as low stock and 6 as in stock.
     */
    private void setStockStateUi() {
        PDLog.i(TAG, "setStockState, params: currentStock = " + currentStock);
        if (currentStock < 1) {
            binding.installmentIntroInclude.tvStock.setText("缺货");
            setOperatable(false);
        } else if (currentStock <= 5) {
            binding.installmentIntroInclude.tvStock.setText("库存紧张");
            setOperatable(true);
        } else {
            binding.installmentIntroInclude.tvStock.setText("有货");
            setOperatable(true);
        }
    }

    /**
     * Only seckill (3) and presale (4) get their own view. Every other type, including a missing
     * sku, toggles the normal operate view and the seckill view that the normal UI uses as its buy
     * button.
     */
    private void setOperatable(boolean operatable) {
        // The reserve view is never toggled here, so stock does not enable or disable reservation
        // buttons.
        if (skuEntity != null && skuEntity.getType() == SkuEntity.SECKILL) {
            binding.installmentOperateInclude.seckillOperateView.setOperatable(operatable);
        } else if (skuEntity != null && skuEntity.getType() == SkuEntity.PRESALE) {
            binding.installmentOperateInclude.presaleOperateView.setOperatable(operatable);
        } else {
            binding.installmentOperateInclude.normalOperateView.setOperatable(operatable);
            binding.installmentOperateInclude.seckillOperateView.setOperatable(operatable);
        }
    }

    private void setDefaultAttrGroupUi(OptionEntity.ProductSku productSku){
        if (productSku != null) {
            // A 4 dp radius in pixels for the image's rounded corners, with a placeholder shown
            // while it loads.
            int width = AutoSizeUtils.dp2px(requireContext(), 4.f);
            Glide.with(requireContext())
                    .load(productSku.getBigPicture())
                    .placeholder(new PlaceHolderDrawable(requireContext()))
                    .transform(new CornerTransform(width, width, width, width))
                    .into(binding.installmentIntroInclude.productIv);
            // An empty attribute list hides the spec text and its divider view.
            if(productSku.getAttrInfoList() == null
            || productSku.getAttrInfoList().isEmpty()){
                binding.installmentIntroInclude.tvProductSpec.setVisibility(View.GONE);
                binding.installmentIntroInclude.viewProductSpec.setVisibility(View.GONE);
            } else {
                List<String> selectNameList = productSku.getSelectName();
                // With a null name list the spec views keep their current visibility and text.
                // Otherwise each name is followed by a space, so ["a","b"] gives "已选择：a b ".
                if (selectNameList != null) {
                    StringBuilder range = new StringBuilder();
                    range.append("已选择：");
                    for (String name : selectNameList) {
                        range.append(name);
                        range.append(" ");
                    }
                    binding.installmentIntroInclude.tvProductSpec.setVisibility(View.VISIBLE);
                    binding.installmentIntroInclude.viewProductSpec.setVisibility(View.VISIBLE);
                    binding.installmentIntroInclude.tvProductSpec.setText(range);
                }
            }
        }
    }

    private void setAttrGroupUi(){
        // With no group only the SKU main picture is loaded, when present, and the spec views stay
        // untouched.
        if (attrGroup == null) {
            if (skuEntity != null && !TextUtils.isEmpty(skuEntity.getMainPic())) {
                int width = AutoSizeUtils.dp2px(requireContext(), 4.f);
                Glide.with(requireContext())
                        .load(skuEntity.getMainPic())
                        .transform(new CornerTransform(width, width, width, width))
                        .into(binding.installmentIntroInclude.productIv);
            }
        } else {
            if (!TextUtils.isEmpty(attrGroup.getImage())) {
                int width = AutoSizeUtils.dp2px(requireContext(), 4.f);
                Glide.with(requireContext())
                        .load(attrGroup.getImage())
                        .transform(new CornerTransform(width, width, width, width))
                        .into(binding.installmentIntroInclude.productIv);
            }
            // Empty values are skipped when building the spec line, but the line is still shown if
            // every value was empty.
            List<OptionEntity.AttrValue> attrValueList = attrGroup.getAttrValueList();
            if (attrValueList == null || attrValueList.isEmpty()) {
                binding.installmentIntroInclude.tvProductSpec.setVisibility(View.GONE);
                binding.installmentIntroInclude.viewProductSpec.setVisibility(View.GONE);
            } else {
                StringBuilder range = new StringBuilder();
                range.append("已选择：");
                for (int index = 0; index < attrValueList.size(); index++) {
                    String attrValue = attrValueList.get(index).getValue();
                    if (!TextUtils.isEmpty(attrValue)) {
                        range.append(attrValue);
                        range.append(" ");
                    }
                }
                binding.installmentIntroInclude.tvProductSpec.setVisibility(View.VISIBLE);
                binding.installmentIntroInclude.viewProductSpec.setVisibility(View.VISIBLE);
                binding.installmentIntroInclude.tvProductSpec.setText(range);
            }
        }
    }

    private void showSuccess(InstallmentEntity installmentEntity) {
        // Visibility is restored before the null check, so a null result shows the list panel
        // without changing its data or the button.
        binding.recyclerview.setVisibility(View.VISIBLE);
        binding.installmentOperateInclude.getRoot().setVisibility(View.VISIBLE);
        binding.errorInclude.setVisibility(View.GONE);
        if (installmentEntity != null) {
            adapter.setData(installmentEntity.getRepayPlans());
            setSkuOperateUi();
        }
    }

    private void showError() {
        binding.recyclerview.setVisibility(View.GONE);
        binding.installmentOperateInclude.getRoot().setVisibility(View.GONE);
        binding.errorInclude.setVisibility(View.VISIBLE);
        ImageView ivError = binding.errorInclude.findViewById(R.id.img_error);
        TextView tv1 = binding.errorInclude.findViewById(R.id.tv1);
        TextView tv2 = binding.errorInclude.findViewById(R.id.tv2);
        // Connectivity picks the text: a connected device gets the general error texts, an offline
        // one gets the network error texts.
        if (NetworkUtils.isConnected()) {
            PDLog.i(TAG, "showError");
            ivError.setBackgroundResource(R.drawable.base_error);
            tv1.setText(R.string.base_error1);
            tv2.setText(R.string.base_error2);
        } else {
            PDLog.i(TAG, "showHttpError");
            ivError.setBackgroundResource(R.drawable.base_http_error);
            tv1.setText(R.string.base_http_error1);
            tv2.setText(R.string.base_http_error2);
        }
        // Retry refetches for the current SKU; the result comes back through the installment
        // observers, and showSuccess swaps the panels back.
        tv2.setOnClickListener(v -> {
            proDetailViewModel.getInstallmentInfo(skuEntity.getProductUuid(), skuEntity.getSkuNo(),
                    skuEntity.getPresentPrice());
        });
    }

}
