/*
 * A text view that acts as a customer-service entry: it styles itself as centred text with a
 * leading service icon, and on construction asks the AndroidX Startup AppInitializer to run the
 * imported chat initializer component. The one-argument constructor delegates to the two-argument
 * one, so styling and initialization happen whether the view comes from code or XML.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.startup.AppInitializer;

import com.blankj.utilcode.util.SizeUtils;
import com.ntalker.xnchat.NTalkerInitializer;
import com.ralsadex.libaarwrapper.R;

import java.util.Objects;

/**
 * 联系客服入口
 */
public class ServiceView extends androidx.appcompat.widget.AppCompatTextView {

    private final Context context;

    public ServiceView(Context context) {
        this(context, null);
    }

    public ServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initStyle();
        // AppInitializer creates a component only once per process and caches it, so many
        // ServiceView instances do not repeat the initialization.
        AppInitializer.getInstance(context).initializeComponent(NTalkerInitializer.class);
    }

    private void initStyle() {
        setGravity(Gravity.CENTER);
        setText("联系客服");
        setTextColor(ContextCompat.getColor(context, R.color.color_comm_text));
        // The size is in dip rather than sp, so the user's font-scale setting does not enlarge
        // this label.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        Drawable leftDrawable = ContextCompat.getDrawable(context, R.mipmap.customer_service);
        // requireNonNull turns a missing icon into an immediate NullPointerException; bounds must
        // be set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // uses the drawable's own bounds.
        Objects.requireNonNull(leftDrawable).setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        setCompoundDrawables(leftDrawable, null, null, null);
        setCompoundDrawablePadding(SizeUtils.dp2px(10));
    }
}
