package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.bmcomm.ui.view.BaseCardView;

/**
 * The equity card of the service page (Tangram "serviceEquityCard"): an icon beside a title and a
 * subtitle, which ServiceEquityCardCell fills.
 */
public class ServiceEquityCardView extends BaseCardView {

    private final ImageView ivIcon;
    private final TextView title;
    private final TextView subtitle;

    public ServiceEquityCardView(Context context) {
        this(context, null);
    }

    public ServiceEquityCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp2px(12);
        row.setPadding(pad, pad, pad, pad);
        ivIcon = new ImageView(context);
        row.addView(ivIcon, new LinearLayout.LayoutParams(dp2px(60), dp2px(60)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        title = new TextView(context);
        subtitle = new TextView(context);
        texts.addView(title);
        texts.addView(subtitle);
        row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubtitle() {
        return subtitle;
    }
}
