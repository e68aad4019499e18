/*
 * Shows one article as a Tangram-built RecyclerView page whose toolbar carries back, share and
 * like buttons. The article id, section and title come from fragment arguments into an
 * ArticleEntity. That entity feeds the Tangram request parameters, the ArticleReport analytics and
 * the ArticleViewModel calls. Login state from UserInfoViewModel decides whether like and share
 * act at once or go through an AccountHelper login first. Like state and share info return through
 * ArticleViewModel LiveData and are written into one shared TitleBean, which is posted to the
 * toolbar. The time between onStart and onStop is reported as the stay time.
 */
package com.ralsadex.bmservice.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.BuildConfig;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.bean.CouponCellRefresh;
import com.ralsadex.bmcomm.tangram.servicemanager.ICellClick;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramStateViewModel;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.FileUtils;
import com.ralsadex.bmcomm.utils.LoginDotReport;
import com.ralsadex.bmcomm.utils.ShareReportUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bmservice.databinding.ServiceArticalFragmentBinding;
import com.ralsadex.bmservice.interfaces.ArticleReportNotice;
import com.ralsadex.bmservice.model.bean.ArticleEntity;
import com.ralsadex.bmservice.model.bean.ArticleShareEntity;
import com.ralsadex.bmservice.report.ArticleReport;
import com.ralsadex.bmservice.viewmodel.ArticleViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libshare.ShareDialog;
import com.ralsadex.libwechat.WxApiManager;
import com.ralsadex.libwechat.WxShareListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

@SensorsDataFragmentTitle(title = "文章内容页")
@TangramConfig(cacheOnlyFist = false, refreshFooter = true, reqCode = 1018, version = "1.0", recordTabIndex = true, secondLoadShowLoading = true)
@SensorsPagerName(value = "文章内容页")
public class ArticleFragment extends BaseTangramFragment<ServiceArticalFragmentBinding> {
    private static final String TAG = "ArticleFragment";
    private ArticleViewModel articleViewModel;
    /**
     * Single TitleBean mutated in place and reposted to mToolbarViewModel after every visible
     * change.
     */
    private TitleBean titleBean;
    private ArticleEntity articleEntity;
    private boolean isLike;
    private boolean isLogin;
    /**
     * When false, the next account update skips requestLike once and resets the flag to true.
     * clickLike lowers it after a login so that the like set locally is not replaced by a fetch at
     * that moment.
     */
    private boolean likeRequestable = true;
    private ArticleReport articleReport;
    private long startTime;


    @Override
    protected int getLayoutId() {
        return R.layout.service_artical_fragment;
    }

