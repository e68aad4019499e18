/*
 * Shows the shopping cart screen and drives it from view-model events. onResume and reloadData
 * show loading and call CartInfoViewModel.NotifyRefreshCart; whenever the refresh live data
 * carries true, the cart is requested with the current login flag, and each cart result clears the
 * loading state and goes through setCartData. setCartData fills the coupon strip, the price bar,
 * the choose-all box and the list, and stores the entries in carts. The swipe menu, item spacing,
 * choose-all box, delete bar and settle flow all read carts. Settling checks login first, then
 * flash-sale ("seckill") state, before routing to order confirmation or a product page.
 */
package com.ralsadex.bmcart.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcart.bi.CartReport;
import com.ralsadex.bmcart.databinding.CartActivityBinding;
import com.ralsadex.bmcart.model.bean.CartEntity;
import com.ralsadex.bmcart.model.bean.item.CartBaseEntity;
import com.ralsadex.bmcart.model.bean.item.CartInvalidProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartInvalidProductSuitEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductSuitEntity;
import com.ralsadex.bmcart.ui.adapter.CartAdapter;
import com.ralsadex.bmcart.ui.view.swiperecyclerview.OnItemMenuClickListener;
import com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuBridge;
import com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuCreator;
import com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuItem;
import com.ralsadex.bmcart.viewmodel.CartViewModel;
import com.ralsadex.bmcomm.base.ActivityCycleManager;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.LoginDotReport;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.CartInfoViewModel;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmcoupon.model.bean.CouponEntity;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;
import com.ralsadex.bmcoupon.ui.CouponDialog;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SensorsPagerName("购物车")
public class CartActivity extends BaseActivity2<CartActivityBinding> {

    /**
     * Activity-scoped; it receives the activity through init in initViewModel before any of its
     * live data is observed.
     */
    CartViewModel cartViewModel;
    private CartAdapter adapter;

    private TitleBean titleBean;
    /**
     * Latest entries from setCartData, and null until the first result arrives. The swipe menu,
     * delete handler and item decoration index it by adapter position, so they rely on the adapter
     * showing the entries in this order.
     */
    private List<CartBaseEntity> carts;

    /**
     * Seeded from AccountHelper in initViewModel, then updated by the account live data. Every
     * cart request, edit and removal is sent with this flag.
     */
    boolean isLogin;
    private CartInfoViewModel cartInfoViewModel;
    /**
     * True from toEditMode until a caller resets it just before toDefaultMode; onPause reads it to
     * leave edit mode.
     */
    boolean isEditMode;

    @Override
    protected int getLayoutId() {
        return R.layout.cart_activity;
    }

