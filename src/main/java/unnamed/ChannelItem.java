/*
 * Plain data for a channel entry. hasBottom and hasRT report whether bottom or rt holds text, with
 * null and empty both counting as none, and toString prints title, type and style.
 */
package unnamed;

import android.text.TextUtils;

public class ChannelItem extends BiPositionInfo {

    public int type;
    public String title;
    public String url;
    public String param;
    public int style;
    public String bottom;
    public String icon;
    public String channelId;
    public int renewalCount;
    public String renewalTemplateId;
    public String rt;

    public boolean hasBottom() {
        return !TextUtils.isEmpty(bottom);
    }

    public boolean hasRT() {
        return !TextUtils.isEmpty(rt);
    }

    @Override
    public String toString() {
        return "title=" + title + ",type=" + type + ",style=" + style;
    }
}
