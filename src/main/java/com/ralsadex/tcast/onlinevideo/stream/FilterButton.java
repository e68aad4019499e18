/*
 * Implements a toggle from a LinearLayout holding an icon and a label. Each click flips a private
 * flag, marks the icon as selected or not to match, and reports the new state to an optional
 * OnCheckedChangeListener.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

public class FilterButton extends LinearLayout {

    private ImageView img_icon;//按钮icon
    private TextView text;//按钮名称
    private boolean check = false;
    private CompoundButton.OnCheckedChangeListener mListener;

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the children, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.tcast_filterbutton, this);

        img_icon = (ImageView) findViewById(R.id.img_icon);
        text = (TextView) findViewById(R.id.text);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check = !check;
                img_icon.setSelected(check);

                if (mListener != null) {
                    // No CompoundButton exists here, so the first argument is always null and
                    // listeners can rely only on the boolean.
                    mListener.onCheckedChanged(null, check);
                }

            }
        });

    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * The flag starts false and changes only through clicks.
     */
    public boolean isChecked() {
        return check;
    }
}
