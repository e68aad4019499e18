/*
 * Shows the detail page of one store app and lets the user install it on, or open it on, a
 * connected TV. onCreate reads the title, package and source id extras, then loadData requests the
 * app detail and refreshUI fills the icon, rating, screenshots, text fields and related-app list.
 * mAppsItemInfo holds the shown app and its status code; the status view's click handler reads it,
 * while refreshAppStatus and the TV data listener rewrite it from the TV's app list and install
 * events. The listener is attached only between onResume and onPause. Picking a related app reruns
 * loadData in this same activity.
 */
package com.ralsadex.tcast.appinstall.appdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppOperationBIAdapter;
import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.appinstall.appdetail.data.api.AppDetailApi;
import com.ralsadex.tcast.databean.app.ApiRelatedAppInfo;
import com.ralsadex.tcast.databean.app.ApiStoreApp;
import com.ralsadex.tcast.databean.app.AppPictureInfo;
import com.ralsadex.tcast.databean.app.RelateAppAdapter;
import com.ralsadex.tcast.databean.app.RelatedItem;
import com.ralsadex.tcast.databean.app.StoreAppResponseData;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcast.view.StarBar;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.List;

/**
 * Full-page detail screen built on TCastFloatActivity; it needs both a title and a package name in
 * its intent or it closes at once.
 */
public class StoreAppDetailActivity extends TCastFloatActivity {
    private static final String TAG = "StoreAppDetail";

    /**
     * Intent extra keys shared by startActivity and onCreate, so both sides must use these
     * constants.
     */
    public static final String APP_INFO_TITLE = "APP_INFO_TITLE";
    public static final String APP_INFO_PACKAGE_NAME = "APP_INFO_PACKAGE_NAME";
    public static final String APP_INFO_SOURCE_ID = "APP_INFO_SOURCE_ID";

    /**
     * Builds the launch intent; sourceId may be null, which later selects the package-only install
     * path in installApp.
     */
    public static void startActivity(Context context, String title, String packageName, String sourceId) {
        Intent intent = new Intent(context, StoreAppDetailActivity.class);
        intent.putExtra(APP_INFO_TITLE, title);
        intent.putExtra(APP_INFO_PACKAGE_NAME, packageName);
        intent.putExtra(APP_INFO_SOURCE_ID, sourceId);
        context.startActivity(intent);
    }

    private Context mContext;
    private AppManagerProxy mAppManagerProxy;

    private ScrollView mScrollView;
    private TitleItem mTitleItem;
    private ImageView mIvIcon;
    private StarBar mStarBar;
    private ViewPager mPicViewPager;
    private TextView mTvAppTitle;
    private TextView mTvAppSize;
    private TextView mTvInfoTitle;
    private TextView mTvInfoVersion;
    private TextView mTvInfoUpdateTime;
    private TextView mTvInfoSize;
    private TextView mTvDescription;
    private RecyclerView mRvRecommend;
    private View recommendLayout;
    private AppStatusView mStatusView;

