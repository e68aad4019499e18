/*
 * Plain holder of a play-list response with public fields only: a list of TempPlayListBean
 * entries, a total and style codes, with the STYLE_ constants running from 1 to 4.
 */
package com.ralsadex.tcast.databean;

import java.util.List;

public class TempExistBean {
    public static final int STYLE_PIC = 1;
    public static final int STYLE_TITLE = 2;
    public static final int STYLE_COUNT = 3;
    public static final int STYLE_TITLE_KANDIAN = 4;
    public String playparam;
    public String sourceId;
    public String listTitle;
    public int total;
    public int briefStyle;
    public int listStyle;
    public int lastUpdateSet;
    public List<TempPlayListBean> list;
}
