/*
 * Forwards a view's long press and finger release to one callback.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class LongPressHelper {
    private View view;

    public LongPressHelper(View view) {
        this.view = view;
    }

    /**
     * Replaces any long-click and touch listeners already on the view. onRelease fires on every
     * ACTION_UP, even after a short tap with no long press. Both listeners return false, so the
     * view still runs its own click and touch handling.
     */
    public void setOnLongClickListener(final LongPressCallback callback) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(callback != null){
                    callback.onLongPress();
                }
                return false;
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    if(callback != null) {
                        callback.onRelease();
                    }
                }
                return false;
            }
        });
    }

    public interface LongPressCallback {
        void onLongPress();
        void onRelease();
    }
}