    @Override
    protected Map<String, String> getTangramUrlParams() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Needs articleEntity, which initBinding creates; if this ran earlier, it would throw a
        // NullPointerException.
        map.put("articleId", articleEntity.getArticleId());
        map.put("sectionId", articleEntity.getSectionId());
        map.put("sectionName", articleEntity.getSectionName());
        return map;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        Bundle arguments = getArguments();
        // Created even with no arguments, leaving its fields null, so later code can use
        // articleEntity without null checks.
        articleEntity = new ArticleEntity();
        if (arguments != null) {
            articleEntity.setArticleId(arguments.getString("articleId"));
            articleEntity.setSectionId(arguments.getString("sectionId"));
            articleEntity.setSectionName(arguments.getString("sectionName"));
            articleEntity.setArticleTitle(arguments.getString("articleTitle"));
        }
        // titleBean is built here; initOtherViewModel, the Tangram notice and refreshLikeUI all
        // post or mutate it and assume it exists.
        articleReport = new ArticleReport(articleEntity);
        initTitle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, so each visible stretch is reported separately in onStop.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (articleReport != null) {
            long endTime = System.currentTimeMillis();
            long stayTime = endTime - startTime;
            // For example, a start at 10,000 ms and a stop at 25,000 ms report a stay of 15,000
            // ms.
            articleReport.sendArticleSkim(mBinding.getRoot(), stayTime);
        }
    }

    @Override
    protected void initTangram() {
        super.initTangram();
        // The share and like icons start INVISIBLE in initTitle and are revealed only when an
        // ArticleReportNotice arrives through the Tangram manager.
        mManager.register(ArticleReportNotice.class, (ArticleReportNotice) o -> {
            titleBean.setRightImgVisibility(View.VISIBLE);
            titleBean.setRightImgVisibility2(View.VISIBLE);
            mToolbarViewModel.getTitleLiveData().postValue(titleBean);
        });
        mManager.register(ICellClick.class, (ICellClick) (view, cell, dataBean) -> {
            // Only cells for which ArticleReport yields a valid tap name are reported.
            String tap = ArticleReport.getTap(cell);
            if (ValidUtils.isValidData(tap)) {
                articleReport.sendElementClick(view, tap);
            }
        });
    }


    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvTcl;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected void initOtherViewModel() {
        super.initOtherViewModel();
        UserInfoViewModel userInfoViewModel = getAppViewModelProvider().get(UserInfoViewModel.class);
        articleViewModel = getFragmentViewModelProvider().get(ArticleViewModel.class);
        articleViewModel.init(this);
        mToolbarViewModel.getTitleLiveData().postValue(titleBean);

        // Runs on each account change, including the current value when one is set. A non-null
        // entity means logged in; like state is then fetched or cleared, unless likeRequestable
        // was lowered by a login from clickLike.
        userInfoViewModel.getAccountLiveData().observe(this, accountEntity -> {
            isLogin = accountEntity != null;
            if (likeRequestable) {
                requestLike();
            } else {
                likeRequestable = true;
            }
        });
        articleViewModel.getReportLiveData().observe(this, s -> articleReport.sendElementClick(mBinding.getRoot(), s));
        // A null share entity ends the share flow by hiding the loading card; otherwise the image
        // download starts.
        articleViewModel.getShareInfoLiveData().observe(this, articleShareEntity -> {
            if (articleShareEntity == null) {
                hideCardLoading();
            } else {
                showShare(articleShareEntity);
            }
        });
        // The server's like state replaces the local flag and redraws the heart icon.
        articleViewModel.getLikeLiveData().observe(this, isLike -> {
            this.isLike = isLike;
            refreshLikeUI();
        });

        TangramStateViewModel tangramStateViewModel = getAppViewModelProvider().get(TangramStateViewModel.class);
        // Any coupon-cell refresh posted through the app-scoped TangramStateViewModel reloads the
        // whole page.
        tangramStateViewModel.getCouponCellData().observe(this, new Observer<CouponCellRefresh>() {
            @Override
            public void onChanged(CouponCellRefresh couponCellRefresh) {

                reloadData();
            }
        });
    }

    private void initTitle() {
        titleBean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> {
                    getActivity().onBackPressed();
                })
                .setRightImgVisibility(View.INVISIBLE)
                .setRightImgVisibility2(View.INVISIBLE)
                .setRightDrawableId(R.drawable.ic_share)
                .setRightListener(v -> {
                    //避免点击能够重复弹出对话框
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    clickShare();
                })
                .setRightListener2(v -> clickLike())
                .build();
    }

    private void clickShare() {
        // The loading card is hidden when the share dialog appears, when login is cancelled or
        // fails, when the image download fails, or when the share info comes back null.
        showCardLoading();
        articleViewModel.getReportLiveData().postValue("分享");
        if (isLogin) {
            articleViewModel.getShareInfo(articleEntity);
        } else {
            LoginDotReport.getInstance().setElement("会员图文分享");
            // After a successful login the share info is requested directly; isLogin itself is
            // updated separately by the account observer.
            AccountHelper.getInstance().from(new WrapperPage(mBinding.getRoot())).login(new TclResult.LoginSuperCallback() {
                @Override
                public void onCancel() {
                    hideCardLoading();
                }

                @Override
                public void onSucceed(TclAccessInfo tclAccessInfo) {
                    articleViewModel.getShareInfo(articleEntity);
                }

                @Override
                public void onError(TclError tclError) {
                    hideCardLoading();
                }
            });
        }
    }

    private void clickLike() {
        // The report name reflects the state before the tap: "取消点赞" (unlike) when already liked,
        // "点赞" (like) otherwise.
        String eventName = isLike ? "取消点赞" : "点赞";
        articleViewModel.getReportLiveData().postValue(eventName);
        if (isLogin) {
            if (isLike) {
                articleViewModel.cancelLike(articleEntity);
            } else {
                articleViewModel.doLike(articleEntity);
            }
            // Flipped right after the request is sent, so the icon changes without waiting for a
            // response.
            isLike = !isLike;
            refreshLikeUI();
        } else {
            LoginDotReport.getInstance().setElement("会员图文点赞");
            AccountHelper.getInstance().from(new WrapperPage(mBinding.getRoot())).login(new TclResult.LoginSuperCallback() {
                @Override
                public void onCancel() {
                    hideCardLoading();
                }

                @Override
                public void onSucceed(TclAccessInfo tclAccessInfo) {
                    // A login started here always sends a like, never an unlike, and lowers
                    // likeRequestable so the next account update does not refetch and overwrite
                    // the heart.
                    articleViewModel.doLike(articleEntity);
                    isLike = true;
                    likeRequestable = false;
                    refreshLikeUI();
                }

                @Override
                public void onError(TclError tclError) {
                    hideCardLoading();
                }
            });
        }
    }

    private void showShare(ArticleShareEntity articleShareEntity) {
        // Downloads the HD share image to a file first; the share dialog appears only after that
        // file's bytes are read.
        Glide.with(getContext())
                .downloadOnly()
                .load(articleShareEntity.getHdImageUrl())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        hideCardLoading();
                        // Returning false lets Glide continue its normal failure handling; the
                        // request is only a preload, so nothing is displayed either way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // The whole file is read into memory and passed on uncompressed, as
                            // the note on showShareDialog warns.
                            byte[] bytes = FileUtils.toByteArray(resource);
                            showShareDialog(bytes, articleShareEntity);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .preload();
    }

    /**
     * 这里没做压缩，图片不要太大
     *
     * @param bytes
     * @param shareBean
     */
    private void showShareDialog(byte[] bytes, ArticleShareEntity shareBean) {
        hideCardLoading();
        ShareDialog.newInstance()
                .setEnvironment(BuildConfig.HOST_TYPE)
                .setTitle("分享")
                .showProgram(shareBean.getUserName(), shareBean.getWebpageUrl(), shareBean.getPath(), shareBean.getTitle(), shareBean.getDescription(), bytes, shareBean.isOpen())
                .showMore()
                .setShareListener(new WxShareListener() {
                    @Override
                    public void onSuccess(int type) {
                        // Only successful shares are reported, together with the share type from
                        // the listener.
                        ShareReportUtils.shareReport(getActivity(), null, type);
                    }

                    @Override
                    public void onFailure() {

                    }
                })
                .show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Draws the bitmap into a 160x160 RGB_565 bitmap, scaled on both axes by the width ratio so
     * the aspect ratio is kept. A 320x480 source scales by 0.5 to 160x240, so its bottom 80 pixels
     * fall outside. A 480x320 source scales to about 160x107, leaving the lower rows unpainted.
     */
    public Bitmap thumBimtap(Bitmap bitmap) {
        int width = 160;
        int hight = 160;
        Bitmap thum = Bitmap.createBitmap(width, hight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thum);
        float scaleX = width * 1.0f / bitmap.getWidth();
        canvas.scale(scaleX, scaleX);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return thum;
    }

    /**
     * Logged-out users always see an empty heart without a request; for logged-in users the icon
     * waits for getLikeLiveData to answer.
     */
    private void requestLike() {
        if (isLogin) {
            articleViewModel.requestLikeData(articleEntity.getArticleId());
        } else {
            isLike = false;
            refreshLikeUI();
        }
    }

    private void refreshLikeUI() {
        if (isLike) {
            titleBean.setRightDrawableId2(R.drawable.ic_heart_active);
        } else {
            titleBean.setRightDrawableId2(R.drawable.ic_heart_inactive);
        }
        // postValue delivers on the main thread later, so several quick calls may reach the
        // toolbar as one update.
        mToolbarViewModel.getTitleLiveData().postValue(titleBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WxApiManager.recycle();
    }
}
