package com.ralsadex.overseasmemo.data.model;

/**
 * The note that SaveNoteApi posts, as JSON: who sends it, its text, its type ("common" for a live
 * note, "timing" for a scheduled one) and, for a scheduled note, when it is shown (ms).
 */
public class CreateMemoApi {
    private String uid;
    private String nick;
    private String content;
    private String type;
    private long tipsTime;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTipsTime(long tipsTime) {
        this.tipsTime = tipsTime;
    }
}
