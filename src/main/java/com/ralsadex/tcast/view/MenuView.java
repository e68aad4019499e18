/*
 * A simpler menu item that inflates its layout into itself and shows the title read from attribute
 * index 5 of the same styleable that MainMenuView uses.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralor.main.R;

public class MenuView extends LinearLayout {

    private TextView titleView;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.menu_item, this);
        titleView = (TextView) findViewById(com.ralsadex.common.R.id.title);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.edit);
        String title = a.getString(5);
        a.recycle();
        titleView.setText(title);
    }

    @Override
    protected void onAttachedToWindow() {
        // Only calls the superclass and adds no behaviour of its own.
        super.onAttachedToWindow();
    }
}
