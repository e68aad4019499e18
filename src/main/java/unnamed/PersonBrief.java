/*
 * Plain holder with public fields for a person's name, picture URL and identifiers.
 */
package unnamed;

public class PersonBrief {
    public String name;
    public String pictureUrl;
    public String param;
    public String thirdId;
    public String sourceId;//接口所属的 sourceId
}
