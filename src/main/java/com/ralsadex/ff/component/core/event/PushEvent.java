/*
 * Holds the fields of one push message as public strings and flags, all set together by the
 * constructor, whose parameter order puts messageId before content.
 */
package com.ralsadex.ff.component.core.event;

public class PushEvent {

    public String title;
    public String content;
    public String messageId;
    public String data;
    public int type; // 透传消息类型
    public boolean isNotification; // 是否为通知栏消息
    public boolean isNotificationOpened; // 是否为通知栏消息的打开事件

    public PushEvent(int type, String title, String messageId, String content,String data, boolean isNotification, boolean isNotificationOpened) {
        this.type = type;
        this.title = title;
        this.messageId = messageId;
        this.content = content;
        this.data = data;
        this.isNotification = isNotification;
        this.isNotificationOpened = isNotificationOpened;
    }

    @Override
    public String toString() {
        // Appends Object's toString, the class name and identity hash, so log lines for different
        // instances with equal fields can be told apart.
        return "PushEvent{ " +
                "type=" + type +
                " |  title='" + title + '\'' +
                " |  messageId='" + messageId + '\'' +
                " |  content='" + content + '\'' +
                " |  data='" + data + '\'' +
                " |  isNotification=" + isNotification +
                " |  isNotificationOpened=" + isNotificationOpened +
                " |  this=" + super.toString() +
                '}';
    }
}
