/*
 * Extends Actor with a description, professions, area, birthday and related videos; getProfeesions
 * turns the professions list into one display string.
 */
package com.ralsadex.tcast.onlinevideo.presentation.model;

import java.util.List;

public class ActorDetail extends Actor {

    public String desc;
    public List<String> professions;
    public String area;
    public String birthday;
    public List<CommonVideo> videoList;

    /**
     * Appends each profession plus a space, then drops the last space, so ["actor","singer"] gives
     * "actor singer". A null or empty list returns null, not an empty string.
     */
    public String getProfeesions() {
        String resultProfessions = "";
        if (professions != null && professions.size() > 0) {
            for (String profession : professions) {
                resultProfessions = resultProfessions + profession + " ";
            }
            resultProfessions = resultProfessions.substring(0, resultProfessions.length() - 1);
            return resultProfessions;
        }
        return null;
    }
}
