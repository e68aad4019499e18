/*
 * Groups a source id, a play parameter, a total and a public list of PlayLink entries; the
 * sourceId field is read and written through getSrcId and setSrcId, and the list through the
 * public field or getPlayList.
 */
package unnamed;

import java.util.List;

public class PlaySource{
    private int total;

    private String sourceId;

    private String playparam;

    public List<PlayLink> list;
    public String getSrcId() {
        return sourceId;
    }

    public void setSrcId(String srcId) {
        this.sourceId = srcId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public PlayLink[] getList() {
        return null;
    }

    public void setList(PlayLink[] list) {
    }

    public String getPlayparam() {
        return playparam;
    }

    public void setPlayparam(String playparam) {
        this.playparam = playparam;
    }

    public List<PlayLink> getPlayList(){
        return list;
    }
}
