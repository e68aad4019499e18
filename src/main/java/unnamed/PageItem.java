package unnamed;

import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;
import java.util.List;

/**
 * One block of the TV live selection page: its style, title, icon and channels.
 */
public class PageItem {
    private int style;
    private String title;
    private String icon;
    private List<TVLiveChannel> list;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<TVLiveChannel> getList() {
        return list;
    }

    public void setList(List<TVLiveChannel> list) {
        this.list = list;
    }

}
