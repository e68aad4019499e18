/*
 * Inflates the layout from getLayout into this LinearLayout as a tab with a title and an icon. The
 * XML constructor fills both from the edit styleable; the plain constructor leaves them blank.
 * Selecting the tab also marks its title and icon selected.
 */
package com.ralsadex.tcast.view.indicators;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralor.main.R;

public class TabView  extends LinearLayout{

    protected RelativeLayout container;
    protected TextView title;
    protected ImageView icon;

    protected   String text;
    protected  int iconResId;


    /**
     * Both constructors call this, so a subclass override runs before that subclass's own fields
     * are set.
     */
    public  int getLayout(){
        return R.layout.tab_view;
    }


    public TabView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(getLayout(),this);

        container = (RelativeLayout)findViewById(R.id.tab_container);
        title = (TextView) findViewById(R.id.tab_title);
        icon  = (ImageView) findViewById(R.id.tab_icon);
    }


    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayout(),this);

        title = (TextView) findViewById(R.id.tab_title);
        icon = (ImageView) findViewById(R.id.tab_icon);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.edit);

        // Values are read by position in the edit styleable.
        text = array.getString(5);
        iconResId = array.getResourceId(4, -1);

        array.recycle();

        title.setText(text);
        // -1 is the default when no icon attribute is given, and then the layout's icon background
        // is kept.
        if (iconResId != -1){
            icon.setBackgroundResource(iconResId);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Title and icon get the state directly, so their state-based drawables and colours follow
        // the tab.
        title.setSelected(selected);
        icon.setSelected(selected);
    }
}
