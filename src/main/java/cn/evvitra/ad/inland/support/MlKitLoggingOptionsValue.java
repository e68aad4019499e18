/*
 * Holds three logging options as an immutable value. equals accepts any LoggingOptions
 * implementation and compares through its getters, so it can match instances of other classes with
 * the same values. libraryName must be non-null, since equals and hashCode call methods on it.
 */
package cn.evvitra.ad.inland.support;

public final class MlKitLoggingOptionsValue extends LoggingOptions {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public MlKitLoggingOptionsValue(String libraryName, boolean enableFirelog, int firelogEventType, LoggingOptionsMarker marker) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean isFirelogEnabled() {
        return this.enableFirelog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LoggingOptions) {
            LoggingOptions other = (LoggingOptions) obj;
            if (this.libraryName.equals(other.getLibraryName()) && this.enableFirelog == other.isFirelogEnabled() && this.firelogEventType == other.getFirelogEventType()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with the prime 1000003; the boolean contributes 1231 when true
        // and 1237 when false, the same values Boolean.hashCode uses.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003 ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        boolean enabled = this.enableFirelog;
        int eventType = this.firelogEventType;
        return "MLKitLoggingOptions{libraryName=" + name + ", enableFirelog=" + enabled + ", firelogEventType=" + eventType + "}";
    }

}
