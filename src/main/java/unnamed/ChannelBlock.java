/*
 * Public-field holder for a block of PlayLink entries with style codes, a title, counts and source
 * details; the STYLE_ constants 1 to 4 are not read anywhere in this class.
 */
package unnamed;

import java.util.List;

public class ChannelBlock {

    public static final int STYLE_COUNT = 3;
    public static final int STYLE_PIC = 1;
    public static final int STYLE_TITLE = 2;
    public static final int STYLE_TITLE_KANDIAN = 4;

    public int briefStyle;
    public int listStyle;
    public String listTitle;
    public int total;
    public int lastUpdateSet;
    public List<PlayLink> list;
    public String playparam;
    public String sourceId;
}
