package unnamed;

/**
 * One program of a channel's EPG (an item of EpgItem's list): its title, start and end time and
 * whether it has played, plays now or is to come.
 */
public class EpgProgram {
    private String title;
    private String start;
    private String end;
    private int playStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
