/*
 * Resolves a display page name for analytics from SensorsPagerName annotations, given either class
 * names or classes. A child (style) class's annotation wins: its value array is matched position
 * by position against its parentName array to pick the name for the given outer page, and a single
 * empty parentName means the first value applies everywhere. Without a child, the outer page's own
 * annotation gives its first value. Any failure, such as an unknown class, yields null.
 */
package com.ralsadex.bmcomm.sensors;

import com.ralsadex.annotation.SensorsPagerName;

public class ReportPageMap {

    /**
     * pageUrl must be a fully qualified class name for Class.forName to find it. E.g. parentName
     * {A, B} with value {x, y} and pageUrl B gives y, and a pageUrl in neither gives null; a style
     * class without the annotation also gives null without falling back to the page.
     */
    public static String getPageName(String pageUrl,String styleName){
        if (styleName == null || styleName.length() == 0){
            try {
                Class<?> activity = Class.forName(pageUrl);
                SensorsPagerName annotation = activity.getAnnotation(SensorsPagerName.class);
                if (annotation != null){
                    return annotation.value()[0];
                }
            }catch (Exception e){
            }
            return null;
        }
        try {
            Class<?> style = Class.forName(styleName);
            SensorsPagerName annotation = style.getAnnotation(SensorsPagerName.class);
            if (annotation != null ){
                String[] oldName = annotation.parentName();
                String[] newName = annotation.value();
                // Checked before the loop, so parentName {""} maps every page to value[0]. If
                // value is shorter than parentName, the index throws, is caught, and gives null.
                if(oldName.length == 1 && oldName[0].equals("")){
                    return  newName[0];
                }else {
                    for (int i = 0; i < oldName.length; i++) {
                        if (oldName[i].equals(pageUrl)) {
                            return newName[i];
                        }
                    }
                }
            }
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Same rules as the string overload, but parent names are compared with
     * frameClass.getCanonicalName(), which differs from getName for nested classes; a null
     * frameClass with a null styleClass throws and gives null.
     */
    public static String getPageName(Class<?> frameClass,Class<?> styleClass){
        try {
            if (styleClass == null){
                SensorsPagerName annotation = frameClass.getAnnotation(SensorsPagerName.class);
                if (annotation != null){
                    return annotation.value()[0];
                }
                return null;
            }
            SensorsPagerName annotation = styleClass.getAnnotation(SensorsPagerName.class);
            if (annotation != null ){
                String[] oldName = annotation.parentName();
                String[] newName = annotation.value();
                if(oldName.length == 1 && oldName[0].equals("")){
                    return  newName[0];
                }else {
                    for (int i = 0; i < oldName.length; i++) {
                        if (oldName[i].equals(frameClass.getCanonicalName())) {
                            return newName[i];
                        }
                    }
                }
            }
        }catch (Exception e){
        }
        return null;
    }
}
