// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
package cn.evvitra.ad.inland.support;

public final class AdRequest {

    public final String slotId;
    public final int width;
    public final int height;

    private AdRequest(Builder builder) {
        slotId = builder.slotId;
        width = builder.width;
        height = builder.height;
    }

    public static final class Builder {
        private final String slotId;
        private int width;
        private int height;

        public Builder(String slotId) {
            this.slotId = slotId;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
