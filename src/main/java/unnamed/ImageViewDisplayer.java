/*
 * Shows an image by handing the URL, the target ImageView and the DisplayImageOptions chosen at
 * construction to the shared ImageLoader instance.
 */
package unnamed;

import android.widget.ImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageViewDisplayer，ImageDisplayer 的实现类
 */
public class ImageViewDisplayer implements ImageDisplayer {
    /**
     * 图片加载类
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 显示图片的参数
     */
    protected DisplayImageOptions displayOptions;

    /**
     * 构造函数
     *
     * @param displayOptions 图片的显示配置
     */
    protected ImageViewDisplayer(DisplayImageOptions displayOptions) {
        this.displayOptions = displayOptions;
    }

    /**
     * 显示图片
     *
     * @param view     需要显示图片的ImageView
     * @param imageUrl 图片url
     */
    @Override
    public void display(ImageView view, String imageUrl) {
        // Every call reuses the same options object, so all images shown through one displayer
        // share one configuration.
        imageLoader.displayImage(imageUrl, view, displayOptions);
    }
}
