/*
 * Builds a full-screen overlay with a centered spinner and a fixed line of text beneath it, all
 * sized in density-independent units, to cover the activity's content.
 */
package app.bridge;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisazo.hyp.HypAndroidActivity;

/** Progress overlay shown while a payment app is being opened. */
public final class LoadingOverlay extends FrameLayout {
    public LoadingOverlay(HypAndroidActivity activity) {
        super(activity);
        // Alpha 235 of 255 leaves the content underneath only faintly visible.
        setBackgroundColor(Color.argb(235, 0, 0, 0));
        // A clickable, focusable view consumes touches and focus, so nothing beneath the overlay
        // reacts while it is shown.
        setClickable(true);
        setFocusable(true);
        Context context = activity;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        // Converts 36 dp to pixels for a square spinner; at density 3.0 this gives 108 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        linearLayout.addView(progressBar, new LinearLayout.LayoutParams(size, (int) (36 * getResources().getDisplayMetrics().density)));
        TextView textView = new TextView(context);
        textView.setText("正在打开支付应用…");
        textView.setTextSize(15.0f);
        textView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16 dp gap between spinner and text, e.g. 48 px at density 3.0.
        layoutParams.topMargin = (int) (16 * getResources().getDisplayMetrics().density);
        linearLayout.addView(textView, layoutParams);
        addView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
