package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The older screens' entry to the image loader: hands each call on to Glide.
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(@NonNull Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(@NonNull FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }

    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }
}
