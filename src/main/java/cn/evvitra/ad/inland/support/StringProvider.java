/*
 * Singleton ValueProvider whose get returns the string from StringModule.provideValue, passed
 * through Checks.checkReturnValue with a message saying null is not allowed. The instance lives in
 * a nested holder class, so it is created when create first touches InstanceHolder.
 */
package cn.evvitra.ad.inland.support;

public final class StringProvider  implements ValueProvider {
    public static StringProvider  create() {
        return InstanceHolder.getInstance();
    }
    /**
     * This can be called directly when needed to statically inject.
     */
    public static String  provideString()  {
        return (String) Checks.checkReturnValue(
                 StringModule.provideValue(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString();
    }

    public static abstract class InstanceHolder {
        public static final StringProvider INSTANCE = new StringProvider();

        public static StringProvider getInstance() {
            return INSTANCE;
        }
    }
}
