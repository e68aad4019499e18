/*
 * A list row that inflates a title text and a selection marker into itself, and switches between a
 * selected and an unselected look. The constructor used from XML also sets an initial title from a
 * layout attribute, and setSelectedItem flips the marker's visibility and the title color
 * together.
 */
package com.ralsadex.tcast.connection.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;

public class ConSelectItem extends LinearLayout {

    private TextView title;
    private TextView selected_icon;
    /**
     * Kept so setSelectedItem can resolve color resources after construction.
     */
    private Context mContext;

    public ConSelectItem(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.con_select_item, this);

        title = (TextView) findViewById(R.id.title);
        selected_icon = findViewById(R.id.selected_icon);

        mContext = context;
    }

    public ConSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.con_select_item, this);

        title = (TextView) findViewById(R.id.title);
        // The title comes from the edit styleable's mytitle attribute; recycle must come after
        // getString, since the TypedArray can't be read once recycled.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.edit);
        title.setText(ta.getString(R.styleable.edit_mytitle));

        ta.recycle();

        selected_icon = findViewById(R.id.selected_icon);

        mContext = context;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void getTitle(String title) {
        this.title.setText(title);
    }

    /**
     * true shows the marker and colors the title con_red; false hides the marker with GONE, so it
     * takes no space, and restores con_txt_black.
     */
    public void setSelectedItem(boolean isChecked){
        LogUtils.i("conselect11", "selected="+isChecked);
        selected_icon.setVisibility(isChecked ? View.VISIBLE:View.GONE);
        title.setTextColor(isChecked ? mContext.getResources().getColor(R.color.con_red):mContext.getResources().getColor(R.color.con_txt_black));
    }
}
