package unnamed;

/**
 * A preset search word and the place (position) where it shows as the hint.
 */
public class PresetItem {
    private String position;
    private String word;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
