/*
 * Loads a value for a LoadKey; the companion holds one shared empty loader.
 */
package cn.evvitra.ad.inland.support;

public interface TokenLoader {

    Companion COMPANION = Companion.INSTANCE;

    Object load(LoadKey loadKey);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * Built once from kotlin.collections.c_2.i(); getEmpty returns this same instance on every
         * call.
         */
        public static final TokenLoader EMPTY = new StaticTokenLoader(kotlin.collections.c_2.i());

        public final TokenLoader getEmpty() {
            return EMPTY;
        }
    }
}
