package com.ralsadex.bmservice.model.bean;

import java.util.List;

/**
 * The VIP card carousel of the service page (Tangram "scroll" cell): its cards and the one shown
 * first.
 */
public class ScrollBean {
    public List<ScrollItem> items;
    public int selected;
}
