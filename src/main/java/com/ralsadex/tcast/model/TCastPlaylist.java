/*
 * Holds an ordered list of local media items and a cursor into it, and returns the selected item
 * as the cursor moves forward, back, to a random slot or to a chosen index. A cursor of -1 means
 * nothing is selected; setCurrentIndex, setPlaylist and insertMedia keep it within the list or set
 * it to -1 for an empty list. The playlist is Parcelable: writeToParcel writes the list and then
 * the index, and the Parcel constructor reads them back in that order.
 */
package com.ralsadex.tcast.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TCastPlaylist implements Parcelable{
    /**
     * Either -1 (no selection) or a position in mediaList.
     */
    private int currentIndex;

    private List<TCastLocalMedia> mediaList;



    public TCastPlaylist() {
        currentIndex=-1;
        mediaList=new ArrayList<>();
    }

    /**
     * An out-of-range index falls back to 0 (or -1 for an empty list) instead of being rejected.
     */
    public void  setCurrentIndex(int index){
        if (index>=0&&index<mediaList.size()){
            this.currentIndex=index;
        }else {
            this.currentIndex=mediaList.isEmpty()?-1:0;
        }

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public TCastLocalMedia getCurrentMedia(){
        return null!=mediaList&&currentIndex>=0&&currentIndex<mediaList.size()?mediaList.get(currentIndex):null;
    }


    public boolean hasNext(){
         // False both when nothing is selected (-1) and when the cursor is on the last item.
         return null!=mediaList&&currentIndex>=0&&currentIndex<mediaList.size()-1;
    }
    public  boolean hasPrevious(){
        return null!=mediaList&&currentIndex>0;
    }

    public  TCastLocalMedia getPreviousMedia(boolean isCircle, boolean random){
        TCastLocalMedia media=null;
        if (null==mediaList||currentIndex==-1){
            return null;
        }
        if (random){
            // Picks a slot in 0..size-1 that may repeat the current one; e.g. size 4 and random
            // 0.9 give (int) 3.6 = 3.
            currentIndex= (int) (mediaList.size() *Math.random());

        }else {
            // At the first item this wraps to the last item only when isCircle is set; otherwise
            // it returns null and leaves the cursor unchanged.
            if (currentIndex==0){
                if (isCircle){
                    currentIndex=mediaList.size()-1;
                }else {
                    return null;
                }
            }else {
                currentIndex--;
            }
        }

        if (currentIndex!=-1){
            media=mediaList.get(currentIndex);
        }
        return media;

    }
    public  TCastLocalMedia getNextMedia( boolean isCircle, boolean random){
        TCastLocalMedia media=null;
        if (null==mediaList||currentIndex==-1){
            return null;
        }
        if (random){
            currentIndex= (int) (mediaList.size() *Math.random());

        }else {
            // At the last item this wraps to 0 only when isCircle is set; e.g. size 3 and index 2
            // give 0. Otherwise it returns null and the cursor stays put.
            if (currentIndex==mediaList.size()-1){
                if (isCircle){
                    currentIndex=0;
                }else {
                    return null;
                }
            }else {
                currentIndex++;
            }
        }

        if (currentIndex!=-1){
            media=mediaList.get(currentIndex);
        }
        return media;
    }

    /**
     * Unlike setCurrentIndex, an out-of-range index is not clamped: this returns null and keeps
     * the old cursor.
     */
    public TCastLocalMedia selectMedia(int index){
        TCastLocalMedia media=null;
        if (null!=mediaList&&index>=0&&index<mediaList.size()){
            this.currentIndex=index;
            media=mediaList.get(index);
        }
        return media;
    }
    public void setPlaylist(List<TCastLocalMedia> mediaList,int currentIndex){
        if (null==this.mediaList){
            this.mediaList=mediaList;
        }else {
            // Copies the caller's items into the existing list rather than keeping the caller's
            // list, then clamps the requested index.
            this.mediaList.clear();
            this.mediaList.addAll(mediaList);

        }
        setCurrentIndex(currentIndex);
    }
    public List<TCastLocalMedia> getMediaList(){
        return mediaList;
    }
    public  void addMedia(TCastLocalMedia media){
        insertMedia(mediaList.size(),media,false);
    }
    private  void insertMedia(int position,TCastLocalMedia media,boolean isSupportRepeat){
        // Only positions after the current item, up to the end, are accepted; e.g. cursor 2 and
        // size 5 allow 3..5. Other positions are logged and dropped without throwing.
        if (position>mediaList.size()|| position<(currentIndex+1)){
            Log.e("TCastPlaylist","position isIndexOutOfBoundsException");
            return;
        }
        if (isSupportRepeat){
            mediaList.add(position,media);
        }else {
            // Duplicates are found with equals through indexOf.
            int repeatIndex=mediaList.indexOf(media);
            if (repeatIndex>=0){
                if (repeatIndex!=position){
                    mediaList.remove(repeatIndex);
                    // After the removal the list is one shorter, so the position is capped; e.g.
                    // size 4 and position 4 become add at 3, the new end.
                    mediaList.add(Math.min(position,mediaList.size()),media);
                }else {
                    Collections.swap(mediaList,position,repeatIndex);
                }


            }else {
                mediaList.add(position,media);
            }
        }
        // The first item added to an empty playlist becomes the selection.
        if (currentIndex==-1){
            currentIndex=0;
        }


    }
    public   int indexOfMedia(TCastLocalMedia media){
       return  mediaList.indexOf(media);
    }



    protected TCastPlaylist(Parcel in) {
        mediaList=new ArrayList<>();
        // Must read in the same order that writeToParcel writes: the list first, then the index.
        in.readList(mediaList,TCastPlaylist.class.getClassLoader());
        currentIndex = in.readInt();

    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mediaList);
        dest.writeInt(currentIndex);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TCastPlaylist> CREATOR = new Creator<TCastPlaylist>() {
        @Override
        public TCastPlaylist createFromParcel(Parcel in) {
            return new TCastPlaylist(in);
        }

        @Override
        public TCastPlaylist[] newArray(int size) {
            return new TCastPlaylist[size];
        }
    };
}
