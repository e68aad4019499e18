package cn.synoto.sdk.common.client.util;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley image listeners for portraits (written for this project from its callers): the default
 * picture until the image comes, the error picture when it fails. A listener made with a tag key
 * only sets the picture while the view's tag under that key still names the url it asked for
 * (a recycled row may have moved on).
 */
public class ImageListenerFactory {

    public static ImageLoader.ImageListener create(final ImageView view, final int defaultRes, final int errorRes) {
        return createListener(view, defaultRes, errorRes, 0, null);
    }

    public static ImageLoader.ImageListener createImageListener(ImageView view, int defaultRes, int errorRes) {
        return create(view, defaultRes, errorRes);
    }

    public static ImageLoader.ImageListener getImageListener(ImageView view, int defaultRes, int errorRes) {
        return create(view, defaultRes, errorRes);
    }

    public static ImageLoader.ImageListener createFirstLoadListener(ImageView view, int defaultRes, int errorRes,
            int tagKey, String url) {
        return createListener(view, defaultRes, errorRes, tagKey, url);
    }

    public static ImageLoader.ImageListener createListener(final ImageView view, final int defaultRes,
            final int errorRes, final int tagKey, final String url) {
        return new ImageLoader.ImageListener() {
            private boolean current() {
                return tagKey == 0 || url == null || url.equals(view.getTag(tagKey));
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (!current()) {
                    return;
                }
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultRes != 0) {
                    view.setImageResource(defaultRes);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (current() && errorRes != 0) {
                    view.setImageResource(errorRes);
                }
            }
        };
    }
}
