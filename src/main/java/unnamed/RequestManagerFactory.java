package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.RequestManager;

/**
 * A utility class for starting image loads with a default {@link android.content.Context} for
 * convenience.
 */
public final class RequestManagerFactory {

    /**
     * Returns a request manager to use when loading an image with the given context.
     *
     * @param context The context to use.
     * @return A request manager for the given context.
     */
    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return ImageLoader2.with(context);
    }

    /**
     * Returns a request manager to use when loading an image with the given activity.
     *
     * @param activity The activity to use.
     * @return A request manager for the given FragmentActivity that can be used to start a load.
     */
    @NonNull
    public static RequestManager with(@NonNull FragmentActivity activity) {
        return ImageLoader2.with(activity);
    }

    /**
     * Returns a request manager to use when loading an image with the given fragment.
     *
     * @param fragment The fragment to use.
     * @return A request manager for the given Fragment that can be used to start a load.
     */
    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        return ImageLoader2.with(fragment);
    }
}
