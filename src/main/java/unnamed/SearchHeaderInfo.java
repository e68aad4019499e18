/*
 * Data for the top row of search results: the total result count and the keyword searched.
 */
package unnamed;

public class SearchHeaderInfo {
    public int total;

    public String keyword;
}
