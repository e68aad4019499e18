/*
 * Renders the option block of a product detail list row, covering the gift, promotion, coupon,
 * suit, chosen spec with quantity, delivery address with stock and freight, and installment rows.
 * convert hides the optional rows, takes the view models from the hosting ProDetailActivity and
 * registers LiveData observers owned by that activity, and those observers rewrite the bound views
 * whenever the address, suit data, stock, freight, quantity or chosen suit group changes. Tapping
 * a row opens a dialog fragment whose inputs travel in a Bundle, and the address picker hands its
 * result back through notifyViewModel. The provider keeps per-bind state in fields, such as the
 * quantity, the current suit group and the observers themselves, so each convert removes the
 * previous observers before adding new ones.
 */
package com.ralsadex.bmprodetail.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.bean.Address;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.addressselector.AddrPickerSelectDialogFragment;
import com.ralsadex.bmcoupon.model.bean.CouponEntity;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;
import com.ralsadex.bmcoupon.ui.CouponDialog;
import com.ralsadex.bmprodetail.databinding.ProdetailOptionLayoutBinding;
import com.ralsadex.bmprodetail.databinding.ProdetailOptionPromotionItemBinding;
import com.ralsadex.bmprodetail.databinding.ProdetailOptionSuitItemBinding;
import com.ralsadex.bmprodetail.model.bean.AddrEntity;
import com.ralsadex.bmprodetail.model.bean.BaseItemEntity;
import com.ralsadex.bmprodetail.model.bean.DefaultAddressEntity;
import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.bmprodetail.model.bean.PromotionEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.StockEntity;
import com.ralsadex.bmprodetail.model.bean.SuitEntity;
import com.ralsadex.bmprodetail.ui.dialog.gift.GiftDialog;
import com.ralsadex.bmprodetail.ui.dialog.installment.InstallmentDialog;
import com.ralsadex.bmprodetail.ui.dialog.promotion.PromotionDialog;
import com.ralsadex.bmprodetail.ui.dialog.spec.SpecDialog;
import com.ralsadex.bmprodetail.ui.dialog.suit.SuitDialog;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.bmprodetail.viewmodel.NotifyViewModel;
import com.ralsadex.bmprodetail.viewmodel.ProDetailViewModel;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * Item provider for rows of type BaseItemEntity.OPTION. One instance serves every bind of that
 * row, so its fields always describe the most recent convert.
 */
public class OptionProvider extends BaseItemProvider<BaseItemEntity> {

    /**
     * Log tag passed to PDLog in every logging call here.
     */
    private static final String TAG = "OptionProvider";
    /**
     * Taken from the activity in convert and used by every show*Dialog method, so no dialog can
     * open before a successful convert.
     */
    private FragmentManager fragmentManager;
    /**
     * Activity-scoped view model supplying coupon, promotion, suit, stock, freight and installment
     * LiveData.
     */
    private ProDetailViewModel proDetailViewModel;
    /**
     * View model carrying the SKU, address, quantity and selected suit group between this row and
     * the dialogs.
     */
    private NotifyViewModel notifyViewModel;
    /**
     * The row's context, which convert has checked to be a ProDetailActivity. Glide and the layout
     * inflaters use it.
     */
    private Context context;
    /**
     * Suit group that the suit dialog opens on. initSuitUi sets it to the first group, and the
     * suit group observer replaces it with each later selection.
     */
    private SuitEntity.SuitGroup currentSuitGroup;
    /**
     * Snapshot of the SKU LiveData taken once per bind. It is not observed, so the staff-price and
     * presale checks use whatever value was present at bind time.
     */
    private SkuEntity skuEntity;
    /**
     * Last quantity received from the count LiveData. It is shown in the spec text and sent to
     * SpecDialog as buy_num.
     */
    private int count;
    /**
     * Each observer is kept in a field so the next convert can remove it. Without this, every
     * rebind would add another observer and each LiveData change would update the views several
     * times.
     */
    private Observer<AddrEntity> addrObserver;
    private Observer<SuitEntity> suitObserver;
    private Observer<StockEntity> stockObserver;
    private Observer<BigDecimal> carriageCostObserver;
    private Observer<Integer> countObserver;
    private Observer<SuitEntity.SuitGroup> suitGroupObserver;