    /**
     * Current app and its status code; null until a detail response arrives with base info, so the
     * status view ignores clicks before then.
     */
    private AppsItemInfo mAppsItemInfo;
    /**
     * Single dialog reused by showDialogTip so repeated failure events replace one dialog rather
     * than stacking new ones.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_store_app_detail);
        mContext = StoreAppDetailActivity.this;
        mAppManagerProxy = AppManagerProxy.getInstance();

        String appTitle = getIntent().getStringExtra(APP_INFO_TITLE);
        String appPackageName = getIntent().getStringExtra(APP_INFO_PACKAGE_NAME);
        String appSourceId = getIntent().getStringExtra(APP_INFO_SOURCE_ID);
        // Without a title and package there is nothing to request, so the activity finishes before
        // any view is bound; the source id is allowed to be empty.
        if(TextUtils.isEmpty(appTitle) || TextUtils.isEmpty(appPackageName)){
            finish();
            return;
        }
        LogUtils.v("appTitle:" + appTitle + ",appPackageName:" + appPackageName);

        // Views must be bound first because loadData scrolls and retitles them straight away.
        initViews();
        loadData(appTitle, appPackageName, appSourceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause so TV events only touch this screen while it is in
        // the foreground and no listener outlives it.
        mAppManagerProxy.addTVDataListener(mTVDataListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppManagerProxy.removeTVDataListener(mTVDataListener);
    }

    private void initViews() {
        mScrollView = findViewById(R.id.sv_app_detail);
        mTitleItem = findViewById(R.id.ti_app_detail_title);
        mIvIcon = findViewById(R.id.iv_app_detail_pic);
        mStarBar = findViewById(R.id.sb_app_detail_starBar);
        mPicViewPager = findViewById(R.id.rv_app_detail_pics);
        mTvAppTitle = findViewById(R.id.tv_app_detail_name);
        mTvAppSize = findViewById(R.id.tv_app_detail_size);
        mTvInfoTitle = findViewById(R.id.tv_app_detail_info_title);
        mTvInfoVersion = findViewById(R.id.tv_app_detail_info_version);
        mTvInfoUpdateTime = findViewById(R.id.tv_app_detail_info_update_time);
        mTvInfoSize = findViewById(R.id.tv_app_detail_info_size);
        mTvDescription = findViewById(R.id.tv_app_detail_description);
        mRvRecommend = findViewById(R.id.tv_app_detail_recommend);
        recommendLayout = findViewById(R.id.layout_recommend);
        mStatusView = findViewById(R.id.asv_app_detail_statusView);

        mTitleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Gap between screenshot pages, taken from the shared list padding dimension.
        mPicViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.tcast_list_padding));
        // Forward touches on the surrounding container to the pager so the side previews can be swiped
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mPicViewPager.dispatchTouchEvent(event);
            }
        });

        // The click decides by connection, install support and current status: not connected leads
        // to the connect page, no install support shows a notice, and otherwise status 18 starts
        // installing while status 17 opens the app on the TV.
        mStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAppManagerProxy.isConnect()){
                    if (mAppManagerProxy.isSupportAppInstall()) {
                        // Guards clicks made before the detail response has set the app info.
                        if (mAppsItemInfo == null) {
                            return;
                        }
                        if (mAppsItemInfo.getStatus() == 18) {
                            // The disclaimer is shown only until the user agrees once; agreeing
                            // stores the flag in ShareData and installs right away, while
                            // disagreeing just closes the dialog and installs nothing.
                            if (!ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(StoreAppDetailActivity.this);
                                builder.setTitle(getString(R.string.tcast_disclaimer));
                                builder.setMessage(getString(R.string.tcast_disclaimer_content));
                                builder.setNegativeButton(R.string.tcast_disagree, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton(R.string.tcast_agree, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ShareData.setShareBooleanData("AGREE_APP_INSTALL_KEY", true);
                                        dialog.dismiss();
                                        installApp();
                                    }
                                });
                                builder.show();
                            } else {
                                installApp();
                            }
                        } else if (mAppsItemInfo.getStatus() == 17) {
                            // The open request is sent first, then a tip dialog with a single
                            // dismiss button is shown.
                            AppOperationBIAdapter.openApp(mAppsItemInfo.getAppItemBean().getAppItem());
                            AlertDialog.Builder builder = new AlertDialog.Builder(StoreAppDetailActivity.this);
                            builder.setMessage(getString(R.string.tcast_open_app_tip));
                            builder.setPositiveButton(R.string.tcast_get_it, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else {
                        // Connected TV that reports no app install support gets a notice with only
                        // a cancel button.
                        new AlertDialog.Builder(StoreAppDetailActivity.this)
                                .setMessage(R.string.tcast_unsupportfunction)
                                .setNegativeButton(R.string.tcast_cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                } else {
                    // Not connected, so the user is sent to the connection page instead of acting
                    // on the app.
                    SkipHelper.skipConnectPage(StoreAppDetailActivity.this, false);
                }
            }
        });

    }

    /**
     * Chooses the install call by source id: an empty id installs from the app item alone,
     * otherwise the link, source id and app name are passed with the context; any exception
     * becomes a logged error and a short toast.
     */
    private void installApp(){
        try{
            TempAppItemBean appItemBean = mAppsItemInfo.getAppItemBean();
            if (TextUtils.isEmpty(appItemBean.getSourceId())) {
                AppOperationBIAdapter.installApp(appItemBean.getAppItem());
            } else {
                AppOperationBIAdapter.installApp(
                        appItemBean.getLink(),
                        appItemBean.getSourceId(),
                        appItemBean.getAppItem().name,
                        mContext);
            }
        }catch(Exception e){
            // The error toast is the only feedback on this path, so no status change happens here.
            LogUtils.e("install app error:" + e.toString());
            ToastUtils.showShort(R.string.tcast_install_error);
            e.printStackTrace();
        }
    }

