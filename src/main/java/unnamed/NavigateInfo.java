package unnamed;

/**
 * A section header of the live selection list (LiveSelectAdapter's navigation row): the
 * section's name, its type ("live_selection" or "game_selection") and whether it offers a link to
 * all of its entries.
 */
public class NavigateInfo {

    private String channelName;

    private String type;

    private boolean needMore;

    public String getChannelName() {
        return channelName;
    }

    public String getType() {
        return type;
    }

    public boolean isNeedMore() {
        return needMore;
    }
}
