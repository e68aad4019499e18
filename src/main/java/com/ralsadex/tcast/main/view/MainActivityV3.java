/*
 * Runs the app's main screen: a bottom tab bar whose events go to a MainPresenter, which calls
 * back through HomeContract.View to swap tab fragments, show popups, set the badge count and start
 * update checks. Fragments are added once and tagged with their tab index as a string, and the tap
 * handlers look them up by that same tag. onCreate wires the views before creating the presenter
 * and registers a home-key receiver and a TV data listener, which onDestroy removes along with any
 * open dialogs. Lifecycle, saved state and new intents are all forwarded to the presenter.
 */
package com.ralsadex.tcast.main.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.appinstall.AppOperationBIAdapter;
import com.ralsadex.tcast.home.contract.HomeContract;
import com.ralsadex.tcast.main.presenter.MainPresenter;
import com.ralsadex.tcast.main.view.home.HomePageFragment;
import com.ralsadex.tcast.me.view.MeFragment;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcast.more.HomeWatcherReceiver;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.push.PushManager;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;
import com.ralsadex.tcast.remotecast.view.views.TimeToast;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.shortplay.fragment.RecommendDramaFragment;
import com.ralsadex.tcast.tools.view.ToolsFragment;
import com.ralsadex.tcast.update.UpgradeManager;
import com.ralsadex.tcast.util.NotificationUtil;
import com.ralsadex.tcast.view.indicators.TabIndicator;
import com.ralsadex.tcast.view.indicators.TabView;
import com.ralsadex.tcast.view.indicators.tcastindicator.BadgeTabIndicator;
import com.ralsadex.tcast.view.indicators.tcastindicator.TCastTabView;
import com.ralsadex.tcast.view.indicators.tcasttabview.BadgeTabView;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tclsdk.TclSdkApi;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the presenter's view. The presenter drives what is shown, and this class turns its
 * calls into fragment transactions, dialogs and intents.
 */
public class MainActivityV3 extends TCastBarActivity implements HomeContract.View {
    public static final String ACTION = "start_from";
    public static final int ACTION_DEFAULT = 0;
    public static final int ACTION_SCHEME = 1;

    public static final int ACTION_NOTIFICATION = 2;

    public static final int ACTION_SEND = 3;

    public static final int ACTION_COMPANY = 4;
    public static final int ACTION_PRE_SPLASH = 5;
    public static final int ACTION_VIEWS = 6;

    /**
     * Tab positions. Index 0 is home, 1 is short drama, 3 is tools and 4 is "me", each backed by a
     * fragment. Index 2 opens the remote-control activity instead and has no fragment.
     */
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;

