/*
 * Serializable record of a title, url, link and sourceId, with no logic of its own.
 */
package com.ralsadex.tcast.main.model;

import java.io.Serializable;

public class CastedWebData implements Serializable {
    public String title;
    public String url;
    public String link;
    public String sourceId;
}
