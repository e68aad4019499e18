package com.ralsadex.tcast.settings.UserCenter.view;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralsadex.tcast.BaseActivity;

/**
 * Hides the soft keyboard when a touch lands outside the focused EditText.
 */
public class InputMethodBaseActivity extends BaseActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Get now focused widget view.
            View currentView = getCurrentFocus();
            // The keyboard is hidden only when this down event falls outside the focused EditText.
            // If the keyboard was already hidden, the hide call returns false and the touch passes
            // on as usual.
            if (isTouchOutsideEditText(currentView, event)
                    && hideSoftInput(currentView.getWindowToken())) {
                // Simply return true event if hideSoftInput return true.
                // If the return is true the event will be totally dropped and there is no
                // chance the event will be sent to the activity.event.
                return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchOutsideEditText(View currentView, MotionEvent event) {
        if (currentView != null && currentView instanceof EditText) {
            int[] location = new int[] {0, 0};
            currentView.getLocationInWindow(location);

            int leftEdge = location[0];
            int topEdge = location[1];
            int bottomEdge = topEdge + currentView.getHeight();
            int rightEdge = leftEdge + currentView.getWidth();
            // Strict comparisons, so a touch exactly on the edge counts as outside.
            boolean isInEditText = event.getX() > leftEdge && event.getX() < rightEdge
                    && event.getY() > topEdge && event.getY() < bottomEdge;

            // If the event don't happen in edittext return true.
            return !isInEditText;
        }

        return false;
    }

    private boolean hideSoftInput(IBinder windowToken) {
        boolean res = false;

        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen and returns
            // false.
            res = imm.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return res;
    }

}
