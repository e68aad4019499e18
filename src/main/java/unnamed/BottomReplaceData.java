/*
 * Footer row data naming a block of rows to swap and its request state.
 */
package unnamed;

public class BottomReplaceData extends ChannelItem {
    public int first;
    public int size;
    public boolean requesting;
    public long refreshTime;
}
