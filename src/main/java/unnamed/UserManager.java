/*
 * Keeps the current login in memory and in the "user_share" preferences, and tells registered
 * listeners about each change. At startup restoreLogin reads the stored username and token and
 * asks the server for the user. A reply goes through onLoginSuccess, which saves the raw user
 * data, the user and the token before notifying. A missing reply or an error goes through logout,
 * which clears everything and notifies.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

public class UserManager {

    private SharedPreferences prefs;
    private ArrayList<UserChangeListener> listeners = new ArrayList<UserChangeListener>();
    /**
     * Created once per process with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    private static volatile UserManager instance;
    private String username;
    private String nickname;
    private String token;
    private String headPic;
    private UserInfo user;

    private UserManager(Context context) {
        prefs = context.getSharedPreferences("user_share", Context.MODE_PRIVATE);
    }


    public void restoreLogin(Activity context) {
        username = prefs.getString("username", "");
        token = prefs.getString("token", "");
        // Without both values nothing is requested and no listener is notified.
        if (TextUtils.isEmpty(username)||TextUtils.isEmpty(token)) {
            return;
        }
        nickname = prefs.getString("name", "");
        headPic = prefs.getString("head_pic", "");

        requestUserInfo(context,username, token);
    }

    public UserInfo getUser(){
        return user;
    }

    /**
     * Only the first call's context is used to open the preferences; contexts passed later are
     * ignored.
     */
    public static UserManager getInstance(Context context) {
        if (null == instance) {
            synchronized (UserManager.class) {
                if (null==instance) {
                    instance = new UserManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * True as soon as restoreLogin has read a stored token, before the server reply arrives.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    public void onLoginSuccess(String userOrg,LoginData result) {
        saveOriginalData(userOrg);
        saveUser(result.user,result.token);
        notifyLogin(result.user);
    }

    private void saveOriginalData(String data) {
        PreferenceStore.putString("key_original_user_data",data);
    }

    private void requestUserInfo(final Activity context, final String username, String token) {
        RequestUtil.getInstance().fetchUserInfo(username,token,new RequestUtil.ResultCallback<LoginData>() {
            @Override
            public void onSuccessResponse(LoginData data) {
                if (data != null) {
                    // The stored token is put on the reply so that saveUser persists the same
                    // token that was used for the request.
                    data.token = UserManager.this.token;
                    String originalData =  data.originalData;
                    onLoginSuccess(originalData,data);
                } else {
                    logout(context);
                }
            }

            @Override
            public void onErrorResponse() {
                logout(context);
            }
        } );
    }

    private void saveUser(UserInfo user,String token) {
        nickname = user.nickname;
        this.username = user.username;
        this.token = token;
        headPic = user.headpic;
        this.user = user;
        // These keys match the ones restoreLogin reads; apply() writes asynchronously.
        prefs.edit().putString("username", username).putString("name", nickname).putString("head_pic", headPic).putString("token", token).apply();
    }

    public void logout(Activity context) {
        token = null;
        username = null;
        // Removes every key in "user_share", not only the login ones.
        prefs.edit().clear().apply();
        user = null;
        ShareManager.getInstance().logoutWeixin(context, null);
        ShareManager.getInstance().logoutQq(context, null);
        clearOriginalData();
        notifyLogout();
    }

    private void clearOriginalData() {
        PreferenceStore.putString("key_original_user_data","");
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    private void notifyLogin(UserInfo user) {
        for (UserChangeListener l : listeners) {
            l.onLogin(user);
        }
    }

    private void notifyLogout() {
        for (UserChangeListener l : listeners) {
            l.onLogout();
        }
    }

    /**
     * Removing first keeps each listener registered at most once.
     */
    public void addListener(UserChangeListener l) {
        removeListener(l);
        this.listeners.add(l);
    }

    public void removeListener(UserChangeListener l) {
        this.listeners.remove(l);
    }

    public String getOriginalData() {
        return PreferenceStore.getString("key_original_user_data");
    }
}
