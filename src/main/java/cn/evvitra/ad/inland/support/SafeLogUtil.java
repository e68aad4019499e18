/*
 * Finds the class that called into this utility by reading the class stack from a SecurityManager
 * subclass. It also reads system properties, giving null or false instead of failing when a
 * SecurityException blocks access. The probe is created lazily, once, and cached in two static
 * fields.
 */
package cn.evvitra.ad.inland.support;

public abstract class SafeLogUtil {
    public static SecurityManagerProbe securityManagerProbe = null;
    /**
     * Set after the first creation attempt, so a failed attempt that leaves the probe null is not
     * retried.
     */
    public static boolean securityManagerChecked = false;

    public static final class SecurityManagerProbe extends SecurityManager {
        @Override
        public Class[] getClassContext() {
            return super.getClassContext();
        }
    }

    public static Class getCallerClass() {
        int i;
        SecurityManagerProbe probe = getSecurityManagerProbe();
        if (probe == null) {
            return null;
        }
        Class[] classContext = probe.getClassContext();
        String name = SafeLogUtil.class.getName();
        // Stops at the first frame of this class; if none matches, i ends at the array length and
        // the check below fails.
        for (i = 0; i < classContext.length; i++) {
            if (name.equals(classContext[i].getName())) {
                break;
            }
        }
        // the caller sits two frames above this class on the stack
        if (i < classContext.length && i + 2 < classContext.length) {
            return classContext[i + 2];
        }
        throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
    }

    public static SecurityManagerProbe getSecurityManagerProbe() {
        SecurityManagerProbe probe = securityManagerProbe;
        if (probe != null) {
            return probe;
        }
        if (securityManagerChecked) {
            return null;
        }
        SecurityManagerProbe createSecurityManagerProbe = createSecurityManagerProbe();
        securityManagerProbe = createSecurityManagerProbe;
        securityManagerChecked = true;
        return createSecurityManagerProbe;
    }

    public static SecurityManagerProbe createSecurityManagerProbe() {
        try {
            return new SecurityManagerProbe();
        } catch (SecurityException unused) {
            return null;
        }
    }

    public static boolean getBooleanProperty(String key) {
        String systemProperty = getSystemProperty(key);
        if (systemProperty == null) {
            return false;
        }
        // Any value other than true in some letter case, including a missing or blocked property,
        // yields false.
        return systemProperty.equalsIgnoreCase("true");
    }

    public static String getSystemProperty(String key) {
        if (key == null) {
            throw new IllegalArgumentException("null input");
        }
        try {
            return System.getProperty(key);
        } catch (SecurityException unused) {
            return null;
        }
    }
}