    /**
     * Nothing is fetched here; loading starts from onResume and reloadData.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The right action opens edit mode; toEditMode and toDefaultMode later swap its title and
        // listener on this same instance and push it again.
        titleBean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(unused -> onBackPressed())
                .setRightTitle("编辑")
                .setRightDrawableId(R.drawable.ic_search_bar_cart_grey)
                .setRightListener(unused -> toEditMode())
                .setMainTitle("购物车")
                .setBgColor(Color.WHITE)
                .build();
        // Hidden until a cart result shows at least one valid product.
        titleBean.setRightTextVisibility(View.GONE);
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initBinding() {
        // Each row's right menu gets a single 64dp red delete item; no item is added while carts
        // is still null.
        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            if (carts == null || viewType >= carts.size()) return;
            SwipeMenuItem deleteSwipeMenuItem = new SwipeMenuItem(this);
            deleteSwipeMenuItem.setText("删除");
            deleteSwipeMenuItem.setTextColor(Color.WHITE);
            deleteSwipeMenuItem.setTextSize(SizeUtils.dp2px(14));
            deleteSwipeMenuItem.setWidth(SizeUtils.dp2px(64));
            deleteSwipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteSwipeMenuItem.setBackground(R.color.color_E64C3D);
            rightMenu.addMenuItem(deleteSwipeMenuItem);
        };
        binding.swiperecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        OnItemMenuClickListener onItemMenuItemClick = (menuBridge, position) -> {
            // The menu is closed before any deletion is requested.
            menuBridge.closeMenu();
            // Any direction other than RIGHT_DIRECTION only closes the menu. The menu is closed
            // before deletion in every case.
            if (menuBridge.getDirection() == SwipeMenuBridge.RIGHT_DIRECTION) {
                if (carts == null) return;
                // The position is used directly as an index into carts, so it must match the
                // adapter's order.
                deleteProduct(carts.get(position));
            }
        };
        binding.swiperecyclerview.setOnItemMenuClickListener(onItemMenuItemClick);
        binding.swiperecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Spacing rules: entries of adapter type 2, 3 or 4 get a 10dp top gap unless they are the
        // first row; a type-1 entry at position 0 gets a 16dp bottom gap only when more entries
        // follow. For example, with a type-1 header followed by two type-2 rows, the header gets
        // 16dp below it and each type-2 row gets 10dp above it.
        binding.swiperecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // No offsets are added before data arrives, so position is never used on an empty
                // list.
                if (carts == null || carts.isEmpty()) {
                    return;
                }
                int adapterType = carts.get(position).getAdapterType();
                switch (adapterType) {
                    case 2:
                    case 3:
                    case 4:
                        if (parent.getAdapter() == null) {
                            return;
                        }
                        if (position != 0) {
                            outRect.top = SizeUtils.dp2px(10);
                        }
                        break;
                    case 1:
                        if (position == 0 && carts.size() > 1) {
                            outRect.bottom = SizeUtils.dp2px(16f);
                        }
                        break;
                }
            }
        });
        // The adapter starts empty; setCartData supplies or clears its entries.
        adapter = new CartAdapter();
        binding.swiperecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initViewModel() {
        // Account and cart-info view models come from the app-level provider, so their events are
        // shared with other screens; CartViewModel is activity-scoped.
        UserInfoViewModel userInfoViewModel = getAppViewModelProvider().get(UserInfoViewModel.class);
        isLogin = AccountHelper.getInstance().isLogin();
        // A non-null account event means logged in, and null means logged out.
        userInfoViewModel.getAccountLiveData().observe(this, tclAccessInfoTclAccountBaseEvent -> isLogin = tclAccessInfoTclAccountBaseEvent != null);

        cartInfoViewModel = getAppViewModelProvider().get(CartInfoViewModel.class);
        cartViewModel = getActivityViewModelProvider().get(CartViewModel.class);
        cartViewModel.init(this);
        // Only true triggers a request; false is ignored.
        cartInfoViewModel.getRefreshCartLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                cartViewModel.getCart(isLogin);
            }
        });
        // Any error event switches to the error state; the emitted value is not read.
        cartViewModel.getErrorLiveData().observe(this, aBoolean -> showError());
        cartViewModel.getCartShowLiveData().observe(this, cartEntity -> {
            showSuccess();
            setCartData(cartEntity);
        });
        // Passes a cart-count change on to the shared CartInfoViewModel, but only for true.
        cartViewModel.getUpdateCartCountLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                CartInfoViewModel.NotifyUpdateCartCount();
            }
        });
        // True rebuilds the choose-all state from the current entries; false unchecks it outright.
        cartViewModel.getNotifyProductLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                checkChooseAll();
            } else {
                setCbChooseAll(false);
            }
        });
        cartViewModel.getShowProgressLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                showSubmitDialog();
            } else {
                hiddenSubmitDialog();
            }
        });
    }

    /**
     * Picks the remove request by adapter type and entry class together; an entry whose type and
     * class disagree, or any other type, is ignored with no request and no report. Bundle (suit)
     * entries pass their suit UUID as the last argument, while single products pass null. Each
     * remove request is followed by a CartReport removal event.
     */
    private void deleteProduct(CartBaseEntity cartBaseEntity) {
        if (cartBaseEntity.getAdapterType() == CartBaseEntity.PRODUCT && cartBaseEntity instanceof CartProductEntity) {
            CartProductEntity cartProductEntity = (CartProductEntity) cartBaseEntity;
            cartViewModel.removeCartProduct(isLogin, cartProductEntity.getProductId(), cartProductEntity.getAttrIds(), null);
            CartReport.ofRemove(binding.getRoot(), cartProductEntity);
        } else if (cartBaseEntity.getAdapterType() == CartBaseEntity.PRODUCT_SUIT && cartBaseEntity instanceof CartProductSuitEntity) {
            CartProductSuitEntity cartProductSuitEntity = (CartProductSuitEntity) cartBaseEntity;
            cartViewModel.removeCartProduct(isLogin, cartProductSuitEntity.getProductId(), cartProductSuitEntity.getAttrIds(), cartProductSuitEntity.getSuitUuid());
            CartReport.ofRemove(binding.getRoot(), cartProductSuitEntity);
        } else if (cartBaseEntity.getAdapterType() == CartBaseEntity.PRODUCT_INVALID && cartBaseEntity instanceof CartInvalidProductEntity) {
            CartInvalidProductEntity cartInvalidProductEntity = (CartInvalidProductEntity) cartBaseEntity;
            cartViewModel.removeCartProduct(isLogin, cartInvalidProductEntity.getProductId(), cartInvalidProductEntity.getAttrIds(), null);
            CartReport.ofRemove(binding.getRoot(), cartInvalidProductEntity);
        } else if (cartBaseEntity.getAdapterType() == CartBaseEntity.PRODUCT_SUIT_INVALID && cartBaseEntity instanceof CartInvalidProductSuitEntity) {
            CartInvalidProductSuitEntity cartInvalidProductSuitEntity = (CartInvalidProductSuitEntity) cartBaseEntity;
            cartViewModel.removeCartProduct(isLogin, cartInvalidProductSuitEntity.getProductId(), cartInvalidProductSuitEntity.getAttrIds(), cartInvalidProductSuitEntity.getSuitUuid());
            CartReport.ofRemove(binding.getRoot(), cartInvalidProductSuitEntity);
        }
    }