    /**
     * Built once when the field is set up. The same instance is added in onCreate and removed in
     * onDestroy, so the removal matches the registration.
     */
    private final AppManagerProxy.TVDataListener mTVDataListener = AppOperationBIAdapter.buildTVAppListener(this);
    private static final String TAG = "MainActivityV3";
    private HomeContract.Presenter mPresenter;
    private FragmentManager mSupportFragmentManager;
    private static final int DELAY_TIME = 1000;
    private HomeWatcherReceiver mHomeKeyReceiver;
    private BadgeTabIndicator tabIndicator;
    /**
     * Taken from the "isRecording" extra in onNewIntent. While it is true, back sends the user to
     * the launcher instead of finishing this activity.
     */
    private boolean isRecordLog = false;
    private AlertDialog.Builder mDialogBuilder;
    private AlertDialog mTextAlertDialog;
    private AlertDialog mPictureAlertDialog;
    private AlertDialog mNoNotificationPermissnAlertDialog;
    private DialogHelper mDialogHelper;
    /**
     * Set by the positive button or picture tap. The dismiss listeners read these flags to report
     * "open" or "close", then reset them so the next popup starts out as not clicked.
     */
    private boolean textAlertDialogClicked;
    private boolean pictureAlertDialogClicked;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.tcast_activity_main_v3);
        Log.d(TAG, "main onCreate");
        ScreenUtils.setNonFullScreen(this);
        BarUtils.setStatusBarLightMode(this, true);

        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));
        // Both fields are set before initListener and before the presenter is created, because the
        // listeners and the View callbacks the presenter may invoke read them.
        mSupportFragmentManager = getSupportFragmentManager();
        tabIndicator = (BadgeTabIndicator) findViewById(R.id.tabIndicator);

        setViewTag();
        initListener();
        mPresenter = new MainPresenter(this);
        mPresenter.onInit();
        registerHomeKeyReceiver(this);

        // Balanced by removeTVDataListener in onDestroy.
        AppManagerProxy.getInstance().addTVDataListener(mTVDataListener);
        //ali-tv
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);

        CommonUtil.BIReport_App_Start_Ids(PushManager.get().getRegistrationId(), PushManager.get().getClientId());
    }

    private void setViewTag() {
        TabView tabHome = findViewById(R.id.tab_home);
        TabView tabDiscovery = findViewById(R.id.tab_discovery);
        TCastTabView tabController = findViewById(R.id.tab_controller);
        TabView tabLocal = findViewById(R.id.tab_local);
        BadgeTabView tabMy = findViewById(R.id.tab_my);
        //主页-首页tab点击
        TrackTools.setTag(tabHome, new ClickData("主页"));
        //主页-短剧tab点击
        TrackTools.setTag(tabDiscovery, new ClickData("短剧"));
        //主页-遥控器tab点击
        TrackTools.setTag(tabController, new ClickData("遥控器"));
        //主页-工具tab点击
        TrackTools.setTag(tabLocal, new ClickData("工具"));
        //主页-我的tab点击
        TrackTools.setTag(tabMy, new ClickData("我的"));

    }

    /**
     * A new intent flagged as recording makes back act like the home key, so the activity stays
     * alive in the background.
     */
    @Override
    public void onBackPressed() {
        if (isRecordLog) {
            enterHome();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the launcher's home screen. This activity is not finished and stays in the task.
     */
    private void enterHome() {
        Intent backHome = new Intent();
        backHome.setAction(Intent.ACTION_MAIN);
        backHome.addCategory(Intent.CATEGORY_HOME);
        startActivity(backHome);
    }

    private void initListener() {
        tabIndicator.setOnTabSelectedListener(index -> {
            LogUtils.v("onTabSelected:" + index);
            // The null check covers tab events that arrive before the presenter is assigned in
            // onCreate.
            if (mPresenter != null) {
                mPresenter.onTabSelected(index);
            }
        });
        // A tap on the already-selected tab is passed on only when the fragment tagged with that
        // index exists, is visible and is a BaseMainFragment. Other fragments ignore these taps.
        tabIndicator.setOnSelectedTabClickListener(new TabIndicator.OnSelectedTabClickListener() {
            @Override
            public void onOneClick(int index) {
                Log.i("shenzy", "onOneClick index = " + index);
                Fragment fragment = mSupportFragmentManager.findFragmentByTag(index + "");
                if (fragment != null && fragment.isVisible() && fragment instanceof BaseMainFragment) {
                    ((BaseMainFragment) fragment).tabOneClick();
                }
            }

            @Override
            public void onDoubleClick(int index) {
                Log.i("shenzy", "onDoubleClick index = " + index);
                Fragment fragment = mSupportFragmentManager.findFragmentByTag(index + "");
                if (fragment != null && fragment.isVisible() && fragment instanceof BaseMainFragment) {
                    ((BaseMainFragment) fragment).tabDoubleClick();
                }
            }
        });
        tabIndicator.setOnTabClickedListener(index -> {
            mPresenter.onTabClicked(index);
            // The remote-control tab opens a separate activity. switchTabContent leaves the
            // current fragment on screen for this index.
            if (INDEX_TWO == index) {
                //进入遥控器页面
                Intent intent = new Intent(getApplicationContext(), MainRemoteActivity.class);
                startActivity(intent);
                //UM统计
                MobclickAgent.onEvent(MainActivityV3.this, "RC_2_click_sum");
                //BI点击统计
                CommonUtil.BIReport_Main_Page(getResources().getString(R.string.tcast_bi_remote_control));
            }
        });
        tabIndicator.setOnTabLongClickedListener(index ->
                mPresenter.onTabLongClicked(index)
        );
    }

    /**
     * Looks up the fragment tagged with the index, creating and adding it only the first time,
     * then hides the previous tab's fragment and shows this one. For example, the first switch
     * from 0 to 3 adds a ToolsFragment tagged "3", hides "0" and shows "3". Later switches back to
     * 3 reuse that instance and keep its state. Each case also logs a UM event and a BI report.
     */
    @Override
    public void switchTabContent(int lastIndex, int index) {
        LogUtils.v("switchTabContent:lastIndex:" + lastIndex + ",index:" + index);
        FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
        Fragment fragment = mSupportFragmentManager.findFragmentByTag(index + "");
        switch (index) {
            case INDEX_ZERO://主页
                // Adding only when the tag lookup misses keeps one instance per tab across
                // switches.
                if (fragment == null) {
                    fragment = new HomePageFragment();
                    fragmentTransaction.add(R.id.tab_content, fragment, index + "");
                }
                //UM 主页tab点击次数
                MobclickAgent.onEvent(MainActivityV3.this, "home_click_sum");
                //BI点击统计
                CommonUtil.BIReport_Main_Page(getString(R.string.tcast_tab_home));
                break;
            case INDEX_ONE://短剧
                CommonUtil.biReportShortDramaContentClick("Android", "2", "", "剧场", "", "", "", "");
                if (fragment == null) {
                    List<String> blackList = ShareData.getShareListData("thirdPart_SDK_BlackList");
                    if (blackList.size() > 0) {
                        blackList.contains("CSJVIDEOSDK");
                    }
                    // The drama fragment is configured through its setters before it is added, so
                    // its page type and activity name are set before it attaches.
                    fragment = RecommendDramaFragment.build();
                    ((RecommendDramaFragment) fragment).setPageType(0);
                    ((RecommendDramaFragment) fragment).setActivityName("2", 2);
                    fragmentTransaction.add(R.id.tab_content, fragment, index + "");
                }
                //UM 底部短剧tab点击次数
                MobclickAgent.onEvent(MainActivityV3.this, "app_tab_click");
                //BI点击统计
                CommonUtil.BIReport_Main_Page(getString(R.string.tcast_discovery));
                break;
            // No fragment exists for the remote tab, so fragment stays null and the method returns
            // below without committing.
            case INDEX_TWO:
                break;
            case INDEX_THREE://工具
                if (fragment == null) {
                    fragment = new ToolsFragment();
                    fragmentTransaction.add(R.id.tab_content, fragment, index + "");
                }
                //UM 底部工具tab点击次数
                MobclickAgent.onEvent(MainActivityV3.this, "local_click_sum");
                //BI点击统计
                CommonUtil.BIReport_Main_Page(getString(R.string.tcast_bi_tool));
                break;
            case INDEX_FOUR://我的个人
                if (fragment == null) {
                    fragment = MeFragment.newInstance();
                    fragmentTransaction.add(R.id.tab_content, fragment, index + "");
                }
                //UM 底部MY按钮点击次数
                MobclickAgent.onEvent(MainActivityV3.this, "more_click_sum");
                //BI点击统计
                CommonUtil.BIReport_Main_Page(getString(R.string.tcast_bi_me));
                break;
            default:
                break;
        }
        // Reached with null only for index 2 or an unknown index. The transaction is dropped and
        // the visible fragment does not change.
        if (fragment == null) {
            return;
        }
        // Null when the last tab had no fragment, for example index 2 or the very first switch, so
        // nothing is hidden.
        Fragment lastFragment = mSupportFragmentManager.findFragmentByTag(lastIndex + "");
        if (lastFragment != null) {
            fragmentTransaction.hide(lastFragment);
        }
        fragmentTransaction.show(fragment);
        // The drama tab gets a black bar background and every other tab gets the default.
        tabIndicator.setBackgroundResource(index == INDEX_ONE ? R.drawable.tcast_tab_bg_black : R.drawable.tcast_tab_bg);
        if (!isDestroyed()) {
            // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState,
            // where commit() would throw IllegalStateException. The isDestroyed check skips the
            // commit once the activity is gone.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void navigationToCheckUpdate() {
        UpgradeManager.get().setNeedLatestVersionTips(false);
        UpgradeManager.get().initUpgrade(this, true);
        UpgradeManager.get().update();
    }

    @Override
    public void showMessageNumber(int msgNumber) {
        if (tabIndicator != null) {
            // Position 4 is the "me" tab, the one badge-capable tab view.
            tabIndicator.showBadgeNumber(4, msgNumber);
        }
    }

    @Override
    public void showTextPop(String title, String message) {

        // Closes any earlier text popup first, so only one is ever on screen.
        if (mTextAlertDialog != null) {
            mTextAlertDialog.dismiss();
            mTextAlertDialog = null;
        }

        // This one builder is shared by the text and permission popups. create() uses
        // every field set on it so far, including fields set by an earlier popup, so each popup
        // sets the fields it shows.
        if (mDialogBuilder == null) {
            //实例化一个builder
            mDialogBuilder = new AlertDialog.Builder(this);
        }
        //设置标题
        mDialogBuilder.setTitle(title);
        //设置正文
        mDialogBuilder.setMessage(message);
        //设置确定按钮
        mDialogBuilder.setPositiveButton(R.string.tcast_to_detail, (dialog, which) -> {
            textAlertDialogClicked = true;
            if (mPresenter != null) {
                mPresenter.onTextPopPositiveButtonCLick();
            }

        });
        //设置取消按钮
        mDialogBuilder.setNegativeButton(R.string.tcast_i_known, (dialog, which) -> {
            if (mPresenter != null) {
                mPresenter.onTextPopNegativeButtonCLick();
            }
        });
        //实例化对话框
        mTextAlertDialog = mDialogBuilder.create();
        // Outside taps are ignored, so only the buttons, the back key or a programmatic dismiss
        // can close it.
        mTextAlertDialog.setCanceledOnTouchOutside(false);
        // Any close that did not go through the positive button counts as "close", including the
        // negative button and the back key.
        mTextAlertDialog.setOnDismissListener(dialog -> {
            if (textAlertDialogClicked) {
                new CommonUtil().BIReport_launchPopupWindow("文字弹窗", "打开");
            } else {
                new CommonUtil().BIReport_launchPopupWindow("文字弹窗", "关闭");
            }
            textAlertDialogClicked = false;
        });
        mTextAlertDialog.show();
    }

    @Override
    public void showPicturePop(String imageUrl) {
        if (mPictureAlertDialog != null) {
            mPictureAlertDialog.dismiss();
            mPictureAlertDialog = null;
        }
        if (mDialogBuilder == null) {
            //实例化一个builder
            mDialogBuilder = new AlertDialog.Builder(this);
        }
        // The shared builder is used here only for its context. The dialog itself comes from a
        // fresh builder, so title, message and buttons left on the shared builder by the text or
        // permission popup do not appear in it.
        View view = View.inflate(mDialogBuilder.getContext(), R.layout.tcast_view_pop_piciture, null);
        // These listeners only notify the presenter and do not close the dialog themselves. It
        // closes through dismissPicturePop or the back key.
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.onPicturePopCancelCLick();
            }
        });
        ImageView imagePicture = (ImageView) view.findViewById(R.id.image);
        imagePicture.setOnClickListener(v -> {
            pictureAlertDialogClicked = true;
            if (mPresenter != null) {
                mPresenter.onPicturePopPictureCLick();
            }
        });
        // Glide loads the image asynchronously, so the dialog may show before the picture appears.
        GlideApp.with(imagePicture.getContext()).load(imageUrl).into(imagePicture);
        mPictureAlertDialog = new AlertDialog.Builder(mDialogBuilder.getContext()).setView(view).create();
        mPictureAlertDialog.setCanceledOnTouchOutside(false);
        mPictureAlertDialog.setOnDismissListener(dialog -> {
            if (pictureAlertDialogClicked) {
                new CommonUtil().BIReport_launchPopupWindow("图文弹窗", "打开");
            } else {
                new CommonUtil().BIReport_launchPopupWindow("图文弹窗", "关闭");
            }
            pictureAlertDialogClicked = false;
        });
        mPictureAlertDialog.show();
        // A transparent window background leaves only the inflated layout visible.
        mPictureAlertDialog.getWindow().setBackgroundDrawableResource(R.color.tcast_transparent);
    }


    @Override
    public void dismissPicturePop() {
        if (mPictureAlertDialog != null) {
            mPictureAlertDialog.dismiss();
            mPictureAlertDialog = null;
        }
    }

    /**
     * Uses the shared builder just as showTextPop does, but sets no dismiss listener, so this
     * popup sends no open or close report.
     */
    @Override
    public void showNoNotificationPermissionAlter(String title, String message) {
        if (mNoNotificationPermissnAlertDialog != null) {
            mNoNotificationPermissnAlertDialog.dismiss();
            mNoNotificationPermissnAlertDialog = null;
        }

        if (mDialogBuilder == null) {
            //实例化一个builder
            mDialogBuilder = new AlertDialog.Builder(this);
        }
        //设置标题
        mDialogBuilder.setTitle(title);
        //设置正文
        mDialogBuilder.setMessage(message);
        //设置确定按钮
        mDialogBuilder.setPositiveButton(R.string.tcast_camera_permission_dialog_positive_button, (dialog, which) -> {
            if (mPresenter != null) {
                mPresenter.onNoNotificationPermissionAlterPositiveButtonCLick();
            }

        });
        //设置取消按钮
        mDialogBuilder.setNegativeButton(R.string.tcast_i_known, (dialog, which) -> {
            if (mPresenter != null) {
                mPresenter.onNoNotificationPermissionAlterNegativeButtonCLick();
            }

        });
        //实例化对话框
        mNoNotificationPermissnAlertDialog = mDialogBuilder.create();
        mNoNotificationPermissnAlertDialog.setCanceledOnTouchOutside(false);
        mNoNotificationPermissnAlertDialog.show();
    }

    /**
     * Opens the system notification settings for this app. If starting that screen throws, for
     * example because no activity handles the action, it falls back to the app's details page.
     */
    @Override
    public void navigateToSettingNotificationPermission() {
        String packageName = getPackageName();
        try {
            Intent intent;
            // From Android O the platform package extra name is used. Older versions read the
            // "app_package" extra instead. Both pass the uid as "app_uid".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                intent.putExtra("app_uid", this.getApplicationInfo().uid);
            } else {
                intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", this.getApplicationInfo().uid);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "try to open notification settings fail,open app detail");
            Intent intent = new Intent();
            // The new-task flag is added only on the fallback path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a "package:<name>" URI, which points the details screen at this app.
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
            startActivity(intent);
        }
    }


    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs close, for example on the home
     * or recents key. The receiver gets a main-looper handler so its work runs on the UI thread.
     * It is registered on this activity and unregistered in onDestroy.
     */
    private void registerHomeKeyReceiver(Context context) {
        Log.i(TAG, "registerHomeKeyReceiver");

        mHomeKeyReceiver = new HomeWatcherReceiver(context,
                new Handler(Looper.getMainLooper()));
        final IntentFilter homeFilter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    private void unregisterHomeKeyReceiver(Context context) {
        Log.i(TAG, "unregisterHomeKeyReceiver");
        // The null check skips unregistering when registration never happened.
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    /**
     * Returns the application context, not the activity. Callers that need the activity use
     * getActivity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void postMirrorNotification() {
        NotificationUtil notificationUtil = new NotificationUtil(this);
        notificationUtil.postMirrorNotification();
    }

    @Override
    public void showDialog() {
        // The helper is created on first use and reused. Both buttons simply dismiss it.
        if (mDialogHelper == null) {
            mDialogHelper = HelperFactory.getDialogHelper();
        }
        mDialogHelper.showTipMessageDialog(this,
                R.string.tcast_apps_conflict, new DialogHelper.DialogListener() {
                    @Override
                    public void onNegativeSelected(View view) {
                        mDialogHelper.dismiss();
                    }

                    @Override
                    public void onPositiveSelected(View view) {
                        mDialogHelper.dismiss();
                    }
                });
    }

    /**
     * Holds the activity only weakly, so messages waiting in the queue do not keep a destroyed
     * activity in memory. onDestroy also clears its queue.
     */
    private static class InternalHandler extends Handler {
        private final WeakReference<MainActivityV3> mActivity;

        public InternalHandler(MainActivityV3 activity, Looper looper) {
            super(looper);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    private InternalHandler mHandler = new InternalHandler(this, Looper.getMainLooper());

    @Override
    public void setSelectedTab(int i) {
        LogUtils.v("setSelectedTab:" + i);
        // Posted to the indicator's queue, so the selection runs on the UI thread after any
        // pending work on that view, including when it is called from onNewIntent.
        tabIndicator.post(() ->
                tabIndicator.setSelectIndex(i)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            //移除handler中的所有消息
            mHandler.removeCallbacksAndMessages(null);
        }

        // Releases the resources acquired in onCreate. The listener is removed through the same
        // instance that was added.
        TimeToast.releaseTimeToast();
        unregisterHomeKeyReceiver(this);
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        AppManagerProxy.getInstance().removeTVDataListener(mTVDataListener);

        if (mDialogBuilder != null) {
            mDialogBuilder = null;
        }

        // Dialogs still showing are dismissed so their windows do not outlive the activity.
        if (mTextAlertDialog != null) {
            if (mTextAlertDialog.isShowing()) {
                mTextAlertDialog.dismiss();
            }
            mTextAlertDialog = null;
        }
        if (mPictureAlertDialog != null) {
            if (mPictureAlertDialog.isShowing()) {
                mPictureAlertDialog.dismiss();
            }
            mPictureAlertDialog = null;
        }
        if (mNoNotificationPermissnAlertDialog != null) {
            if (mNoNotificationPermissnAlertDialog.isShowing()) {
                mNoNotificationPermissnAlertDialog.dismiss();
            }
            mNoNotificationPermissnAlertDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSupportFragmentManager != null) {
            List<Fragment> fragments = mSupportFragmentManager.getFragments();
            // Results are passed to every fragment the manager holds, including hidden tabs,
            // before the activity's own handling.
            for (int i = 0, size = fragments.size(); i < size; i++) {
                Fragment fragment = fragments.get(i);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the remote-cast flag each time the main screen comes back to the foreground.
        RemoteCastData.getInstance().setCurRemoteCast(false);
        Log.d(TAG, "main onResume");
        if (mPresenter != null) {
            mPresenter.onResume();
            //判断是否由镜像通知栏跳转过来
            Intent intent = getIntent();
            // getIntent is the intent that started the activity, because onNewIntent here does not
            // call setIntent. If that intent had channel "mirror", every resume calls
            // onMirrorNotificationIntent.
            if (intent != null && intent.getStringExtra("channel") != null && Objects.equals(intent.getStringExtra("channel"), "mirror")) {
                mPresenter.onMirrorNotificationIntent();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void tryDismissMirrorNotification() {
        NotificationUtil notificationUtil = new NotificationUtil(this);
        notificationUtil.cancelById(200);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // A selectIndex of -1, the default when the extra is missing, means keep the current
            // tab.
            int curSelect = intent.getIntExtra("selectIndex", -1);
            if (curSelect >= 0) {

                setSelectedTab(curSelect);
            }

            // Replaced on every new intent. An intent without the extra sets it back to false.
            isRecordLog = intent.getBooleanExtra("isRecording", false);

            if (mPresenter != null) {
                mPresenter.handleIntent(intent);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState savedInstanceState = " + savedInstanceState);
        if (mPresenter != null) {
            // The presenter restores its state before super restores the views.
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
