package unnamed;

import com.ralsadex.tcast.me.usercenter.model.LoginResult;
import com.ralsadex.tcast.me.usercenter.model.RequestUserUtil;
import com.ralsadex.tcast.me.usercenter.util.LoginRespUtil;

/**
 * Signs in at the user centre. A granted sign-in keeps the session where the user centre's other
 * screens read it (token, user name, refresh token); a refused one reports the user centre's reason.
 */
public class LoginPresenter implements LoginContract.Presenter {
    private final LoginContract.LoginView view;

    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
    }

    @Override
    public void login(final String username, String password) {
        RequestUserUtil.getInstance(view.getViewContext()).login(username, password,
                new RequestUserUtil.RequestDataCallback<LoginResult>() {
                    @Override
                    public void onSuccessResponse(LoginResult result) {
                        if (result != null && result.getStatus() == LoginRespUtil.LoginStatus.SUCCESS) {
                            PreferenceStore.putString("com.ralsadex.nscreen.usercenter.token", result.getToken());
                            PreferenceStore.putString("com.ralsadex.nscreen.usercenter.username", username);
                            PreferenceStore.putString("com.ralsadex.nscreen.usercenter.freshtoken", result.getFreshToken());
                            view.onLoginSuccess();
                        } else {
                            int status = result == null ? LoginRespUtil.LoginStatus.LOGIN_FAILED : result.getStatus();
                            view.onLoginFailed(LoginRespUtil.getLoginResp(status, view.getViewContext()));
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        view.onLoginError();
                    }
                });
    }
}
