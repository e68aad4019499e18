/*
 * Hosts the home screen as the view side of the home presenter contract. The tab indicator and the
 * top-bar buttons forward user actions to HomePresenter. The presenter calls back here to switch
 * tab fragments, toggle the title or the search bar, show dialogs, the snackbar and the welcome
 * overlay, and push config updates. Those updates travel through one ConfigObservable that every
 * tab fragment is given. Tab fragments live in R.id.tab_content, tagged with their tab index as a
 * string, and are shown and hidden rather than replaced. onCreate sets up the views, listeners and
 * observable before it creates the presenter and calls onInit, and the later lifecycle callbacks
 * are forwarded to the presenter.
 */
package com.ralsadex.tcast.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsadex.common.view.highlightguidview.HighLightGuideView;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.appinstall.AppManagerFragment;
import com.ralsadex.tcast.appinstall.IntentFragment;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.databean.TempUpdateInfoFileBean;
import com.ralsadex.tcast.home.contract.HomeContract;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.home.model.Preset;
import com.ralsadex.tcast.home.presenter.HomePresenter;
import com.ralsadex.tcast.loadview.AdManager;
import com.ralsadex.tcast.loadview.LoadViewImpl;
import com.ralsadex.tcast.mediashare.MediaFragment;
import com.ralsadex.tcast.more.MoreFragment;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.onlinevideo.search.SearchActivity;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ralsadex.tcast.settings.SettingsActivity;
import com.ralsadex.tcast.update.UpdateActivity;
import com.ralsadex.tcast.update.UpdateManager;
import com.ralsadex.tcast.update.UpgradeDialog;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.util.NotificationUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.TCastSnackBar;
import com.ralsadex.tcast.view.indicators.TabIndicator;
import com.ralsadex.tcast.view.indicators.tcastindicator.TCastTabIndicator;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

public class MainActivityV2 extends BaseActivity implements HomeContract.View, HomeContract.TitleBind {

    /**
     * Tab positions reported by the indicator; switchTabContent also uses them, as strings, as
     * fragment tags. The remote-control index has no fragment case there: clicking that tab opens
     * MainRemoteActivity instead.
     */
    public static final int INDEX_OF_MOVIES = 0;
    public static final int INDEX_OF_APPLICATION = 1;
    public static final int INDEX_OF_REMOTE_CONTROL = 2;
    public static final int INDEX_OF_LOCAL = 3;
    public static final int INDEX_OF_TREASURE = 4;

    private TCastTabIndicator tabIndicator;
    private View bt_connect_navigation;
    private TextView bt_search_navigation;
    private View bt_settings_navigation;
    private View layout_search;
    private TextView tv_title;
    /**
     * Both set by showLoadView; removeLoadView acts only when both are non-null, so it does
     * nothing if the overlay was never shown.
     */
    private WindowManager mWindowManager;
    private View mLoadView;

    /**
     * A single listener instance, handed to MoviesFragment whenever its tab is shown, so its
     * refresh requests go to the presenter.
     */
    private MoviesFragment.OnRefreshButtonClickListener mOnRefreshButtonClickListener;
    /**
     * Created at the end of onCreate, after every listener is registered; the listeners only read
     * it when they fire, which is after onCreate has returned.
     */
    private HomeContract.Presenter mPresenter;
    private FragmentManager mSupportFragmentManager;
    /**
     * The one observable all four tab fragments get, whether new or restored; the update* methods
     * publish presenter data through it.
     */
    private HomeContract.View.ConfigObservable mConfigObservable;

    private static final String TAG = "MainActivityV2";

