/*
 * A settings row with a title, a subtitle and a switch, configured from XML attributes.
 * hasTwoLines decides whether the title gets a top margin or is centered vertically. Taps on the
 * switch are reported through a CompoundButton listener. setChecked changes the switch without
 * going through that listener.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

/**
 * Base toggle view, include switch and text
 */
public class ToggleView extends LinearLayout {
    private LinearLayout toggle_layout;
    private SwitchView toggle;
    private TextView title;
    private CompoundButton.OnCheckedChangeListener listener;

    /**
     * This is the only constructor, so the view is built from XML inflation or an explicit
     * AttributeSet.
     */
    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tcast_toggle_item, this);
        title = (TextView) findViewById(R.id.title);
        TextView sub_title = (TextView) findViewById(R.id.subTitle);
        toggle_layout = (LinearLayout)findViewById(R.id.toggle_layout);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tcast_edit);
        if (ta != null) {
            try {
                String title_text = ta.getString(R.styleable.tcast_edit_mytitle);
                String sub_title_text = ta.getString(R.styleable.tcast_edit_mySubTitle);
                boolean hastwolines = ta.getBoolean(R.styleable.tcast_edit_hasTwoLines,false);

                // The cast requires the title's parent in the inflated layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)title.getLayoutParams();
                if (hastwolines) {
                    // With two lines, the title is pushed down by a fixed top margin to leave room
                    // for the subtitle below. With one line, it is centered vertically instead.
                    params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.tcast_title_margin_top), 0, 0);
                } else {
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                title.setLayoutParams(params);
                title.setText(title_text);
                sub_title.setText(sub_title_text);
            } finally {
                ta.recycle();
            }
        }
        toggle = (SwitchView) findViewById(R.id.toggle);
        toggle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The switch state is read after the click has been handled, so the listener gets
                // the new state. The button argument is null, so listeners must use only the
                // boolean.
                boolean checked = toggle.isOpened();
                if (listener != null) {
                    listener.onCheckedChanged(null, checked);
                }
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setChecked(boolean checked) {
        // This path does not call the change listener itself, so only user taps are reported.
        toggle.toggleSwitch(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title_txt) {
        title.setText(title_txt);
    }

    public void setToggleBackground(int id){
        // The background goes on the row container around the switch, not on the switch itself.
        toggle_layout.setBackgroundResource(id);
    }
}
