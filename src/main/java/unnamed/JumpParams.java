/*
 * Serializable holder of the url, title, sourceId and link for a jump.
 */
package unnamed;

import java.io.Serializable;

public class JumpParams implements Serializable {
    public String url;

    public String title;

    public String sourceId;

    public String link;

}
