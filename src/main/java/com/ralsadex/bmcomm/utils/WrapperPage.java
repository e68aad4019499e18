/*
 * Identifies the page a View belongs to for reporting: the hosting activity's class name becomes
 * sourcePageUrl, and that name together with the enclosing fragment's class name is mapped by
 * ReportPageMap to sourcePageName. A second constructor takes both values directly.
 */
package com.ralsadex.bmcomm.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralsadex.bmcomm.sensors.ReportPageMap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WrapperPage {

    public String getSourcePageName() {
        return sourcePageName;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    /**
     * 当前页面名字，由所在Activity与Fragment的类名映射得到
     * */
    private String sourcePageName;
    /**
     * 所在Activity的类名
     * */
    private String sourcePageUrl;


    public WrapperPage(String sourcePageName, String sourcePageUrl) {
        this.sourcePageName = sourcePageName;
        this.sourcePageUrl = sourcePageUrl;
    }

    public WrapperPage(View v) {
        this.sourcePageName = "";
        this.sourcePageUrl = "";
        // With a null view both values stay empty strings.
        if (v != null) {
            Fragment fragment = null;
            try {
                // FragmentManager.findFragment throws when the view is not inside a fragment; the
                // exception is swallowed and the fragment stays null, leaving the fragment name
                // empty.
                fragment = FragmentManager.findFragment(v);
            } catch (Exception e) {
            }
            String sourcePageUrl = getFromMainPage(v);
            String sourcePageName = getFromChildPage(fragment);
            this.sourcePageUrl = sourcePageUrl;
            this.sourcePageName = getPageUrl(sourcePageUrl, sourcePageName);
        }
    }

    /**
     * Delegates to ReportPageMap.getPageName, passing the activity class name and the fragment
     * class name.
     */
    public String getPageUrl(String pageUrl, String styleName) {
        /**
         * 需要修改class名字设置，详情ReportPageMap
         * */
        return ReportPageMap.getPageName(pageUrl, styleName);
    }

    public String getPageName(String mainPage, String childPage) {
        // E.g. "A" and "B" give "AB"; an empty childPage returns mainPage alone.
        if (TextUtils.isEmpty(childPage)) return mainPage;
        return mainPage + childPage;
    }

    /**
     * 获取View所在Activity的类名，无法确定时返回UnknowActivity
     * */
    private String getFromMainPage(View v) {
        String sourcePageUrl = "";
        // Activity is tested before ContextThemeWrapper because an Activity is itself a
        // ContextThemeWrapper; in the wrapper case only one level of base context is unwrapped.
        if (v.getContext() instanceof Activity) {
            sourcePageUrl = v.getContext().getClass().getName();
        } else if (v.getContext() instanceof ContextThemeWrapper) {
            sourcePageUrl = ((ContextThemeWrapper) v.getContext()).getBaseContext().getClass().getName();
        } else if (v.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
            // For a DecorContext, the activity is read by reflection through its mPhoneWindow
            // field and that object's getContext method; any failure, including a non-Activity
            // result, yields "UnknowActivity".
            try {
                Field field = v.getContext().getClass().getDeclaredField("mPhoneWindow");
                field.setAccessible(true);
                Object internalPolicyClass = field.get(v.getContext());
                Method getContextMethod = internalPolicyClass.getClass().getMethod("getContext");
                Activity activity = (Activity) getContextMethod.invoke(internalPolicyClass);
                sourcePageUrl = activity.getClass().getName();
            } catch (Exception e) {
                e.printStackTrace();
                sourcePageUrl = "UnknowActivity";
            }
        } else {
            sourcePageUrl = "UnknowActivity";
        }
        return sourcePageUrl;
    }

    private String getFromChildPage(Fragment fragment) {
        String sourcePageName = "";
        if (fragment != null) {
            // Fully qualified class name, left empty when there is no fragment.
            sourcePageName = fragment.getClass().getName();
        }
        return sourcePageName;
    }

    @Override
    public String toString() {
        return "WrapperPage{" +
                "sourcePageName='" + sourcePageName + '\'' +
                ", sourcePageUrl='" + sourcePageUrl + '\'' +
                '}';
    }
}
