package cn.synoto.sdk.peer.client.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.model.ContactProvider;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.peer.client.api.PeerClient;

import org.json.JSONObject;

/**
 * Asks the server to add the bundle's "account" as a friend and keeps the answer in AppConfig (its
 * "result": accept, reject or waiting, and the friend's fields); loads the result code (written for
 * this project from its caller, the add-contact screen).
 */
public class FriendLoader extends AsyncTaskLoader<Integer> {

    private final String account;
    private final int mode;
    private Integer result;

    public FriendLoader(Context context, Bundle args) {
        super(context);
        account = args.getString("account");
        mode = args.getInt("mode", 2);
    }

    /** Whether the account is already among the friends. */
    public boolean targetExists() {
        try (Cursor c = getContext().getContentResolver().query(ContactProvider.ContactTable.FRIENDS.contentUri,
                new String[]{"_id"}, "uid = ? OR tel = ?", new String[]{account, account}, null)) {
            return c != null && c.getCount() > 0;
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public Integer loadInBackground() {
        PeerClient client = new PeerClient(getContext());
        int code = client.addFriend(account, mode);
        if (ResponseUtils.isSuccess(code)) {
            JSONObject data = client.getLastData() instanceof JSONObject ? (JSONObject) client.getLastData() : new JSONObject();
            JSONObject friend = data.optJSONObject("friend");
            if (friend == null) {
                friend = new JSONObject();
            }
            AppConfig.getInstance(getContext()).saveFriendResult(data.optString("result", "waiting"), account,
                    friend.optString("uid", account), friend.optString("nickname", account), friend.optString("remarks", null),
                    friend.optInt("deviceType"), friend.optString("portrait", null), friend.optInt("status"),
                    friend.optInt("capabilities"));
        }
        result = code;
        return code;
    }
}
