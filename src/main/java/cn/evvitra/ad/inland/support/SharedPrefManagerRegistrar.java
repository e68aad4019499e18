/*
 * Component factory that builds an ML Kit SharedPrefManager from the Context held in the component
 * container.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class SharedPrefManagerRegistrar implements ComponentRegistrar {

    @Override
    public final Object create(
            ComponentContainer componentContainer) {
        Context context = (Context) componentContainer.get(Context.class);
        return new SharedPrefManager(context);
    }
}
