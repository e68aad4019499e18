package unnamed;

/**
 * Request permission maybe shows rationale for describing the request permission.
 * In general, show a dialog to describe request permission.
 */

public interface RationaleHandler {
    /**
     * Must call callback.proceed() to continue, otherwise the permission request is never made.
     */
    void handleRationale(int requestCode, RationaleCallback callback);
}
