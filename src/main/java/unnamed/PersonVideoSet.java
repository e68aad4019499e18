/*
 * Public string fields for one video set, including title and picture URL.
 */
package unnamed;

public class PersonVideoSet {
    public String pictureUrl;
    public String coverId;
    public String title;
    public String setCount;
    public String lastUpdateSet;
    public String publishTime;
}
