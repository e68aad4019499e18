package unnamed;

import android.widget.ImageView;

/**
 * 图片显示基类
 */
public interface ImageDisplayer {
    /**
     * 显示图片
     *
     * @param view     需要显示图片的ImageView
     * @param imageUrl 图片url
     */
    void display(ImageView view, String imageUrl);
}
