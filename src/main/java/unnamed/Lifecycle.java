/*
 * Start and stop hooks that each presenter contract extends.
 */
package unnamed;

public interface Lifecycle {
    void start();

    void stop();
}
