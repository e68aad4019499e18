/*
 * Base fragment that inflates a data-binding layout once, wraps it in a LoadSir state layout and
 * keeps that root across view recreations. initParameters runs in the first onViewCreated. The
 * other hooks (initBinding, initViewModel, initOtherViewModel, initTangram, loadData) run either
 * there or, when isLazyLoad returns true, on the first onResume after setVisibility(true).
 * isViewLoaded and lazyLoaded hold each path to one run until onDestroy resets them. Reload and
 * toolbar double-click events from shared view models feed reloadData and onTitleDoubleClick, and
 * the ScreenAutoTracker methods report the page name for analytics.
 */
package com.ralsadex.bmcomm.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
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
import com.ralsadex.bmcomm.sensors.ReportPageMap;
import com.ralsadex.bmcomm.viewmodel.ToolbarViewModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment2<V extends ViewDataBinding> extends Fragment implements ScreenAutoTracker {

    protected V mBinding;
    protected View rootView;
    protected LoadService<?> mLoadService;
    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityProvider;
    protected ToolbarViewModel mToolbarViewModel;
    //fragment 懒加载标记
    protected boolean lazyLoaded;
    /**
     * Set after the first onViewCreated, so later view recreations reuse the cached root without
     * repeating initialisation.
     */
    private boolean isViewLoaded;

    /**
     * Class of the host activity, recorded in onActivityCreated and used to look up the tracked
     * page title.
     */
    private Class<?> acvitityClass;

    /**
     * here we supplement the getLoadSir method for UI displaying on different status
     * init the loadservice & use the other loadservice method to show the viewstate
     */
    protected LoadSir getLoadSir() {
        return LoadSir.getDefault();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built once per fragment instance; later calls return the same LoadSir
        // layout, so bound views and their state persist while the fragment is off screen.
        if (rootView == null) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            mBinding.setLifecycleOwner(this);
            //here we use the databinding which could return the view as well so we return the loadsir view in the load register method.
            rootView = (mLoadService = getLoadSir().register(mBinding.getRoot())).getLoadLayout();
        } else {
            // A view can have only one parent, and the cached root may still be attached to an
            // earlier container, so it is detached before being returned for re-attachment.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            acvitityClass = getActivity().getClass();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Guards against re-running setup when the cached view is created again;
        // super.onViewCreated also runs only on this first pass.
        if (!isViewLoaded) {
            super.onViewCreated(view, savedInstanceState);
            initParameters();
            // Observed with the fragment as owner, so this subscription lasts until onDestroy; it
            // is not duplicated because this block runs once.
            NetworkStateManager.getInstance().mNetworkStateCallback.observe(this, isNetConnect -> onNetworkStateChanged(isNetConnect));
            if (!isLazyLoad()) {
                initBinding();
                initViewModel();
                initOtherViewModel();
                initTangram();
                loadData();
            }
        }
        isViewLoaded = true;
    }


    //用户是否可见
    private boolean isShow;

    /**
     * Must be called with true before onResume for the lazy path to run; false suppresses both
     * lazy initialisation and lazyResume.
     */
    public void setVisibility(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lazy fragments initialise on the first resume while visible; lazyResume then runs on
        // that resume and on every later visible one.
        if (isShow && isLazyLoad()) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                initBinding();
                initViewModel();
                initOtherViewModel();
                initTangram();
                loadData();
            }
            lazyResume();
        }
    }

    /**
     * if use lazyload，this method will be called onResume
     */
    protected void lazyResume() {

    }


    protected boolean isLazyLoad() {
        return false;
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * 初始化其他特殊关联的ViewModel
     */
    protected void initOtherViewModel() {
        // Taken from the activity-scoped provider, so the toolbar view model is shared with the
        // host and its other fragments.
        mToolbarViewModel = getActivityViewModelProvider().get(ToolbarViewModel.class);
        // This is bound to the fragment lifecycle because the view is kept for the whole fragment
        // lifetime. It is called from onViewCreated or onResume.
        mToolbarViewModel.getDoubleClickLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                onTitleDoubleClick();
            }
        });
        //监听页面刷新事件
        getActivityViewModelProvider().get(LoadsirViewModel.class).getReloadLiveData().observe(this, aBoolean -> {
            reloadData();
        });
        getFragmentViewModelProvider().get(LoadsirViewModel.class).getReloadLiveData().observe(this, aBoolean -> {
            reloadData();
        });
    }


    /**
     * reload all the datas, override this method when we add every object to the reloadLiveData
     */
    public void reloadData() {
        // By default a reload simply repeats loadData.
        loadData();
    }

    /**
     * onTitleDoubleClick
     */
    protected void onTitleDoubleClick() {

    }


    protected int getStatusBarHeight() {
        Resources resources = getResources();
        // Reads the platform dimension by name; if the identifier is not found, getIdentifier
        // gives 0 and getDimensionPixelSize throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    protected abstract int getLayoutId();


    protected abstract void initBinding();

    protected abstract void initViewModel();


    /**
     * we need to override the following methods when we have something need to initiate.
     */
    protected void initParameters() {

    }


    protected abstract void loadData();


    protected void initTangram() {

    }

    /**
     * we override this method when we need to do something after the network state changed.
     */
    protected void onNetworkStateChanged(Boolean isConnected) {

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
        if (mLoadService == null)
            return;
        if (NetworkUtils.isConnected()) {
            mLoadService.showCallback(ErrorCallback.class);
        } else {
            mLoadService.showCallback(HttpErrorCallback.class);
        }
    }


    protected void showEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }


    public ViewModelProvider getAppViewModelProvider() {
        return ((BaseApplication) requireActivity().getApplication()).getAppViewModelProvider();
    }

    public ViewModelProvider getFragmentViewModelProvider() {
        if (mFragmentProvider == null) {
            // Fragment-scoped provider, created lazily and cached; view models from it live as
            // long as this fragment.
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider;
    }

    public ViewModelProvider getActivityViewModelProvider() {
        if (mActivityProvider == null) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // call this only after attachment.
            mActivityProvider = new ViewModelProvider(requireActivity());
        }
        return mActivityProvider;
    }

    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so that if this instance is shown again, the lazy or eager initialisation runs
        // anew.
        if (isLazyLoad()) {
            //将视图未加载标志设置为false， 重新走Lazy逻辑
            lazyLoaded = false;
        }
        isViewLoaded = false;
    }

    @Override
    public String getScreenUrl() {
        // The fragment's class name serves as the screen identifier.
        return getClass().getCanonicalName(); // 当前 Fragment 的类名
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Without a recorded activity class, the properties stay empty and no $title is sent.
        if(acvitityClass != null) {
            jsonObject.put("$title", ReportPageMap.getPageName(acvitityClass, getClass()));
        }
        return jsonObject;
    }
}
