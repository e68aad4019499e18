/*
 * Builds a selectable filter chip from an inflated layout: a text label inside an inner layout,
 * plus a caption and an id string kept alongside it. Clicks on the whole view go to the listener
 * given to setFilterOnClickListener, but only while the inner layout is not selected.
 * setSelectedView sets the selected state on the inner layout and the label together, so a chip
 * marked selected ignores further taps until it is cleared.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

public class FilterBoxView extends RelativeLayout {
    private String content;
    private String contentId;
    private TextView text;
    private Context context;
    private OnClickListener clickListener;
    private RelativeLayout content_layout;

    public FilterBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    public FilterBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public FilterBoxView(Context context,String content,String contentId) {
        super(context);
        this.context=context;
        // The caption has to be stored before init runs, because init copies it into the label;
        // the other two constructors leave it null.
        this.content=content;
        this.contentId=contentId;
        init();
    }

    private void init() {
        // The layout is inflated with no parent, so its root's layout attributes are dropped and
        // addView below gives it default parameters.
        View view= inflate(context, R.layout.tcast_filter_box_view,null);
        text=(TextView) view.findViewById(R.id.content);
        content_layout=(RelativeLayout) view.findViewById(R.id.content_layout);
        this.addView(view);
        text.setText(content);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inner layout's selected flag doubles as the "already chosen" marker, so a
                // tap on the current choice is swallowed.
                if (content_layout.isSelected()){
                    return;
                }
                if (clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setText(String text){
        this.content=text;
        this.text.setText(text);
    }

    /**
     * Overloads View.setId(int) with a String and only changes the stored content id, not the
     * view's own integer id.
     */
    public void setId(String id){
        this.contentId=id;
    }

    public String getContentId(){
        return contentId;
    }

    public String getText(){
       return content;
    }

    public FilterBoxView setSelectedView(boolean ischeck){
        content_layout.setSelected(ischeck);
        text.setSelected(ischeck);
        // Returns this view so a call can be chained straight after construction.
        return FilterBoxView.this;
    }


    public void setFilterOnClickListener(OnClickListener clickListener) {
        this.clickListener=clickListener;
    }
}
