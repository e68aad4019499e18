/*
 * A channel or section header with a title, link, icon and optional bottom and rt texts, whose
 * presence the two has-methods test.
 */
package com.ralsadex.tcast.main.video;

import android.text.TextUtils;

import com.ralsadex.tcast.main.model.BIData;

public class CommonChannel extends BIData {
    public int style;
    public int type;
    public String title;
    public String url;
    public String param;
    public String channelId;
    public String icon;
    public String bottom;
    public String rt;
    public String renewalTemplateId;
    public int renewalCount;

    /**
     * An empty string counts the same as null, so a bottom or rt of "" reports false.
     */
    public boolean hasBottom() {
        return !TextUtils.isEmpty(bottom);
    }

    public boolean hasRT() {
        return !TextUtils.isEmpty(rt);
    }

    @Override
    public String toString() {
        return "title=" + title + ","  + "type=" + type + ",style=" + style;
    }
}
