/*
 * Defines ContextGetter, a single-method callback that supplies an Android Context on demand and
 * can be written as a lambda.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public interface ContextGetter {
        Context getContext();
    }
}
