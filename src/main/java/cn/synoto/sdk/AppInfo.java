package cn.synoto.sdk;

/** The host app's branding and the sign-in buttons it offers (written for this project from its callers). */
public class AppInfo {

    public static String COMPANY_NAME = "";
    public static String copyrightOwner = "";
    /** Sign-in buttons shown: guest 1, vendor 2, QQ 4, WeChat 8, Weibo 16. */
    public static int loginFlags = 1;
    public static boolean immersiveStatusBar = false;
    public static boolean showCopyright = true;
    public static boolean showVendor = true;

    public static void setCompanyInfo(String companyName, int flags, boolean immersive, boolean copyright, boolean vendor) {
        COMPANY_NAME = companyName;
        copyrightOwner = companyName;
        loginFlags = flags;
        immersiveStatusBar = immersive;
        showCopyright = copyright;
        showVendor = vendor;
    }
}
