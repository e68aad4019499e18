package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (the telemetry encoders): builds the protobuf tag property of a field.
 */
public final class ProtoConfigBuilder {
    private int tag;

    public ProtoConfigBuilder setTag(int tag) {
        this.tag = tag;
        return this;
    }

    public Tag build() {
        return new Tag(tag);
    }

    /** The field number on the wire. */
    public static final class Tag {
        public final int tag;

        Tag(int tag) {
            this.tag = tag;
        }
    }
}
