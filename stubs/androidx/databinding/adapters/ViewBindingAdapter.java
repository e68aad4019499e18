// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters, not served
// here): the android:background and android:paddingTop bindings of any view.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** paddingTop in pixels, rounded to the nearest whole pixel (at least 1 when positive). */
    public static void setPaddingTop(View view, float paddingTop) {
        int top = Math.round(paddingTop);
        if (top == 0 && paddingTop > 0) {
            top = 1;
        }
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