    @Override
    public int getLayoutId() {
        return R.layout.prodetail_option_layout;
    }

    @Override
    public int getItemViewType() {
        return BaseItemEntity.OPTION;
    }

    /**
     * Binds one option row. Non-OptionEntity data, a missing binding or a context that is not
     * ProDetailActivity leave the row untouched, apart from the reset done when a binding exists.
     */
    @Override
    public void convert(BaseViewHolder helper, BaseItemEntity data) {
        if (!(data instanceof OptionEntity)) return;
        OptionEntity optionEntity = (OptionEntity) data;
        BaseDataBindingHolder<ProdetailOptionLayoutBinding> bindingHolder = new BaseDataBindingHolder<>(helper.itemView);
        ProdetailOptionLayoutBinding binding = bindingHolder.getDataBinding();
        if (binding == null) return;
        // Hides gift, promotion, coupon and suit up front, so a row reused from an earlier bind
        // shows none of them unless this bind turns them on again.
        resetBinding(binding);

        context = binding.getRoot().getContext();
        if (!(context instanceof ProDetailActivity)) return;

        ProDetailActivity activity = (ProDetailActivity) context;
        fragmentManager = activity.getSupportFragmentManager();
        // Must run before the init*Ui calls below, because it sets skuEntity, notifyViewModel and
        // proDetailViewModel, which those methods read.
        initViewModel(binding, activity, optionEntity);

        // Gift, address and installment are built from the OptionEntity itself. Coupon, promotion
        // and suit depend on view model data read in initViewModel.
        initGiftUi(binding, optionEntity);
        initAddressUi(binding, optionEntity);
        initInstallmentUi(binding, optionEntity);
    }

    private void resetBinding(ProdetailOptionLayoutBinding binding) {
        binding.llOptionGift.setVisibility(View.GONE);
        binding.vGiftLine.setVisibility(View.GONE);

        binding.llOptionPromotion.setVisibility(View.GONE);
        binding.vPromotionLine.setVisibility(View.GONE);

        binding.llOptionCoupon.setVisibility(View.GONE);
        binding.vCouponLine.setVisibility(View.GONE);

        binding.llOptionSuit.setVisibility(View.GONE);
        binding.vSuitLine.setVisibility(View.GONE);
    }

