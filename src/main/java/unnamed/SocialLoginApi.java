package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The screen-mirror service of the older screens (MirrorManager): it finds the TV's mirror receiver
 * at an address and mirrors the phone's screen to it ("logged in" while a mirror runs).
 */
public interface SocialLoginApi {

    /** The outcome of starting a mirror. */
    interface LoginCallback {
        void onStart();

        void onSuccess(String token);

        void onFailure();

        void onCancel();
    }

    void init(Context context);

    /** Finds the receiver at deviceIP and mirrors to it. */
    void loginWithPlatform(Activity activity, String deviceIP, LoginCallback callback);

    void initialize();

    void logout();

    boolean isLoggedIn();

    boolean isInstalled();

    boolean isSupported();
}
