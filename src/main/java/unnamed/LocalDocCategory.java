/*
 * Plain holder for one document category in the category list: a display name, an icon resource id
 * and the media items counted on its row.
 */
package unnamed;

import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.List;

public class LocalDocCategory {
    /**
     * Resource id passed to setImageResource when a row is drawn.
     */
    private int icon;
    private String name;
    private List<TCastLocalMedia> mediaList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<TCastLocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<TCastLocalMedia> mediaList) {
        this.mediaList = mediaList;
    }


}
