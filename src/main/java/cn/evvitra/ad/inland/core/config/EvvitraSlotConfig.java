package cn.evvitra.ad.inland.core.config;

/**
 * The app's request for one slot: its id, size and how long it waits for the networks.
 */
public final class EvvitraSlotConfig {

    private final String slotID;
    private final float width;
    private final float height;
    private final float tolerateTime;
    private final int imageScale;

    private EvvitraSlotConfig(Builder builder) {
        slotID = builder.slotID;
        width = builder.width;
        height = builder.height;
        tolerateTime = builder.tolerateTime;
        imageScale = builder.imageScale;
    }

    public String getSlotID() {
        return slotID;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Seconds the auction waits for the networks' answers.
     */
    public float getTolerateTime() {
        return tolerateTime;
    }

    public int getImageScale() {
        return imageScale;
    }

    public static final class Builder {
        private String slotID;
        private float width;
        private float height;
        private float tolerateTime = 5f;
        private int imageScale;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTolerateTime(float tolerateTime) {
            this.tolerateTime = tolerateTime;
            return this;
        }

        public Builder setImageScale(int imageScale) {
            this.imageScale = imageScale;
            return this;
        }

        public EvvitraSlotConfig build() {
            return new EvvitraSlotConfig(this);
        }
    }
}
