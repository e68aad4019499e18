/*
 * A menu item that inflates its own layout, then sets its icon, title and help-icon visibility
 * from XML attributes. The help icon forwards clicks to a listener that can be set later; setting
 * that listener also makes the help icon visible, whatever the XML flag says.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixralor.main.R;

public class MainMenuView extends LinearLayout {

    private ImageView iconView;
    private ImageView helpView;
    private LetterSpacingTextView titleView;
    private View.OnClickListener subClickListener;

    public MainMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_menu_item, this);
        iconView = (ImageView) findViewById(com.ralsadex.common.R.id.icon);
        helpView = (ImageView) findViewById(R.id.help);
        titleView = (LetterSpacingTextView) findViewById(com.ralsadex.common.R.id.title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.edit);
        try {

            // Index 4 is read as the icon drawable and index 5 as the title; index 1, which
            // defaults to false, decides whether the help icon shows.
            Drawable iconDrawable = a.getDrawable(4);
            String title = a.getString(5);

            boolean isShowMenuLayout = a.getBoolean(1, false);
            helpView.setVisibility(isShowMenuLayout ? View.VISIBLE : View.GONE);

            iconView.setImageDrawable(iconDrawable);
            titleView.setText(title);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading or applying a
            // value throws.
            a.recycle();
        }


        // The listener field is read on each click, so a later setOnSubClickListener call takes
        // effect without registering again.
        helpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != subClickListener) {
                    subClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnSubClickListener(OnClickListener listener) {
        this.subClickListener = listener;
        if (helpView != null) {
            helpView.setVisibility(View.VISIBLE);
        }
    }
}