    /**
     * Reads the current coupon and promotion values once, then re-registers six observers with the
     * activity as lifecycle owner. Each observer captures this bind's binding and optionEntity.
     */
    private void initViewModel(ProdetailOptionLayoutBinding binding, ProDetailActivity activity, OptionEntity optionEntity) {
        proDetailViewModel = activity.getActivityViewModelProvider().get(ProDetailViewModel.class);
        notifyViewModel = new ViewModelProvider(activity).get(NotifyViewModel.class);
        skuEntity = notifyViewModel.getSkuLiveData().getValue();

        // Coupon data is read but not observed, so a coupon that arrives after this bind appears
        // only on the next convert.
        CouponEntity couponEntity = proDetailViewModel.getCouponLiveData().getValue();
        if (couponEntity != null) {
            initCouponUi(binding, couponEntity);
        }

        // When the promotion LiveData holds null, initPromotoinUi is skipped and the promotion row
        // stays hidden from resetBinding.
        List<PromotionEntity> promotionEntities = proDetailViewModel.getPromotionsLiveData().getValue();
        if (promotionEntities != null) {
            OptionEntity.Promotion promotion = optionEntity.getPromotion();
            List<PromotionEntity> promotionList = promotion.getPromotionEntityList();
            // Merges the view model's promotions into the entity's own list, skipping any entry
            // that list already contains by equals. A rebind therefore does not duplicate entries.
            if (!promotionEntities.isEmpty()) {
                for (PromotionEntity promotionEntity : promotionEntities) {
                    if (!promotionList.contains(promotionEntity)) {
                        promotionList.add(promotionEntity);
                    }
                }
            }
            initPromotoinUi(binding, promotion);
        }

        if (addrObserver != null) notifyViewModel.getAddrLiveData().removeObserver(addrObserver);
        addrObserver = new Observer<AddrEntity>() {
            @Override
            public void onChanged(AddrEntity addrEntity) {
                updateAddrUi(binding, addrEntity);
            }
        };
        // A newly registered observer also receives the current value once the activity is
        // started, so an address set earlier is shown on rebind.
        notifyViewModel.getAddrLiveData().observe(activity, addrObserver);

        if (suitObserver != null) proDetailViewModel.getSuitLiveData().removeObserver(suitObserver);
        suitObserver = new Observer<SuitEntity>() {
            @Override
            public void onChanged(SuitEntity suitEntity) {
                // A null value is ignored. This branch is how the reset below avoids re-running
                // the suit setup.
                if (suitEntity != null) {
                    generateStandard(suitEntity);

                    initSuitUi(binding, suitEntity);
                    // Clears the value after handling it. If it stayed set, the observer
                    // registered on the next convert would receive the same SuitEntity again, and
                    // generateStandard would insert or replace the standard group a second time.
                    proDetailViewModel.getSuitLiveData().setValue(null);
                }
            }

            // Puts optionEntity's standard suit group at the front of the list. Its stock is the
            // current StockEntity total, or 0 when no stock is known yet.
            private void generateStandard(SuitEntity suitEntity) {
                List<SuitEntity.SuitGroup> suitGroupList = suitEntity.getSuitGroupList();
                if (suitGroupList != null && !suitGroupList.isEmpty()) {
                    SuitEntity.SuitGroup standard = optionEntity.getStandardSuitGroup();
                    StockEntity stockEntity = proDetailViewModel.getStockLiveData().getValue();
                    if (stockEntity != null) {
                        standard.setStock(stockEntity.getTotalNum());
                    } else {
                        standard.setStock(0);
                    }
                    // The standard group always ends up at index 0. If the first group has an
                    // empty uuid it is replaced, otherwise the standard group is inserted before
                    // it. An empty list is left as it is, so initSuitUi hides the section.
                    if (TextUtils.isEmpty(suitGroupList.get(0).getUuid())) {
                        suitGroupList.set(0, standard);
                    } else {
                        suitGroupList.add(0, standard);
                    }
                }
            }
        };
        proDetailViewModel.getSuitLiveData().observe(activity, suitObserver);

        if (stockObserver != null) proDetailViewModel.getStockLiveData().removeObserver(stockObserver);
        stockObserver = new Observer<StockEntity>() {
            @Override
            public void onChanged(StockEntity stockEntity) {
                // The address-info area is visible only while stock data exists. A null stock
                // value hides it.
                if (stockEntity != null) {
                    binding.llAddrInfo.setVisibility(View.VISIBLE);
                    setStockState(stockEntity.getTotalNum(), binding);
                } else {
                    binding.llAddrInfo.setVisibility(View.GONE);
                }
            }
        };
        proDetailViewModel.getStockLiveData().observe(activity, stockObserver);

        if (carriageCostObserver != null) proDetailViewModel.getCarriageCostLiveData().removeObserver(carriageCostObserver);
        carriageCostObserver = new Observer<BigDecimal>() {
            @Override
            public void onChanged(BigDecimal decimal) {
                // Freight line in the form label, currency symbol, then the BigDecimal's string
                // form. For example, 10.5 prints as the label followed by CommConst.SYMBOL_MONEY
                // and "10.5".
                binding.tvFreight.setText("运费：" + CommConst.SYMBOL_MONEY + decimal);
            }
        };
        proDetailViewModel.getCarriageCostLiveData().observe(activity, carriageCostObserver);

        if (countObserver != null) notifyViewModel.getCountLiveData().removeObserver(countObserver);
        countObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Auto-unboxes the Integer into the count field before the spec text is rebuilt,
                // so showSpecDialog later sends this same value.
                count = integer;
                initSkuUi(binding, optionEntity);
            }
        };
        notifyViewModel.getCountLiveData().observe(activity, countObserver);

        if (suitGroupObserver != null) notifyViewModel.getSuitGroupLiveData().removeObserver(suitGroupObserver);
        suitGroupObserver = new Observer<SuitEntity.SuitGroup>() {
            @Override
            public void onChanged(SuitEntity.SuitGroup suitGroup) {
                // Stored so that reopening the suit dialog preselects the group chosen last, and
                // not the first group.
                currentSuitGroup = suitGroup;
                updateSuitUi(binding, suitGroup);
            }
        };
        notifyViewModel.getSuitGroupLiveData().observe(activity, suitGroupObserver);
    }

    /**
     * Maps a stock count to one of three labels: above 5 is in stock, 1 to 5 is low stock, and 0
     * or below is out of stock. For example, 6 gives the first label, 5 the second and 0 the
     * third. Both the stock observer and updateSuitUi call it, so whichever runs last decides the
     * text.
     */
    private void setStockState(int totalNum, ProdetailOptionLayoutBinding binding) {
        PDLog.i(TAG, "setStockState, params: totalNum = " + totalNum);

        if (totalNum > 5) {
            binding.tvStockState.setText("有货");
        } else if (totalNum > 0) {
            binding.tvStockState.setText("库存紧张");
        } else {
            binding.tvStockState.setText("缺货");
        }
    }

    /**
     * Shows one chip per coupon value and opens CouponDialog on tap. A staff privilege price or an
     * empty coupon value list hides the row.
     */
    private void initCouponUi(ProdetailOptionLayoutBinding binding, CouponEntity couponEntity) {
        PDLog.i(TAG, "initCouponUi");
        if (skuEntity != null && skuEntity.isStaffPrivilegePrice()) {
            binding.llOptionCoupon.setVisibility(View.GONE);
            binding.vCouponLine.setVisibility(View.GONE);
            return;
        }

        List<CouponValueBean> couponValueBeanList = couponEntity.getCouponValueList();
        if (couponValueBeanList != null && !couponValueBeanList.isEmpty()) {
            binding.llOptionCoupon.setVisibility(View.VISIBLE);
            binding.vCouponLine.setVisibility(View.VISIBLE);
            binding.cflCoupon.removeAllViews();
            for (CouponValueBean couponValueBean : couponValueBeanList) {
                // Each chip joins the threshold and the denomination with stripTrailingZeros and
                // toPlainString. For example, 100.00 and 20.0 become "100" and "20", with no
                // exponent notation.
                binding.cflCoupon.addCoupon("满" + couponValueBean.getCouCondition().stripTrailingZeros().toPlainString()
                        + "减" + couponValueBean.getDenomination().stripTrailingZeros().toPlainString());
            }

            binding.llOptionCoupon.setOnClickListener(v -> {
                showCouponDialog(couponEntity);
            });
        } else {
            binding.llOptionCoupon.setVisibility(View.GONE);
            binding.vCouponLine.setVisibility(View.GONE);
        }
    }

    /**
     * Seeds the address only when none has been published yet. It prefers the entity's default
     * address and otherwise uses AddrEntity.getDefaultAddr(). After that, every bind just
     * reattaches the click handler.
     */
    private void initAddressUi(ProdetailOptionLayoutBinding binding, OptionEntity optionEntity) {
        PDLog.i(TAG, "initAddressUi");
        DefaultAddressEntity defaultAddressEntity = optionEntity.getDefaultAddressEntity();
        AddrEntity currentAddr = notifyViewModel.getAddrLiveData().getValue();
        // Skipping this when an address exists keeps a user's earlier pick from being overwritten
        // by the server default on rebind.
        if (currentAddr == null) {
            if (defaultAddressEntity != null) {
                AddrEntity addr = new AddrEntity(
                        defaultAddressEntity.getProvince(),
                        defaultAddressEntity.getCity(),
                        defaultAddressEntity.getRegion(),
                        defaultAddressEntity.getStreet(),
                        defaultAddressEntity.getArea());
                notifyViewModel.notifyAddrData(addr);
            } else {
                notifyViewModel.notifyAddrData(AddrEntity.getDefaultAddr());
            }
        }

        binding.llOptionAddress.setOnClickListener(v -> {
            showAddrPickerSelectDialog(binding);
        });
    }

    /**
     * An address with an empty area hides the whole address row. Only a non-empty area makes it
     * visible with that text.
     */
    private void updateAddrUi(ProdetailOptionLayoutBinding binding, AddrEntity addrEntity) {
        if (addrEntity != null && !TextUtils.isEmpty(addrEntity.getArea())) {
            binding.tvAddress.setText(addrEntity.getArea());
            binding.llOptionAddress.setVisibility(View.VISIBLE);
        } else {
            binding.tvAddress.setText("请选择地址");
            binding.llOptionAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first gift's image and name, and the dialog receives the full ProductGift.
     * There is no else branch because resetBinding has already hidden the row.
     */
    private void initGiftUi(ProdetailOptionLayoutBinding binding, OptionEntity optionEntity) {
        PDLog.i(TAG, "initGiftUi");
        if (skuEntity != null && skuEntity.isStaffPrivilegePrice()) {
            binding.llOptionGift.setVisibility(View.GONE);
            binding.vGiftLine.setVisibility(View.GONE);
            return;
        }

        // The gift row stays hidden for a null or empty gift list, and also for a staff privilege
        // price above.
        List<OptionEntity.ProductGiftValue> giftValueList = optionEntity.getProductGift().getProductGiftList();
        if (giftValueList != null && !giftValueList.isEmpty()) {
            binding.llOptionGift.setVisibility(View.VISIBLE);
            binding.vGiftLine.setVisibility(View.VISIBLE);

            OptionEntity.ProductGiftValue giftValue = giftValueList.get(0);
            Glide.with(context).load(giftValue.getSmallImageUrl())
                    .placeholder(new PlaceHolderDrawable(context))
                    .into(binding.ivGift);
            binding.tvGiftName.setText(giftValue.getProductName());

            binding.llOptionGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGiftDialog(optionEntity.getProductGift());
                }
            });
        }
    }

    /**
     * Fills the promotion row with at most two entries, each with a type label and a name. Entries
     * without a name are dropped, and the row is shown only when at least one entry was added.
     */
    private void initPromotoinUi(ProdetailOptionLayoutBinding binding, OptionEntity.Promotion promotion) {
        PDLog.i(TAG, "initPromotoinUi");
        if (skuEntity != null && skuEntity.isStaffPrivilegePrice()) {
            binding.llOptionPromotion.setVisibility(View.GONE);
            binding.vPromotionLine.setVisibility(View.GONE);
            return;
        }

        List<PromotionEntity> promotionEntities = promotion.getPromotionEntityList();
        // Cleared before the emptiness check, so the child count tested below reflects only this
        // call.
        binding.llPromotion.removeAllViews();
        if (promotionEntities != null && !promotionEntities.isEmpty()) {
            int promotionCount = 0;
            for (Iterator<PromotionEntity> iterator = promotionEntities.iterator(); iterator.hasNext(); ) {
                PromotionEntity promotionEntity = iterator.next();
                // The limit is checked before the item is read for a name. Entries after the
                // second shown one are neither displayed nor removed. For example, with names A,
                // empty, B and C, A is shown, the empty one is removed, B is shown, and C stays in
                // the list without being displayed.
                if (promotionCount >= 2) break;
                ProdetailOptionPromotionItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_option_promotion_item, binding.llOptionPromotion, false);
                // Only the first item shows the leading label. Later items use INVISIBLE rather
                // than GONE so they keep its width and stay aligned.
                if (promotionCount == 0) {
                    itemBinding.tvPromotion.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.tvPromotion.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(promotionEntity.getPromotionName())) {
                    if (TextUtils.isEmpty(promotionEntity.getPromotionTypeName())) {
                        itemBinding.tvTypeName.setText("活动");
                    } else {
                        itemBinding.tvTypeName.setText(promotionEntity.getPromotionTypeName());
                    }
                    itemBinding.tvPromotionName.setText(promotionEntity.getPromotionName());
                    binding.llPromotion.addView(itemBinding.getRoot());
                    promotionCount++;
                } else {
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // drops the unnamed entry from the list that showPromotionDialog later passes
                    // on.
                    iterator.remove();
                }
            }
        }

        // The visibility decision rests on the views actually added, so a list made only of
        // unnamed entries hides the row.
        if (binding.llPromotion.getChildCount() == 0) {
            binding.llOptionPromotion.setVisibility(View.GONE);
            binding.vPromotionLine.setVisibility(View.GONE);
        } else {
            binding.llOptionPromotion.setVisibility(View.VISIBLE);
            binding.vPromotionLine.setVisibility(View.VISIBLE);
            binding.llOptionPromotion.setOnClickListener(v -> {
                showPromotionDialog(promotion);
            });
        }
    }

    /**
     * Called from the count observer. It refreshes the text with the latest count and reattaches
     * the spec dialog click handler.
     */
    private void initSkuUi(ProdetailOptionLayoutBinding binding, OptionEntity optionEntity) {
        PDLog.i(TAG, "initSkuUi");
        setSkuUi(optionEntity, binding, count);
        //弹出SpecDialog窗口
        binding.optionSpecLl.setOnClickListener((v) -> {
            showSpecDialog(optionEntity.getProductSku());
        });
    }

    /**
     * Builds the chosen-spec text. With no attributes, it shows only the quantity. Otherwise it
     * shows each selected name followed by a space, then the quantity. For example, Red and 128G
     * with count 2 read as "Red 128G " plus the quantity label and 2.
     */
    private void setSkuUi(OptionEntity optionEntity, ProdetailOptionLayoutBinding binding, int count) {
        if (optionEntity.getProductSku().getAttrInfoList() == null || optionEntity.getProductSku().getAttrInfoList().isEmpty()) {
            binding.tvChoosedSku.setText("数量x" + count);
        } else {
            // A null selection list leaves the previous text in place.
            List<String> optionList = optionEntity.getProductSku().getSelectName();
            if (optionList != null) {
                StringBuilder buffer = new StringBuilder();
                for (String s : optionList) {
                    buffer.append(s).append(" ");
                }
                buffer.append("数量x" + count);
                if (!TextUtils.isEmpty(buffer)) {
                    binding.tvChoosedSku.setText(buffer);
                }
            }
        }
    }

    /**
     * Shows the suit row for a non-empty group list and selects the first group. Because of
     * generateStandard, that first group is the standard one. A staff privilege price or an empty
     * list hides the row.
     */
    private void initSuitUi(ProdetailOptionLayoutBinding binding, SuitEntity suitEntity) {
        PDLog.i(TAG, "initSuitUi");
        if (skuEntity != null && skuEntity.isStaffPrivilegePrice()) {
            binding.llOptionSuit.setVisibility(View.GONE);
            binding.vSuitLine.setVisibility(View.GONE);
            return;
        }

        List<SuitEntity.SuitGroup> suitGroupList = suitEntity.getSuitGroupList();
        if (suitGroupList == null || suitGroupList.isEmpty()) {
            binding.llOptionSuit.setVisibility(View.GONE);
            binding.vSuitLine.setVisibility(View.GONE);
            return;
        }

        binding.llOptionSuit.setVisibility(View.VISIBLE);
        binding.vSuitLine.setVisibility(View.VISIBLE);

        SuitEntity.SuitGroup firstSuitGroup = suitGroupList.get(0);
        currentSuitGroup = firstSuitGroup;
        // Publishing the first group drives the suit group observer, which records it and renders
        // it through updateSuitUi.
        notifyViewModel.notifySuitSelected(firstSuitGroup);
        binding.llOptionSuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads currentSuitGroup when tapped, not when bound, so the dialog opens on the
                // group most recently picked.
                showSuitDialog(suitEntity, currentSuitGroup.getUuid());
            }
        });
    }

    /**
     * Renders the selected group. A standard group shows only its name and hides the description
     * and product strip. Any other group shows its total, its savings and one tile per product. It
     * then sets the stock label from the group's own stock.
     */
    private void updateSuitUi(ProdetailOptionLayoutBinding binding, SuitEntity.SuitGroup suitGroup) {
        PDLog.i(TAG, "updateSuitUi");
        List<SuitEntity.SuitProduct> suitProductList = suitGroup.getSuitProductRellist();
        binding.tvChoosedSuit.setText("已选择：" + suitGroup.getName());
        binding.llSuits.removeAllViews();
        // The standard group carries no product list here, so it is never iterated.
        if (suitGroup.isStandard()) {
            binding.vSuitDescribeLine.setVisibility(View.GONE);
            binding.llSuitDescribe.setVisibility(View.GONE);
            binding.llSuits.setVisibility(View.GONE);
        } else {
            binding.vSuitDescribeLine.setVisibility(View.VISIBLE);
            binding.llSuitDescribe.setVisibility(View.VISIBLE);
            binding.llSuits.setVisibility(View.VISIBLE);
            binding.tvSuitTotalPrice.setText(CommConst.SYMBOL_MONEY + suitGroup.getTotalAmount());
            binding.tvSavePrice.setText(CommConst.SYMBOL_MONEY + suitGroup.getDiscountAmount());
            for (SuitEntity.SuitProduct suitProduct : suitProductList) {
                ProdetailOptionSuitItemBinding suitProductBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prodetail_option_suit_item, binding.llOptionSuit, false);
                Glide.with(context).load(suitProduct.getSmallImg())
                        .placeholder(new PlaceHolderDrawable(context))
                        .into(suitProductBinding.ivProduct);
                // The main product hides the plus sign with INVISIBLE, which keeps its slot so the
                // tiles stay the same width.
                if (suitProduct.isMain()) {
                    suitProductBinding.ivPlus.setVisibility(View.INVISIBLE);
                } else {
                    suitProductBinding.ivPlus.setVisibility(View.VISIBLE);
                }
                suitProductBinding.tvProductName.setText(suitProduct.getProductName());
                suitProductBinding.tvProductPrice.setText(CommConst.SYMBOL_MONEY + suitProduct.getPrice());

                binding.llSuits.addView(suitProductBinding.getRoot());
            }
        }

        // This overrides the label set by the stock observer. For the standard group it gives the
        // same result, since generateStandard copied the total stock into it.
        setStockState(suitGroup.getStock(), binding);
    }

    /**
     * llOptionInstallment is not covered by resetBinding, so every path here sets its visibility
     * explicitly. Presale SKUs and an empty description hide it.
     */
    private void initInstallmentUi(ProdetailOptionLayoutBinding binding, OptionEntity optionEntity) {
        if (skuEntity != null && skuEntity.getType() == SkuEntity.PRESALE) {
            binding.llOptionInstallment.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(optionEntity.getInstallmentDesc())) {
            binding.llOptionInstallment.setVisibility(View.GONE);
        } else {
            proDetailViewModel.getInstallmentLiveData().setValue(null);//强制清除数据
            binding.llOptionInstallment.setVisibility(View.VISIBLE);
            binding.tvInstallment.setText(optionEntity.getInstallmentDesc());
            binding.llOptionInstallment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInstallmentDialog(optionEntity.getProductSku());
                }
            });
        }
    }

    /**
     * Every dialog opener follows the same pattern: pack the input into a Bundle under a fixed
     * key, create the fragment, and show it on the activity's fragment manager with a tag.
     */
    private void showCouponDialog(CouponEntity couponEntity) {
        PDLog.i(TAG, "showCouponDialog");
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_coupon", couponEntity);
        CouponDialog couponDialog = CouponDialog.newInstance();
        couponDialog.setArguments(bundle);
        couponDialog.show(fragmentManager, "coupon");
    }

    private void showGiftDialog(OptionEntity.ProductGift productGift) {
        PDLog.i(TAG, "showGiftDialog");
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_gift", productGift);
        GiftDialog giftDialog = GiftDialog.newInstance();
        giftDialog.setArguments(bundle);
        giftDialog.show(fragmentManager, "gift");
    }

    private void showPromotionDialog(OptionEntity.Promotion promotion) {
        PDLog.i(TAG, "showPromotionDialog");
        PromotionDialog promotionDialog = PromotionDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_promotion", promotion);
        promotionDialog.setArguments(bundle);
        promotionDialog.show(fragmentManager, "promotion");
    }

    /**
     * Along with the SKU, it sends the current quantity so the dialog starts from the number
     * already chosen.
     */
    private void showSpecDialog(OptionEntity.ProductSku productSku) {
        PDLog.i(TAG, "showSpecDialog");
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_sku", productSku);
        bundle.putInt("buy_num", count);
        SpecDialog specDialog = SpecDialog.newInstance();
        specDialog.setArguments(bundle);
        specDialog.show(fragmentManager, "spec");
    }

    /**
     * default_suit_uuid tells the dialog which group to preselect. For a standard group that
     * replaced an entry with an empty uuid, this can be an empty or null value.
     */
    private void showSuitDialog(SuitEntity suitEntity, String uuid) {
        PDLog.i(TAG, "showSuitDialog");
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_suit", suitEntity);
        bundle.putString("default_suit_uuid", uuid);
        SuitDialog suitDialog = SuitDialog.newInstance();
        suitDialog.setArguments(bundle);
        suitDialog.show(fragmentManager, "suit");
    }

    private void showAddrPickerSelectDialog(ProdetailOptionLayoutBinding binding) {
        PDLog.i(TAG, "showAddrPickerSelectDialog");
        AddrPickerSelectDialogFragment addrPickerSelectDialogFragment = AddrPickerSelectDialogFragment.newInstance();
        addrPickerSelectDialogFragment.setShowHotCity(true);
        // The picker reports all four levels, and updateAddr turns them into the new current
        // address.
        addrPickerSelectDialogFragment.setAddressSelectListener((province, city, region, street) -> {
            updateAddr(binding, province, city, region, street);
        });
        addrPickerSelectDialogFragment.show(fragmentManager, "address");
    }

    private void updateAddr(ProdetailOptionLayoutBinding binding, Address province, Address city, Address region, Address street) {
        // The names are concatenated with no separator, and this same string becomes the
        // AddrEntity's area.
        String addrDesc = province.getProvinceName() + city.getCityName() + region.getRegionName() + street.getStreetName();
        // Sets the text immediately instead of waiting for the address observer, which would set
        // the same value again.
        binding.tvAddress.setText(addrDesc);

        // Stores the uuids in the province, city, region and street slots, matching the argument
        // order used for the default address in initAddressUi.
        AddrEntity selectedAddr = new AddrEntity(province.getUuid(),
                city.getUuid(), region.getUuid(), street.getUuid(), addrDesc);
        // Saves the choice as the default before publishing it. An AddrEntity.getDefaultAddr()
        // call made afterwards can then return this pick.
        AddrEntity.saveDefaultAddr(selectedAddr);
        notifyViewModel.notifyAddrData(selectedAddr);
    }

    private void showInstallmentDialog(OptionEntity.ProductSku productSku) {
        PDLog.i(TAG, "showInstallmentDialog");
        InstallmentDialog installmentDialog = InstallmentDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("product_sku", productSku);
        installmentDialog.setArguments(bundle);
        installmentDialog.show(fragmentManager, "installment");
    }
}
