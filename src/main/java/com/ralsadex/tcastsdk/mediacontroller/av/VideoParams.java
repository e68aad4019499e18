package com.ralsadex.tcastsdk.mediacontroller.av;

/** The TV's picture stream to the phone: source, size, codec, rotation, frame rate and its server. */
public class VideoParams {

    private int source;

    private int width;

    private int height;

    private String format;

    private int rotate;

    private int frameRate;

    private ServerParams serverParams;

    public int getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFormat() {
        return format;
    }

    public int getRotate() {
        return rotate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public ServerParams getServerParams() {
        return serverParams;
    }

    public static class Builder {
        private final VideoParams params = new VideoParams();

        public Builder source(int source) {
            params.source = source;
            return this;
        }

        public Builder width(int width) {
            params.width = width;
            return this;
        }

        public Builder height(int height) {
            params.height = height;
            return this;
        }

        public Builder format(String format) {
            params.format = format;
            return this;
        }

        public Builder rotate(int rotate) {
            params.rotate = rotate;
            return this;
        }

        public Builder frameRate(int frameRate) {
            params.frameRate = frameRate;
            return this;
        }

        public Builder serverParams(ServerParams serverParams) {
            params.serverParams = serverParams;
            return this;
        }

        public VideoParams build() {
            return params;
        }
    }
}
