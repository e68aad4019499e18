/*
 * Receives the complete result list of one search in a single call.
 */
package unnamed;

import java.util.List;

public interface ResultCallback<T> {

    void onResult(List<T> apkFiles);
}
