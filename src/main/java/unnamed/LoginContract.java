package unnamed;

import android.content.Context;

/** The user centre's sign-in screen and the presenter that signs in with email and password. */
public interface LoginContract {
    interface LoginView {
        Context getViewContext();

        void onLoginSuccess();

        /** The user centre refused the sign-in: its reason, as shown to the user. */
        void onLoginFailed(String errorMsg);

        /** The user centre could not be reached. */
        void onLoginError();
    }

    interface Presenter {
        void login(String username, String password);
    }
}
