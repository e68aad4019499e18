/*
 * Pairs a pushed selection with its push time. The DAO upserts the selection by id and orders
 * loaded history by pushTimeStamp, newest first.
 */
package unnamed;

public class LiveSelectionPushRecord {

    private VideoInfo2 selection;
    private long pushTimeStamp;

    public VideoInfo2 getSelection() {
        return selection;
    }

    public void setSelection(VideoInfo2 selection) {
        this.selection = selection;
    }

    public long getPushTimeStamp() {
        return pushTimeStamp;
    }

    public void setPushTimeStamp(long pushTimeStamp) {
        this.pushTimeStamp = pushTimeStamp;
    }
}
