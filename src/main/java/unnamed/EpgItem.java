/*
 * Plain holder pairing a guide date with its list of programs; neither setter checks its value.
 */
package unnamed;

import java.util.List;

public class EpgItem {
    private String date;
    private List<EpgProgram> epg;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<EpgProgram> getEpg() {
        return epg;
    }

    public void setEpg(List<EpgProgram> epg) {
        this.epg = epg;
    }
}
