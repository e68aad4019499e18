/*
 * Gson target for the JSON that page JavaScript passes to socialShare; sharing needs url.
 */
package unnamed;

public class ShareData {
    public String title;
    public String description;
    public String url;
}
