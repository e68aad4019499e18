/*
 * Abstract holder whose subclasses supply a single long through getValue.
 */
package cn.evvitra.ad.inland.support;

    public abstract class LongValueSource {

        public abstract long getValue();

        public LongValueSource() {
        }

    }
