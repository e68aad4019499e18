package unnamed;

/**
 * The decoder of the all-net configuration's script. The script stays encoded: the text is handed
 * on as it came (no key decodes it here).
 */
public class ContentDecoder {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String decode(String content) {
        return content;
    }
}
