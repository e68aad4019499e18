/*
 * Koin instance factory that builds a new StorageHandle on each get() call from three providers: a
 * Context, a name and an integer version. The providers are read on every call, not at
 * construction, so each handle uses their values at that moment.
 */
package cn.evvitra.ad.inland.support;

import org.koin.core.instance.InstanceFactory;

import android.content.Context;

public final class HandleFactory implements InstanceFactory {
  public final ValueProvider contextProvider;
  public final ValueProvider nameProvider;
  public final ValueProvider versionProvider;

  public HandleFactory(ValueProvider contextProvider, ValueProvider nameProvider, ValueProvider versionProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public StorageHandle get() {
    // The version is cast to Integer and then unboxed into createHandle's int parameter, so a null
    // version throws NullPointerException.
    return createHandle(
        (Context) contextProvider.get(),
        (String) nameProvider.get(),
        (Integer) versionProvider.get());
  }

  public static HandleFactory create(
      ValueProvider contextProvider, ValueProvider nameProvider, ValueProvider versionProvider) {
    return new HandleFactory(contextProvider, nameProvider, versionProvider);
  }

  public static StorageHandle createHandle(Context context, String name, int version) {
    return new StorageHandle(context, name, version);
  }
}
