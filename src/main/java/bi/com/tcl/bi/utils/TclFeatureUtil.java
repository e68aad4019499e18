/*
 * Lazily creates one shared instance that loads a platform feature class by reflection and reads
 * its boolean fields as feature switches. If the class or its no-argument constructor is
 * unavailable, mObject stays null and each query returns its default.
 */
package bi.com.tcl.bi.utils;

import java.lang.reflect.Field;

public class TclFeatureUtil {
    private static volatile TclFeatureUtil sInstance;
    private Object mObject;

    public static TclFeatureUtil getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (sInstance == null) {
            synchronized (TclFeatureUtil.class) {
                if (sInstance == null) {
                    sInstance = new TclFeatureUtil();
                }
            }
        }
        return sInstance;
    }

    private TclFeatureUtil() {
        try {
            Class c = forName("tcl.TclFeatures");
            if (c != null) {
                BILog.d("class name is "+c.getName());
                mObject = c.getConstructor().newInstance();///调用class的无参构造方法
            }else {
                BILog.e("forName(\"tcl.TclFeatures\") == null");
            }
        } catch (Exception e) {
            BILog.e(e.getMessage());
        }
    }

    private Class<?> forName(String fullClass) {
        try {
            return Class.forName(fullClass);
        } catch (ClassNotFoundException e) {
            BILog.e(e.getMessage());
        }
        return null;
    }

    public boolean isHeraEyeSupport() {
        if (mObject != null) {
            try {
                Field field = mObject.getClass().getDeclaredField("TCT_FEATURE_COMPONENT_HERAEYE_SUPPORT");
                return (boolean) field.get(mObject);
            } catch (Exception e) {
                BILog.e(e.getMessage());
            }
        } else {
            BILog.d("object == null");
        }

        // Defaults to true when the object is missing or the field cannot be read, the opposite of
        // getFeatureSwitch.
        return true;
    }

    /**
     * 根据传入的featureSwitch名获取tcl.TclFeatures中对应的boolean开关值
     *
     * @param featureSwitch
     * @return 开关值, 获取失败时为false
     */
    public boolean getFeatureSwitch(String featureSwitch) {
        if (mObject != null) {
            try {
                // getDeclaredField finds only fields declared on that class, not inherited ones. A
                // missing, non-public or non-boolean field throws, is caught, and yields false.
                Field field = mObject.getClass().getDeclaredField(featureSwitch);
                return (boolean) field.get(mObject);
            } catch (Exception e) {
                BILog.e(e.getMessage());
            }
        }

        return false;
    }
}
