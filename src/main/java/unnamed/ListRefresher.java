/*
 * Interface with two no-argument callbacks, refresh and head, whose behaviour is left to
 * implementers.
 */
package unnamed;

public interface ListRefresher {
    void refresh();

    void head();
}
