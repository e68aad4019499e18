/*
 * Share payload parsed by Gson; share skips it when url is null or empty.
 */
package com.ralsadex.tcast.allnet.model;

public class SocialShareData {
    public String title;
    public String url;
    public String description;
}
