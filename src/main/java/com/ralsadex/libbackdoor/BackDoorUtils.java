/*
 * Rewrites static fields of several modules' BuildConfig classes through reflection, and stores
 * the chosen values in an MMKV store so they can be applied again later. The save methods only
 * write to the store. resetBuildConfig reads the store back and pushes each value through the
 * change methods. Those methods loop over the class list that the static block builds once. A
 * value saved now takes effect only when resetBuildConfig runs again, which is why
 * BackdoorActivity ends the process after each save.
 */
package com.ralsadex.libbackdoor;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BackDoorUtils {
    /**
     * The classes whose fields get rewritten. Filled once in the static block and shared by all
     * four change methods.
     */
    private static final List<Class<?>> buildConfigClasses = new ArrayList<>();

    static {
        buildConfigClasses.add(com.ralsadex.bmcomm.BuildConfig.class);
        buildConfigClasses.add(com.ralsadex.bmbase.BuildConfig.class);
        buildConfigClasses.add(com.ralsadex.networkapi.BuildConfig.class);
        // Each optional class has its own try, so a missing one does not skip the other.
        try {
            // Loaded by name, so this class still works when that module is absent. A missing
            // class only prints a stack trace and is left out of the list.
            buildConfigClasses.add(Class.forName("com.ralsadex.libpay.BuildConfig"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            buildConfigClasses.add(Class.forName("com.ntalker.xnchatui.BuildConfig"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one host value to HOST_TYPE in every listed class. A class without that field is
     * skipped, because the helper ignores the failure.
     */
    public static void changeBuildConfig(int host) {
        for (Class aClass : buildConfigClasses) {
            changeBuildConfigHostType(host, aClass);
        }
    }

    public static void changeLogDebug(boolean isEnable) {
        for (Class aClass : buildConfigClasses) {
            changeBuildConfigLogDebug(isEnable, aClass);
        }
    }

    public static void changeBodyDebug(boolean isEnable) {
        for (Class aClass : buildConfigClasses) {
            changeBuildConfigBodyDebug(isEnable, aClass);
        }
    }

    public static void changeSensorsSwitch(boolean isEnable) {
        for (Class aClass : buildConfigClasses) {
            changeBuildConfigSensorsSwitch(isEnable, aClass);
        }
    }

    /**
     * getField finds only public fields, inherited ones included. Any exception, such as a missing
     * field or a rejected write, is swallowed, so a failure leaves the old value with no sign.
     */
    private static void changeBuildConfigHostType(int host, Class buildConfigClazz) {
        //更改编译期常量需要使用反射机制
        try {
            Field field = buildConfigClazz.getField("HOST_TYPE");
            //为了防止IllegalAccessException异常
            field.setAccessible(true);
            // 然后将这个字段重新设置，类似 public static final int HOST_TYPE = 0;
            field.set(null, host);
        } catch (Exception e) {
        }
    }

    private static void changeBuildConfigLogDebug(boolean isEnable, Class buildConfigClazz) {
        //更改编译期常量需要使用反射机制
        try {
            Field field = buildConfigClazz.getField("LOG_DEBUG");
            //为了防止IllegalAccessException异常
            field.setAccessible(true);
            field.set(null, isEnable);
        } catch (Exception e) {
        }
    }

    private static void changeBuildConfigBodyDebug(boolean isEnable, Class buildConfigClazz) {
        //更改编译期常量需要使用反射机制
        try {
            Field field = buildConfigClazz.getField("BODY_DEBUG");
            //为了防止IllegalAccessException异常
            field.setAccessible(true);
            field.set(null, isEnable);
        } catch (Exception e) {
        }
    }

    private static void changeBuildConfigSensorsSwitch(boolean isEnable, Class buildConfigClazz) {
        //更改编译期常量需要使用反射机制
        try {
            Field field = buildConfigClazz.getField("SENSORS_SWITCH");
            //为了防止IllegalAccessException异常
            field.setAccessible(true);
            field.set(null, isEnable);
        } catch (Exception e) {
        }
    }

    /**
     * Also sets back_door_host_setted. resetBuildConfig uses that flag to tell a stored host of 0
     * apart from no stored host at all.
     */
    public static void saveHostType(int host) {
        Mmkv mmkv = AppMmkv.get("backdoor_protected", true);
        mmkv.setInt("back_door_host_type", host);
        mmkv.setBool("back_door_host_setted", true);
    }

    /**
     * resetBuildConfig reads this back with a default of true. The body-log switch also defaults
     * to true, and the sensors switch to false.
     */
    public static void saveLogDebug(boolean isEnable) {
        Mmkv mmkv = AppMmkv.get("backdoor_protected", true);
        mmkv.setBool("back_door_log_switch", isEnable);
    }

    public static void saveBodyDebug(boolean isEnble) {
        Mmkv mmkv = AppMmkv.get("backdoor_protected", true);
        mmkv.setBool("back_door_body_log_switch", isEnble);
    }

    public static void saveSensorsSwitch(boolean isEnble) {
        Mmkv mmkv = AppMmkv.get("backdoor_protected", true);
        mmkv.setBool("back_door_sensors_switch", isEnble);
    }

    /**
     * Marks the store as a back-door build, then applies every saved value again. With no saved
     * host, HOST_TYPE is forced to 0. With a saved host, the value is compared only with the
     * bmbase class: a saved 1 against a current 0 calls changeBuildConfig(1), while a saved 0
     * against 0 changes no module at all.
     */
    public static void resetBuildConfig() {
        Mmkv mmkv = AppMmkv.get("backdoor_protected", true);
        mmkv.setBool("is_back_door_version", true);
        //判断修改过HOST_TYPE
        if (mmkv.getBool("back_door_host_setted")) {
            int host = mmkv.getInt("back_door_host_type");
            if (host != com.ralsadex.bmbase.BuildConfig.HOST_TYPE) {
                changeBuildConfig(host);
            }
        } else {
            //开启暗桩版本时，默认设置HOST_TYPE为0
            changeBuildConfig(0);
        }
        //修改LOG_DEBUG
        boolean logDebug = mmkv.getBool("back_door_log_switch", true);
        changeLogDebug(logDebug);
        boolean bodyDebug = mmkv.getBool("back_door_body_log_switch", true);
        changeBodyDebug(bodyDebug);
        //修改SENSORS_SWITCH
        boolean sensorsSwitch = mmkv.getBool("back_door_sensors_switch", false);
        changeSensorsSwitch(sensorsSwitch);
    }

    /**
     * Opens BackdoorActivity, whose buttons call the save methods above.
     */
    public static void openBackDoor(Context context) {
        Intent intent = new Intent(context, BackdoorActivity.class);
        context.startActivity(intent);
    }
}
