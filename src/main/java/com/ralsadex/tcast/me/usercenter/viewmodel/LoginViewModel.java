package com.ralsadex.tcast.me.usercenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.me.usercenter.model.LoginResult;
import com.ralsadex.tcast.me.usercenter.model.RequestUserUtil;
import com.ralsadex.tcast.me.usercenter.util.LoginRespUtil;
import com.ralsadex.tcast.me.usercenter.util.ShareDataUtil;

/**
 * The overseas sign-in at the user centre: a granted sign-in keeps the session in ShareDataUtil
 * (the name the user typed when the answer has none) before it says so; a refused one hands on
 * the user centre's answer; a failed request says the network failed.
 */
public class LoginViewModel extends AndroidViewModel {
    private final MutableLiveData<LoginResult> loginFail = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    private final MutableLiveData<String> networkError = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<LoginResult> isLoginFail() {
        return loginFail;
    }

    public MutableLiveData<Boolean> isLoginSuccess() {
        return loginSuccess;
    }

    public MutableLiveData<String> isNetworkError() {
        return networkError;
    }

    public void login(final String userName, String password) {
        RequestUserUtil.getInstance(getApplication()).login(userName, password,
                new RequestUserUtil.RequestDataCallback<LoginResult>() {
                    @Override
                    public void onSuccessResponse(LoginResult result) {
                        if (result != null && result.getStatus() == LoginRespUtil.LoginStatus.SUCCESS) {
                            ShareDataUtil.getInstance().saveLoginData(userName, result);
                            if (result.getUserName() == null) {
                                ShareDataUtil.getInstance().setUserNameString(userName);
                            }
                            loginSuccess.postValue(true);
                        } else {
                            loginFail.postValue(result);
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        networkError.postValue(getApplication().getString(R.string.pl_net_error));
                    }
                });
    }
}
