/*
 * Keeps the cart badge count and a refresh flag in two LiveData fields fed by CartInfoRepository.
 * observeLogin reacts to each account change: a signed-in account triggers a cart merge, and no
 * account only reads the count. updateCartCount re-reads the count using the current login state.
 * The two static Notify methods reach the app-scoped instance through a lazily cached static
 * reference.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.model.CartInfoRepository;
import com.ralsadex.libaccount.bean.TclAccessInfo;

/**
 * 购物车
 */
public class CartInfoViewModel extends AndroidViewModel {

    private CartInfoRepository repository;
    final MutableLiveData<Integer> cartCountLiveData = new MutableLiveData<>();
    final MutableLiveData<Boolean> refreshCartLiveData = new MutableLiveData<>();
    /**
     * Filled on first use by the static Notify methods from the application-level provider and
     * reused afterwards.
     */
    private static CartInfoViewModel cartInfoViewModel;

    public CartInfoViewModel(@NonNull Application application) {
        super(application);
        repository = new CartInfoRepository();
    }


    /**
     * 监听
     */
    public void observeLogin(UserInfoViewModel accountViewModel) {
        //选择监听登录
        accountViewModel.getAccountLiveData().observeForever(tclAccessInfo -> {
            if (tclAccessInfo != null) {
                //登录
                repository.mergeCartInfo(new LoadCallback<Integer>() {
                    @Override
                    public void onLoadSuccess(Integer data) {
                        cartCountLiveData.setValue(data);
                        refreshCartLiveData.setValue(true);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        cartCountLiveData.setValue(0);
                        refreshCartLiveData.setValue(false);
                    }
                });
            } else {
                //未登录状态，直接获取数量
                repository.getCardCount(false, new LoadCallback<Integer>() {
                    @Override
                    public void onLoadSuccess(Integer data) {
                        cartCountLiveData.setValue(data);
                        refreshCartLiveData.setValue(false);
                    }

                    @Override
                    public void onLoadFailed(Throwable throwable) {
                        cartCountLiveData.setValue(0);
                        refreshCartLiveData.setValue(false);
                    }
                });
            }
        });
    }

    public MutableLiveData<Integer> getCartCountLiveData() {
        return cartCountLiveData;
    }

    /**
     * 更新购物车角标数量
     */
    public void updateCartCount() {
        // Login state is read straight from the app-scoped UserInfoViewModel's current value, so a
        // null value counts as signed out.
        TclAccessInfo currentUser = BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).getAccountLiveData().getValue();
        // Unlike the observer path, this leaves refreshCartLiveData untouched.
        repository.getCardCount(currentUser != null, new LoadCallback<Integer>() {
            @Override
            public void onLoadSuccess(Integer data) {
                cartCountLiveData.setValue(data);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                cartCountLiveData.setValue(0);
            }
        });
    }


    /**
     * Lets code that holds no view model reference trigger a badge update on the shared app-scoped
     * instance.
     */
    public static void NotifyUpdateCartCount() {
        if (cartInfoViewModel == null)
            cartInfoViewModel = BaseApplication.getInstance().getAppViewModelProvider().get(CartInfoViewModel.class);
        cartInfoViewModel.updateCartCount();
    }

    public MutableLiveData<Boolean> getRefreshCartLiveData() {
        return refreshCartLiveData;
    }

    /**
     * 通知刷新购物车
     */
    public static void NotifyRefreshCart() {
        if (cartInfoViewModel == null)
            cartInfoViewModel = BaseApplication.getInstance().getAppViewModelProvider().get(CartInfoViewModel.class);
        // Uses setValue, not postValue, so this must run on the main thread; it writes the field
        // directly because the static method belongs to the same class.
        cartInfoViewModel.refreshCartLiveData.setValue(true);
    }


}
