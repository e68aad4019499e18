/*
 * Declares a string list that can be cleared, appended to, counted and read back as a
 * CopyOnWriteArrayList.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public interface StringList {

    void clear();

    void add(String value);

    int size();

    CopyOnWriteArrayList<String> getItems();
}
