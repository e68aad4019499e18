package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralsadex.tcast.util.ImageLoaderUtil;

/**
 * The display options that the older screens hand to {@link ImageLoader}: the app's own ones.
 */
public final class ImageConfig {

    /** Posters and category pictures. */
    public static final DisplayImageOptions DEFAULT = ImageLoaderUtil.streamImgOptions;

    /** App icons. */
    public static final DisplayImageOptions appIconOptions = ImageLoaderUtil.mAppPicDisplayOption;

    /** Home pictures, with rounded corners. */
    public static final DisplayImageOptions homeRoundedOptions = ImageLoaderUtil.mPosterDisplayOption;

    private ImageConfig() {
    }
}
