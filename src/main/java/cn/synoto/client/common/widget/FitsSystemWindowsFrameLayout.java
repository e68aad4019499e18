/*
 * A FrameLayout that applies status-bar insets to itself only while AppInfo.immersiveStatusBar is
 * set. Its constructor finds the status bar height and writes it as the top of a static inset
 * rectangle shared by every instance. fitSystemWindows remembers non-zero insets in that rectangle
 * and substitutes them when the system reports a zero top, and addView reapplies them each time a
 * child is added. When translucent status is supported and fitsStatusBar is set, a missing or
 * plain-colour background becomes a sweep gradient from that colour to the accent colour.
 */
package cn.synoto.client.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.synoto.client.R;
import cn.synoto.sdk.AppInfo;

import com.adups.remote.utils.DeviceUtils;

public class FitsSystemWindowsFrameLayout extends FrameLayout {
    /**
     * Static, so every instance reads and writes the same rectangle, and each construction
     * overwrites its top.
     */
    private static Rect systemInsets = new Rect();
    /**
     * Per-instance scratch copy passed to the superclass in addView.
     */
    private Rect tempInsets = new Rect();
    private int    statusBarHeight  = 0;

    public FitsSystemWindowsFrameLayout(Context context) {
        this(context, null);
    }

    public FitsSystemWindowsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitsSystemWindowsFrameLayout(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FitsSystemWindowsFrameLayout, defStyleAttr, 0);
        boolean fitsStatusBar = a.getBoolean(R.styleable.FitsSystemWindowsFrameLayout_fitsStatusBar, false);
        a.recycle();

        Resources res = getResources();

        // Looks up the platform's dimension by name; an id of 0 means it was not found.
        int height = res.getIdentifier("status_bar_height", "dimen", "android");
        if (height > 0) {
            statusBarHeight = res.getDimensionPixelSize(height);
        }
        // The app's own dimension is the fallback when the lookup fails or yields 0 pixels.
        if (statusBarHeight == 0)
            statusBarHeight = res.getDimensionPixelSize(R.dimen.status_bar_height);
        systemInsets.top = statusBarHeight;

        if (DeviceUtils.isTranslucentStatusSupported() && fitsStatusBar) {
            setFitsSystemWindows(true);
            Drawable background = getBackground();
            // Only a missing background or a ColorDrawable is replaced; a missing one counts as
            // colour 0. Any other drawable is kept.
            if (background == null || background instanceof ColorDrawable) {
                int backgroundColor = background == null ? 0
                        : ((ColorDrawable) background).getColor();
                final int fillColor = backgroundColor;
                final int accentColor = getResources().getColor(R.color.colorAccent);
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                shapeDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                    @Override
                    public Shader resize(int width, int height) {
                        // The sweep centre sits at x = -width, left of the view, at the status
                        // bar's height, blending from the fill colour at 0 to the accent at 1.
                        return new SweepGradient(-width, statusBarHeight,
                                new int[]{fillColor, accentColor,}, new float[]{0, 1});
                    }
                });

                setBackground(shapeDrawable);
            }
        } else {
            // Both branches enable fitting system windows; only the background treatment differs.
            setFitsSystemWindows(true);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Passing a copy keeps the superclass from altering the shared rectangle.
        tempInsets.set(systemInsets);
        if (getFitsSystemWindows()) {
            if (AppInfo.immersiveStatusBar) {
                super.fitSystemWindows(tempInsets);
            }
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Without an immersive status bar, no insets are applied at all.
        if (AppInfo.immersiveStatusBar) {
            if (insets.top == 0) {
                // A zero top inset is replaced by the last remembered insets;
                // any other insets are remembered for later use.
                insets.set(systemInsets);
            } else {
                systemInsets.set(insets);
            }

            // For example, insets with top 0 become the remembered ones, whose top starts at
            // statusBarHeight, before padding is applied.
            super.fitSystemWindows(insets);
        }
        // Returning false means the insets are never reported as consumed.
        return false;
    }
}
