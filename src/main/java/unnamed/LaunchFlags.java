/*
 * Stores one-time launch markers as bits of a single int preference and tracks the installed
 * version code in a second preference. Each flag method reads the int, changes one bit and writes
 * it back, so flags set by one method survive calls to the others.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class LaunchFlags {

    private static final String IS_FIRST_KEY = "is_first_flag";
    private static final String VERSION_CODE_KEY = "version_code";

    private Context context;

    public LaunchFlags(Context context) {
        this.context = context;
    }

    /**
     * True only when the stored code is lower than the installed one; it keeps returning true
     * until saveVersionCode stores the current code.
     */
    public boolean isVersionChanged()
    {
        int code = getVersionCode();
        if(PreferenceStore.getInt(VERSION_CODE_KEY) < code)
        {
            return true;
        }
        return false;
    }

    public void saveVersionCode()
    {
        int code = getVersionCode();
        PreferenceStore.putInt(VERSION_CODE_KEY, code);
    }

    private int getVersionCode() {
        PackageInfo packageInfo = null;
        int code = 0;

        try {
            // If the package lookup fails, the code is 0, so isVersionChanged cannot report a
            // change against a stored value of 0 or more.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public boolean isFlag1Unset()
    {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        // With a stored value of 9 (bits 8 and 1), this returns false and isFlag8Set returns true;
        // clearFlag8 would then leave 1.
        return  (value & 1) == 0;
    }

    public void setFlag1()
    {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        value = value | 1;
        PreferenceStore.putInt(IS_FIRST_KEY, value);
    }

    public boolean isFlag16Unset()
    {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        return  (value & 0x10) == 0;
    }

    public void setFlag16()
    {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        value = value | 0x10;
        PreferenceStore.putInt(IS_FIRST_KEY, value);
    }

    public boolean isFlag32Unset() {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        return  (value & 0x20) == 0;
    }

    public void setFlag32() {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        value = value | 0x20;
        PreferenceStore.putInt(IS_FIRST_KEY, value);
    }

    public void setFlag4()
    {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        value = value | 4;
        PreferenceStore.putInt(IS_FIRST_KEY, value);
    }

    public void clearFlag8()
    {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        // ANDing with the complement clears only bit 8 and keeps every other flag.
        value = value & ~8;
        PreferenceStore.putInt(IS_FIRST_KEY, value);
    }

    public boolean isFlag8Set()
    {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        return (value & 8) == 8;
    }

    public void setFlag8() {
        int value = PreferenceStore.getInt(IS_FIRST_KEY);
        value = value | 8;
        PreferenceStore.putInt(IS_FIRST_KEY, value);
    }
}
