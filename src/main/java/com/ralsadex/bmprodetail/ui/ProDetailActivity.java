/*
 * Shows one product's detail page: it reads a product uuid, an optional SKU number and a share
 * token from the Intent, asks ProDetailViewModel to load the data, and fills the page from the
 * LiveData it observes. The loaded SKU's type is stored in currentType, which picks one of nine
 * price views in the intro header and one of four bottom purchase bars. Observers keep shared
 * state in fields: skuEntity, addrEntity, count, stockEntity and suitGroup. doAfterCheckAddr
 * starts the stock and carriage checks only when both the SKU and the address are known, so it
 * runs at whichever of the two arrives second. Scroll listeners cross-fade two title bars and show
 * a back-to-top button. Purchase clicks need an address and a login, then call a view-model check
 * whose LiveData result sends the user to an order page through TclRouter.
 */
package com.ralsadex.bmprodetail.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.kingja.loadsir.core.LoadSir;
import com.ntalker.xnchat.NTalkerChatManager;
import com.ntalker.xnchat.NTalkerInitializer;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.bmcomm.base.ActivityCycleManager;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.CartInfoViewModel;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmcoupon.model.bean.CouponEntity;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmprodetail.bi.ProdetailReport;
import com.ralsadex.bmprodetail.databinding.ProdetailActivityBinding;
import com.ralsadex.bmprodetail.model.bean.AddrEntity;
import com.ralsadex.bmprodetail.model.bean.IntroEntity;
import com.ralsadex.bmprodetail.model.bean.IntroNomalEntity;
import com.ralsadex.bmprodetail.model.bean.IntroPreReserveBuyEntity;
import com.ralsadex.bmprodetail.model.bean.IntroPreReserveEntity;
import com.ralsadex.bmprodetail.model.bean.IntroPresaleEntity;
import com.ralsadex.bmprodetail.model.bean.IntroReserveEntity;
import com.ralsadex.bmprodetail.model.bean.PresaleEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.PromotionEntity;
import com.ralsadex.bmprodetail.model.bean.ReserveBuyEntity;
import com.ralsadex.bmprodetail.model.bean.ReserveEntity;
import com.ralsadex.bmprodetail.model.bean.SeckillEntity;
import com.ralsadex.bmprodetail.model.bean.SkuEntity;
import com.ralsadex.bmprodetail.model.bean.StockEntity;
import com.ralsadex.bmprodetail.model.bean.SuitEntity;
import com.ralsadex.bmprodetail.ui.dialog.share.SharePdDialog;
import com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.bmprodetail.viewmodel.NotifyViewModel;
import com.ralsadex.bmprodetail.viewmodel.ProDetailViewModel;
import com.ralsadex.bmprodetail.viewmodel.VideoViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.utils.StatusBarUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

import pub.devrel.easypermissions.EasyPermissions;

@SensorsPagerName("商品详情")
public class ProDetailActivity extends BaseActivity2<ProdetailActivityBinding> implements EasyPermissions.PermissionCallbacks {

    /**
     * Tag passed to every PDLog call in this activity.
     */
    private static final String TAG = "ProDetailActivity";

    //页面进入方式--
    public static final String PRODUCT_UUID = "uuid";
    /**
     * Intent extra keys read in loadData, along with PRODUCT_UUID; the share token goes to the
     * view model and is later put on the fast-buy order route.
     */
    public static final String SKU_NO = "skuNo";
    public static final String SHARE_TOKEN = "shareToken";
    /**
     * Set only from the Intent in loadData; the load, refresh and purchase paths all check that it
     * is non-empty before they call the view model.
     */
    private String productUuid;
    /**
     * Starts as the Intent value, then setSku overwrites it with the loaded SKU's number, so a
     * pull-to-refresh reloads the SKU actually on screen.
     */
    private String skuNo;
    /**
     * Null until the first successful load; most click handlers and check helpers do nothing while
     * it is null.
     */
    private SkuEntity skuEntity;

