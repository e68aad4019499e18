package cn.evvitra.ad.inland.support;

import java.util.Collection;
import java.util.Set;

public interface ExtendedCollection extends Collection {
    /**
     * Returns the elements as a Set, so duplicates collapse to one.
     */
    Set toSet();
}
