/*
 * Abstract Converter base with one static helper taking an encoder and an object.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractEncoder implements Converter {
    public static final String toEncodedString(AbstractEncoder encoder, Object obj) {
        throw null;
    }
}
