package unnamed;

import android.content.Context;

/**
 * Hands a JPushMessageHandler the context it shows notifications and opens screens with.
 */
public interface ContextProvider {
    Context getContext();
}
