/*
 * Shows a bottom sheet where the user picks attribute values and a quantity for a product and then
 * acts on the resulting SKU. loadData reads the product's attribute data and starting quantity
 * from the arguments, builds a SkuCheckHelper over the attribute list and attribute groups, and
 * fills the selector adapter. Each selection comes back through SpecViewModel live data into
 * skuAttrMap; the helper then finds the matching group and works out which values can still be
 * reached. A new SKU number makes ProDetailViewModel reload, the new SkuEntity returns through
 * NotifyViewModel, and updateUi picks the action view by SKU type. Stock data sets the stock
 * label, whether the button is enabled, and the quantity bounds.
 */
package com.ralsadex.bmprodetail.ui.dialog.spec;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmdialog.utils.CornerTransform;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmprodetail.bi.ProdetailReport;
import com.ralsadex.bmprodetail.databinding.ProdetailSpecDialogBinding;
import com.ralsadex.bmprodetail.model.bean.AddrEntity;
import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.StockEntity;
import com.ralsadex.bmprodetail.ui.dialog.spec.sku.Attr;
import com.ralsadex.bmprodetail.ui.dialog.spec.sku.SkuCheckHelper;
import com.ralsadex.bmprodetail.ui.view.MinusPlusView;
import com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.PresaleOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.ReserveOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.SeckillOperateView;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.bmprodetail.viewmodel.NotifyViewModel;
import com.ralsadex.bmprodetail.viewmodel.ProDetailViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Live data observers write the fields and click handlers read them, so each handler acts on the
 * values held at the moment of the tap.
 */
public class SpecDialog extends BaseDialogFragment<ProdetailSpecDialogBinding> {

    private static final String TAG = "SpecDialog";
    /**
     * Argument key that must hold a Parcelable OptionEntity.ProductSku; loadData calls methods on
     * it without a null check.
     */
    public static final String PRODUCT_SKU = "product_sku";
    /**
     * Argument key for the starting quantity; Bundle.getInt gives 0 when the key is absent.
     */
    public static final String BUY_NUM = "buy_num";

    /**
     * Quantity shown by minusPlusView. The count listener updates it, the stock observer clamps
     * it, and every purchase call sends it.
     */
    private int count;
    /**
     * A negative value means no per-purchase limit; constraintByLimitBuyNum ignores it in that
     * case.
     */
    private int limitBuyNum = -1;
    private ProDetailViewModel proDetailViewModel;
    private NotifyViewModel notifyViewModel;
    private SpecViewModel specViewModel;
    /**
     * Starts true. Set false when a group is deselected, and set back to true only by
     * matchSelectSkuValue when a full group with a SKU number matches.
     */
    private boolean isSelectedAll = true;
    private SpecAdapter adapter;
    private String currentProductUuid;

    private SkuEntity skuEntity;
    private AddrEntity addrEntity;
    /**
     * Total stock from the last StockEntity, or 0 when that entity was null.
     */
    private int currentStock;

    private List<OptionEntity.AttrInfo> attrInfoList;
    /**
     * Maps attribute uuid to the chosen value and is created on the first selection. Keying by
     * group means a new pick in the same group replaces the old one.
     */
    private Map<String, OptionEntity.AttrValue> skuAttrMap;

    private SkuCheckHelper<OptionEntity.AttrValue> skuCheckHelper;
    /**
     * The helper reports each value's reachability, and the result goes to SpecViewModel keyed by
     * value uuid.
     */
    private SkuCheckHelper.CheckListener<OptionEntity.AttrValue> skuCheckListener = new SkuCheckHelper.CheckListener<OptionEntity.AttrValue>() {
        @Override
        public void onElementChanged(OptionEntity.AttrValue attrValue, boolean isValid) {
            specViewModel.notifyValueAccess(attrValue.getValueUuid(), isValid);
        }
    };
    /**
     * False until the account live data delivers a value; the buy handlers read it to decide
     * whether to start login.
     */
    private boolean isLogin;

