package com.ralsadex.tcast.jpush.model;

/**
 * One push message kept for the message centre: its id, title, content and extras (JSON), when it
 * arrived and when it was read (0 while unread).
 */
public class JPushNotification {
    private String messageId;
    private String title;
    private String content;
    private String extras;
    private long receivedTimeStamp;
    private long readTimeStamp;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public long getReceivedTimeStamp() {
        return receivedTimeStamp;
    }

    public void setReceivedTimeStamp(long receivedTimeStamp) {
        this.receivedTimeStamp = receivedTimeStamp;
    }

    public long getReadTimeStamp() {
        return readTimeStamp;
    }

    public void setReadTimeStamp(long readTimeStamp) {
        this.readTimeStamp = readTimeStamp;
    }
}
