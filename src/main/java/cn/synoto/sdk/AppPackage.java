package cn.synoto.sdk;

import android.content.Context;

/** The client package whose BuildConfig and strings the SDK reads (written for this project from its callers). */
public class AppPackage {

    public static String getName() {
        return "cn.synoto.client";
    }

    /** The id of a string of the host app by its name, 0 when there is none. */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
