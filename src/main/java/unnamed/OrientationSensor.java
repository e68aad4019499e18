package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the phone is held (from its sensors, whatever the screen's own orientation) and
 * tells the listener each time that changes to another of the four orientations.
 */
public class OrientationSensor {

    public enum Orientation {
        PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE
    }

    public interface OrientationListener {
        void onOrientationChanged(int angle, Orientation orientation);
    }

    private final OrientationEventListener eventListener;
    private OrientationListener listener;
    private Orientation current;

    public OrientationSensor(Context context) {
        eventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int angle) {
                if (angle == ORIENTATION_UNKNOWN) {
                    return;
                }
                Orientation orientation = toOrientation(angle);
                if (orientation != current) {
                    current = orientation;
                    if (listener != null) {
                        listener.onOrientationChanged(angle, orientation);
                    }
                }
            }
        };
    }

    /** The nearest of the four: the angle is the clockwise turn of the phone from upright. */
    static Orientation toOrientation(int angle) {
        int quarter = ((angle + 45) / 90) % 4;
        switch (quarter) {
            case 1:
                return Orientation.REVERSE_LANDSCAPE;
            case 2:
                return Orientation.REVERSE_PORTRAIT;
            case 3:
                return Orientation.LANDSCAPE;
            default:
                return Orientation.PORTRAIT;
        }
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (eventListener.canDetectOrientation()) {
            eventListener.enable();
        }
    }

    public void stop() {
        eventListener.disable();
        current = null;
    }
}
