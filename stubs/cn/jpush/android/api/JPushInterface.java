// Stand-in for JPush's JPushInterface (JPush push SDK, a closed push service): no push service is
// reached, so the device never gets a registration id and tags are only kept.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final Set<String> tags = new HashSet<>();

    public static void init(Context context) {
    }

    /** Empty: the push service never registered this device. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            tags.addAll(newTags);
        }
    }
}
