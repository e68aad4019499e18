/*
 * Abstract data-binding activity base that wires in page-load states, shared view models, network
 * observation and analytics page properties. onCreate runs a fixed sequence: router injection,
 * reading the intent extras, binding the layout, styling the status bar and orientation, LoadSir
 * registration and network observation, getting the toolbar view model, and then the hooks
 * initTitle, initBinding, initOtherViewModel, initViewModel, autoFinish and loadData. The
 * application-scoped PageStateViewModel is shared across activities, so posting STATE_HOME
 * finishes every open instance; onDestroy removes that forever-observer. When isRnActivity returns
 * true, everything after super.onCreate is skipped, and binding and the view models stay null.
 */
package com.ralsadex.bmcomm.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmbase.loadsir.LoadingCallback;
import com.ralsadex.bmbase.utils.NetworkStateManager;
import com.ralsadex.bmbase.viewmodel.LoadsirViewModel;
import com.ralsadex.bmcomm.dialog.SubmitDialog;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.sensors.ReportPageMap;
import com.ralsadex.bmcomm.ui.lifecycler.ToolbarManager;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmcomm.viewmodel.PageStateViewModel;
import com.ralsadex.bmcomm.viewmodel.ToolbarViewModel;
import com.ralsadex.libcomm.global.utils.StatusBarUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity2<V extends ViewDataBinding> extends AppCompatActivity implements ScreenAutoTracker {


    public V binding;
    protected PageStateViewModel pageStateViewModel;
    protected LoadsirViewModel loadsirViewModel;
    protected ToolbarViewModel toolbarViewModel;

    protected LoadService<?> mLoadService;
    private Observer<Integer> observer;
    private ViewModelProvider mActivityProvider;
    private SubmitDialog mSubmitDialog;
    protected String fromMainPage;
    protected String fromChildPage;

    /**
     *
     * @return true 过滤掉
     */
    protected boolean isRnActivity() {
        // Returning true makes onCreate stop right after super.onCreate, so none of the setup in
        // this class runs.
        return false;
    }
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRnActivity()) {
            return;
        }
        TclRouter.getInstance().inject(this);
        fromMainPage = getIntent().getStringExtra("fromMainPage");
        fromChildPage = getIntent().getStringExtra("fromChildPage");
        // binding has to be set before setLifecycleOwner and registerLoadSir, which by default
        // registers binding.getRoot().
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        setStatusBar(true, Color.TRANSPARENT);
        setActivityOrientation();
        binding.setLifecycleOwner(this);
        // LoadSir wraps the registered target, and showSuccess, showLoading, showError and
        // showEmpty switch what it displays.
        mLoadService = getLoadSir().register(registerLoadSir());
        getLifecycle().addObserver(NetworkStateManager.getInstance());
        // The state LiveData is observed with this activity as owner, so onNetworkStateChanged
        // stops being called once the activity is destroyed.
        NetworkStateManager.getInstance().mNetworkStateCallback.observe(this,  this::onNetworkStateChanged);
        // toolbarViewModel must exist before initOtherViewModel, which observes its double-click
        // LiveData; initOtherViewModel in turn must run before autoFinish, which reads
        // pageStateViewModel.
        toolbarViewModel = getActivityViewModelProvider().get(ToolbarViewModel.class);
        initTitle();
        initBinding();
        initOtherViewModel();
        initViewModel();
        autoFinish();
        loadData();
    }

    /**
     * 网络改变
     * @param isConnect
     */
    protected void onNetworkStateChanged(Boolean isConnect) {

    }

    /**
     * 重新加载数据
     */
    protected void reloadData() {
        // Called when loadsirViewModel's reload LiveData emits true; by default it just runs
        // loadData again.
        loadData();
    }

    /**
     * 初始化  binding中的数据
     */
    protected abstract void initBinding();

    /**
     * 初始化ViewModel
     */
    protected abstract void initViewModel();

    /**
     * 数据加载
     */
    protected abstract void loadData();

    /**
     * 可自己指定污染区域
     */
    protected Object registerLoadSir() {
        return binding.getRoot();
    }

    /**
     * 获取Sir的策略
     *  可使用父类的LoadSir.getDefault() ,可子类自己实现
     * @return 加载策略
     */
    protected LoadSir getLoadSir() {
        return LoadSir.getDefault();
    }

    /**
     * 初始化页面状态、加载状态等其他ViewModel
     */
    protected void initOtherViewModel() {


        // Taken from the application-level provider, so every activity shares one instance and its
        // page state.
        pageStateViewModel =
                getAppViewModelProvider().get( PageStateViewModel.class);

        // Scoped to this activity through the cached activity provider.
        loadsirViewModel =
                getActivityViewModelProvider().get(LoadsirViewModel.class);
        //重新加载数据
        loadsirViewModel.getReloadLiveData().observe(this, aboolean -> {
            // Only true triggers a reload and false is ignored; a posted null would throw on
            // unboxing.
            if (aboolean) {
                BaseActivity2.this.reloadData();
            }
        });
        //双击事件监听
        toolbarViewModel.getDoubleClickLiveData().observe(this, isDoubleClick -> {
            if (isDoubleClick) {
                onTitleDoubleClick();
            }
        });
    }


    protected void onTitleDoubleClick() {

    }

    /**
     * 初始化title
     */
    protected void initTitle() {
        getLifecycle().addObserver(new ToolbarManager());

    }

    protected void showSuccess() {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    protected void showLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(LoadingCallback.class);
        }
    }

    protected void showError() {
        if (mLoadService != null) {
            // The failure layout is chosen by connectivity: ErrorCallback while connected,
            // HttpErrorCallback when offline.
            if (NetworkUtils.isConnected()) {
                mLoadService.showCallback(ErrorCallback.class);
            } else {
                mLoadService.showCallback(HttpErrorCallback.class);
            }

        }
    }

    /**
     * 空布局
     */
    protected void showEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * 获取 Application 级别的ViewModel
     *
     * @return
     */
    public ViewModelProvider getAppViewModelProvider() {
        // The application context is cast to BaseApplication, so an app whose Application class is
        // anything else fails here with ClassCastException.
        return ((BaseApplication) getApplicationContext())
                .getAppViewModelProvider();
    }

    /**
     * 获取 Activity 级别的viewModel
     * @return
     */
    public ViewModelProvider getActivityViewModelProvider() {

        // Created once and cached, so repeated calls return the same provider and the same view
        // model instances.
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()));
        }
        return mActivityProvider;
    }


    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        // Subscriptions that use this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    protected void autoFinish() {
        if (observer == null) {
            // The observer is built once per instance, so onDestroy can remove exactly the object
            // that was registered.
            observer = new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                        // Any STATE_HOME posted to the shared state finishes every observing
                        // activity. A null value would fail on unboxing.
                        if (integer == PageStateConst.STATE_HOME) {
                            finish();
                        }
                }
            };
        }

        // observeForever is not tied to the lifecycle, which is why onDestroy has to remove the
        // observer explicitly.
        pageStateViewModel.getPageStateLiveData().observeForever(observer);
    }

    /**
     * 设置statusBar
     *
     * @param lightStatusBar 图标格式
     * @param statusBarColor 背景颜色
     */
    protected void setStatusBar(boolean lightStatusBar, int statusBarColor) {
        StatusBarUtil.setStatusBar(this, lightStatusBar, statusBarColor);
    }

    public void showSubmitDialog() {
        // Shows the dialog with a default loading message.
        showSubmitDialog("加载中");
    }

    public void showSubmitDialog(String msg) {
        try {
            // One dialog is reused per activity: later calls only change its message, and
            // showDialog is called only if it is not already showing; any exception is printed and
            // swallowed.
            if (mSubmitDialog == null) {
                mSubmitDialog = new SubmitDialog(this, msg);
            } else {
                mSubmitDialog.setMessage(msg);
            }
            if (!mSubmitDialog.isShowing()) {
                mSubmitDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hiddenSubmitDialog() {
        try {
            if (mSubmitDialog != null) {
                mSubmitDialog.hideDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hiddenSubmitDialog();
        // Guarded because the isRnActivity early return leaves both of these null.
        if(observer != null && pageStateViewModel != null){
            pageStateViewModel.getPageStateLiveData().removeObserver(observer);
        }

    }

    /**
     * 设置Activity的方向
     */
    protected void setActivityOrientation() {
        try {
            // Locks the activity to portrait; any exception is printed and ignored, and the
            // activity keeps its current orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public String getFromMainPage() {
        return fromMainPage;
    }

    public String getFromChildPage() {
        return fromChildPage;
    }

    /**
     * 神策页面地址，使用类的完整名称
     */
    @Override
    public String getScreenUrl() {
        // The analytics page URL is the class's fully qualified name.
        return getClass().getCanonicalName();
    }

    /**
     * 修改神策默认页面浏览数据
     * @return JSONObject
     * @throws JSONException
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // Overrides the page title property with the name from ReportPageMap for this class,
        // passing null as the second argument.
        properties.put("$title", ReportPageMap.getPageName(getClass(), null));
        return properties;
    }
}
