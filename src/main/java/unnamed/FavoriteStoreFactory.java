/*
 * Returns a new local favorite store bound to the given context on every call.
 */
package unnamed;

import android.content.Context;

public class FavoriteStoreFactory {

    public static FavoriteStore create(Context context) {
        return new LocalFavoriteStore(context);
    }

}
