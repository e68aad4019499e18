/*
 * Shows a title label inflated from its own layout and stores an index and a playlist bean for the
 * caller to read back. It works like the text-box view without the wrap option. Selection is
 * passed on to both the container and the text.
 */
package com.ralsadex.tcast.onlinevideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;

public class DramaBoxTitleView extends RelativeLayout {
    private RelativeLayout content_layout;
    private Context context;

    private TextView text;
    /**
     * index and bean are held only for callers; this view never reads them.
     */
    private int index;
    private TempPlayListBean bean;

    public DramaBoxTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public DramaBoxTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DramaBoxTitleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * The inflated tree is added as one child, so text and content_layout stay null only if the
     * layout lacks those ids; the null checks below cover the text.
     */
    private void init() {
        View view = View.inflate(context, R.layout.tcast_dramaboxtitle, null);
        text = view.findViewById(R.id.index);
        content_layout = view.findViewById(R.id.content_layout);

        addView(view);
    }
    public void setIndexText(String indexText) {
        if (text!=null) {
            text.setText(indexText);
        }
    }

    public void setIndex(int index) {
        this.index=index;
    }

    public int getIndex() {
        return index;
    }

    public void setPlaylistBean(TempPlayListBean bean) {
        this.bean=bean;
    }

    public TempPlayListBean getPlaylistBean() {
        return bean;
    }


    /**
     * Returns null only when the text view was not found in the layout.
     */
    public CharSequence getIndexText(){
        if (text!=null) {
            return text.getText();
        }
        return null;
    }


    /**
     * setSelected on both views lets state-based backgrounds and text colours change together;
     * returning this allows chaining.
     */
    public DramaBoxTitleView setSelectedView(boolean isSelected) {
        content_layout.setSelected(isSelected);
        text.setSelected(isSelected);
        return this;
    }
}
