/*
 * Two yes-or-no checks an implementer exposes for availability and readiness.
 */
package unnamed;

public interface StatusChecker {
    boolean isAvailable();

    boolean isReady();
}
