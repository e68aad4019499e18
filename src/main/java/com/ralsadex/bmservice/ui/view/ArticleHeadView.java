/*
 * Card header with three text views for title, time and view count, taken once from the data
 * binding in initView. Callers fill them through the setters or style them through the getters.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.ViewArticleHeadBinding;
import com.ralsadex.libaarwrapper.R;

public class ArticleHeadView extends BaseCardBindingView<ViewArticleHeadBinding> {
    private TextView title,time,views;

    public ArticleHeadView(Context context) {
        super(context);
    }

    public ArticleHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_article_head;
    }

    @Override
    protected void initView() {
        // The setters and getters use these cached fields, so they must not be called before
        // initView has run, when the fields are still null.
        title =binding.title;
        time =binding.time;
        views=binding.views;
    }

    public void setTitleContent(String content){
        title.setText(content);
    }
    public void setTimeContent(String content){
        time.setText(content);
    }
    public void setViewsContent(String content){
        views.setText(content);
    }
    public TextView getTitle() {
        return title;
    }

    public TextView getTime() {
        return time;
    }

    public TextView getViews() {
        return views;
    }

}
