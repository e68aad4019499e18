package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The older screens' image loader: shows a picture from its address in a view, through the
 * app's universal image loader (set up by ImageLoaderUtil.initImageLoader).
 */
public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }

    public void load(String url, ImageView view, DisplayImageOptions options) {
        displayImage(url, view, options);
    }

    public void loadImage(String url, ImageView view) {
        displayImage(url, view);
    }

    public com.nostra13.universalimageloader.cache.disc.DiskCache getDiskCache() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache();
    }
}
