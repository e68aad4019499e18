package unnamed;

/**
 * Handed to a RationaleHandler with the explanation of a permission request: proceed() makes the
 * request once the user has read it.
 */
public interface RationaleCallback {
    void proceed();
}
