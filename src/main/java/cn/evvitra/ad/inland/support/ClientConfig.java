/*
 * Declares configuration for a client with a context, a package name and two option sets. create
 * is the only factory and builds a ClientConfigImpl from its four arguments.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;

public abstract class ClientConfig {
    public static ClientConfig create(Context context, ClientOptions primaryOptions, ClientOptions secondaryOptions, String str) {
        return new ClientConfigImpl(context, primaryOptions, secondaryOptions, str);
    }

    public abstract Context getContext();

    public abstract String getPackageName();

    public abstract ClientOptions getPrimaryOptions();

    public abstract ClientOptions getSecondaryOptions();
}