    /**
     * Only plain CartProductEntity entries are checked; bundles and invalid entries are skipped.
     * If there are no plain products at all, the box ends up checked. For example, [checked
     * product, unchecked bundle] gives true, and [checked product, unchecked product] gives false.
     */
    private void checkChooseAll() {
        if (carts == null || carts.isEmpty()) return;
        // 检查商品是否都全选
        boolean hasUncheck = false;
        for (CartBaseEntity cartBaseEntity : carts) {
            if (cartBaseEntity instanceof CartProductEntity) {
                CartProductEntity cartProductEntity = (CartProductEntity) cartBaseEntity;

                if (!cartProductEntity.isChecked()) {
                    hasUncheck = true;
                    break;
                }
            }
        }
        setCbChooseAll(!hasUncheck);
    }

    @Override
    protected void reloadData() {
        // Shows loading and triggers the same refresh path as onResume.
        showLoading();
        CartInfoViewModel.NotifyRefreshCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the cart, which also refreshes login-dependent data.
        showLoading();
        CartInfoViewModel.NotifyRefreshCart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops edit mode, so it reopens with the settle bar.
        if (isEditMode) {
            isEditMode = false;
            toDefaultMode();
        }
    }

    private void setCartData(CartEntity cartEntity) {
        if (cartEntity != null) {
            setCartCouponData(cartEntity.getCouponValueBeanList());
            setCartIfHasValidProduct(cartEntity);
            setCbChooseAll(cartEntity.isAllChoosed());
            setCartPriceData(cartEntity);
            this.carts = cartEntity.getCarts();
            titleBean.setRightTextVisibility(cartEntity.isHasValidProduct() ? View.VISIBLE : View.GONE);
            toolbarViewModel.getTitleLiveData().setValue(titleBean);
            adapter.setCartData(carts);
            binding.clBottom.setVisibility(View.VISIBLE);
        } else {
            // A null result hides the edit action, the coupon row and the bottom bar, and empties
            // the list.
            titleBean.setRightTextVisibility(View.GONE);
            toolbarViewModel.getTitleLiveData().setValue(titleBean);
            binding.llCoupon.setVisibility(View.GONE);
            adapter.setCartData(null);
            binding.clBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon container is cleared first, so repeated results do not stack labels. Each coupon
     * becomes one label of the form 满X减Y with trailing zeros stripped: a condition of 100.00 and a
     * denomination of 10.0 give "满100减10". Tapping the row opens CouponDialog with all these
     * coupons.
     */
    private void setCartCouponData(List<CouponValueBean> couponValueBeanList) {
        if (couponValueBeanList != null && !couponValueBeanList.isEmpty()) {
            binding.llCoupon.setVisibility(View.VISIBLE);
            binding.cflCoupon.setVisibility(View.VISIBLE);
            CouponEntity couponEntity = new CouponEntity();
            couponEntity.setCouponValueList(couponValueBeanList);

            // Clearing here keeps labels from a previous result from piling up.
            binding.cflCoupon.removeAllViews();
            for (CouponValueBean couponValueBean : couponEntity.getCouponValueList()) {
                String text = "满" + couponValueBean.getCouCondition().stripTrailingZeros().toPlainString() + "减" + couponValueBean.getDenomination().stripTrailingZeros().toPlainString();
                binding.cflCoupon.addCoupon(text);
            }
            binding.llCoupon.setOnClickListener(v -> CouponDialog.show(getSupportFragmentManager(), couponEntity));
        } else {
            binding.llCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Without valid products, the choose-all box is disabled and the edit action is hidden.
     */
    private void setCartIfHasValidProduct(CartEntity cartEntity) {
        if (cartEntity.isHasValidProduct()) {
            binding.cbChooseAll.setEnabled(true);
            titleBean.setRightTextVisibility(View.VISIBLE);
        } else {
            binding.cbChooseAll.setEnabled(false);
            titleBean.setRightTextVisibility(View.GONE);
        }
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    /**
     * Totals arrive as strings. The saving is the product total minus the cart total: product
     * "199.00" and cart "179.00" give 20.0 (BigDecimal.valueOf of a double keeps one decimal),
     * shown as "已优惠：20.0".
     */
    private void setCartPriceData(CartEntity cartEntity) {
        String cartsTotalMount = cartEntity.getCartsTotalMount();
        binding.tvTotalPrice.setText(String.format("%s %s", CommConst.SYMBOL_MONEY, cartsTotalMount));
        try {
            String productTotalMount = cartEntity.getProductTotalMount();
            BigDecimal totalMoney = BigDecimal.valueOf(Double.parseDouble(cartsTotalMount));
            BigDecimal productMoney = BigDecimal.valueOf(Double.parseDouble(productTotalMount));
            BigDecimal reducePrice = productMoney.subtract(totalMoney);
            // A zero or negative saving hides the promotion line.
            if (reducePrice.compareTo(BigDecimal.valueOf(0)) > 0) {
                this.binding.tvPromotionPrice.setVisibility(View.VISIBLE);
                this.binding.tvPromotionPrice.setText("已优惠：" + reducePrice);
            } else {
                this.binding.tvPromotionPrice.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            this.binding.tvPromotionPrice.setVisibility(View.GONE);
        }

        // The settle label shows the selected count. The click listener captures this cartEntity,
        // so its count check uses the count from this result until the next one replaces the
        // listener.
        binding.tvSettle.setText("结算 (" + cartEntity.getCartProductCount_sel() + ")");
        binding.tvSettle.setOnClickListener(v -> {
            if (cartEntity.getCartProductCount_sel() > 0) {
                toSettle();
            } else {
                ToastPlus.showShort("还未选择任何商品");
            }
        });
    }

    /**
     * The listener is detached before setChecked, so changing the box from code never fires the
     * user handler or a server update; it is then attached again.
     */
    private void setCbChooseAll(boolean isChecked) {
        binding.cbChooseAll.setOnCheckedChangeListener(null);
        binding.cbChooseAll.setChecked(isChecked);
        binding.cbChooseAll.setOnCheckedChangeListener((compoundButton, checked) -> {
            // A user toggle marks plain and bundle entries locally and redraws right away, while
            // invalid entries stay unchanged. The view model is told about the change even when
            // the list is empty.
            if (carts != null && !carts.isEmpty()) {
                for (CartBaseEntity cart : carts) {
                    if (cart instanceof CartProductEntity) {
                        CartProductEntity cartProductEntity = (CartProductEntity) cart;
                        cartProductEntity.setChecked(checked);
                    } else if (cart instanceof CartProductSuitEntity) {
                        CartProductSuitEntity cartProductSuitEntity = (CartProductSuitEntity) cart;
                        cartProductSuitEntity.setChecked(checked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            cartViewModel.changeAllChooseState(isLogin, checked);
        });
    }

    /**
     * Edit mode swaps the title action to "完成" and the settle bar to the delete bar. Batch delete
     * collects only checked plain products, so bundles are not included.
     */
    private void toEditMode() {
        isEditMode = true;
        titleBean.setRightTitle("完成");
        titleBean.setRightListener(v -> {
            isEditMode = false;
            toDefaultMode();
        });
        toolbarViewModel.getTitleLiveData().setValue(titleBean);

        binding.llSettle.setVisibility(View.GONE);
        binding.llDelete.setVisibility(View.VISIBLE);
        binding.tvDelete.setOnClickListener(v -> {
            if (carts == null || carts.isEmpty()) return;
            List<CartProductEntity> choosedList = new ArrayList<>();
            for (CartBaseEntity cartBaseEntity : carts) {
                if(cartBaseEntity instanceof CartProductEntity){
                    CartProductEntity cartProductEntity = (CartProductEntity) cartBaseEntity;
                    if (cartProductEntity.isChecked()) {
                        choosedList.add(cartProductEntity);
                    }
                }
            }
            // With nothing selected, a toast is shown instead of the confirmation dialog.
            if (!choosedList.isEmpty()) {
                new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                        .setContent("确认删除选中商品吗？")
                        .setLeftText("取消")
                        .setRightText("确认")
                        .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                            @Override
                            public void onClickRight(CommonDialog dialog) {
                                // On confirm, one batch removal is requested, each removed product
                                // is reported, and the screen returns to default mode.
                                cartViewModel.patchRemoveCartProduct(isLogin, choosedList);
                                for (CartProductEntity entity : choosedList) {
                                    CartReport.ofRemove(v, entity);
                                }
                                isEditMode = false;
                                toDefaultMode();
                            }

                            @Override
                            public void onClickLeft(CommonDialog dialog) {
                            }
                        })
                        .build()
                        .show();
            } else {
                ToastPlus.showShort("还未选择任何商品");
            }
        });
    }

    /**
     * Restores the "编辑" action and the settle bar. It does not touch isEditMode, so every caller
     * clears it first.
     */
    final void toDefaultMode() {
        titleBean.setRightTitle("编辑");
        titleBean.setRightListener(v -> toEditMode());
        toolbarViewModel.getTitleLiveData().setValue(titleBean);

        binding.llSettle.setVisibility(View.VISIBLE);
        binding.llDelete.setVisibility(View.GONE);
    }

    private void toSettle() {
        // Guests are sent to login with a report tag for this element; settling continues only
        // when logged in.
        if (isLogin) {
            checkSeckill();
        } else {
            LoginDotReport.getInstance().setElement("购物车结算");
            AccountHelper.getInstance().from(new WrapperPage(binding.getRoot()))
                    .login();
        }
    }

    /**
     * The first pass looks only at checked plain products. An in-progress flash sale wins at once
     * and ends the pass; otherwise the first not-yet-started one is kept. For example, checked [A
     * before start, B in progress] gives B, with both flags true, and the in-progress dialog is
     * shown. The second pass takes the first non-empty card UUID among checked plain products.
     */
    private void checkSeckill() {
        boolean hasStartSeckill = false;
        boolean hasWaitSeckill = false;
        String cardUuidNew = null;
        CartProductEntity seckillCartProduct = null;
        if (carts != null && !carts.isEmpty()) {
            for (CartBaseEntity cartBaseEntity : carts) {
                if(cartBaseEntity instanceof CartProductEntity){
                    CartProductEntity cartProductEntity = (CartProductEntity)cartBaseEntity;
                    if(!cartProductEntity.isChecked()) continue;
                    if (cartProductEntity.getSeckillEntity().getActiveStatus() == CartProductEntity.SeckillEntity.STATUS_IN_PROGRESS) {
                        hasStartSeckill = true;
                        seckillCartProduct = cartProductEntity;
                        break;
                    }
                    if (cartProductEntity.getSeckillEntity().getActiveStatus() == CartProductEntity.SeckillEntity.STATUS_BEFORE) {
                        hasWaitSeckill = true;
                        if (seckillCartProduct == null) {
                            seckillCartProduct = cartProductEntity;
                        }
                    }
                }
            }
            for (CartBaseEntity cartBaseEntity : carts) {
                if(cartBaseEntity instanceof CartProductEntity){
                    CartProductEntity cartProductEntity = (CartProductEntity)cartBaseEntity;
                    if (!cartProductEntity.isChecked()) continue;
                    CartProductEntity.PimEntity pim = cartProductEntity.getPim();
                    if (pim != null && !TextUtils.isEmpty(pim.getCardUuid())) {
                        cardUuidNew = pim.getCardUuid();
                        break;
                    }
                }
            }
        }
        
        // If a flash-sale product was found, the user chooses in a dialog; otherwise the app goes
        // straight to order confirmation.
        if(seckillCartProduct != null) {
            String uuid = seckillCartProduct.getProductId();
            String skuNo = seckillCartProduct.getAttrIds();
            // A final local copy is needed because cardUuidNew is reassigned in the loop, so the
            // anonymous listeners below cannot capture it.
            String cardUuid = cardUuidNew;
            if (hasStartSeckill) {
                // In progress: the left button settles without the sale and goes to order
                // confirmation with the card UUID; the right button opens that product's detail
                // page with its UUID and SKU.
                new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                        .setContent(this.getString(R.string.in_seckill_tip))
                        .setLeftText(this.getString(R.string.settle_without_seckill))
                        .setRightText(this.getString(R.string.check_with_seckill))
                        .setRightColor(ContextCompat.getColor(this, R.color.color_2D3132))
                        .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                            @Override
                            public void onClickLeft(CommonDialog dialog) {
                                TclRouter.getInstance()
                                        .from(binding.getRoot())
                                        .build("/order/confirm")
                                        .withString("cardUuid", cardUuid)
                                        .navigation();
                            }

                            @Override
                            public void onClickRight(CommonDialog dialog) {
                                TclRouter.getInstance()
                                        .from(binding.getRoot())
                                        .build("/mall/goodsDetail")
                                        .withString("uuid", uuid)
                                        .withString("skuNo", skuNo)
                                        .navigation();
                            }
                        })
                        .build()
                        .show();
            } else if (hasWaitSeckill) {
                // Same two choices as above, but with the not-yet-started message.
                new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                        .setContent(getString(R.string.before_seckill_tip))
                        .setLeftText(getString(R.string.settle_without_seckill))
                        .setRightText(getString(R.string.check_with_seckill))
                        .setRightColor(ContextCompat.getColor(this, R.color.color_2D3132))
                        .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                            @Override
                            public void onClickLeft(CommonDialog dialog) {
                                TclRouter.getInstance()
                                        .from(binding.getRoot())
                                        .build("/order/confirm")
                                        .withString("cardUuid", cardUuid)
                                        .navigation();
                            }

                            @Override
                            public void onClickRight(CommonDialog dialog) {
                                TclRouter.getInstance()
                                        .from(binding.getRoot())
                                        .build("/mall/goodsDetail")
                                        .withString("uuid", uuid)
                                        .withString("skuNo", skuNo)
                                        .navigation();
                            }
                        })
                        .build()
                        .show();
            } else {
                TclRouter.getInstance()
                        .from(binding.getRoot())
                        .build("/order/confirm")
                        .withString("cardUuid", cardUuid)
                        .navigation();
            }
        } else {
            // With no flash-sale product, the app goes straight to order confirmation, passing a
            // null card UUID when none was found.
            TclRouter.getInstance()
                    .from(binding.getRoot())
                    .build("/order/confirm")
                    .withString("cardUuid", cardUuidNew)
                    .navigation();
        }
    }

    @Override
    protected void onTitleDoubleClick() {
        super.onTitleDoubleClick();
        // A double tap on the title scrolls the content back to the top.
        binding.nestedScrollView.scrollTo(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The activity is registered with ActivityCycleManager before super.onCreate runs.
        ActivityCycleManager.put(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // It is unregistered only after super.onDestroy has finished.
        ActivityCycleManager.remove(this);
    }
}
