/*
 * PersonBrief plus profile text fields and lists of professions and video sets.
 */
package unnamed;

import java.util.List;

public class PersonDetail extends PersonBrief {
    public String desc;
    public String birthday;
    public String area;
    public List<String> professions;
    public List<PersonVideoSet> videoList;

    /**
     * Joins professions with single spaces and drops the trailing one, e.g. ["a", "b"] gives "a
     * b"; a null or empty list gives null.
     */
    public String getProfeesions() {
        if(professions == null || professions.size() <= 0){
            return null;
        }

        String joined = "";
        for(String item : professions){
            joined += item + " ";
        }
        return joined.substring(0, joined.length() - 1);
    }
}
