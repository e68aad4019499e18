/*
 * Hides the soft keyboard when the user touches down outside the EditText that holds focus. It
 * also offers a character whitelist check for subclasses such as LoginActivity.
 */
package com.ralsadex.tcast.me.usercenter.view;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralsadex.tcast.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputMethodBaseActivity extends BaseActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard closes at the start of a tap; the event is
        // passed on to super in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // A null focus or a focus on a non-EditText view fails instanceof, so the method returns
        // false.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Edges are exclusive: with left 100 and width 200, right is 300, so a touch at x =
            // 300 counts as outside and hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private boolean hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    public boolean hasOnlyAllowedChars(String text) {
        // The pattern needs at least one character, so an empty string returns false; "a.b@c"
        // passes, while "a b" fails because of the space.
        String regExp = "[A-Z0-9a-z._@]+";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(text);
        return m.matches();
    }
}
