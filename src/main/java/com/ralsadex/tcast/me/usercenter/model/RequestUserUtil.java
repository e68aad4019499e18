package com.ralsadex.tcast.me.usercenter.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.google.gson.Gson;
import com.ralsadex.tcast.me.usercenter.util.ShareDataUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the user center (UserCenterUrl): sign-in, sign-up and a password reset by email, and
 * with the stored session the profile for the token and a new token for the refresh token. Replies come back on the main thread; a reply that is no
 * such object arrives as null, a failed request as onErrorResponse.
 */
public class RequestUserUtil {
    private static RequestUserUtil sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private RequestUserUtil(Context context) {
    }

    public static synchronized RequestUserUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestUserUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void getUser(RequestDataCallback<ProfileResult> callback) {
        Request request = new Request.Builder()
                .url(UserCenterUrl.getInstance().getDomainUrl() + "/user/profile")
                .header("Authorization", ShareDataUtil.getInstance().getTokenString())
                .build();
        send(request, ProfileResult.class, callback);
    }

    public void freshToken(RequestDataCallback<LoginResult> callback) {
        Request request = new Request.Builder()
                .url(UserCenterUrl.getInstance().getDomainUrl() + "/user/refreshToken")
                .post(new FormBody.Builder()
                        .add("freshToken", ShareDataUtil.getInstance().getFreshTokenString()).build())
                .build();
        send(request, LoginResult.class, callback);
    }

    /** Signs in with the account's email and password: the reply carries the status and the tokens. */
    public void login(String username, String password, RequestDataCallback<LoginResult> callback) {
        post("/user/login", new FormBody.Builder().add("username", username).add("password", password), callback);
    }

    /** Opens an account for the email with the password; the reply carries the status. */
    public void register(String username, String password, RequestDataCallback<LoginResult> callback) {
        post("/user/register", new FormBody.Builder().add("username", username).add("password", password), callback);
    }

    /** Asks the user center to mail the account a link to set a new password. */
    public void resetPassword(String username, RequestDataCallback<LoginResult> callback) {
        post("/user/resetPassword", new FormBody.Builder().add("username", username), callback);
    }

    private void post(String path, FormBody.Builder form, RequestDataCallback<LoginResult> callback) {
        Request request = new Request.Builder()
                .url(UserCenterUrl.getInstance().getDomainUrl() + path)
                .post(form.build())
                .build();
        send(request, LoginResult.class, callback);
    }

    private <T> void send(Request request, final Class<T> type, final RequestDataCallback<T> callback) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMainHandler.post(callback::onErrorResponse);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    mMainHandler.post(callback::onErrorResponse);
                    return;
                }
                T result;
                try {
                    result = mGson.fromJson(response.body().string(), type);
                } catch (RuntimeException e) {
                    result = null;
                }
                final T reply = result;
                mMainHandler.post(() -> callback.onSuccessResponse(reply));
            }
        });
    }

    public interface RequestDataCallback<T> {
        void onSuccessResponse(T response);

        void onErrorResponse();
    }
}
