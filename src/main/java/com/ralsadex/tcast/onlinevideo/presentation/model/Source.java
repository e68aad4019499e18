/*
 * Serializable holder for one playback source: name, package name, icon, source and cover ids, and
 * link.
 */
package com.ralsadex.tcast.onlinevideo.presentation.model;

import java.io.Serializable;

public class Source implements Serializable {

    public String name;
    public String packageName;
    public String icon;
    public String sourceId;
    public String coverId;
    public String link;

}
