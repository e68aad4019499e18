/*
 * Base for every row wrapper: stores a type tag and maps it to a span out of a 12-column grid for
 * the list layout.
 */
package com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans.TypedWrapper;

public class BaseWrapper implements TypedWrapper{
    public final static int COLUMNS = 12;
    private int type;
    //if true ,other items take 3/4 of the row instead of 1/2
    private static boolean sHorizontal;
    /**
     * Type tags are distinct powers of two, and type() returns them so the list can pick a view.
     */
    public final static int CHANNEL_WRAPPER = 2;
    public final static int ITEM_WRAPPER = 4;
    public final static int BANNER_WRAPPER = 8;
    public final static int APPLIST_WRAPPER = 16;
    public final static int TOOL_WRAPPER = 32;

    public static void setMode(boolean horizontal){
        sHorizontal = horizontal;
    }

    public BaseWrapper(int type){
        this.type = type;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public int occupy() {
        // Items take 6 of 12 columns, so two fit per row, and the other known types take all 12;
        // any other tag gets 9 when horizontal, else 6.
        if(this.type == ITEM_WRAPPER){
            return COLUMNS/2;
        }else if(this.type == APPLIST_WRAPPER){
            return COLUMNS;
        }else if(this.type == BANNER_WRAPPER){
            return COLUMNS;
        }else if(this.type == TOOL_WRAPPER){
            return COLUMNS;
        }else if(this.type == CHANNEL_WRAPPER){
            return COLUMNS;
        }else {
            return sHorizontal ? COLUMNS*3/4 : COLUMNS / 2;
        }
    }
}
