/*
 * Serializable so instances can go through Java serialization; every field is a public String for
 * one app shown for sharing.
 */
package unnamed;

import java.io.Serializable;

/**
 * 用于保存显示在分享界面上的应用信息
 */
public class ShareAppInfo implements Serializable {
    public String name;
    public String icon;
    public String link;
    public String packageName;
    public String sourceId;
    public String coverId;
}
