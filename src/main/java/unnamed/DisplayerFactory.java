package unnamed;

/**
 * 工厂方法类，返回图片显示的封装类 @see ImageDisplayer
 */
public class DisplayerFactory {

    /**
     * 创建显示图片类 ImageDisplayer 对象
     *
     * @return ImageDisplayer对象
     */
    public static ImageDisplayer createDisplayer() {
        // Every displayer built here uses the rounded home image options.
        return new ImageViewDisplayer(ImageConfig.homeRoundedOptions);
    }
}
