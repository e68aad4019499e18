/*
 * Opens a chooser for a caller-supplied target T and receives the outcome through
 * onActivityResult.
 */
package unnamed;

import android.content.Intent;

public interface FileChooser<T> {

    void openChooser(T t);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