    //当前的购买方式
    private int currentType;
    /**
     * Copy of NotifyViewModel's count LiveData; it stays 0 until that LiveData first emits, and
     * loadProductData pushes 1.
     */
    private int count; //购买数量
    /**
     * Latest stock answer from checkStock; null means no check has finished yet, which needs both
     * a SKU and an address.
     */
    private StockEntity stockEntity;
    /**
     * Current delivery address from NotifyViewModel; every purchase path stops with a "choose
     * address" toast while it is null.
     */
    private AddrEntity addrEntity;
    /**
     * When non-null with a non-empty uuid, add-to-cart and buy-now switch to their suit variants,
     * and a logged-out add-to-cart asks for login instead of using the local cart.
     */
    private SuitEntity.SuitGroup suitGroup; //校验是否有套装
    private ReserveEntity reserveEntity;
    /**
     * Filled only when the SKU type is RESERVE_BUY, and read by the canReserveBuy observer for the
     * reserve order id.
     */
    private ReserveBuyEntity reserveBuyEntity;
    private ProDetailAdapter adapter;
    private ProDetailViewModel mProDetailViewModel;
    private NotifyViewModel mNotifyViewModel;
    private VideoViewModel videoViewModel;
    private SeckillEntity seckillEntity; //保存秒杀数据对象
    private CartInfoViewModel cartInfoViewModel; //获取购物车数据信息
    /**
     * Kept so the previous callback can be unregistered before a reload registers a new one;
     * otherwise old callbacks would stay attached and read an old album list.
     */
    private ViewPager2.OnPageChangeCallback albumPageChangeCallback;
    /**
     * Mirrors whether the account LiveData holds a non-null value; purchase handlers branch on it
     * between acting and starting login.
     */
    private boolean isLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.prodetail_activity;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Storage permissions that must all be granted before the customer-service chat opens; the
     * service button and onPermissionsGranted both check this array.
     */
    private final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, // 读外部存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Always paints the status bar background white; useWhite only chooses whether the
     * light-status-bar flag (dark icons) is set, through system UI flags on API 23 and above or
     * StatusBarUtil below it.
     */
    @Override
    protected void setStatusBar(boolean useWhite, int color) {
        BarUtils.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();

            // Reads the current flags so that only the light-status-bar bit changes and the other
            // system UI flags are kept.
            int flags = decor.getSystemUiVisibility();
            if (useWhite) {
                //设置flags
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // AND with the complement clears just that bit and leaves the rest as they were.
                flags &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else {
            if (useWhite) {
                StatusBarUtil.setLightMode(this);
            } else {
                StatusBarUtil.setDarkMode(this);
            }
        }
    }

    @Override
    protected void initBinding() {
        // Pushes the root view down by the status bar height; this cast requires the root's layout
        // params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        //顶部标题栏布局操作
        binding.topInclude2.tvTitle.setOnClickListener(v -> back2Top());
        // Both title bars get the same back and share actions because doOnScroll shows only one of
        // them at a time: topInclude while the header is mostly visible, topInclude2 once it has
        // scrolled away.
        binding.topInclude.ivBack.setOnClickListener(v -> ProDetailActivity.this.onBackPressed());
        binding.topInclude2.ivBack.setOnClickListener(v -> ProDetailActivity.this.onBackPressed());
        binding.topInclude.shareIv.setOnClickListener(v -> showShareDialog());
        binding.topInclude2.ivShare.setOnClickListener(v -> showShareDialog());
        // Pull-to-refresh uses the refresh path, whose errors arrive on a separate LiveData and
        // show a toast instead of replacing the page with an error view.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshProductData());

        //商品列表相关
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Nested scrolling lets the list drive the AppBarLayout collapse, so the header and the
        // list scroll as one surface.
        binding.recyclerview.setNestedScrollingEnabled(true);
        binding.recyclerview.setLayoutManager(layoutManager);
        adapter = new ProDetailAdapter();
        binding.recyclerview.setAdapter(adapter);
        // Both the app bar offset and the list scroll can move the intro header, so both listeners
        // call doOnScroll to keep the title bars and back-to-top button in step.
        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                doOnScroll(layoutManager);
            }
        });
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                doOnScroll(layoutManager);
            }
        });
        binding.fabBackToTop.setOnClickListener(v -> back2Top());

        //底部操作按钮相关
        binding.bottomInclude.llMall.setOnClickListener(view -> {
            // Every bottom-bar handler returns early on a repeated tap that DoubleClickUtil
            // reports as a double click.
            if (DoubleClickUtil.isDoubleClick()) return;
            // The home page state is posted before routing, so whatever listens to page state sees
            // the change before the home route with index "0" opens.
            pageStateViewModel.notifyPageState(PageStateConst.STATE_HOME);
            TclRouter.getInstance().from(view).build("/app/home")
                    .withString("index", "0").navigation();
        });
        // The chat component is initialized through androidx.startup when the bindings are set up,
        // before the service button can be clicked.
        AppInitializer.getInstance(getApplication()).initializeComponent(NTalkerInitializer.class);
        binding.bottomInclude.llService.setOnClickListener(view -> {
            if (DoubleClickUtil.isDoubleClick()) return;
            // Without the permissions it asks for them with request code 100; the answer returns
            // through onRequestPermissionsResult and EasyPermissions to onPermissionsGranted,
            // which opens the chat.
            if (EasyPermissions.hasPermissions(this, permissions)) {
                NTalkerChatManager.getInstance().startChat(this);
            } else {
                EasyPermissions.requestPermissions(this, "请求权限", 100, permissions);
            }
        });
        binding.bottomInclude.clCart.setOnClickListener(view -> {
            if (DoubleClickUtil.isDoubleClick()) return;
            TclRouter.getInstance().from(view).build("/cart/detail").navigation();
        });
    }

    /**
     * Scrolls the list to the top and expands the app bar at once, then sets the title bars
     * straight to the fully expanded state: the first bar opaque and the second transparent.
     */
    private void back2Top() {
        binding.recyclerview.scrollToPosition(0);
        binding.appbarLayout.setExpanded(true, false);
        binding.topInclude.topFl.setAlpha(1f);
        binding.topInclude2.flTop.setAlpha(0f);
    }

    /**
     * binding滚动监听
     */
    private void doOnScroll(LinearLayoutManager layoutManager) {
        // floats[1] is the intro header's y position in the window, which goes negative as the
        // header scrolls above the top.
        int[] floats = new int[2];
        binding.introInclude.getRoot().getLocationInWindow(floats);
        // open measures how far the header has scrolled, in units of 180dp. For example, a header
        // 90dp above the top gives 0.5, so the first bar stays visible at alpha 0.5; at 270dp
        // above it gives 1.5, so the second bar shows at alpha 0.5.
        float open = -1 * floats[1] / ((float) SizeUtils.dp2px(180));
        if (open <= 1) {
            binding.topInclude.topFl.setVisibility(View.VISIBLE);
            binding.topInclude.topFl.setAlpha(1 - open);
            binding.topInclude2.flTop.setVisibility(View.GONE);
        } else {
            binding.topInclude.topFl.setVisibility(View.GONE);
            binding.topInclude2.flTop.setVisibility(View.VISIBLE);
            binding.topInclude2.flTop.setAlpha(open - 1);
        }
        // play uses a 360dp unit; once the header is at least 360dp above the top, true is posted
        // to the pause LiveData. This method never posts false, so playback resumes only through
        // the album pager.
        float play = -1 * floats[1] / ((float) SizeUtils.dp2px(360));
        if (play >= 1) {
            if (null != videoViewModel) {
                videoViewModel.getPauseLiveData().setValue(true);
            }
        }
        // The back-to-top button shows only when the first visible item is past position 0 and its
        // top has reached the status bar height plus 44dp; otherwise, including when that item's
        // view is not found, it is hidden.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition >= 1) {
            View view = layoutManager.findViewByPosition(firstPosition);
            if (view != null) {
                int[] backToTop = new int[2];
                view.getLocationInWindow(backToTop);
                if (backToTop[1] <= BarUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(getApplicationContext(), 44)) {
                    binding.fabBackToTop.setVisibility(View.VISIBLE);
                } else {
                    binding.fabBackToTop.setVisibility(View.GONE);
                }
            } else {
                binding.fabBackToTop.setVisibility(View.GONE);
            }
        } else {
            binding.fabBackToTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewModel() {
        // The account and cart view models come from the application-wide provider, so they are
        // shared with other screens; the three detail view models are scoped to this activity and
        // given it through init.
        ViewModelProvider appViewModelProvider = BaseApplication.getInstance().getAppViewModelProvider();
        //Account
        appViewModelProvider.get(UserInfoViewModel.class).getAccountLiveData().observe(this, tclAccessInfo -> {
            // On a non-null account the current SKU is reloaded through the refresh path and the
            // user info is fetched; a null account only clears isLogin.
            isLogin = tclAccessInfo != null;
            if (isLogin) {
                if (skuEntity != null) {
                    mProDetailViewModel.refreshProductData(productUuid, skuEntity.getSkuNo());
                }
                mProDetailViewModel.getUserInfo();
            }
        });
        cartInfoViewModel = appViewModelProvider.get(CartInfoViewModel.class);
        videoViewModel = getActivityViewModelProvider().get(VideoViewModel.class);
        mProDetailViewModel = getActivityViewModelProvider().get(ProDetailViewModel.class);
        mProDetailViewModel.init(this);
        mNotifyViewModel = getActivityViewModelProvider().get(NotifyViewModel.class);
        mNotifyViewModel.init(this);

        //商品数据观察
        mProDetailViewModel.getProDetailLiveData().observe(this, proDetailResultEntity -> {
            // Every result first leaves the loading state and stops the refresh spinner; only a
            // successful result goes on to bind data.
            showSuccess();
            binding.refreshLayout.finishRefresh();
            if (proDetailResultEntity.isSuccess()) {
                ProDetailEntity proDetailEntity = proDetailResultEntity.getProDetailEntity();
                // setSku must come first, because it sets currentType and skuEntity, which the
                // coupon, promotion, layout and new-user steps branch on and doAfterCheckAddr
                // needs.
                setSku(proDetailEntity);
                bindCouponToUi(proDetailResultEntity.getCouponEntity());
                bindPromotionToUi(proDetailResultEntity.getPromotions());
                bindDataToUi(proDetailEntity);
                showNewUserEntrance(proDetailResultEntity.isShowNewUserEntrance());
                doAfterCheckAddr();
                //商品详情初始化埋点
                ProdetailReport.ofInPage(this, proDetailEntity);
            }
        });
        // Error codes are handled in three ways: code "2" keeps the page and disables the bottom
        // bar, the two KY codes show the QR-code error view, and any other code shows the full
        // error page.
        mProDetailViewModel.getProDetailErrorr().observe(this, errorEntity -> {
            binding.refreshLayout.finishRefresh();
            if (TextUtils.equals(errorEntity.getCode(), "2")) {
                setBottomCanNotBuy();
            } else if (TextUtils.equals(errorEntity.getCode(), "KY13010") || TextUtils.equals(errorEntity.getCode(), "KY13011")) {
                if (mLoadService != null) {
                    mLoadService.showCallback(ProDetailQrcodeErrorCallback.class);
                }
            } else {
                showError();
            }
        });
        // Same code mapping as the first-load errors, except that the fallback shows the message
        // as a toast and keeps the page already on screen.
        mProDetailViewModel.getRefreshProDetailErrorr().observe(this, errorEntity -> {
            binding.refreshLayout.finishRefresh();
            if (TextUtils.equals(errorEntity.getCode(), "2")) {
                setBottomCanNotBuy();
            } else if (TextUtils.equals(errorEntity.getCode(), "KY13010") || TextUtils.equals(errorEntity.getCode(), "KY13011")) {
                if (mLoadService != null) {
                    mLoadService.showCallback(ProDetailQrcodeErrorCallback.class);
                }
            } else {
                ToastPlus.showShort(errorEntity.getMessage());
            }
        });
        // A successful add-to-cart asks the cart view model to update its count and refresh; a
        // failed one runs the stock and carriage checks again.
        mProDetailViewModel.getAddToCartLiveData().observe(this, simpleResultEntity -> {
            if (simpleResultEntity.isSuccess()) {
                CartInfoViewModel.NotifyUpdateCartCount();
                CartInfoViewModel.NotifyRefreshCart();
            } else {
                doAfterCheckAddr();
            }
        });
        mProDetailViewModel.getFastBuyLiveData().observe(this, simpleResultEntity -> {
            if (simpleResultEntity.isSuccess()) {
                // This route dereferences skuEntity without a check; it is reached only after a
                // fastBuy call, and every fastBuy call requires a non-null skuEntity. noCart marks
                // the order as not coming from the cart.
                TclRouter.getInstance().from(binding.getRoot()).build("/order/confirm")
                        .withString("cardUuid", mProDetailViewModel.getCardUuidLiveData().getValue())
                        .withString("shareToken", mProDetailViewModel.getShareTokenLiveData().getValue())
                        .withString("spPriceType", skuEntity.getSpPriceType())
                        .withBoolean("noCart", true)
                        .navigation();
            } else {
                doAfterCheckAddr();
            }
        });
        cartInfoViewModel.getCartCountLiveData().observe(this, integer -> {
            // A positive count shows the badge and plays a 100ms scale to 1.5x that reverses once;
            // counts above 99 show "99+". For example, 120 shows "99+" and 5 shows "5". Zero or
            // less hides the badge and clears the animation.
            if (integer > 0) {
                binding.bottomInclude.tvCartCount.setVisibility(View.VISIBLE);
                ScaleAnimation animation;
                animation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                animation.setDuration(100);//设置动画持续时间
                animation.setRepeatCount(1);//设置重复次数
                animation.setRepeatMode(Animation.REVERSE);
                animation.setFillAfter(true);
                binding.bottomInclude.tvCartCount.setAnimation(animation);
                if (integer > 99) {
                    animation.start();
                    binding.bottomInclude.tvCartCount.setText("99+");
                } else {
                    animation.start();
                    binding.bottomInclude.tvCartCount.setText(String.valueOf(integer));
                }
            } else {
                binding.bottomInclude.tvCartCount.clearAnimation();
                binding.bottomInclude.tvCartCount.setVisibility(View.GONE);
            }
        });
        mProDetailViewModel.getStockLiveData().observe(this, stockEntity -> {
            this.stockEntity = stockEntity;
            // Positive total stock enables the bar. A non-null answer with no stock disables it
            // only for valid SKUs, and a null answer changes nothing.
            if (stockEntity != null && stockEntity.getTotalNum() > 0) {
                binding.tvNoProduct.setVisibility(View.GONE);
                setBottomCanBuy();
            } else {
                if (stockEntity != null && currentType != SkuEntity.INVALID) {
                    binding.tvNoProduct.setVisibility(View.VISIBLE);
                    setBottomCanNotBuy();
                }
            }
        });
        mProDetailViewModel.getCanSeckill().observe(this, aBoolean -> {
            // checkSeckill's result: when it passes and both entities are present, the user goes
            // to the limited-purchase order confirmation for this promotion and SKU.
            if (aBoolean && seckillEntity != null && skuEntity != null) {
                //秒杀-校验通过--跳转到订单确认页
                TclRouter.getInstance().from(binding.getRoot()).build("/order/confirm/limit")
                        .withString("promotionUuid", seckillEntity.getPromotionUuid())
                        .withString("skuNo", skuEntity.getSkuNo())
                        .navigation();
            }
        });
        mProDetailViewModel.getCanPresale().observe(this, aBoolean -> {
            // checkPresale's result: when it passes, the presale order confirmation opens with the
            // current count as the buy number.
            if (aBoolean) {
                //预售-校验通过--跳转到订单确认页
                if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                    TclRouter.getInstance().from(binding.getRoot()).build("/order/confirm/presale")
                            .withString("pIds", productUuid)
                            .withString("buyNum", String.valueOf(count))
                            .withString("attrIds", skuEntity.getSkuNo())
                            .navigation();
                }
            }
        });
        mProDetailViewModel.getCanReserve().observe(this, canReserve -> {
            // checkReserve's result: when it passes, the reserve order page opens with the
            // product, SKU and count.
            if (canReserve) {
                //预约-校验通过--跳转到预约订单页
                if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                    TclRouter.getInstance().build("/bmprodetail/reserveOrder")
                            .withString("product_uuid", productUuid)
                            .withString("sku_no", skuEntity.getSkuNo())
                            .withInt("buy_num", count)
                            .navigation();
                }
            }
        });
        mProDetailViewModel.getCanReserveBuy().observe(this, canReserveBuy -> {
            if (canReserveBuy) {
                // reserveBuyEntity is dereferenced here without a null check; checkReserveBuy is
                // called only from the RESERVE_BUY bar, whose binding also stores this entity. An
                // empty reserve order id shows a one-button dialog instead of routing.
                if (TextUtils.isEmpty(reserveBuyEntity.getReserveOrderId())) {
                    new CommonDialog.SingleButtonBuilder(getSupportFragmentManager())
                            .setContent("很抱歉，您没有预约不能参与抢购活动，如已预约过，请刷新页面重试")
                            .setSingleButtonText("确定")
                            .build()
                            .show();
                } else {
                    if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                        TclRouter.getInstance().from(binding.getRoot()).build("/order/confirm/reserve")
                                .withString("productUuid", productUuid)
                                .withString("skuNo", skuEntity.getSkuNo())
                                .withString("reserveOrderId", reserveBuyEntity.getReserveOrderId())
                                .navigation();
                    }
                }
            }
        });
        mProDetailViewModel.getShowProgressLiveData().observe(this, showProgress -> {
                    // The view model drives the submit progress dialog, so network actions it
                    // starts show and hide the dialog without the click handlers doing it.
                    if (showProgress) {
                        showSubmitDialog();
                    } else {
                        hiddenSubmitDialog();
                    }
                }
        );
        mProDetailViewModel.getBackLiveData().observe(this, back -> {
            // Lets the view model close the page by posting true.
            if (back) {
                onBackPressed();
            }
        });
        mNotifyViewModel.getCountLiveData().observe(this, count -> {
            // Acts only on a real change and refetches carriage cost but not stock. For example, a
            // refresh that pushes 1 while count is already 1 triggers nothing.
            if (this.count != count) {
                this.count = count;
                getCarriageCostAfterCheckAddr();
            }
        });
        mNotifyViewModel.getAddrLiveData().observe(this, addrEntity -> {
            // A new address runs the full stock, carriage and suit checks.
            this.addrEntity = addrEntity;
            doAfterCheckAddr();
        });
        mNotifyViewModel.getSuitGroupLiveData().observe(this, suitGroup -> {
            this.suitGroup = suitGroup;
            // The suit group's own stock decides the bar state; whichever of this observer and the
            // stock observer runs last sets the buttons.
            if (suitGroup.getStock() > 0) {
                binding.tvNoProduct.setVisibility(View.GONE);
                setBottomCanBuy();
            } else {
                binding.tvNoProduct.setVisibility(View.VISIBLE);
                setBottomCanNotBuy();
            }
        });
        videoViewModel.getControlStateLiveData().observe(this, aBoolean -> {
            // A null value is ignored; true hides the album index, presumably while the video
            // controls show, and false shows it again.
            if (aBoolean == null) return;
            if (aBoolean) {
                binding.introInclude.albumInclude.indexContainer.setVisibility(View.GONE);
            } else {
                binding.introInclude.albumInclude.indexContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindCouponToUi(CouponEntity couponEntity) {
        // Only NORMAL SKUs get the real coupon; every other type gets an empty CouponEntity, so
        // coupon observers always receive a value after each load.
        if (currentType == SkuEntity.NORMAL) {
            mProDetailViewModel.getCouponLiveData().setValue(couponEntity);
        } else {
            mProDetailViewModel.getCouponLiveData().setValue(new CouponEntity());
        }
    }

    private void bindPromotionToUi(List<PromotionEntity> promotions) {
        // Promotions are posted only for valid SKUs with a known product uuid; otherwise the
        // LiveData keeps its previous value.
        if (currentType != SkuEntity.INVALID && !TextUtils.isEmpty(productUuid)) {
            mProDetailViewModel.getPromotionsLiveData().setValue(promotions);
        }
    }

    /**
     * 第一次进入页面加载商品详情、收货地址后必须操作项
     */
    private void doAfterCheckAddr() {
        // Called after a product load, an address change, a failed cart or fast-buy call, and on
        // resume; it does nothing until both skuEntity and addrEntity are set.
        PDLog.i(TAG, "try doAfterCheckAddr, skuEntity = " + skuEntity + ", addrEntity = " + addrEntity);
        if (skuEntity != null && addrEntity != null) {
            mProDetailViewModel.checkStock(skuEntity, String.valueOf(count), addrEntity);
            mProDetailViewModel.getCarriageCost(skuEntity, String.valueOf(count), addrEntity);
            // Suit data is loaded only for type 1 SKUs without a staff privilege price, using the
            // address region; all other types skip it.
            if (1 == skuEntity.getType()) {
                //type=1
                if (skuEntity.isStaffPrivilegePrice()) return;
                if (!TextUtils.isEmpty(productUuid)) {
                    mProDetailViewModel.loadSuitData(productUuid, skuEntity.getSkuNo(), addrEntity.getRegion());
                }
            }
        }
    }

    /**
     * 购买数量发生改变后重新获取运费
     */
    private void getCarriageCostAfterCheckAddr() {
        // A count change needs only a new carriage cost, so stock is not checked again here.
        PDLog.i(TAG, "try getCarriageCostAfterCheckAddr, skuEntity = " + skuEntity + ", addrEntity = " + addrEntity);
        if (skuEntity != null && addrEntity != null) {
            mProDetailViewModel.getCarriageCost(skuEntity, String.valueOf(count), addrEntity);
        }
    }

    /**
     * 显示分享窗口
     */
    private void showShareDialog() {
        // Sharing does nothing until a SKU has loaded.
        if (skuEntity != null) {
            SharePdDialog.open(getSupportFragmentManager(), skuEntity);
        }
    }

    private void bindDataToUi(ProDetailEntity proDetailEntity) {
        //商品详情数据
        adapter.setList(proDetailEntity.getBaseItemEntityList());
        //商品详情活动数据
        if (currentType == SkuEntity.INVALID) {
            setInvalidIntroBinding();
        } else {
            setCommIntroBinding(proDetailEntity);
        }
        //底部按钮数据
        switch (currentType) {
            case SkuEntity.NORMAL:
            // default shares the NORMAL branch, so any type not listed gets the normal two-button
            // bar.
            default:
                setNormalBinding(proDetailEntity);
                break;
            case SkuEntity.PRE_SECKILL:
                // The seckill types store seckillEntity before binding, because the canSeckill
                // observer reads its promotion uuid later.
                setSeckill(proDetailEntity);
                setPreSeckillBinding(proDetailEntity);
                break;
            case SkuEntity.SECKILL:
                setSeckill(proDetailEntity);
                setSeckillBinding(proDetailEntity);
                break;
            case SkuEntity.PRESALE:
                setPresaleBinding(proDetailEntity);
                break;
            case SkuEntity.PRE_RESERVE:
                setPreReserveBinding(proDetailEntity);
                break;
            case SkuEntity.RESERVE:
                setReserve(proDetailEntity);
                setReserveBinding(proDetailEntity);
                break;
            case SkuEntity.PRE_RESERVE_BUY:
                setPreReserveBuyBinding(proDetailEntity);
                break;
            case SkuEntity.RESERVE_BUY:
                setReserveBuy(proDetailEntity);
                setReserveBuyBinding(proDetailEntity);
                break;
            case SkuEntity.INVALID:
                setInvalidBinding();
                break;
        }
    }

    private void showNewUserEntrance(boolean showNewUserEntrance) {
        // For INVALID SKUs the new-user entrance keeps whatever visibility it already had.
        if (currentType != SkuEntity.INVALID) {
            if (showNewUserEntrance) {
                binding.introInclude.titleInclude.ivNewUserEntrance.setVisibility(View.VISIBLE);
                binding.introInclude.titleInclude.ivNewUserEntrance.setOnClickListener(v -> TclRouter.getInstance().from(v).build("/coupon/newUserArea").navigation());
            } else {
                binding.introInclude.titleInclude.ivNewUserEntrance.setVisibility(View.GONE);
            }
        }
    }

    private void setSku(ProDetailEntity proDetailEntity) {
        // A load without a SKU leaves currentType, skuNo and the card uuid at their previous
        // values.
        skuEntity = proDetailEntity.getSkuEntity();
        if (skuEntity != null) {
            currentType = skuEntity.getType();
            skuNo = skuEntity.getSkuNo();
            mProDetailViewModel.setCardUuidLiveData(skuEntity.getCardUuid());
            // Tells NotifyViewModel about the new SKU so other observers of that view model can
            // update.
            mNotifyViewModel.notifySkuChanged(skuEntity);
        }
    }

    private void setSeckill(ProDetailEntity proDetailEntity) {
        seckillEntity = proDetailEntity.getSeckillEntity();
    }

    private void setReserve(ProDetailEntity proDetailEntity) {
        reserveEntity = proDetailEntity.getReserveEntity();
    }

    private void setReserveBuy(ProDetailEntity proDetailEntity) {
        reserveBuyEntity = proDetailEntity.getReserveBuyEntity();
    }

    /**
     * 设置无效Intro布局数据
     */
    private void setInvalidIntroBinding() {
        // Invalid products hide sharing and the title block, show a placeholder background, give
        // the pager an adapter with a null list and hide the page index.
        binding.topInclude.shareIv.setVisibility(View.GONE);
        binding.introInclude.titleInclude.getRoot().setVisibility(View.GONE);
        binding.introInclude.albumInclude.viewPager2.setBackground(new PlaceHolderDrawable(this, ContextCompat.getColor(this, R.color.color_F7FAFE)));
        binding.introInclude.albumInclude.viewPager2.setAdapter(new IntroAlbumAdapter(this, null));
        binding.introInclude.albumInclude.indexContainer.setVisibility(View.GONE);
    }

    /**
     * 设置普通Intro布局数据
     */
    private void setCommIntroBinding(ProDetailEntity proDetailEntity) {
        // Restores the share button and title block that the invalid layout may have hidden
        // before.
        binding.topInclude.shareIv.setVisibility(View.VISIBLE);
        IntroEntity introEntity = proDetailEntity.getIntroEntity();
        binding.introInclude.titleInclude.getRoot().setVisibility(View.VISIBLE);
        binding.introInclude.titleInclude.productName.setText(introEntity.getProductName());
        binding.introInclude.titleInclude.productSellingPoints.setText(introEntity.getProductSellingPoints());
        if (!TextUtils.isEmpty(introEntity.getProductSellingPoints())) {
            // The two-line test compares the single-line text width with twice the usable width,
            // which is the screen width minus 32dp. For example, on a 1080px screen at density 3
            // the usable width is 984px, so text measuring 2100px is over 1968 and gets clamped.
            int availableWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
            binding.introInclude.titleInclude.productSellingPoints.setVisibility(View.VISIBLE);
            //控制二行
            if (binding.introInclude.titleInclude.productSellingPoints.getPaint().measureText(introEntity.getProductSellingPoints()) > availableWidth * 2) {
                binding.introInclude.titleInclude.productSellingPoints.setEllipsize(TextUtils.TruncateAt.END);
                binding.introInclude.titleInclude.productSellingPoints.setMaxLines(2);
                binding.introInclude.titleInclude.flFoldOperate.setVisibility(View.VISIBLE);
                binding.introInclude.titleInclude.ivFoldOperate.setImageResource(R.drawable.ic_prodetail_unfold);
                binding.introInclude.titleInclude.flFoldOperate.setOnClickListener(new View.OnClickListener() {
                    // Each bind creates a new listener, so the fold state starts folded again
                    // after every reload.
                    private boolean isFold = true; //代表当前为折叠状态

                    @Override
                    public void onClick(View view) {
                        if (isFold) {
                            // Unfolding removes the ellipsis and the two-line clamp; folding puts
                            // both back.
                            binding.introInclude.titleInclude.productSellingPoints.setEllipsize(null);
                            binding.introInclude.titleInclude.productSellingPoints.setSingleLine(false);
                            binding.introInclude.titleInclude.ivFoldOperate.setImageResource(R.drawable.ic_prodetail_fold);
                            isFold = false;
                        } else {
                            binding.introInclude.titleInclude.productSellingPoints.setEllipsize(TextUtils.TruncateAt.END);
                            binding.introInclude.titleInclude.productSellingPoints.setMaxLines(2);
                            binding.introInclude.titleInclude.ivFoldOperate.setImageResource(R.drawable.ic_prodetail_unfold);
                            isFold = true;
                        }
                    }
                });
            } else {
                binding.introInclude.titleInclude.flFoldOperate.setVisibility(View.GONE);
            }
        } else {
            binding.introInclude.titleInclude.productSellingPoints.setVisibility(View.GONE);
            binding.introInclude.titleInclude.flFoldOperate.setVisibility(View.GONE);
        }

        List<IntroEntity.Album> albumPics = introEntity.getAlbumPics();
        // A new adapter is set on every load, and the old page callback is removed before the new
        // one is added.
        binding.introInclude.albumInclude.viewPager2.setAdapter(new IntroAlbumAdapter(this, albumPics));
        if (albumPageChangeCallback != null) {
            binding.introInclude.albumInclude.viewPager2.unregisterOnPageChangeCallback(albumPageChangeCallback);
        }
        albumPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The index shows a 1-based page number. Non-video pages show the index and pause
                // the video; video pages unpause it and hide the index while the controls are
                // shown.
                binding.introInclude.albumInclude.index.setText(String.valueOf(position + 1));
                if (albumPics.get(position).getType() != IntroEntity.Album.TYPE_VIDEO) {
                    binding.introInclude.albumInclude.indexContainer.setVisibility(View.VISIBLE);
                    if (null != videoViewModel) {
                        videoViewModel.getPauseLiveData().setValue(true);
                    }
                } else {
                    boolean controlState = false;
                    if (null != videoViewModel) {
                        // A control state that has not been set yet counts as false.
                        controlState = videoViewModel.getControlStateLiveData().getValue() == null ? false : videoViewModel.getControlStateLiveData().getValue();
                        videoViewModel.getPauseLiveData().setValue(false);
                    }
                    binding.introInclude.albumInclude.indexContainer.setVisibility(controlState ? View.GONE : View.VISIBLE);
                }
            }
        };
        binding.introInclude.albumInclude.viewPager2.registerOnPageChangeCallback(albumPageChangeCallback);
        // An empty or null album shows "/0" and leaves the offscreen limit alone, since ViewPager2
        // rejects 0. Otherwise every page is kept alive; for example, 5 pictures give "/5" and a
        // limit of 5.
        if (albumPics == null || albumPics.isEmpty()) {
            binding.introInclude.albumInclude.size.setText("/0");
        } else {
            binding.introInclude.albumInclude.viewPager2.setOffscreenPageLimit(albumPics.size());
            binding.introInclude.albumInclude.size.setText("/" + albumPics.size());
        }
    }

    /**
     * 设置非法活动底部布局数据
     */
    private void setInvalidBinding() {
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.invalidPriceView);
        //按钮布局
        setActiveGoneBut(binding.bottomInclude.normalOperateView);
        // Invalid SKUs reuse the normal two-button bar and disable it; setBottomCanNotBuy reaches
        // it through its default branch, because INVALID has no case of its own there.
        setBottomCanNotBuy();
    }

    /**
     * 设置普通活动底部布局数据
     */
    private void setNormalBinding(ProDetailEntity proDetailEntity) {
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.normalPriceView);
        // The normal price view gets the whole entity and reads what it needs from it.
        binding.introInclude.normalPriceView.bindDataToUi(proDetailEntity);
        IntroEntity introEntity = proDetailEntity.getIntroEntity();
        // A staff privilege price uses the single-button seckill bar for a direct fast buy, with
        // no cart or suit choice; it needs an address and a login.
        if (introEntity instanceof IntroNomalEntity && ((IntroNomalEntity) introEntity).isStaffPrivilegePrice()) {
            //员工福利价
            setActiveGoneBut(binding.bottomInclude.bottomSeckillInclude.getRoot());
            binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setOnClickListener(view -> {
                if (DoubleClickUtil.isDoubleClick()) return;
                PDLog.i(TAG, "onClickListener for staff_privilege buy now");
                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }
                if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                    if (isLogin) {
                        ProdetailReport.ofBuyNow(binding.bottomInclude.bottomSeckillInclude.tvBuyNow, mProDetailViewModel.getCurrentProDetail(), count);
                        mProDetailViewModel.fastBuy(productUuid, skuEntity.getSkuNo(), count);
                    } else {
                        AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                    }
                }
            });
        } else {
            //购买按钮布局
            setActiveGoneBut(binding.bottomInclude.normalOperateView);
            // Add-to-cart when logged in goes to the server, as a suit or a single product. When
            // logged out, a suit requires login, while a single product is saved to the local cart
            // database, which needs a stock answer to pass its total. Buy-now always requires
            // login.
            binding.bottomInclude.normalOperateView.setOnOperateListener(new NormalOperateView.OnOperateListener() {
                @Override
                public void onAddToCart() {
                    PDLog.i(TAG, "onClickListener for add to cart");
                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }
                    if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                        if (isLogin) {
                            if (suitGroup != null && !TextUtils.isEmpty(suitGroup.getUuid())) {
                                ProdetailReport.ofAddSuitToCart(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                                mProDetailViewModel.addSuitProductToCart(suitGroup.getUuid(), productUuid, skuEntity.getSkuNo(), count, addrEntity.getAreaUuid());
                            } else {
                                ProdetailReport.ofAddToCart(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                                mProDetailViewModel.addProductToCart(productUuid, count, skuEntity.getSkuNo());
                            }
                        } else {
                            if (suitGroup != null && !TextUtils.isEmpty(suitGroup.getUuid())) {
                                AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                            } else {
                                if (stockEntity != null) {
                                    ProdetailReport.ofAddToCart(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                                    mProDetailViewModel.addProductToCartDb(productUuid, skuEntity.getSkuNo(), count, stockEntity.getTotalNum());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onBuyNow() {
                    PDLog.i(TAG, "onClickListener for buy now");
                    if (addrEntity == null) {
                        ToastPlus.showShort(R.string.choose_addr_first);
                        return;
                    }
                    if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                        if (isLogin) {
                            if (suitGroup != null && !TextUtils.isEmpty(suitGroup.getUuid())) {
                                ProdetailReport.ofBuySuitNow(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                                mProDetailViewModel.fastBuySuit(productUuid, skuEntity.getSkuNo(), count, suitGroup.getUuid());
                            } else {
                                ProdetailReport.ofBuyNow(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                                mProDetailViewModel.fastBuy(productUuid, skuEntity.getSkuNo(), count);
                            }
                        } else {
                            AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置预售秒杀活动底部布局数据
     */
    private void setPreSeckillBinding(ProDetailEntity proDetailEntity) {
        PDLog.i(TAG, "setPreSeckillBinding");
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.preSeckillPriceView);
        binding.introInclude.preSeckillPriceView.bindDataToUi(proDetailEntity);
        // When the pre-seckill countdown ends, the product is reloaded so the page can switch to
        // the next sale state.
        binding.introInclude.preSeckillPriceView.setPreSeckillCountDownEndListener(() -> {
            if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                mProDetailViewModel.refreshProductData(productUuid, skuEntity.getSkuNo());
            }
        });
        //购买按钮布局
        setActiveGoneBut(binding.bottomInclude.normalOperateView);
        // Before the seckill starts, the product can still be bought normally, so this listener
        // follows the same rules as the normal bar.
        binding.bottomInclude.normalOperateView.setOnOperateListener(new NormalOperateView.OnOperateListener() {
            @Override
            public void onAddToCart() {
                PDLog.i(TAG, "onClickListener for add to cart");
                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }
                if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                    if (isLogin) {
                        if (suitGroup != null && !TextUtils.isEmpty(suitGroup.getUuid())) {
                            ProdetailReport.ofAddSuitToCart(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                            mProDetailViewModel.addSuitProductToCart(suitGroup.getUuid(), productUuid, skuEntity.getSkuNo(), count, addrEntity.getAreaUuid());
                        } else {
                            ProdetailReport.ofAddToCart(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                            mProDetailViewModel.addProductToCart(productUuid, count, skuEntity.getSkuNo());
                        }
                    } else {
                        if (suitGroup != null && !TextUtils.isEmpty(suitGroup.getUuid())) {
                            AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                        } else {
                            if (stockEntity != null) {
                                ProdetailReport.ofAddToCart(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                                mProDetailViewModel.addProductToCartDb(productUuid, skuEntity.getSkuNo(), count, stockEntity.getTotalNum());
                            }
                        }
                    }
                }
            }

            @Override
            public void onBuyNow() {
                PDLog.i(TAG, "onClickListener for buy now");
                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }
                if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                    if (isLogin) {
                        if (suitGroup != null && !TextUtils.isEmpty(suitGroup.getUuid())) {
                            ProdetailReport.ofBuySuitNow(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                            mProDetailViewModel.fastBuySuit(productUuid, skuEntity.getSkuNo(), count, suitGroup.getUuid());
                        } else {
                            ProdetailReport.ofBuyNow(binding.bottomInclude.normalOperateView, mProDetailViewModel.getCurrentProDetail(), count);
                            mProDetailViewModel.fastBuy(productUuid, skuEntity.getSkuNo(), count);
                        }
                    } else {
                        AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                    }
                }
            }
        });
    }

    /**
     * 设置秒杀活动底部布局数据
     */
    private void setSeckillBinding(ProDetailEntity proDetailEntity) {
        PDLog.i(TAG, "setSeckillBinding");
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.seckillPriceView);
        binding.introInclude.seckillPriceView.bindDataToUi(proDetailEntity);
        // When the seckill ends, the end tip is shown and the product is reloaded.
        binding.introInclude.seckillPriceView.setSeckillCountDownEndListener(() -> {
            if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                binding.introInclude.seckillPriceView.setCountDownTips(R.string.seckill_time_has_end);
                mProDetailViewModel.refreshProductData(productUuid, skuEntity.getSkuNo());
            }
        });
        //购买按钮布局
        setActiveGoneBut(binding.bottomInclude.bottomSeckillInclude.getRoot());
        // The report always uses quantity 1 and is sent before any check. A null stock answer is
        // treated as a missing address, because stock is checked only once an address is set. The
        // check's result arrives on the canSeckill LiveData.
        binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setOnClickListener(view -> {
            if (DoubleClickUtil.isDoubleClick()) return;
            PDLog.i(TAG, "onClickListener for seckill buy now");
            ProdetailReport.ofBuyNow(view, mProDetailViewModel.getCurrentProDetail(), 1);
            if (stockEntity == null) {
                ToastPlus.showShort(R.string.choose_addr_first);
                return;
            }
            if (isLogin) {
                if (mProDetailViewModel != null && skuEntity != null && addrEntity != null) {
                    mProDetailViewModel.checkSeckill(skuEntity, addrEntity);
                }
            } else {
                AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
            }
        });
    }

    /**
     * 设置预售活动底部布局数据
     */

    private void setPresaleBinding(ProDetailEntity proDetailEntity) {
        PDLog.i(TAG, "setPresaleBinding");
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.preSalePriceView);
        if (proDetailEntity.getIntroEntity() instanceof IntroPresaleEntity) {
            IntroPresaleEntity introEntity = (IntroPresaleEntity) proDetailEntity.getIntroEntity();
            // The discount tip hides for a save price of zero or less. stripTrailingZeros then
            // toPlainString turns 50.00 into "50" rather than "5E+1".
            if (introEntity.getSavePrice().compareTo(BigDecimal.ZERO) <= 0) {
                binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.GONE);
            } else {
                binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.VISIBLE);
                binding.introInclude.titleInclude.tvTipsInfo.setText(String.format("付定金立减 %s %s", CommConst.SYMBOL_MONEY, introEntity.getSavePrice().stripTrailingZeros().toPlainString()));
            }
        }
        binding.introInclude.preSalePriceView.bindDataToUi(proDetailEntity);
        //购买按钮布局
        setActiveGoneBut(binding.bottomInclude.bottomPresaleInclude.getRoot());
        PresaleEntity presaleEntity = proDetailEntity.getPresaleEntity();
        try {
            //时间转换
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
            // The end time is parsed with the full date-time pattern and shown as month.day
            // hour:minute; if parsing fails, the raw string is shown instead.
            Date date = simpleDateFormat.parse(presaleEntity.getEndTime());
            if (date != null) {
                String format = simpleDateFormat2.format(date);
                binding.bottomInclude.bottomPresaleInclude.tvEndTime.setText(String.format("%s结束", format));
            }
        } catch (ParseException e) {
            binding.bottomInclude.bottomPresaleInclude.tvEndTime.setText(String.format("%s结束", presaleEntity.getEndTime()));
        }
        // Deposit equals the first cost times the current count; for example, a first cost of 100
        // with count 3 shows the money symbol followed by 300. LiveData also delivers the current
        // count as soon as this observer is active.
        mNotifyViewModel.getCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.bottomInclude.bottomPresaleInclude.tvFirstCost
                        .setText(CommConst.SYMBOL_MONEY + presaleEntity.getFirstCost().multiply(BigDecimal.valueOf(integer)).stripTrailingZeros().toPlainString());
            }
        });
        // The presale click reports the purchase first and then requires an address and a login;
        // checkPresale's result arrives on the canPresale LiveData.
        binding.bottomInclude.bottomPresaleInclude.flBuyNow.setOnClickListener(view -> {
            if (DoubleClickUtil.isDoubleClick()) return;
            ProdetailReport.ofBuyNow(view, mProDetailViewModel.getCurrentProDetail(), count);
            PDLog.i(TAG, "onClickListener for presale pay now");
            if (addrEntity == null) {
                ToastPlus.showShort(R.string.choose_addr_first);
                return;
            }
            if (isLogin) {
                if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                    //预售校验
                    mProDetailViewModel.checkPresale(productUuid);
                }
            } else {
                AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
            }
        });
    }

    /**
     * 设置预约活动底部布局数据
     */

    private void setPreReserveBinding(ProDetailEntity proDetailEntity) {
        PDLog.i(TAG, "setPreReserveBinding");
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.preReservePriceView);
        if (proDetailEntity.getIntroEntity() instanceof IntroPreReserveEntity) {
            IntroPreReserveEntity introEntity = (IntroPreReserveEntity) proDetailEntity.getIntroEntity();
            // The rush-buy start time is reformatted into the tip; a null or unparsable value
            // throws, and the catch hides the tip.
            String strDate = introEntity.getRushBuyBeginTime();
            try {
                //时间转换
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = simpleDateFormat.parse(strDate);
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日 HH:mm开始抢购", Locale.getDefault());
                String timeStr = simpleDateFormat2.format(date);
                binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.VISIBLE);
                binding.introInclude.titleInclude.tvTipsInfo.setText(timeStr);
            } catch (ParseException | NullPointerException e) {
                binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.GONE);
            }
        }
        binding.introInclude.preReservePriceView.bindDataToUi(proDetailEntity);
        // When the pre-reserve countdown ends, the product is reloaded so reservation can open.
        binding.introInclude.preReservePriceView.setPreReserveCountDownEndListener(() -> {
            if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                mProDetailViewModel.refreshProductData(productUuid, skuEntity.getSkuNo());
            }
        });
        //购买按钮布局
        setActiveGoneBut(binding.bottomInclude.bottomReserveInclude.getRoot());
        binding.bottomInclude.bottomReserveInclude.tvBuyNow.setText(R.string.reserve_now);
        // Before reservation opens, the bar shows the reserve label but stays disabled.
        setBottomCanNotBuy();
    }

    /**
     * 设置预约活动底部布局数据
     */

    private void setReserveBinding(ProDetailEntity proDetailEntity) {
        PDLog.i(TAG, "setReserveBinding");
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.reservePriceView);
        if (proDetailEntity.getIntroEntity() instanceof IntroReserveEntity) {
            IntroReserveEntity introEntity = (IntroReserveEntity) proDetailEntity.getIntroEntity();
            String strDate = introEntity.getRushBuyBeginTime();
            try {
                //时间转换
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = simpleDateFormat.parse(strDate);
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日 HH:mm开始抢购", Locale.getDefault());
                String timeStr = simpleDateFormat2.format(date);
                binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.VISIBLE);
                binding.introInclude.titleInclude.tvTipsInfo.setText(timeStr);
            } catch (ParseException | NullPointerException e) {
                binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.GONE);
            }
        }
        binding.introInclude.reservePriceView.bindDataToUi(proDetailEntity);
        binding.introInclude.reservePriceView.setReserveCountDownEndListener(() -> {
            binding.introInclude.reservePriceView.setCountDownTips(R.string.reserve_time_has_end);
            if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                mProDetailViewModel.refreshProductData(productUuid, skuEntity.getSkuNo());
            }
        });
        //购买按钮布局
        setActiveGoneBut(binding.bottomInclude.bottomReserveInclude.getRoot());
        // A hasSubscribe value of "1" shows the already-reserved label and disables the bar.
        // Otherwise the bar is enabled and its click, after the address and login checks, calls
        // checkReserve, whose result arrives on the canReserve LiveData.
        if (TextUtils.equals("1", proDetailEntity.getReserveEntity().getHasSubscribe())) {
            binding.bottomInclude.bottomReserveInclude.tvBuyNow.setText(R.string.has_reserve);
            setBottomCanNotBuy();
        } else {
            binding.bottomInclude.bottomReserveInclude.tvBuyNow.setText(R.string.reserve_now);
            setBottomCanBuy();
            binding.bottomInclude.bottomReserveInclude.tvBuyNow.setOnClickListener(view -> {
                if (DoubleClickUtil.isDoubleClick()) return;
                PDLog.i(TAG, "onClickListener for reserve now");
                if (addrEntity == null) {
                    ToastPlus.showShort(R.string.choose_addr_first);
                    return;
                }
                if (isLogin) {
                    mProDetailViewModel.checkReserve();
                } else {
                    AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
                }
            });
        }
    }

    /**
     * 设置预约抢购活动底部布局数据
     */

    private void setPreReserveBuyBinding(ProDetailEntity proDetailEntity) {
        PDLog.i(TAG, "setPreReserveBuyBinding");
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.preReserveBuyPriceView);
        if (proDetailEntity.getIntroEntity() instanceof IntroPreReserveBuyEntity) {
            IntroPreReserveBuyEntity introEntity = (IntroPreReserveBuyEntity) proDetailEntity.getIntroEntity();
            String strDate = introEntity.getRushBuyBeginTime();
            try {
                //时间转换
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = simpleDateFormat.parse(strDate);
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月dd日 HH:mm开始抢购", Locale.getDefault());
                String timeStr = simpleDateFormat2.format(date);
                binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.VISIBLE);
                binding.introInclude.titleInclude.tvTipsInfo.setText(timeStr);
            } catch (ParseException | NullPointerException e) {
                binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.GONE);
            }
        }
        binding.introInclude.preReserveBuyPriceView.bindDataToUi(proDetailEntity);
        binding.introInclude.preReserveBuyPriceView.setPreReserveBuyCountDownEndListener(() -> {
            if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                mProDetailViewModel.refreshProductData(productUuid, skuEntity.getSkuNo());
            }
        });
        //购买按钮布局
        setActiveGoneBut(binding.bottomInclude.bottomReserveInclude.getRoot());
        // Before rush buying opens, the bar shows the rush-buy label and stays disabled.
        binding.bottomInclude.bottomReserveInclude.tvBuyNow.setText(R.string.reserve_buy_now);
        setBottomCanNotBuy();
    }

    /**
     * 设置预约抢购活动底部布局数据
     */

    private void setReserveBuyBinding(ProDetailEntity proDetailEntity) {
        PDLog.i(TAG, "setReserveBuyBinding");
        //活动布局
        setIntroPriceViewGoneBut(binding.introInclude.reserveBuyPriceView);
        // The reserve-buy layout never shows the tips line, which may still be visible from an
        // earlier type.
        binding.introInclude.titleInclude.tvTipsInfo.setVisibility(View.GONE);
        binding.introInclude.reserveBuyPriceView.bindDataToUi(proDetailEntity);
        binding.introInclude.reserveBuyPriceView.setReserveBuyCountDownEndListener(() -> {
            binding.introInclude.reserveBuyPriceView.setCountDownTips(R.string.reserve_time_has_end);
            if (!TextUtils.isEmpty(productUuid) && skuEntity != null) {
                mProDetailViewModel.refreshProductData(productUuid, skuEntity.getSkuNo());
            }
        });
        //购买按钮布局
        setActiveGoneBut(binding.bottomInclude.bottomReserveInclude.getRoot());
        binding.bottomInclude.bottomReserveInclude.tvBuyNow.setText(R.string.reserve_buy_now);
        setBottomCanBuy();
        binding.bottomInclude.bottomReserveInclude.tvBuyNow.setOnClickListener(view -> {
            if (DoubleClickUtil.isDoubleClick()) return;
            PDLog.i(TAG, "onClickListener for reserve buy now");
            ProdetailReport.ofBuyNow(view, mProDetailViewModel.getCurrentProDetail(), count);
            if (addrEntity == null) {
                ToastPlus.showShort(R.string.choose_addr_first);
                return;
            }
            if (isLogin) {
                if (skuEntity != null) {
                    // checkReserveBuy's result arrives on the canReserveBuy LiveData, which then
                    // needs a reserve order id before it routes.
                    mProDetailViewModel.checkReserveBuy(skuEntity, String.valueOf(count), addrEntity);
                }
            } else {
                AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
            }
        });
    }

    /**
     * 统一设置价格布局
     */
    private void setIntroPriceViewGoneBut(View view) {
        // Hides all nine intro price views and then shows only the one passed in; a new price view
        // has to be added to this list or it could stay visible next to another.
        binding.introInclude.normalPriceView.setVisibility(View.GONE);
        binding.introInclude.invalidPriceView.setVisibility(View.GONE);
        binding.introInclude.preSeckillPriceView.setVisibility(View.GONE);
        binding.introInclude.seckillPriceView.setVisibility(View.GONE);
        binding.introInclude.preSalePriceView.setVisibility(View.GONE);
        binding.introInclude.preReservePriceView.setVisibility(View.GONE);
        binding.introInclude.reservePriceView.setVisibility(View.GONE);
        binding.introInclude.preReserveBuyPriceView.setVisibility(View.GONE);
        binding.introInclude.reserveBuyPriceView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 统一设置购买按钮可见
     */
    private void setActiveGoneBut(View view) {
        // Same pattern for the four bottom bars: exactly one of them is left visible.
        binding.bottomInclude.normalOperateView.setVisibility(View.GONE);
        binding.bottomInclude.bottomSeckillInclude.getRoot().setVisibility(View.GONE);
        binding.bottomInclude.bottomPresaleInclude.getRoot().setVisibility(View.GONE);
        binding.bottomInclude.bottomReserveInclude.getRoot().setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 设置底部购买按钮可以购买
     */
    private void setBottomCanBuy() {
        PDLog.i(TAG, "setBottomCanBuy, switch param currentType = " + currentType);
        // PRE_RESERVE and PRE_RESERVE_BUY do nothing, so stock answers never enable their bars.
        switch (currentType) {
            case SkuEntity.SECKILL:
                //秒杀
                binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setAlpha(1);
                binding.bottomInclude.bottomSeckillInclude.tvBuyNow
                        .setBackgroundResource(R.drawable.bg_prodetail_seckill);
                binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setClickable(true);
                break;
            case SkuEntity.PRESALE:
                //预售
                binding.bottomInclude.bottomPresaleInclude.flBuyNow.setAlpha(1);
                binding.bottomInclude.bottomPresaleInclude.flBuyNow
                        .setBackgroundResource(R.drawable.bg_prodetail_presell);
                binding.bottomInclude.bottomPresaleInclude.flBuyNow.setClickable(true);
                break;
            case SkuEntity.PRE_RESERVE:
                //预约
            case SkuEntity.PRE_RESERVE_BUY:
                //预约抢购
                break;
            // RESERVE falls through into the RESERVE_BUY enabling code unless the label already
            // reads has_reserve, so a stock answer cannot re-enable an already-reserved bar;
            // setReserveBinding sets the label first for this reason.
            case SkuEntity.RESERVE:
                //预约
                if (TextUtils.equals(binding.bottomInclude.bottomReserveInclude.tvBuyNow.getText().toString(), getString(R.string.has_reserve)))
                    break;
            case SkuEntity.RESERVE_BUY:
                //预约抢购
                binding.bottomInclude.bottomReserveInclude.tvBuyNow.setAlpha(1);
                binding.bottomInclude.bottomReserveInclude.tvBuyNow
                        .setBackgroundResource(R.drawable.bg_prodetail_reserve);
                binding.bottomInclude.bottomReserveInclude.tvBuyNow.setClickable(true);
                break;
            case SkuEntity.NORMAL:
                //普通
            case SkuEntity.PRE_SECKILL:
                //预售秒杀
            default:
                //普通购买
                binding.bottomInclude.normalOperateView.setOperatable(true);
                if (binding.bottomInclude.bottomSeckillInclude.getRoot().getVisibility() == View.VISIBLE) {
                    binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setAlpha(1);
                    binding.bottomInclude.bottomSeckillInclude.tvBuyNow
                            .setBackgroundResource(R.drawable.bg_prodetail_seckill);
                    binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setClickable(true);
                }
                break;
        }
    }

    /**
     * 设置底部购买按钮不可购买
     */
    private void setBottomCanNotBuy() {
        PDLog.i(TAG, "setBottomCanNotBuy, switch param currentType = " + currentType);
        // Mirrors setBottomCanBuy with 0.4 alpha, the faded backgrounds and clicks turned off,
        // except that every reserve type is disabled without any label check.
        switch (currentType) {
            case SkuEntity.SECKILL:
                //秒杀
                binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setAlpha(0.4f);
                binding.bottomInclude.bottomSeckillInclude.tvBuyNow
                        .setBackgroundResource(R.drawable.bg_prodetail_seckill_40);
                binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setClickable(false);
                break;
            case SkuEntity.PRESALE:
                //预售
                binding.bottomInclude.bottomPresaleInclude.flBuyNow.setAlpha(0.4f);
                binding.bottomInclude.bottomPresaleInclude.flBuyNow
                        .setBackgroundResource(R.drawable.bg_prodetail_presell_40);
                binding.bottomInclude.bottomPresaleInclude.flBuyNow.setClickable(false);
                break;
            case SkuEntity.PRE_RESERVE:
            case SkuEntity.RESERVE:
            case SkuEntity.PRE_RESERVE_BUY:
            case SkuEntity.RESERVE_BUY:
                //预约订单
                binding.bottomInclude.bottomReserveInclude.tvBuyNow.setAlpha(0.4f);
                binding.bottomInclude.bottomReserveInclude.tvBuyNow
                        .setBackgroundResource(R.drawable.bg_prodetail_reserve_40);
                binding.bottomInclude.bottomReserveInclude.tvBuyNow.setClickable(false);
                break;
            case SkuEntity.NORMAL:
                //普通
            case SkuEntity.PRE_SECKILL:
                //预售秒杀
            default:
                //普通设置不可点击
                binding.bottomInclude.normalOperateView.setOperatable(false);
                if (binding.bottomInclude.bottomSeckillInclude.getRoot().getVisibility() == View.VISIBLE) {
                    binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setAlpha(0.4f);
                    binding.bottomInclude.bottomSeckillInclude.tvBuyNow
                            .setBackgroundResource(R.drawable.bg_prodetail_seckill_40);
                    binding.bottomInclude.bottomSeckillInclude.tvBuyNow.setClickable(false);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // The loading view goes up first; an empty product uuid means nothing loads and the
        // loading view stays.
        showLoading();
        Intent intent = getIntent();
        productUuid = intent.getStringExtra(PRODUCT_UUID);
        skuNo = intent.getStringExtra(SKU_NO);
        String shareToken = intent.getStringExtra(SHARE_TOKEN);
        mProDetailViewModel.setShareToken(shareToken);
        loadProductData();
    }

    private void loadProductData() {
        PDLog.i(TAG, "try loadProductData, params: productUuid = " + productUuid + ", skuNo = " + skuNo);
        // An empty SKU number is passed as null, not as an empty string; the count is reset to 1
        // through NotifyViewModel, which reaches the count observer.
        if (!TextUtils.isEmpty(productUuid)) {
            if (TextUtils.isEmpty(skuNo)) {
                mProDetailViewModel.loadProductData(productUuid, null);
            } else {
                mProDetailViewModel.loadProductData(productUuid, skuNo);
            }
            mNotifyViewModel.notifyProductUuid(productUuid);
            mNotifyViewModel.notifyCountChanged(1);
        }
    }

    private void refreshProductData() {
        PDLog.i(TAG, "try refreshProductData, params: productUuid = " + productUuid + ", skuNo = " + skuNo);
        if (!TextUtils.isEmpty(productUuid)) {
            if (TextUtils.isEmpty(skuNo)) {
                mProDetailViewModel.refreshProductData(productUuid, null);
            } else {
                mProDetailViewModel.refreshProductData(productUuid, skuNo);
            }
            // Unlike the first load, a refresh also fetches the user info again when the user is
            // logged in.
            if (isLogin) {
                mProDetailViewModel.getUserInfo();
            }
            mNotifyViewModel.notifyProductUuid(productUuid);
            mNotifyViewModel.notifyCountChanged(1);
        }
    }

    /**
     * 加载状态切换
     */
    @Override
    protected LoadSir getLoadSir() {
        // Every callback class that this activity passes to showCallback is registered here.
        return LoadSir.beginBuilder()
                .addCallback(new ProDetailErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ProDetailHttpErrorCallback())
                .addCallback(new ProDetailLoadingCallback())
                .addCallback(new ProDetailQrcodeErrorCallback())
                .build();
    }

    @Override
    protected void showError() {
        // With a network connection the generic error view shows; without one, the HTTP error view
        // shows.
        if (mLoadService != null) {
            if (NetworkUtils.isConnected()) {
                PDLog.i(TAG, "showError");
                mLoadService.showCallback(ProDetailErrorCallback.class);
            } else {
                PDLog.i(TAG, "showHttpError");
                mLoadService.showCallback(ProDetailHttpErrorCallback.class);
            }
        }
    }

    @Override
    protected void showLoading() {
        if (mLoadService != null) {
            PDLog.i(TAG, "showLoading");
            mLoadService.showCallback(ProDetailLoadingCallback.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is registered with ActivityCycleManager under 2 before super.onCreate, and
        // onDestroy removes it.
        ActivityCycleManager.put(this, 2);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //活动商品刷新商品数据，其余类型重新校验库存和运费
        if (skuEntity != null) {
            switch (skuEntity.getType()) {
                case 2://预售秒杀
                case 3://秒杀
                case 5://预约
                case 6:
                case 7:
                case 8:
                    mProDetailViewModel.refreshProductData(productUuid, skuEntity.getSkuNo());
                    break;
                case 1://普通
                case 4://预售
                default:
                    doAfterCheckAddr();
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCycleManager.remove(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All permissions are checked again because this callback can report a partial grant; the
        // chat opens only when both are granted.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            NTalkerChatManager.getInstance().startChat(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
