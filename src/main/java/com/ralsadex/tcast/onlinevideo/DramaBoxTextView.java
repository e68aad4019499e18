/*
 * Shows an episode or item label as a selectable box that is inflated from its own layout, and
 * stores an index and a playlist bean for the caller. The optional wrap mode is passed only
 * through the single-argument-plus-flag constructor. That mode shrinks the box to its text, and
 * selection is applied to both the box and the text so each can change its look.
 */
package com.ralsadex.tcast.onlinevideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;

public class DramaBoxTextView extends RelativeLayout {
    private RelativeLayout content_layout;
    private Context context;

    private TextView text;
    /**
     * index and bean are only stored and returned for callers; nothing in this view reads them.
     */
    private int index;
    private TempPlayListBean bean;
    /**
     * Only the (Context, boolean) constructor can set this, and it does so before init(), so the
     * XML-based constructors always build the non-wrap layout.
     */
    private boolean textWidthWrap=false;

    public DramaBoxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public DramaBoxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DramaBoxTextView(Context context,boolean textWidthWrap) {
        super(context);
        this.context = context;
        this.textWidthWrap=textWidthWrap;
        init();
    }

    private void init() {
        // The layout is inflated with no parent and then added as a child, so the content layout's
        // params come from its own parent inside the inflated layout.
        View view = View.inflate(context, R.layout.tcast_dramaboxitem, null);
        text = view.findViewById(R.id.index);
        content_layout = view.findViewById(R.id.content_layout);
        // In wrap mode the container shrinks to the text, the text size is 13.33 and the text is
        // left-aligned.
        if (textWidthWrap){
            // The cast needs content_layout's parent in the layout to be a RelativeLayout, or a
            // ClassCastException is thrown.
            RelativeLayout.LayoutParams layoutParams=(LayoutParams)content_layout.getLayoutParams();
            layoutParams.width=LayoutParams.WRAP_CONTENT;
            content_layout.setLayoutParams(layoutParams);
            text.setTextSize(13.33f);
            text.setGravity(Gravity.LEFT);
        }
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


    public CharSequence getIndexText(){
        if (text!=null) {
            return text.getText();
        }
        return null;
    }

    /**
     * Both the box and the text get the state so state-based drawables or colours on either one
     * update; it returns this so calls can be chained.
     */
    public DramaBoxTextView setSelectedView(boolean isSelected) {
        content_layout.setSelected(isSelected);
        text.setSelected(isSelected);
        return this;
    }
}
