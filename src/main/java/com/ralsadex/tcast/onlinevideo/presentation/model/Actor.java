/*
 * Plain holder for one person's picture URL, name, param, sourceId and thirdId.
 */
package com.ralsadex.tcast.onlinevideo.presentation.model;

public class Actor {
    public String pictureUrl;
    public String name;
    public String param;
    public String sourceId;
    public String thirdId;

}
