/*
 * Reads three project settings from the host app's resources into the static BIOptions fields.
 * When all three are found, it configures and starts DataReport with the options collected in a
 * Builder. Callers either pass a Context to the one-step static init, which uses Builder defaults,
 * or fill a Builder and call its init. A static flag makes every call after the first completed
 * pass return at once.
 */
package bi.com.tcl.bi;

import android.content.Context;
import android.content.res.Resources;

import bi.com.tcl.bi.bean.BIOptions;
import bi.com.tcl.bi.interfaces.IProjectControlCallBack;
import bi.com.tcl.bi.utils.BILog;
import bi.com.tcl.bi.utils.ConfigUtil;

public class BIInitializator {

    /**
     * Set only after the context check passes, so a call that failed on a null context can be
     * retried. A call that found no config still sets it, and later calls will not start
     * reporting.
     */
    private static boolean isInit = false;

    /**
     * Uses the Builder defaults: no area, debug and both report switches off, and no control
     * callback. Any exception, including the null-context one, is logged and not rethrown.
     */
    public static void init(Context context) {
        try {
            init(new Builder()
                    .setContext(context));
        } catch (Exception e) {
            BILog.e("BIInitializator init error : " + e.getMessage());
        }
    }


    private static void init(Builder builder) throws Exception {
        if (isInit) {
            return;
        }
        Context mContext = builder.getContext();
        if (mContext == null) {
            throw new NullPointerException("The SDK initialization context cannot be empty");
        }
        try {
            Resources res = mContext.getResources();
            String packname = mContext.getPackageName();
            // Each lookup goes through ConfigUtil with the app's Resources and package name. If
            // one throws, the lookups after it in this block are skipped and keep whatever value
            // they held before.
            BIOptions.project_id = ConfigUtil.getValueString(res, packname, "bi_project_id");
            BIOptions.user_id = ConfigUtil.getValueString(res, packname, "bi_user_id");
            BIOptions.channel_Name = ConfigUtil.getValueString(res, packname, "bi_channel_Name");
        } catch (Exception e) {
            BILog.e("BIInitializator readValueString Error : " + e.getMessage());
        }
        // DataReport is started only when none of the three values is null; otherwise the method
        // still marks itself initialized without starting reporting.
        if (BIOptions.project_id != null && BIOptions.user_id != null && BIOptions.channel_Name != null) {
            DataReport.setContext(builder.getContext())
                    .setArea(builder.getArea())
                    .setDebug(builder.getIsDebug())
                    .setNeedLoginReport(builder.getNeedLoginReport())
                    .setEnableSDKReport(builder.getEnableSDKReport())
                    .setControlCallBack(builder.getControlCallBack())
                    .init();
        }
        isInit = true;
    }

    public static class Builder {
        private Context mContext;
        private String mAreaType;
        private boolean mIsDebug = false;
        private boolean mNeedLoginReport = false;
        private boolean mEnableSDKReport = false;
        private IProjectControlCallBack mCallBack;

        public Builder() {
        }

        public Context getContext() {
            return mContext;
        }

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public IProjectControlCallBack getControlCallBack() {
            return mCallBack;
        }

        public Builder setControlCallBack(IProjectControlCallBack callBack) {
            this.mCallBack = callBack;
            return this;
        }

        public boolean getIsDebug() {
            return mIsDebug;
        }

        public Builder setDebug(boolean isDebug) {
            this.mIsDebug = isDebug;
            return this;
        }

        public String getArea() {
            return mAreaType;
        }

        public Builder setArea(String area) {
            this.mAreaType = area;
            return this;
        }

        public boolean getNeedLoginReport() {
            return mNeedLoginReport;
        }

        public Builder setNeedLoginReport(boolean needLoginReport) {
            this.mNeedLoginReport = needLoginReport;
            return this;
        }

        public boolean getEnableSDKReport() {
            return mEnableSDKReport;
        }

        public Builder setEnableSDKReport(boolean enableSDKReport) {
            this.mEnableSDKReport = enableSDKReport;
            return this;
        }

        /**
         * All setters must be called before this. It throws NullPointerException when no context
         * was set, and does nothing once a previous init has completed.
         */
        public void init() throws Exception {
            BIInitializator.init(this);
        }
    }

}