    public static SpecDialog newInstance() {
        return new SpecDialog();
    }





    @Override
    protected int getLayoutId() {
        return R.layout.prodetail_spec_dialog;
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        // Full width, anchored to the bottom, 60% of the app screen height; for example a 2000 px
        // screen gives 1200 px.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (ScreenUtils.getAppScreenHeight() * .6);
        return layoutParams;
    }

    @Override
    protected void initBinding() {
        binding.specIntroInclude.ivBack.setOnClickListener(view -> dismiss());

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 20dp above the first row and 10dp below the last. Because of the else-if, a list
        // with one row gets only the top gap.
        binding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildLayoutPosition(view);
                if (parent.getAdapter() != null && childAdapterPosition == 0) {
                    outRect.top = SizeUtils.dp2px(20);
                } else if (parent.getAdapter() != null && childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = SizeUtils.dp2px(10);
                }
            }
        });
        // The adapter gets both the fragment and the view lifecycle owner.
        adapter = new SpecAdapter(this, getViewLifecycleOwner());
        binding.recyclerview.setAdapter(adapter);

    }

    @Override
    public void initViewModel() {
        UserInfoViewModel userInfoViewModel = BaseApplication.getInstance()
                .getAppViewModelProvider()
                .get(UserInfoViewModel.class);
        // The first delivery only records the login state. Any later change to a non-null account
        // closes the dialog, so the user returns to the page after logging in from one of the buy
        // handlers. A change to null only updates isLogin.
        userInfoViewModel.getAccountLiveData().observe(this, new Observer<TclAccessInfo>() {

            boolean isInit = true;

            @Override
            public void onChanged(TclAccessInfo tclAccessInfo) {
                isLogin = tclAccessInfo != null;
                if (!isInit) {
                    if (isLogin) {
                        dismiss();
                    }
                }
                isInit = false;
            }
        });


        // These view models are scoped to the activity and shared with the host page.
        // SpecViewModel below is scoped to this dialog.
        proDetailViewModel = new ViewModelProvider(requireActivity()).get(ProDetailViewModel.class);
        notifyViewModel = new ViewModelProvider(requireActivity()).get(NotifyViewModel.class);
        // Every new SkuEntity replaces the stored one and rebuilds the price and the action area.
        notifyViewModel.getSkuLiveData().observe(getViewLifecycleOwner(), new Observer<SkuEntity>() {
            @Override
            public void onChanged(SkuEntity skuEntity) {
                SpecDialog.this.skuEntity = skuEntity;
                updateUi();
            }
        });
        // The address is only stored here; every action handler refuses to continue while it is
        // null.
        notifyViewModel.getAddrLiveData().observe(getViewLifecycleOwner(), new Observer<AddrEntity>() {
            @Override
            public void onChanged(AddrEntity addrEntity) {
                SpecDialog.this.addrEntity = addrEntity;
            }
        });

        // Computes the stock, the per-purchase cap and the clamped quantity, then pushes them to
        // the views.
        proDetailViewModel.getStockLiveData().observe(getViewLifecycleOwner(), new Observer<StockEntity>() {
            @Override
            public void onChanged(StockEntity stockEntity) {
                if (stockEntity != null) {
                    currentStock = stockEntity.getTotalNum();
                    limitBuyNum = stockEntity.getLimitBuyNum();
                } else {
                    currentStock = 0;
                    limitBuyNum = -1;
                }


                // SKU types 3, 5, 6, 7 and 8, and staff-privilege pricing on any other type, cap
                // the purchase at one regardless of the stock entity's limit. The override uses
                // whichever skuEntity is stored when stock arrives.
                if (skuEntity != null) {
                    switch (skuEntity.getType()) {
                        case 3:

                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            limitBuyNum = 1;
                            break;
                        default:
                            if (skuEntity.isStaffPrivilegePrice()) {
                                limitBuyNum = 1;
                            }
                            break;
                    }
                }

                // Runs before the count is computed. It sets the stock label and enables or
                // disables the action view that matches the current SKU type.
                setStockState(currentStock);

                // Example: stock 10 and limit 3 give an upper limit of 3, so a count of 5 becomes
                // 3. Stock 2 and limit 3 give 2. Stock 0 gives 0, so the count is forced to 1 and
                // setCountView(1, 0) is called.
                int upperLimit = constraintByLimitBuyNum() ? limitBuyNum : currentStock;
                if (upperLimit < 1) {    // 设置个下线，避免显示无货、库存紧张时，出现0件的情况
                    count = 1;
                } else if (count > upperLimit) {
                    count = upperLimit;
                }
                setCountView(count, upperLimit);

            }
        });

        specViewModel = getFragmentViewModelProvider().get(SpecViewModel.class);
        // Depends on loadData having built skuCheckHelper. Records the pick, asks for the group
        // that matches the whole map, and recomputes which values are reachable. matchAttrComb's
        // result is cast to AttrGroup; a null result leaves both UI updates doing nothing.
        specViewModel.getChoosedSpecLiveData().observe(getViewLifecycleOwner(), attrValue -> {
            if (skuAttrMap == null) {
                skuAttrMap = new HashMap<>();
            }
            skuAttrMap.put(attrValue.getAttributeUuid(), attrValue.getValuesBean());

            OptionEntity.AttrGroup attrGroup = (OptionEntity.AttrGroup) skuCheckHelper.matchAttrComb(skuAttrMap);
            skuCheckHelper.checkCurAccessible(skuAttrMap);

            setSelectSkuUi(attrGroup);
            matchSelectSkuValue(attrGroup);
        });
        // Drops the group's entry and recomputes reachability. The "selected" label and the SKU
        // are left as they were; isSelectedAll blocks purchase until a full match is made again.
        specViewModel.getUnSelectedGroupLiveData().observe(getViewLifecycleOwner(), s -> {
            if (skuAttrMap != null) {
                skuAttrMap.remove(s);
            }
            isSelectedAll = false;
            skuCheckHelper.checkCurAccessible(skuAttrMap);
        });


    }


    /**
     * The limit applies only when it is non-negative and below the stock; otherwise the stock is
     * the cap. Example: limit 0 with stock 5 returns true, so the upper limit becomes 0 and the
     * count is forced to 1.
     */
    private boolean constraintByLimitBuyNum() {
        return limitBuyNum >= 0 && currentStock > limitBuyNum;
    }


    @Override
    public void loadData() {
        // Without arguments none of the setup runs. With arguments, the helper is built and its
        // listener registered before the adapter gets data, so reachability callbacks have
        // somewhere to go.
        Bundle bundle = getArguments();
        if (bundle != null) {
            OptionEntity.ProductSku productSku = bundle.getParcelable(PRODUCT_SKU);
            count = bundle.getInt(BUY_NUM);
            currentProductUuid = productSku.getProductUuid();
            attrInfoList = productSku.getAttrInfoList();
            skuCheckHelper = new SkuCheckHelper<>(productSku.getAttrInfoList(), productSku.getAttrGroupList());
            skuCheckHelper.registerCheckListener(skuCheckListener);
            initCountView();
            initDefaultSkuUi(productSku);
            adapter.setData(productSku);

            // A product with no attributes hides the selector area entirely.
            if (productSku.getAttrInfoList() == null || productSku.getAttrInfoList().isEmpty()) {
                binding.nestedScrollView.setVisibility(View.GONE);
            } else {
                binding.nestedScrollView.setVisibility(View.VISIBLE);
                adapter.setData(productSku);
            }

        }
    }

    /**
     * Shows the server's price text when present, otherwise the present price, then sets the price
     * tag and picks the action view. Type 2 and unknown types fall to the normal view.
     */
    private void updateUi() {
        if (skuEntity == null) return;
        PDLog.i(TAG, "updateUi, switch param type = " + skuEntity.getType());

        if (TextUtils.isEmpty(skuEntity.getPriceText())) {
            binding.specIntroInclude.tvPrice.setText(String.valueOf(skuEntity.getPresentPrice()));
        } else {
            binding.specIntroInclude.tvPrice.setText(skuEntity.getPriceText());
        }
        binding.specIntroInclude.tvPriceTag.setTag(skuEntity.getSpPriceType(), skuEntity.getSpPriceTag());


        switch (skuEntity.getType()) {
            case 1:
                initNormalUi();
                break;
            case 3:
                initSeckillUi();
                break;
            case 4:
                initPresaleUi();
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

    /**
     * A staff-privilege SKU reuses the seckill view, which offers only buy-now. Other SKUs get the
     * normal view with add-to-cart and buy-now.
     */
    private void initNormalUi() {
        PDLog.i(TAG, "initNormalUi");
        if (skuEntity != null && skuEntity.isStaffPrivilegePrice()) {
            setOperateViewGoneBut(binding.specOperateInclude.seckillOperateView);
            binding.specOperateInclude.seckillOperateView.setOnOperateListener(new SeckillOperateView.OnOperateListener() {
                @Override
                public void onBuyNow() {
                    PDLog.i(TAG, "onClickListener for staff_privilege buy now");
                    // The report is sent before any check, so it also records taps that are
                    // rejected.
                    ProdetailReport.ofBuyNow(binding.specOperateInclude.normalOperateView, proDetailViewModel.getCurrentProDetail(), count);
                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }

                    // Starts login and leaves the dialog open; the account observer closes it once
                    // login succeeds.
                    if (!isLogin) {
                        AccountHelper
                                .getInstance()
                                .from(new WrapperPage(binding.getRoot()))
                                .login();
                        return;
                    }

                    // The toast names the first attribute group that has no choice.
                    if (!isSelectedAll) {
                        ToastPlus.showShort("请选择" + getFirstNoneSelectGroupName());
                        return;
                    }
                    // Returns silently, without a toast, when the product uuid or the SKU is
                    // missing.
                    if (TextUtils.isEmpty(currentProductUuid) || skuEntity == null) {
                        return;
                    }
                    proDetailViewModel.fastBuy(currentProductUuid, skuEntity.getSkuNo(), count);
                    dismiss();
                }
            });
        } else {
            setOperateViewGoneBut(binding.specOperateInclude.normalOperateView);
            binding.specOperateInclude.normalOperateView.setOnOperateListener(new NormalOperateView.OnOperateListener() {
                @Override
                public void onAddToCart() {
                    PDLog.i(TAG, "onClickListener for add to cart");
                    ProdetailReport.ofAddToCart(binding.specOperateInclude.normalOperateView, proDetailViewModel.getCurrentProDetail(), count);

                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }

                    if (!isSelectedAll) {
                        ToastPlus.showShort("请选择" + getFirstNoneSelectGroupName());
                        return;
                    }
                    if (TextUtils.isEmpty(currentProductUuid) || skuEntity == null) {
                        return;
                    }
                    // A logged-in user's item goes through the remote cart call. Otherwise it goes
                    // to the local store together with currentStock.
                    if (isLogin) {
                        proDetailViewModel.addProductToCart(currentProductUuid, count, skuEntity.getSkuNo());
                    } else {
                        proDetailViewModel.addProductToCartDb(currentProductUuid,skuEntity.getSkuNo(),count,currentStock);
                    }

                    dismiss();
                }

                @Override
                public void onBuyNow() {
                    PDLog.i(TAG, "onClickListener for buy now");
                    ProdetailReport.ofBuyNow(binding.specOperateInclude.normalOperateView, proDetailViewModel.getCurrentProDetail(), count);
                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }

                    // Adding to the cart works without login, but buying now requires it.
                    if (!isLogin) {
                        AccountHelper
                                .getInstance()
                                .from(new WrapperPage(binding.getRoot()))
                                .login();
                        return;
                    }

                    if (!isSelectedAll) {
                        ToastPlus.showShort("请选择" + getFirstNoneSelectGroupName());
                        return;
                    }
                    if (TextUtils.isEmpty(currentProductUuid) || skuEntity == null) {
                        return;
                    }
                    proDetailViewModel.fastBuy(currentProductUuid, skuEntity.getSkuNo(), count);
                    dismiss();

                }
            });
        }
    }


    /**
     * Seckill buy-now checks the address, login and selection, then hands the SKU and address to
     * checkSeckill. It has no product uuid check, and it dismisses even when skuEntity is null.
     */
    private void initSeckillUi() {
        PDLog.i(TAG, "initSeckillUi");
        setOperateViewGoneBut(binding.specOperateInclude.seckillOperateView);

        binding.specOperateInclude.seckillOperateView.setOnOperateListener(new SeckillOperateView.OnOperateListener() {
            @Override
            public void onBuyNow() {
                PDLog.i(TAG, "onClickListener for seckill buy now");

                ProdetailReport.ofBuyNow(binding.specOperateInclude.seckillOperateView,proDetailViewModel.getCurrentProDetail(), count);
                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }

                if (!isLogin) {
                    AccountHelper
                            .getInstance()
                            .from(new WrapperPage(binding.getRoot()))
                            .login();
                    return;
                }

                if (!isSelectedAll) {
                    ToastPlus.showShort("请选择" + getFirstNoneSelectGroupName());
                    return;
                }

                if (skuEntity != null) {
                    proDetailViewModel.checkSeckill(skuEntity, addrEntity);
                }
                dismiss();

            }
        });
    }

    /**
     * The first-payment figure is the SKU's first price times the current count. Earlier count
     * observers are removed first, so repeated updateUi calls do not stack them.
     */
    private void initPresaleUi() {
        PDLog.i(TAG, "initPresaleUi");
        setOperateViewGoneBut(binding.specOperateInclude.presaleOperateView);

        if (skuEntity != null) {
            binding.specOperateInclude.presaleOperateView.setFirstPriceVisiable(true);
            notifyViewModel.getCountLiveData().removeObservers(getViewLifecycleOwner());
            notifyViewModel.getCountLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (skuEntity.getFirstPrice() != null) {
                        // Example: 99.50 × 2 = 199.00, which stripTrailingZeros and toPlainString
                        // turn into "199". The SKU is read from the field when the count changes,
                        // not captured.
                        binding.specOperateInclude.presaleOperateView.setFirstPrice(skuEntity.getFirstPrice().multiply(BigDecimal.valueOf(integer)).stripTrailingZeros().toPlainString());
                    }

                }
            });

        } else {
            binding.specOperateInclude.presaleOperateView.setFirstPriceVisiable(false);
        }

        binding.specOperateInclude.presaleOperateView.setOnOperateListener(new PresaleOperateView.OnOperateListener() {
            @Override
            public void onPay() {
                PDLog.i(TAG, "onClickListener for presale pay now");
                ProdetailReport.ofBuyNow(binding.specOperateInclude.presaleOperateView, proDetailViewModel.getCurrentProDetail(), count);
                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }
                if (!isLogin) {
                    AccountHelper
                            .getInstance()
                            .from(new WrapperPage(binding.getRoot()))
                            .login();
                    return;
                }
                if (!isSelectedAll) {
                    ToastPlus.showShort("请选择" + getFirstNoneSelectGroupName());
                    return;
                }
                if (skuEntity != null) {
                    // Opens the presale order confirmation with the product uuid, quantity and SKU
                    // number, all passed as strings.
                    TclRouter.getInstance()
                            .from(binding.getRoot())
                            .build("/order/confirm/presale")
                            .withString("pIds", currentProductUuid)
                            .withString("buyNum", String.valueOf(count))
                            .withString("attrIds", skuEntity.getSkuNo()).navigation();
                }
                dismiss();

            }
        });
    }

    /**
     * Type 5 shows a fixed label on a disabled button and attaches no listener.
     */
    private void initPreReserveUi() {
        PDLog.i(TAG, "initPreReserveUi");
        setOperateViewGoneBut(binding.specOperateInclude.reserveOperateView);
        binding.specOperateInclude.reserveOperateView.setText("立即预约");
        binding.specOperateInclude.reserveOperateView.setOperatable(false);
    }

    /**
     * Type 6 reads the subscription flag from the current product detail; "1" shows a disabled
     * already-reserved state. Otherwise the enabled button checks the address and login, then
     * calls checkReserve. Attribute selection is not checked here.
     */
    private void initReserveUi() {
        PDLog.i(TAG, "initReserveUi");
        setOperateViewGoneBut(binding.specOperateInclude.reserveOperateView);
        if (TextUtils.equals("1", proDetailViewModel.getCurrentProDetail().getReserveEntity().getHasSubscribe())) {
            binding.specOperateInclude.reserveOperateView.setText(getString(R.string.has_reserve));
            binding.specOperateInclude.reserveOperateView.setOperatable(false);
        } else {
            binding.specOperateInclude.reserveOperateView.setText(getString(R.string.reserve_now));
            binding.specOperateInclude.reserveOperateView.setOperatable(true);
            binding.specOperateInclude.reserveOperateView.setOnOperateListener(new ReserveOperateView.OnOperateListener() {
                @Override
                public void onNext() {
                    PDLog.i(TAG, "onClickListener for reserve");
                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }
                    if (!isLogin) {
                        AccountHelper
                                .getInstance()
                                .from(new WrapperPage(binding.getRoot()))
                                .login();
                        return;
                    }
                    proDetailViewModel.checkReserve();
                    dismiss();
                }

            });
        }

    }


    /**
     * Type 7 shows the fixed label on a disabled button with no listener, and it logs nothing,
     * unlike the other init methods.
     */
    private void initPreReserveBuyUi() {
        setOperateViewGoneBut(binding.specOperateInclude.reserveOperateView);
        binding.specOperateInclude.reserveOperateView.setText("立即抢购");
        binding.specOperateInclude.reserveOperateView.setOperatable(false);
    }

    /**
     * Type 8 enables the button. The handler sends the SKU, the quantity as a string and the
     * address to checkReserveBuy, and it dismisses only when skuEntity is present.
     */
    private void initReserveBuyUi() {
        PDLog.i(TAG, "initReserveBuyUi");
        setOperateViewGoneBut(binding.specOperateInclude.reserveOperateView);
        binding.specOperateInclude.reserveOperateView.setText("立即抢购");
        binding.specOperateInclude.reserveOperateView.setOperatable(true);
        binding.specOperateInclude.reserveOperateView.setOnOperateListener(new ReserveOperateView.OnOperateListener() {
            @Override
            public void onNext() {
                PDLog.i(TAG, "onClickListener for reserve buy");
                ProdetailReport.ofBuyNow(binding.specOperateInclude.reserveOperateView,proDetailViewModel.getCurrentProDetail(), count);
                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }
                if (!isLogin) {
                    AccountHelper
                            .getInstance()
                            .from(new WrapperPage(binding.getRoot()))
                            .login();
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
     * Hides all four action views and then shows the given one, so exactly one is visible when the
     * argument is one of the four.
     */
    private void setOperateViewGoneBut(View view) {
        binding.specOperateInclude.normalOperateView.setVisibility(View.GONE);
        binding.specOperateInclude.seckillOperateView.setVisibility(View.GONE);
        binding.specOperateInclude.presaleOperateView.setVisibility(View.GONE);
        binding.specOperateInclude.reserveOperateView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

    }


    /**
     * A group with a non-empty SKU number means every group is chosen. A reload starts only when
     * that number differs from the stored SKU's. The stored SKU number is overwritten before the
     * reload, so picking the same combination again does not reload. When skuEntity is null,
     * isSelectedAll still becomes true but nothing reloads.
     */
    private void matchSelectSkuValue(OptionEntity.AttrGroup attrGroup) {
        if (attrGroup != null) {

            String skuNo = attrGroup.getSkuNo();
            if (!TextUtils.isEmpty(skuNo)) {
                isSelectedAll = true;
                if (skuEntity != null && !TextUtils.equals(skuEntity.getSkuNo(), skuNo)) {
                    skuEntity.setSkuNo(skuNo);
                    proDetailViewModel.showProgress(true);
                    proDetailViewModel.refreshProductData(currentProductUuid, skuNo);
                    notifyViewModel.notifyAttrGroup(attrGroup);
                }

            }
        }
    }

    /**
     * Walks the attributes in list order and returns the name of the first one with no entry in
     * skuAttrMap. Example: groups color and size with only color chosen returns the size name.
     * Before any pick, skuAttrMap is null and the fixed fallback label is returned.
     */
    private String getFirstNoneSelectGroupName() {
        if (skuAttrMap != null && attrInfoList != null && !attrInfoList.isEmpty()) {
            for (Attr attr : attrInfoList) {
                if (attr instanceof OptionEntity.AttrInfo) {
                    OptionEntity.AttrInfo attrInfo = (OptionEntity.AttrInfo) attr;
                    if (!skuAttrMap.containsKey(attrInfo.getAttributeUuid())) {
                        return attrInfo.getAttributeName();
                    }
                }
            }
        }
        return "规格";
    }

    /**
     * The seckill cap of one is applied only if a SkuEntity is already stored at this point. The
     * stock observer sets the upper limit again later in any case.
     */
    private void initCountView() {
        if (skuEntity != null && skuEntity.getType() == SkuEntity.SECKILL) {
            binding.minusPlusView.setUpperLimit(1);
        }

        binding.minusPlusView.setOnCountChangedListener(new MinusPlusView.OnCountChangedListener() {
            @Override
            public void onCountChanged(int newCount) {
                // Stores the new count and broadcasts it; the presale first-price observer reacts
                // to that broadcast.
                count = newCount;
                notifyViewModel.notifyCountChanged(newCount);
            }

            @Override
            public void onCountMinusFailed() {
                // A normal SKU with staff-privilege pricing fails silently; every other SKU shows
                // a cannot-decrease toast.
                if (skuEntity != null && skuEntity.getType() == SkuEntity.NORMAL && skuEntity.isStaffPrivilegePrice()) {
                } else {
                    ToastPlus.showShort("不能再减少了");
                }
            }

            @Override
            public void onCountPlusFailed() {
                // Seckill SKUs get a one-item-only message. Staff-privilege normal SKUs stay
                // silent. Other SKUs get the over-limit message when the purchase limit is the
                // cap, and the out-of-stock message when stock is.
                if (skuEntity != null && skuEntity.getType() == SkuEntity.SECKILL) {
                    ToastPlus.showShort("活动商品只能购买一件");
                    return;
                }
                if (skuEntity != null && skuEntity.getType() == SkuEntity.NORMAL && skuEntity.isStaffPrivilegePrice()) {
                } else {
                    if (constraintByLimitBuyNum()) {
                        ToastPlus.showShort("超过最大购买数量");
                    } else {
                        ToastPlus.showShort("库存不足");
                    }
                }
            }
        });
    }


    /**
     * Sets the bound before the count, so the count is applied under the new limit.
     */
    private void setCountView(int count, int upperLimit) {
        binding.minusPlusView.setUpperLimit(upperLimit);
        binding.minusPlusView.setCount(count);
    }


    /**
     * Loads the big picture with a placeholder and 4dp rounded corners. The default price is
     * written only if a SkuEntity is already stored; otherwise updateUi writes it when one
     * arrives.
     */
    private void initDefaultSkuUi(@NonNull OptionEntity.ProductSku productSku) {
        int radius = AutoSizeUtils.dp2px(requireContext(), 4);
        Glide.with(requireContext())
                .load(productSku.getBigPicture())
                .placeholder(new PlaceHolderDrawable(requireContext()))
                .transform(new CornerTransform(radius, radius, radius, radius))
                .into(binding.specIntroInclude.productIv);



        // 设置默认Sku属性
        if (skuEntity != null)
        binding.specIntroInclude.tvPrice.setText(String.valueOf(skuEntity.getPresentPrice()));

    }


    /**
     * Below 1 shows out of stock and disables the action. 1 to 5 shows low stock, and above 5
     * shows in stock; both enable it. Example: 5 gives the low-stock label, 6 gives in stock.
     */
    private void setStockState(int currentStock) {
        PDLog.i(TAG, "setStockState, params: stock = " + currentStock);
        if (currentStock < 1) {
            binding.specIntroInclude.tvStock.setText("缺货");
            setOperatable(false);
        } else if (currentStock <= 5) {
            binding.specIntroInclude.tvStock.setText("库存紧张");
            setOperatable(true);
        } else {
            binding.specIntroInclude.tvStock.setText("有货");
            setOperatable(true);
        }
    }


    /**
     * Targets the seckill view for SECKILL SKUs, the presale view for PRESALE SKUs, and the normal
     * view for all others. The reserve view's state is set only by its own init methods.
     */
    private void setOperatable(boolean isOperatable) {
        if (skuEntity != null && skuEntity.getType() == SkuEntity.SECKILL) {
            binding.specOperateInclude.seckillOperateView.setOperatable(isOperatable);
        } else if (skuEntity != null && skuEntity.getType() == SkuEntity.PRESALE) {
            binding.specOperateInclude.presaleOperateView.setOperatable(isOperatable);
        } else {
            binding.specOperateInclude.normalOperateView.setOperatable(isOperatable);
        }
    }

    /**
     * A non-empty group image replaces the product picture. The label lists each non-empty value
     * followed by a space, for example values red and 128G give the prefix then "red 128G ". A
     * group with no values hides the label and its divider.
     */
    private void setSelectSkuUi(OptionEntity.AttrGroup attrGroup) {
        if (attrGroup != null) {

            if (!TextUtils.isEmpty(attrGroup.getImage())) {
                int radius = AutoSizeUtils.dp2px(requireContext(), 4);
                Glide.with(requireContext())
                        .load(attrGroup.getImage())
                        .transform(new CornerTransform(radius, radius, radius, radius))
                        .into(binding.specIntroInclude.productIv);
            }


            List<OptionEntity.AttrValue> attrValueList = attrGroup.getAttrValueList();
            if (attrValueList != null && !attrValueList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("已选择：");
                for (int i = 0; i < attrValueList.size(); i++) {
                    String value = attrValueList.get(i).getValue();
                    if (!TextUtils.isEmpty(value)) {
                        sb.append(value).append(" ");
                    }
                }

                binding.specIntroInclude.tvProductSpec.setVisibility(View.VISIBLE);
                binding.specIntroInclude.viewProductSpec.setVisibility(View.VISIBLE);
                binding.specIntroInclude.tvProductSpec.setText(sb);
            } else {
                binding.specIntroInclude.tvProductSpec.setVisibility(View.GONE);
                binding.specIntroInclude.viewProductSpec.setVisibility(View.GONE);
            }
        }
    }
}