    /**
     * Called for the first load and again for each related app tapped; it resets the page before
     * the new request so stale data cannot be acted on.
     */
    private void loadData(String appTitle, String appPackageName, String appSourceId) {
        // Clearing the item makes the status view inert until refreshUI sets it again from the new
        // response.
        mAppsItemInfo = null;
        // A related-app tap reloads in place, so the scroll is reset to the top for the new app.
        mScrollView.scrollTo(0, 0);
        mTitleItem.setTitle(getString(R.string.tcast_app_detail_title));

        AppDetailApi api = new AppDetailApi(appPackageName,appSourceId);
        // Only the response's result object is used; a null result is dropped by refreshUI.
        ApiExecutor.execute(api.build(), new ApiSubscriber<StoreAppResponseData>() {
            @Override
            public void onNext(StoreAppResponseData storeAppResponseData) {
                refreshUI(storeAppResponseData.getResult());
            }

            // Failures are ignored, leaving the page as reset by loadData.
            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Each part of the response is applied on its own: pictures, base info and related apps can
     * each be missing without blocking the others.
     */
    private void refreshUI(ApiStoreApp storeApp) {
        if (null == storeApp) return;

        AppPictureInfo picInfo = storeApp.getPicInfo();
        if (picInfo != null) {
            ImageViewPagerAdapter imageViewPagerAdapter = new ImageViewPagerAdapter(this, picInfo.getUrls());
            mPicViewPager.setAdapter(imageViewPagerAdapter);
            // The offscreen limit equals the page count, so every screenshot page stays created
            // and the side previews do not reload while swiping.
            mPicViewPager.setOffscreenPageLimit(imageViewPagerAdapter.getCount());
        }

        TempAppItemBean appInfo = storeApp.getBaseInfo();
        if (appInfo != null) {
            // A fresh item starts at status 18 and refreshAppStatus, called below, switches it to
            // 17 when the package is already on the TV.
            mAppsItemInfo = new AppsItemInfo();
            mAppsItemInfo.setStatus(18);
            mAppsItemInfo.setAppItemBean(appInfo);

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.tcast_default_detail)
                    .error(R.drawable.tcast_default_detail)
                    .dontAnimate();
            // Icon is center-cropped and then given 13 dp rounded corners; the default detail
            // drawable shows while loading and on error.
            Glide.with(mContext).load(appInfo.getIconUrl()).apply(options).transform(
                    new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCorners(ConvertUtils.dp2px(13))))
                    .into(mIvIcon);
            mStarBar.setStarMark(appInfo.getRank());
            mTvAppTitle.setText(appInfo.getTitle());
            mTvAppSize.setText(StringUtils.getSizeOfM(appInfo.getSize()));
            mTvInfoTitle.setText(appInfo.getTitle());
            mTvInfoVersion.setText(appInfo.getVersionName());
            mTvInfoUpdateTime.setText(storeApp.getUpdateTime());
            mTvInfoSize.setText(StringUtils.getSizeOfM(appInfo.getSize()));
            mTvDescription.setText(appInfo.getDescription());
            mStatusView.setVisibility(View.VISIBLE);
            // Status is worked out after the fields are set so the status view reflects the TV's
            // current app list for this package.
            refreshAppStatus();
        }

        ApiRelatedAppInfo apiRelatedAppInfo = storeApp.getApiRelatedAppInfo();
        // The recommendation block is shown only for a non-empty related list; otherwise it is
        // hidden so an earlier app's list does not linger after a reload.
        if (apiRelatedAppInfo != null && apiRelatedAppInfo.getRelatedItems() != null
                && apiRelatedAppInfo.getRelatedItems().size() > 0) {
            RelateAppAdapter relateAppAdapter = new RelateAppAdapter(this, apiRelatedAppInfo.getRelatedItems(), new RelateAppAdapter.OnListInteractionListener() {
                @Override
                public void onContentInteraction(RelatedItem item) {
                    // Tapping a related app loads its detail into this same screen instead of
                    // starting a new activity.
                    loadData(item.getAppName(), item.getPackageName(), item.getSourceId());
                }
            });
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvRecommend.setLayoutManager(linearLayoutManager);
            mRvRecommend.setAdapter(relateAppAdapter);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Relays TV-side events to this screen; storage updates are ignored.
     */
    private AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onTVDataChange(List<TVAppsInfo> appsInfoList) {
            // Any change in the TV app list recomputes whether the shown app is present.
            refreshAppStatus();
        }

        @Override
        public void onTVStorageUpdate() {

        }

        @Override
        public void onUninstallApp(String pkgName, int status) {
            notifyDataStatusChanged(pkgName, status);
        }

        // An install result updates the status and then shows the toast matching that status, if
        // any.
        @Override
        public void onInstallApp(String pkgName, int status) {
            notifyDataStatusChanged(pkgName, status);
            showToastTips(status);
        }

        @Override
        public void onInstallProgress(String downloadId, String pkgName, int status, int err, int progress) {
            // Status 4 or 2 shows a failure dialog whose text depends on err: err 1 gives the
            // storage message, any other value the generic failure message.
            if (4 == status || 2 == status) {
                String title;
                String subTitle;
                if (1 == err) {
                    title = getString(R.string.tcast_no_storage);
                    subTitle = getString(R.string.tcast_clean_tv_tip);
                } else {
                    title = getString(R.string.tcast_unknown_error);
                    subTitle = getString(R.string.tcast_app_manager_install_failed);
                }
                showDialogTip(title, subTitle);
                Log.i("CommonUtil", "PROGRESS_INSTALL_FAILED-----appPkgName=" + pkgName);
            } else if (5 == status) {
                showToastTips(status);
                Log.i("CommonUtil", "PROGRESS_INSTALL_SUCCESS-----appPkgName=" + pkgName);
            }
            // Every progress event, failed or not, is then passed on so the status view redraws.
            notifyProgressChanged(pkgName, progress, err);
        }
    };

    /**
     * Recomputes status from scratch: it starts at 18 and becomes 17 if any entry in the TV app
     * list has the same package name, for example the list holding the shown package gives 17.
     */
    private void refreshAppStatus() {
        if (mAppsItemInfo != null) {
            mAppsItemInfo.setStatus(18);
            if (mAppsItemInfo.getAppItemBean() != null && !TextUtils.isEmpty(mAppsItemInfo.getAppItemBean().getPackageName())) {
                List<TVAppsInfo> allAppList = mAppManagerProxy.getTVAppsInfoList();
                // The loop has no break, so duplicate entries simply set 17 again with the same
                // result.
                for (TVAppsInfo appsInfo : allAppList) {
                    if (mAppsItemInfo.getAppItemBean().getPackageName().equals(appsInfo.getPkgName())) {
                        mAppsItemInfo.setStatus(17);
                    }
                }
            }
            // The view is refreshed even when no package name is known, showing status 18.
            mStatusView.setAppStatus(mAppsItemInfo.getStatus());
        }
    }

    /**
     * Applies an install or uninstall event only when its package matches the shown app, but
     * always redraws so the view stays in step with the stored status.
     */
    private void notifyDataStatusChanged(String pkgName, int status) {
        if (mAppsItemInfo != null) {
            if (mAppsItemInfo.getAppItemBean() != null && !TextUtils.isEmpty(mAppsItemInfo.getAppItemBean().getPackageName())
                    && mAppsItemInfo.getAppItemBean().getPackageName().equals(pkgName)) {
                mAppsItemInfo.setStatus(status);
            }
            mStatusView.setAppStatus(mAppsItemInfo.getStatus());
        }
    }

    /**
     * Same package match as notifyDataStatusChanged, but stores both the status and the progress
     * from the event before redrawing progress and status.
     */
    private void notifyProgressChanged(String pkgName, int status, int progress) {
        if (mAppsItemInfo != null) {
            if (mAppsItemInfo.getAppItemBean() != null && !TextUtils.isEmpty(mAppsItemInfo.getAppItemBean().getPackageName())
                    && mAppsItemInfo.getAppItemBean().getPackageName().equals(pkgName)) {
                mAppsItemInfo.setStatus(status);
                mAppsItemInfo.setProgress(progress);
            }
            mStatusView.setProgress(mAppsItemInfo.getProgress());
            mStatusView.setAppStatus(mAppsItemInfo.getStatus());
        }
    }

    /**
     * Creates the dialog once with a single dismiss button; later calls dismiss a showing dialog
     * and reuse it with the new title and message.
     */
    public void showDialogTip(String title, String subTitle) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(StoreAppDetailActivity.this)
                    .setNegativeButton(R.string.tcast_get_it, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        } else {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
        // Title and message are set after create so the same dialog can carry different failure
        // texts.
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(subTitle);
        mAlertDialog.show();
    }

    /**
     * Maps a status code to a short toast: 17, 5 and 21 each have their own message and any other
     * code shows nothing.
     */
    private void showToastTips(int status) {
        if (status == 17) {
            ToastUtils.showShort(R.string.tcast_installed_apps);
        } else if (status == 5) {
            ToastUtils.showShort(R.string.tcast_app_manager_install_success);
        } else if (status == 21) {
            // Text is read from resources and turned into a String before being passed to the
            // toast.
            ToastUtils.showShort("" + getResources().getText(R.string.tcast_app_manager_app_installing));
        }
    }
}
