package com.ralsadex.tcast.localmedia;

import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.Comparator;

/**
 * Orders media by their sort letter (A to Z, as the music list's side bar shows them), with "#"
 * (titles that start with no letter) last.
 */
public class LettersComparator implements Comparator<TCastLocalMedia> {

    @Override
    public int compare(TCastLocalMedia o1, TCastLocalMedia o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean other1 = l1 == null || "#".equals(l1);
        boolean other2 = l2 == null || "#".equals(l2);
        if (other1 || other2) {
            return Boolean.compare(other1, other2);
        }
        return l1.compareTo(l2);
    }
}
