/*
 * Composite status widget: inflates a layout holding a button and a progress bar into itself, then
 * setAppStatus maps an integer status to the button label and progress-bar visibility and, through
 * setButtonAppearance, to the button's enabled state, background and text colour. Styled
 * attributes are read once in the constructor. They supply the text size, plus an optional
 * background drawable and a text colour that only status 18 uses. Click listeners are mirrored
 * onto the inner button, and setText and setProgress let callers adjust the label and progress
 * between status changes.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixralor.main.R;

import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

public class AppStatusView extends FrameLayout {

    private AppCompatButton button;

    private ProgressBar progressBar;

    /**
     * Optional background from styled attribute index 1; null when absent, in which case status 18
     * falls back to button_uninstall_background.
     */
    private Drawable backgroundDrawable;

    private int uninstalledColor;

    public AppStatusView(Context context) {
        this(context, null);
    }

    public AppStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_app_status, this);

        this.button = (AppCompatButton) findViewById(R.id.bt);
        this.progressBar = (ProgressBar) findViewById(R.id.pb);

        // Attributes are read by index: 0 is the text size in pixels (default
        // CommonUtil.dip2px(context, 10.0)), 1 the background drawable, 2 the status 18 text
        // colour (default app_state_uninstalled).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppStatusView);
        backgroundDrawable = typedArray.getDrawable(1);
        float textSize = typedArray.getDimension(0,
                CommonUtil.dip2px(context, 10.0));
        uninstalledColor = typedArray.getColor(2,
                context.getResources().getColor(R.color.app_state_uninstalled));
        typedArray.recycle();

        // COMPLEX_UNIT_PX because getDimension already returns pixels; the default SP unit would
        // scale the value a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // Also set on the button, because the clickable button consumes touches over its own area
        // and the frame's listener alone would not fire there.
        button.setOnClickListener(l);
    }

    public void setAppStatus(int status) {

        // Statuses not listed leave the label and progress bar untouched, yet still receive the
        // default appearance below.
        switch (status) {
            case 17:
                progressBar.setVisibility(GONE);
                button.setText(R.string.app_manager_open);
                break;
            case 18:
                progressBar.setVisibility(GONE);
                button.setText(R.string.app_manager_install_on_tv);
                break;
            case 20:
                button.setText(R.string.app_manager_downloading);
                progressBar.setVisibility(VISIBLE);
                break;
            case 21:
                button.setText(R.string.app_manager_installing);
                // Fills the bar completely, e.g. a max of 100 gives progress 100.
                setProgress(progressBar.getMax());
                progressBar.setVisibility(VISIBLE);
                break;
            case 19:
                progressBar.setVisibility(GONE);
                button.setText(R.string.app_manager_uninstalling);
                break;
            default:
                break;
        }

        setButtonAppearance(status);
    }

    public void setText(int text) {
        button.setText(text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Only 18, 20 and 21 have their own look; 17, 19 and any other value take the default:
     * enabled, common background and common text colour.
     */
    private void setButtonAppearance(int status) {
        switch (status) {
            case 21:
                button.setEnabled(false);
                button.setBackgroundColor(Color.TRANSPARENT);
                button.setTextColor(getContext().getResources().getColor(
                        R.color.app_state_installing));
                break;
            case 18:
                button.setEnabled(true);
                if (backgroundDrawable == null) {
                    button.setBackgroundResource(R.drawable.button_uninstall_background);
                } else {
                    // The same Drawable instance from the attributes is reused on every call.
                    button.setBackgroundDrawable(backgroundDrawable);
                }
                button.setTextColor(uninstalledColor);
                break;
            case 20:
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.button_common_background);
                button.setTextColor(getContext().getResources().getColor(R.color.app_state_common));
                break;
            default:
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.button_common_background);
                button.setTextColor(getContext().getResources().getColor(R.color.app_state_common));
                break;
        }
    }
}
