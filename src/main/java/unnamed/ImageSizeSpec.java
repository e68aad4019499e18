package unnamed;

/**
 * The size (px) that an image is wanted at, and the least size that its decoding may fall back
 * to when memory runs short.
 */
public class ImageSizeSpec {
    private final int width;
    private final int height;
    private final int minWidth;
    private final int minHeight;

    public ImageSizeSpec(int width, int height, int minWidth, int minHeight) {
        this.width = width;
        this.height = height;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }
}
