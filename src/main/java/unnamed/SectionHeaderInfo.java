/*
 * One section header row: its title, whether more items exist, and the section type, which the
 * presenter sets to 0 for movies and 1 for apps.
 */
package unnamed;

public class SectionHeaderInfo {
    public String title;
    public boolean hasMore;
    public int sectionType;
}
