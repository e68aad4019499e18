package cn.evvitra.ad.inland.ad.utils.sensor;

/**
 * When a shake counts: the acceleration (m/s², gravity removed) that the device must pass.
 */
public final class EvvitraSensorPara {

    public static final float DEFAULT_ACCELERATION = 15f;

    private final float acceleration;

    public EvvitraSensorPara(float acceleration) {
        this.acceleration = acceleration;
    }

    public float getAcceleration() {
        return acceleration;
    }
}
