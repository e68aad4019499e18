/*
 * Holds a fixed images directory path under the external storage root, computed once at class
 * load.
 */
package unnamed;

import android.os.Environment;

public class StoragePaths {
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/TCast/Images";
}
