package cn.synoto.client.peer.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.model.ContactRequest;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.peer.client.api.PeerClient;
import cn.synoto.sdk.peer.client.core.ErrorMessages;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Signs in and out against the server (written for this project from its callers, the login and
 * settings screens). The calls run on a worker thread; the listener hears the outcome on the main
 * thread. Only the quick sign-in (type 0) exists here: the third-party sign-ins (QQ, WeChat, Weibo,
 * vendors) are outside services that no stand-in grants, so they are refused.
 */
public class LogoutRequest {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public LogoutRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    /** type 0 with a nickname registers a new account; with null it signs the earlier account in again. */
    public void requestLogin(final int type, final Object extra, final LoginResultHandler.LoginListener listener) {
        if (type != 0) {
            main.post(() -> listener.onError(context.getString(R.string.login_not_supported), String.valueOf(type)));
            return;
        }
        WORKER.execute(() -> {
            PeerClient client = new PeerClient(context);
            int code = client.login(type, extra == null ? null : extra.toString(), NetworkUtils.getIdentifier(context));
            final ContactRequest request = ResponseUtils.isSuccess(code) ? toRequest(client.getLastData()) : null;
            final String message = !TextUtils.isEmpty(client.getLastMessage()) && ResponseUtils.isValid(code)
                    ? client.getLastMessage() : context.getString(ErrorMessages.getMessageResId(code));
            final int result = request == null && ResponseUtils.isSuccess(code) ? ResponseUtils.BAD_ANSWER : code;
            main.post(() -> {
                if (request != null) {
                    listener.onSuccess(request);
                } else {
                    listener.onError(message, String.valueOf(result));
                }
            });
        });
    }

    private static ContactRequest toRequest(Object data) {
        if (!(data instanceof JSONObject)) {
            return null;
        }
        JSONObject d = (JSONObject) data;
        if (TextUtils.isEmpty(d.optString("uid")) || TextUtils.isEmpty(d.optString("token"))) {
            return null;
        }
        ContactRequest r = new ContactRequest();
        r.setUid(d.optString("uid"));
        r.setToken(d.optString("token"));
        r.setNickname(d.optString("nickname"));
        r.setPortrait(d.optString("portrait", null));
        r.setVendorId(d.optString("vendorId", d.optString("uid")));
        return r;
    }

    public void logout(final String accountId, final LogoutResultHandler.LogoutListener listener) {
        WORKER.execute(() -> {
            PeerClient client = new PeerClient(context);
            final int code = client.logout(accountId);
            final String message = context.getString(ErrorMessages.getMessageResId(code));
            main.post(() -> {
                if (ResponseUtils.isSuccess(code)) {
                    AppConfig.getInstance(context).clearAccount();
                    listener.onSuccess(null);
                } else {
                    listener.onError(message, String.valueOf(code));
                }
            });
        });
    }
}
