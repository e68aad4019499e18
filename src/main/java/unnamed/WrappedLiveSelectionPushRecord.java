/*
 * PushRecord subclass that carries one LiveSelectionPushRecord through a plain getter and setter;
 * the field stays null until it is set.
 */
package unnamed;

/**
 * 在线直选推送记录
 */
public class WrappedLiveSelectionPushRecord extends PushRecord {
    private LiveSelectionPushRecord liveSelectionPushHistory;

    public LiveSelectionPushRecord getLiveSelectionPushHistory() {
        return liveSelectionPushHistory;
    }

    public void setLiveSelectionPushHistory(LiveSelectionPushRecord liveSelectionPushHistory) {
        this.liveSelectionPushHistory = liveSelectionPushHistory;
    }
}
