/*
 * A TabView that replaces its children with a badgeable layout and reads its title and icon from
 * the tcast_edit attributes. It shows a number badge through a QBadgeView anchored to a view in
 * that layout. BadgeTabIndicator reaches it by child index.
 */
package com.ralsadex.tcast.view.indicators.tcasttabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.indicators.TabView;

import q.rorbin.badgeview.QBadgeView;

/**
 * TabView
 */

public class BadgeTabView extends TabView {

    public BadgeTabView(Context context) {
        super(context);
        // Clears any children already present before inflating, so only the badgeable layout
        // remains.
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.tcast_tab_view_badgeable, this);
        container = (RelativeLayout) findViewById(R.id.tab_container);
        title = (TextView) findViewById(R.id.tab_title);
        icon = (ImageView) findViewById(R.id.tab_icon);
        anchor = findViewById(R.id.anchor);
    }

    public BadgeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.tcast_tab_view_badgeable, this);
        title = (TextView) findViewById(R.id.tab_title);
        icon = (ImageView) findViewById(R.id.tab_icon);
        anchor = findViewById(R.id.anchor);

        // Attributes are read only in this XML constructor. The context-only constructor leaves
        // the title and icon as the layout defines them.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.tcast_edit);
        text = ta.getString(R.styleable.tcast_edit_mytitle);
        // -1 marks a missing icon attribute. In that case the icon's background is left unchanged.
        iconResId = ta.getResourceId(R.styleable.tcast_edit_myicon, -1);
        ta.recycle();

        title.setText(text);
        if (iconResId != -1) {
            icon.setBackgroundResource(iconResId);
        }
    }

    private View anchor;
    private QBadgeView mQBadgeView;

    public void showBadgeNumber(int badgeNumber) {
        // Created on the first call and reused afterwards, so later calls only change the number.
        if (mQBadgeView == null) {
            mQBadgeView = new QBadgeView(getContext());
            mQBadgeView.setBadgeGravity(Gravity.START | Gravity.TOP);

            // Binding to the anchor view places the badge at the anchor's top start corner, with
            // text size 7 given in sp.
            mQBadgeView.bindTarget(anchor).setBadgeTextSize(7, true);
            mQBadgeView.setShowShadow(false);
            mQBadgeView.setExactMode(false);
        }
        // In QBadgeView a number of 0 hides the badge and a negative number shows a plain dot.
        mQBadgeView.setBadgeNumber(badgeNumber);
    }
}
