// Stand-in for Getui's GTNotificationMessage (Getui push SDK, a closed push service): a notification
// message as GTIntentService hands it on.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
