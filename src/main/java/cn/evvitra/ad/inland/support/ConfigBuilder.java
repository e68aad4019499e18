package cn.evvitra.ad.inland.support;

/**
 * Builder for a {@link Config}.
 */
public abstract class ConfigBuilder {

    /**
     * Sets the flag.
     */
    public abstract ConfigBuilder setFlag(boolean value);

    /**
     * Sets the level.
     */
    public abstract ConfigBuilder setLevel(int value);

    /** Builds the configuration. */
    public abstract Config build();
}
