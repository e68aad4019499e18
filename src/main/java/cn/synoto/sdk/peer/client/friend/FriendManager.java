package cn.synoto.sdk.peer.client.friend;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.synoto.sdk.common.client.model.ContactProvider;

/** Writes an added friend into the contact provider (written for this project from its caller). */
public class FriendManager {

    private final Context context;

    public FriendManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Saves the friend; true when the friend was there already (and is updated), false when added. */
    public boolean saveFriend(String account, String id, String nickname, String remark, int deviceType,
            String avatar, int status, int permission) {
        ContentValues v = new ContentValues();
        v.put("uid", id);
        v.put("nickname", nickname == null ? account : nickname);
        v.put("remarks", remark);
        v.put("tel", account);
        v.put("portrait_url", avatar);
        v.put("device_type", deviceType);
        v.put("connection_state", String.valueOf(permission));
        boolean exists;
        try (Cursor c = context.getContentResolver().query(ContactProvider.ContactTable.FRIENDS.contentUri,
                new String[]{"_id"}, "uid = ?", new String[]{id}, null)) {
            exists = c != null && c.getCount() > 0;
        }
        if (exists) {
            context.getContentResolver().update(ContactProvider.ContactTable.FRIENDS.contentUri, v, "uid = ?", new String[]{id});
        } else {
            context.getContentResolver().insert(ContactProvider.ContactTable.FRIENDS.contentUri, v);
        }
        return exists;
    }
}
