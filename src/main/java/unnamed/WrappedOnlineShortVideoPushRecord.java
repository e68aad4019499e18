/*
 * PushRecord subclass that carries one OnlineShortVideoPushRecord through a plain getter and
 * setter; the field stays null until it is set.
 */
package unnamed;

public class WrappedOnlineShortVideoPushRecord extends PushRecord {

    private OnlineShortVideoPushRecord onlineShortVideoPushHistory;

    public OnlineShortVideoPushRecord getOnlineShortVideoPushHistory() {
        return onlineShortVideoPushHistory;
    }

    public void setOnlineShortVideoPushHistory(OnlineShortVideoPushRecord onlineShortVideoPushHistory) {
        this.onlineShortVideoPushHistory = onlineShortVideoPushHistory;
    }
}
