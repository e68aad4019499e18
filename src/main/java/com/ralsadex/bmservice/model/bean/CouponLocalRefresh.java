/*
 * Holds one coupon's receive, convert and use urls with its list position, and returns each url
 * with a pos query parameter added.
 */
package com.ralsadex.bmservice.model.bean;

import android.net.Uri;
import android.text.TextUtils;

public class CouponLocalRefresh {
    public String receiveUrl;
    public String convertUrl;
    public String toUseUrl;
    private int pos = -1;
    public String statusType;
    public int limitCount;


    public CouponLocalRefresh(int position) {
        this.pos = position;
    }

    public String getConvertUrl() {
        return buildUrl(convertUrl);
    }

    public String getReceiveUrl() {
        return buildUrl(receiveUrl);
    }

    public String getToUseUrl() {
        return buildUrl(toUseUrl);
    }

    /**
     * With pos 3, "a/b" becomes "a/b?pos=3" and "a/b?x=1" becomes "a/b?x=1&pos=3". Null or empty
     * urls, and any pos below 0, return the url as given.
     */
    private String buildUrl(String url) {
        if(pos > -1 && !TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            if(uri.getBooleanQueryParameter("pos", false)){
                return url;
            } else if(url.contains("?")){
                url = url + "&pos=" + pos;
            } else {
                url = url + "?pos=" + pos;
            }
        }
        return url;
    }
}
