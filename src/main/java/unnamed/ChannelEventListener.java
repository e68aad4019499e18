/*
 * Receives the chosen filter option with its group and item index, plus statistics events.
 */
package unnamed;

public interface ChannelEventListener {
    void onChannelSelected(int groupIndex, int itemIndex, FilterOption filterOption);
    @Deprecated
    void onStatistics(String category, String action, String label, String value);
}
