/*
 * Exposes login, logout and user-info methods to page JavaScript and forwards them to the host,
 * UserManager and ShareManager. QQ and WeChat logins cache the returned user maps in fields; the
 * getters read those fields and logout clears them. Every method that needs the host checks it
 * first, so after detachHost they return defaults or do nothing. Work that touches UserManager is
 * handed to BeanJumper.runOnMainThread.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserJsBridge extends DeviceJsBridge {
    /**
     * Null until setHost is called, and again after detachHost.
     */
    private UserBridgeHost host;

    /**
     * Maps from the last completed QQ or WeChat login; null before any login and after logout.
     */
    private Map<String, String> qqUserInfo;
    private Map<String, String> wxUserInfo;

    public void setHost(UserBridgeHost host) {
        this.host = host;
    }

    public interface UserBridgeHost {
        void notifyLoginResult(final String loginCallback);
        Activity getActivity();
        void closeBrowser();
        void navigateToConnect();
        void onPageDestroy();
    }

    @JavascriptInterface
    public void exitBrowser() {
        if(host != null) {
            host.closeBrowser();
        }
    }

    @JavascriptInterface
    public void logout() {
        BeanJumper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(host != null) {
                    Activity activity = host.getActivity();
                    if(activity != null) {
                        UserManager.getInstance(activity.getApplicationContext()).logout(activity);
                    }
                }
            }
        });

        // Cleared at once on the calling thread, while the UserManager logout runs later in the
        // posted task.
        qqUserInfo = null;
        wxUserInfo = null;
    }

    @JavascriptInterface
    public void log(String log) {
        Log.i("UserJSObject", "log = " + log);
    }


    @JavascriptInterface
    public void login(String json) {
        parseAndSaveUserInfo(json);
    }

    /**
     * Shared by login and updateUserInfo. The JSON needs a token and a user object with nickname,
     * headpic, username and huanid. getString throws when any of them is missing, the catch
     * swallows the error and nothing is saved. The raw json is passed on along with the parsed
     * LoginData.
     */
    private void parseAndSaveUserInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String token = jsonObject.getString("token");
            JSONObject jsonObjectUser = jsonObject.getJSONObject("user");
            String nickname = jsonObjectUser.getString("nickname");
            String headpic = jsonObjectUser.getString("headpic");
            String username = jsonObjectUser.getString("username");
            String huanid = jsonObjectUser.getString("huanid");

            LoginData loginData = new LoginData();
            loginData.token = token;

            UserInfo userInfo = new UserInfo();
            userInfo.headpic = headpic;
            userInfo.nickname = nickname;
            userInfo.username = username;
            userInfo.huanid = huanid;
            loginData.user = userInfo;

            // Saving runs later on the main thread, and only if a host with an activity is still
            // attached at that point.
            BeanJumper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(host != null) {
                        Activity activity = host.getActivity();
                        if(activity != null) {
                            UserManager.getInstance(activity.getApplicationContext())
                                    .onLoginSuccess(json, loginData);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void updateUserInfo(String json) {
        parseAndSaveUserInfo(json);
    }

    /**
     * Returns an empty string, not null, when no host or activity is available; otherwise returns
     * UserManager's stored original data.
     */
    @JavascriptInterface
    public String getUserInfo() {
        String userInfo = "";
        if(host != null) {
            Activity activity = host.getActivity();
            if(activity != null) {
                userInfo = UserManager.getInstance(activity.getApplicationContext()).getOriginalData();
            }
        }
        return userInfo;
    }

    /**
     * Null unless a QQ login has completed and its map has a unionid entry.
     */
    @JavascriptInterface
    public String getQQUnionId() {
        String unionid = null;
        if(qqUserInfo != null) {
            unionid = qqUserInfo.get("unionid");
        }
        return unionid;
    }

    @JavascriptInterface
    public String getQQUserInfo() {
        // return qquserinfo------->{openId: 'xxxxxxxxxxxxxxxxxxxxxxxxxxx', accessToken: 'xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx'}

        String json = null;

        if(qqUserInfo != null) {
            try {
                JSONObject qqUserJo = new JSONObject();
                String openid = qqUserInfo.get("openid");
                String accessToken = qqUserInfo.get("accessToken");
                // The map keys are openid and accessToken, but the JSON key is openId.
                // JSONObject.put with a null value removes the key, so a missing entry is simply
                // left out. Returns null before any QQ login.
                qqUserJo.put("openId", openid);
                qqUserJo.put("accessToken", accessToken);
                json = qqUserJo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return json;
    }

    /**
     * The bridge never reads loginCallback itself; it is handed back to the host when login
     * completes. That is the only outcome reported, because start, error and cancel are ignored
     * here.
     */
    @JavascriptInterface
    public void QQLogin(final String loginCallback) {
        if(host != null) {
            Activity activity = host.getActivity();
            if(activity != null) {
                ShareManager.getInstance().loginWithQq(activity, new ShareManager.AuthCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(Map<String, String> userInfo) {
                        // Cached before the host is notified, so the page's follow-up calls to
                        // getQQUserInfo or getQQUnionId already see it.
                        qqUserInfo = userInfo;
                        if(host != null) {
                            host.notifyLoginResult(loginCallback);
                        }
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    @JavascriptInterface
    public String getWXUserInfo() {
        // return wxuserinfo------->{openId: 'xxxxxxxxxxxxxxxxxxxxxxxxxxx', accessToken: 'xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx'}
        String json = null;
        // Builds the same openId and accessToken JSON as getQQUserInfo, from the WeChat login map.
        if(wxUserInfo != null) {
            try {
                JSONObject qqUserJo = new JSONObject();
                String openid = wxUserInfo.get("openid");
                String accessToken = wxUserInfo.get("accessToken");
                qqUserJo.put("openId", openid);
                qqUserJo.put("accessToken", accessToken);
                json = qqUserJo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Same flow as QQLogin, but it fills wxUserInfo.
     */
    @JavascriptInterface
    public void WXLogin(final String loginCallback) {
        if(host != null) {
            Activity activity = host.getActivity();
            if(activity != null) {
                ShareManager.getInstance().loginWithWeixin(activity, new ShareManager.AuthCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(Map<String, String> userInfo) {
                        wxUserInfo = userInfo;
                        if(host != null) {
                            host.notifyLoginResult(loginCallback);
                        }
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    @JavascriptInterface
    public String getWXUnionId() {
        String unionid = null;
        if(wxUserInfo != null) {
            unionid = wxUserInfo.get("unionid");
        }
        return unionid;
    }

    /**
     * Returns false when no host or activity is available, not only when WeChat is missing.
     */
    @JavascriptInterface
    public boolean isInstallWeChat() {
        boolean result = false;
        if(host != null) {
            Activity activity = host.getActivity();
            if(activity != null) {
                 result = ShareManager.getInstance().isWeixinInstalled(activity);
            }
        }
        return result;
    }

    @JavascriptInterface
    public void navigateToTCastConnect() {
        if(host != null) {
            host.navigateToConnect();
        }
    }

    /**
     * Afterwards every host-dependent method does nothing or returns its default. Logins already
     * in progress still cache their user map but notify no one.
     */
    public void detachHost() {
        host = null;
    }

    /**
     * Forwards to the host only if one is still attached.
     */
    public void notifyPageDestroy() {
        if(host != null) {
            host.onPageDestroy();
        }
    }
}
