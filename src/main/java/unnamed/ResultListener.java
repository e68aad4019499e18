/*
 * Callback delivering a typed result through onResult and completion through onFinish.
 */
package unnamed;

public interface ResultListener<T> {
    void onResult(T result);
    void onFinish();
}