    /**
     * Created on first showDialog and reused afterwards.
     */
    private DialogHelper mDialogHelper;
    /**
     * Built once on first showSnackBar; later calls only show it again.
     */
    private TCastSnackBar mTCastSnackBar;
    /**
     * Each of the two update dialogs is built once and refilled with fresh text on every show.
     */
    private UpgradeDialog mUpgradeDialog;
    private UpgradeDialog mInstallDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v2);

        // init data structure

        mSupportFragmentManager = getSupportFragmentManager();

        //  bind view and data
        initView();
        // Must follow initView, because the listeners are set on the views that initView looks up.
        initListener();

        // bind data and view
        mOnRefreshButtonClickListener = new MoviesFragment.OnRefreshButtonClickListener() {
            @Override
            public void onRefreshButtonClick() {
                mPresenter.onRefreshButtonClick();
            }
        };
        mConfigObservable = new HomeContract.View.ConfigObservable();
        // Tab fragments that the manager restored after a recreation register on the observable
        // when their views are created at start, so they get it here; their listeners are set in
        // switchTabContent.
        for (Fragment restored : mSupportFragmentManager.getFragments()) {
            if (restored instanceof MoviesFragment) {
                ((MoviesFragment) restored).setConfigObservable(mConfigObservable);
            } else if (restored instanceof AppManagerFragment) {
                ((AppManagerFragment) restored).setConfigObservable(mConfigObservable);
            } else if (restored instanceof MediaFragment) {
                ((MediaFragment) restored).setConfigObservable(mConfigObservable);
            } else if (restored instanceof MoreFragment) {
                ((MoreFragment) restored).setConfigObservable(mConfigObservable);
            }
        }

        // binding data and presenter
        mPresenter = new HomePresenter(this);
        // onInit runs only after the listener and observable above exist, so any view method the
        // presenter calls from it finds them set.
        mPresenter.onInit();

    }

    /**
     * Each cast assumes the layout declares these ids with matching view types; a missing id
     * leaves the field null and fails later in initListener.
     */
    private void initView() {
        tabIndicator = (TCastTabIndicator) findViewById(R.id.tabIndicator);
        bt_connect_navigation = findViewById(R.id.bt_connect_navigation);
        bt_search_navigation = (TextView) findViewById(R.id.bt_search_navigation);
        bt_settings_navigation = findViewById(R.id.bt_settings_navigation);
        layout_search = findViewById(R.id.layout_search);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    private void initListener() {
        // Selecting a tab and clicking a tab are reported separately, and both go to the
        // presenter.
        tabIndicator.setOnTabSelectedListener(new TabIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int pPosition) {
                mPresenter.onTabSelected(pPosition);
            }
        });

        tabIndicator.setOnTabClickedListener(new TCastTabIndicator.OnTabClickedListener() {
            @Override
            public void onTabClicked(final int pIndex) {
                mPresenter.onTabClicked(pIndex);
                // The remote-control tab has no content fragment: a click opens MainRemoteActivity
                // and records the click with both analytics reporters.
                if (INDEX_OF_REMOTE_CONTROL == pIndex) {
                    startActivity(new Intent(getApplicationContext(), MainRemoteActivity.class));
                    MobclickAgent.onEvent(MainActivityV2.this, "RC_2_click_sum");
                    CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_remote_control), "");
                }
            }
        });

        tabIndicator.setOnTabLongClickedListener(new TCastTabIndicator.OnTabLongClickedListener() {
            @Override
            public void onTabLongClicked(int pIndex) {
                mPresenter.onTabLongClicked(pIndex);
            }
        });

        // The connect button only informs the presenter, which decides whether to call
        // navigateToConnect; the click is also logged.
        bt_connect_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onConnectNavigationClick();
                MobclickAgent.onEvent(MainActivityV2.this, "link_click_sum");
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_connect_btn), "");
            }
        });

        // The listener sits on the whole search layout rather than the hint text view, so a tap
        // anywhere in the bar counts.
        layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSearchNavigationClick();
            }
        });

        bt_settings_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onSettingsNavigationClick();

            }
        });
    }

    /**
     * Presenter callback that shows the content of currentTab and hides that of lastTab. The
     * fragment is looked up by its tag; only when none exists is one built, given the observable
     * and added. Each case also sets the title or search bar and logs analytics. Example, 0 to 3:
     * no tag "3" exists, so a MediaFragment is added as "3", the title shows the local-tab text,
     * and one transaction hides "0" and shows "3". searchTips is used only when the movies
     * fragment is built.
     */
    @Override
    public void switchTabContent(int lastTab, int currentTab, TempConfigItemBean searchTips, FunctionGroup functionGroup) {
        Fragment currFragment;
        FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();

        // Finds the fragment whether this activity added it earlier or the manager restored it
        // after a recreation.
        Fragment fragment = mSupportFragmentManager.findFragmentByTag("" + currentTab);
        switch (currentTab) {
            case INDEX_OF_MOVIES:
                if (fragment == null) {
                    fragment = MoviesFragment.newInstance(searchTips, functionGroup);
                    ((MoviesFragment) fragment).setConfigObservable(mConfigObservable);
                    fragmentTransaction.add(R.id.tab_content, fragment, "" + currentTab);
                }
                // A fragment restored by the manager after a recreation needs the listeners too.
                ((MoviesFragment) fragment).setOnScrollListener(new MoviesFragment.OnScrollListener() {
                    @Override
                    public void onScrollUp() {
                        mPresenter.onContentScrollUp();
                    }

                    @Override
                    public void onScrollDown() {
                        mPresenter.onContentScrollDown();
                    }
                });
                ((MoviesFragment) fragment).setOnRequestConfigRefreshListener(mOnRefreshButtonClickListener);
                // The movies tab shows the search bar in place of the title.
                hideTitle();
                showSearchNavigation();

                MobclickAgent.onEvent(this, "home_click_sum");
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_stream), "");
                break;
            // This case leaves the title and search bar as they were; the fragment's own TitleBind
            // calls to this activity change them.
            case INDEX_OF_APPLICATION:
                if (fragment == null) {
                    fragment = AppManagerFragment.getInstance(functionGroup);
                    ((AppManagerFragment) fragment).setConfigObservable(mConfigObservable);
                    fragmentTransaction.add(R.id.tab_content, fragment, "" + currentTab);
                }
                ((AppManagerFragment) fragment).setOnRequestConfigRefreshListener(new AppManagerFragment.OnRefreshButtonClickListener() {
                    @Override
                    public void onRefreshButtonClick() {
                        mPresenter.onRefreshButtonClick();
                    }
                });

                ((AppManagerFragment) fragment).setOnPendingIntentFragment(new AppManagerFragment.OnPendingIntentFragment() {
                    @Override
                    public void intentOpen(Fragment parFragment, Fragment childFragment) {
                        ((AppManagerFragment) parFragment).setTitleBind(MainActivityV2.this);
                        // The parent always gets this activity as its TitleBind; the child is
                        // optional and, when present, is cast to IntentFragment so its scrolls
                        // reach the presenter like the movies tab does.
                        if (null != childFragment) {
                            ((IntentFragment) childFragment).setOnScrollListener(new IntentFragment.OnScrollListener() {
                                @Override
                                public void onScrollUp() {
                                    mPresenter.onContentScrollUp();
                                }

                                @Override
                                public void onScrollDown() {
                                    mPresenter.onContentScrollDown();
                                }
                            });
                        }
                    }
                });

                MobclickAgent.onEvent(this, "app_tab_click");
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_app), "");
                break;
            case INDEX_OF_LOCAL:
                if (fragment == null) {
                    fragment = MediaFragment.getInstance(functionGroup);
                    ((MediaFragment) fragment).setConfigObservable(mConfigObservable);
                    fragmentTransaction.add(R.id.tab_content, fragment, "" + currentTab);
                }
                // The local and more tabs swap the search bar for a fixed title string.
                hideSearchNavigation();
                showTitle(getString(R.string.home_tab_local));

                MobclickAgent.onEvent(this, "local_click_sum");
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_local), "");
                break;
            case INDEX_OF_TREASURE:
                if (fragment == null) {
                    fragment = MoreFragment.newInstance(functionGroup);
                    ((MoreFragment) fragment).setConfigObservable(mConfigObservable);
                    fragmentTransaction.add(R.id.tab_content, fragment, "" + currentTab);
                }
                hideSearchNavigation();
                showTitle(getString(R.string.title_more));

                MobclickAgent.onEvent(this, "more_click_sum");
                CommonUtil.BIReport_Event(this, "more_click_sum");
                CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_more), "");
                break;
            default:
                break;
        }
        // Stays null only for an index with no case and no tagged fragment, such as the
        // remote-control tab; the transaction is then never committed and the current tab stays
        // visible.
        if (null != fragment) {
            // When lastTab equals currentTab, hide and show act on the same fragment in one
            // transaction, and the later show leaves it visible.
            currFragment = mSupportFragmentManager.findFragmentByTag("" + lastTab);
            if (currFragment != null) {
                fragmentTransaction.hide(currFragment);
            }
            // commitAllowingStateLoss does not throw when the presenter switches tabs after the
            // activity state is saved; that commit is simply not kept in the saved state.
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void tryDismissMirrorNotification() {
        NotificationUtil notificationUtil = new NotificationUtil(this);
        // Cancels the notification with id 200 through a fresh NotificationUtil.
        notificationUtil.cancelById(200);
    }

    /**
     * The four request* methods are the calls a fragment makes through the TitleBind it was given,
     * and they forward to the same helpers that the tab switching uses.
     */
    @Override
    public void requestShowTitle(String pTitle) {
        //Fragment 绑定
        showTitle(pTitle);
    }

    @Override
    public void requestHideTitle() {
        //Fragment 绑定
        hideTitle();
    }

    @Override
    public void requestShowSearchNavigation() {
        //Fragment 绑定
        showSearchNavigation();
    }


    @Override
    public void requestHideSearchNavigation() {
        //Fragment 绑定
        hideSearchNavigation();
    }

    @Override
    public void hideTitle() {
        setTitleViewVisible(false);
    }

    private void showSearchNavigation() {
        setSearchNavigationVisible(true);

    }

    @Override
    public void showTitle(String pTitle) {
        tv_title.setText(pTitle);
        setTitleViewVisible(true);
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the title keeps its layout space and the top bar
     * does not shift; the checks skip setVisibility when the state already matches.
     */
    private void setTitleViewVisible(boolean pVisible) {
        if (pVisible) {
            if (tv_title.getVisibility() != View.VISIBLE)
                tv_title.setVisibility(View.VISIBLE);
        } else {
            if (View.INVISIBLE != tv_title.getVisibility()) {
                tv_title.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showTitleSearch() {
        showSearchNavigation();
    }

    @Override
    public void hideTitleSearch() {
        hideSearchNavigation();
    }

    private void hideSearchNavigation() {
        setSearchNavigationVisible(false);
    }

    /**
     * Same pattern as setTitleViewVisible: INVISIBLE keeps the layout space, and calls that would
     * change nothing are skipped.
     */
    private void setSearchNavigationVisible(boolean pVisible) {
        if (pVisible) {
            if (layout_search.getVisibility() != View.VISIBLE)
                layout_search.setVisibility(View.VISIBLE);
        } else {
            if (View.INVISIBLE != layout_search.getVisibility()) {
                layout_search.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void navigateToConnect() {
        startActivity(new Intent(getApplicationContext(), Connect2Activity.class));
    }

    @Override
    public void navigateToSearch() {
        MobclickAgent.onEvent(this, "search_click_num");
        CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_search), "");
        startActivity(new Intent(getApplicationContext(), SearchActivity.class));
    }

    @Override
    public void navigateToSettings() {
        MobclickAgent.onEvent(this, "app_settings");
        CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_setting), "");
        startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
    }

    /**
     * Returns the application context, which outlives this activity, not the activity itself.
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

    /**
     * Adds the welcome view from AdManager as its own full-screen application window above the
     * activity; only the latest view is kept in mLoadView for removeLoadView.
     */
    @Override
    public void showLoadView(final HomeContract.View.LoadViewCallback loadViewCallback) {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        AdManager mAdManager = AdManager.getInstance(getApplicationContext());
        mLoadView = mAdManager.generateWelcomeView(getApplicationContext(), new LoadViewImpl.ViewWipeCallback() {

            @Override
            public void wipeView() {
                // The callback may be null; a wipe of the view is then not reported.
                if (loadViewCallback != null) {
                    loadViewCallback.onWipViewClick();
                }
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mWindowManager.addView(mLoadView, params);
    }


    /**
     * Shows the conflict tip; both buttons only dismiss it and make no presenter call.
     */
    @Override
    public void showDialog() {
        if (mDialogHelper == null) {
            mDialogHelper = HelperFactory.getDialogHelper();
        }
        mDialogHelper.showTipMessageDialog(this,
                R.string.apps_conflict,
                new DialogHelper.DialogListener() {
                    @Override
                    public void onNegativeSelected(View view) {
                        mDialogHelper.dismiss();
                    }

                    @Override
                    public void onPositiveSelected(View view) {
                        mDialogHelper.dismiss();
                    }
                }
        );
    }

    @Override
    public void setSelectedTab(int position) {
        // Changes the indicator's selection; any follow-up switching depends on the indicator
        // reporting it through the listener set in initListener.
        tabIndicator.setSelectIndex(position);
    }


    @Override
    public void removeLoadView() {
        // Removes the overlay window added by showLoadView; a call made before any showLoadView
        // does nothing.
        if (mWindowManager != null && mLoadView != null)
            mWindowManager.removeView(mLoadView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown.
        mPresenter.onRelease();
    }

    @Override
    public void showSnackBar() {
        if (mTCastSnackBar == null) {
            // Anchored to the tab content container, with the "not connected" tip as its text.
            mTCastSnackBar = TCastSnackBar.make(findViewById(R.id.tab_content), getString(R.string.tip_unconnect));
            // The action icon and a click on the bar itself both go to the presenter's connect
            // handling; only the bar click is also logged.
            mTCastSnackBar.setAction(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_snackbar_action_to_connect), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onConnectNavigationClick();
                }
            });
            mTCastSnackBar.setOnSnackBarClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onConnectNavigationClick();
                    MobclickAgent.onEvent(MainActivityV2.this, "Connection_banner_click");
                    CommonUtil.BIReport_Button_Click(getResources().getString(R.string.bi_connectbar_btn), "");
                }
            });
        }
        // Avoids restarting the bar if it is already on screen.
        if (!mTCastSnackBar.isShown()) {
            mTCastSnackBar.show();
        }
    }

    @Override
    public void hideSnackBar() {
        // Nothing to dismiss if the bar was never built or is neither shown nor queued.
        if (mTCastSnackBar == null || !mTCastSnackBar.isShownOrQueued()) return;
        mTCastSnackBar.dismiss();

    }


    /**
     * Ignores a null bean. Otherwise text and buttons are set again on every call, so the reused
     * dialog always shows the latest update info; only a positive click reaches the presenter.
     */
    @Override
    public void showUpdateDialog(TempUpdateInfoFileBean pTempUpdateInfoFileBean) {
        if (null != pTempUpdateInfoFileBean) {
            if (mUpgradeDialog == null) {
                mUpgradeDialog = new UpgradeDialog(this,
                        new UpgradeDialog.OnClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                mPresenter.onUpdateDialogPositiveClick();
                            }

                            @Override
                            public void onNegativeButtonClick() {

                            }

                        });
            }
            mUpgradeDialog.setContent(pTempUpdateInfoFileBean.getDescription());
            mUpgradeDialog.setTitle(R.string.update_new);
            mUpgradeDialog.setPositiveButtonTxt(R.string.update_now);
            mUpgradeDialog.setNegativeButtonTxt(R.string.update_later);
            // The version name is set only when it is non-empty.
            if (!TextUtils.isEmpty(pTempUpdateInfoFileBean.getVersionName())) {
                mUpgradeDialog.setVersionName(pTempUpdateInfoFileBean.getVersionName());
            }
            mUpgradeDialog.show();
        }

    }

    /**
     * The bean must be non-null, since its description is read before any null check. A non-empty
     * content string then replaces that description as the dialog body.
     */
    @Override
    public void showInstallDialog(TempUpdateInfoFileBean pTempUpdateInfoFileBean) {
        if (mInstallDialog == null) {
            mInstallDialog = new UpgradeDialog(MainActivityV2.this,
                    new UpgradeDialog.OnClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            mPresenter.onInstallDialogPositionClick();
                        }

                        @Override
                        public void onNegativeButtonClick() {

                        }

                    });
        }
        mInstallDialog.setContent(pTempUpdateInfoFileBean.getDescription());
        mInstallDialog.setTitle(R.string.update_apk_downloaded_tip);
        mInstallDialog.setPositiveButtonTxt(R.string.update_install);
        mInstallDialog.setNegativeButtonTxt(R.string.update_later);
        if (pTempUpdateInfoFileBean != null && !TextUtils.isEmpty(pTempUpdateInfoFileBean.getVersionName())) {
            mInstallDialog.setVersionName(pTempUpdateInfoFileBean.getVersionName());
        }
        if (pTempUpdateInfoFileBean != null && !TextUtils.isEmpty(pTempUpdateInfoFileBean.getContent())) {
            mInstallDialog.setContent(pTempUpdateInfoFileBean.getContent());
        }
        mInstallDialog.show();
    }

    @Override
    public void navigateToUpdate(boolean isDirect) {
        Intent searchIntent = new Intent(this, UpdateActivity.class);
        // UpdateActivity receives isDirect under the "direct" key.
        searchIntent.putExtra("direct", isDirect);
        startActivity(searchIntent);
    }

    @Override
    public void showTipToConnect() {
        // Masks the screen and highlights the connect button; touching outside does not close it,
        // so it closes only through its OK button, and closing informs the presenter.
        HighLightGuideView.builder(this)
                .setMaskColor(R.color.black_ccp)
                .setHighLisghtPadding(-CommonUtil.dip2px(getApplicationContext(), -10.0))
                .addHighLightGuidView(bt_connect_navigation, getText(R.string.click_to_connect_tv).toString())
                .setHighLightStyle(1).setTouchOutsideDismiss(false)
                .setOkText(getText(R.string.get_it).toString())
                .setOnDismissListener(new HighLightGuideView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mPresenter.onTipToConnectClick();
                    }
                }).show();
    }

    /**
     * The four update* methods publish a new FunctionGroup through the shared observable, and each
     * fragment registered on it gets the change that concerns it.
     */
    @Override
    public void updateChest(FunctionGroup functionGroup) {
        mConfigObservable.notifyChestChanged(functionGroup);
    }

    @Override
    public void updateVideoMenu(FunctionGroup functionGroup) {
        mConfigObservable.notifyVideoMenuChanged(functionGroup);
    }

    @Override
    public void updateAppFunc(FunctionGroup functionGroup) {
        mConfigObservable.notifyAppFuncChanged(functionGroup);
    }

    @Override
    public void updateLocal(FunctionGroup functionGroup) {
        mConfigObservable.notifyLocalChanged(functionGroup);
    }

    @Override
    public void updateSearchTips(Preset preset) {
        // A null preset keeps the current hint.
        if (null != preset) {
            bt_search_navigation.setHint(preset.getWord());
        }
    }

    @Override
    public void updateTVConnectState(boolean isConnected) {
        // The connect button's background selector shows the TV connection state.
        if (isConnected) {
            bt_connect_navigation.setBackgroundResource(R.drawable.selector_bg_connected_navigation);
        } else {
            bt_connect_navigation.setBackgroundResource(R.drawable.selector_bg_unconnected_navigation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the fragment the manager finds in the tab container before the base
        // class handles it.
        Fragment intentFrag = mSupportFragmentManager.findFragmentById(R.id.tab_content);
        if (null != intentFrag) {
            intentFrag.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers this cleanup; other keys pass straight to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // leaving the app: finish the welcome screen, stop any update download and reset test mode
            ((NScreenApplication) getApplication()).finishWelcomeActivity();
            UpdateManager.getInstance(getApplicationContext()).stopDownload();

            ShareData.setShareBooleanData("is_domain_test", false);
            Ivideoresource.updateTestMode(getApplicationContext());
        }
        // Returns the base result, so back still gets its default handling after the cleanup.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();

        mPresenter.onResume();

        // onNewIntent does not call setIntent, so this reads the launch intent; a launch from the
        // "mirror" channel therefore reaches the presenter on every resume.
        if (getIntent().getStringExtra("channel") != null && getIntent().getStringExtra("channel").equals("mirror")) {
            mPresenter.onMirrorNotificationIntent();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Handles a mirror-channel intent delivered while the activity already exists.
        if (intent.getStringExtra("channel") != null && intent.getStringExtra("channel").equals("mirror")) {
            mPresenter.onMirrorNotificationIntent();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter adds its state after the base class has saved the view and fragment state.
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The presenter restores its state before the base class restores the view hierarchy; the
        // tab fragments were already restored in onCreate.
        mPresenter.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
}
