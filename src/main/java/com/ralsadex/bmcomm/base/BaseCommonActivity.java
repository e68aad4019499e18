/*
 * Base activity that inflates a data-binding layout and wraps its root in a LoadSir state layout.
 * It then runs the hooks in a fixed order: initBinding, autoFinish, initViewModel, loadData. The
 * show* helpers switch that layout between content, loading, error and empty views. autoFinish
 * subscribes to an application-scoped PageStateViewModel, so each instance finishes itself when
 * the page state becomes STATE_HOME; onDestroy detaches that observer.
 */
package com.ralsadex.bmcomm.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmbase.loadsir.LoadingCallback;
import com.ralsadex.bmcomm.viewmodel.PageStateConst;
import com.ralsadex.bmcomm.viewmodel.PageStateViewModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseCommonActivity<V extends ViewDataBinding> extends BaseActivity {

    protected LoadService<?> mLoadService;
    protected V binding;
    protected PageStateViewModel pageStateViewModel;

    private Observer<Integer> observer;
    private ViewModelProvider mActivityProvider;

    protected LoadSir getLoadSir() {
        return LoadSir.getDefault();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist first, because setLifecycleOwner, the LoadSir registration and
        // every subclass hook below read it.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initToolBarView();
        setStatusBar(true, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding.setLifecycleOwner(this);
        // Registering wraps the bound root so the show* helpers can swap it for loading, error or
        // empty callbacks; it must follow setContentView, since the root comes from binding.
        mLoadService = getLoadSir().register(binding.getRoot());
        // Hooks run in this order, so initViewModel can use views prepared in initBinding, and
        // loadData can rely on both.
        initBinding();
        autoFinish();
        initViewModel();
        loadData();
    }

    @Override
    protected abstract int getLayoutId();

    protected abstract void initBinding();

    protected abstract void initViewModel();

    protected abstract void loadData();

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

    /**
     * Picks the state view from connectivity: ErrorCallback when a network is connected,
     * HttpErrorCallback when none is.
     */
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
        return ((BaseApplication) getApplicationContext())
                .getAppViewModelProvider();
    }

    public ViewModelProvider getActivityViewModelProvider() {
        // Created lazily on first use and cached; the AndroidViewModelFactory lets
        // AndroidViewModel subclasses receive the Application.
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()));
        }
        return mActivityProvider;
    }

    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        // Streams converted with this are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    protected void autoFinish() {
        // Comes from the application-wide provider, so all activities observing it share one page
        // state.
        pageStateViewModel = getAppViewModelProvider().get(PageStateViewModel.class);
        if (observer == null){
            observer = new Observer<Integer>() {
                @Override
                public void onChanged(Integer pageState) {
                    if (pageState == PageStateConst.STATE_HOME){
                        finish();
                    }
                }
            };
        }
        // observeForever ignores the activity lifecycle, which is why onDestroy must remove the
        // observer. LiveData also hands a new observer its latest value, so a state already at
        // STATE_HOME finishes the activity straight away.
        pageStateViewModel.getPageStateLiveData().observeForever(observer);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(observer != null && pageStateViewModel != null){
            pageStateViewModel.getPageStateLiveData().removeObserver(observer);
        }
    }

}
