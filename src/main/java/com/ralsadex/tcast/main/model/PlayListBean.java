/*
 * Serializable play source, with type, playUrl and source, held in ListBean.playList.
 */
package com.ralsadex.tcast.main.model;

import java.io.Serializable;

public class PlayListBean implements Serializable {

    private static final long serialVersionUID = -7632502744930206731L;
    public String type;
    public String playUrl;
    public String source;
}
