/*
 * Orders local media by sort letters: "@" entries come first, "#" entries come last, and all
 * others are compared as strings.
 */
package unnamed;

import com.ralsadex.tcast.model.TCastLocalMedia;

import java.util.Comparator;

public class MediaNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Raw comparator; any argument that is not a TCastLocalMedia fails the cast with a
        // ClassCastException.
        return this.compareMedia((TCastLocalMedia)o1, (TCastLocalMedia)o2);
    }

    public int compareMedia(TCastLocalMedia o1, TCastLocalMedia o2) {
        // equal letters must compare as 0 to keep the comparator contract
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // Examples: "@" vs "B" gives -1, "B" vs "#" gives -1, "#" vs "A" gives 1, and "A" vs "C"
        // falls through to String.compareTo, which is negative. getSortLetters must not be null.
        return !o1.getSortLetters().equals("@") && !o2.getSortLetters().equals("#")?(!o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("@")?o1.getSortLetters().compareTo(o2.getSortLetters()):1):-1;

    }
}
