/*
 * Channel row holding the adapter range, refresh stamp and in-flight flag.
 */
package com.ralsadex.tcast.main.video;

public class ReplacableChannel extends CommonChannel {
    public boolean requesting;
    public long refreshTime;
    public int first;
    public int size;
}
