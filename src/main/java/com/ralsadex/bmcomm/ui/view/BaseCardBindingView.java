/*
 * Abstract CardView base that inflates a data-binding layout into itself in each constructor and
 * then calls initView. Subclasses supply getLayoutId and initView. These run from the superclass
 * constructor, so subclass field initializers have not yet run when they execute.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBindingView<V extends ViewDataBinding> extends BaseCardView {
    protected V binding;

    public BaseCardBindingView(Context context) {
        super(context);
        initDataBinding(context);
        initView();
    }

    public BaseCardBindingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDataBinding(context);
        initView();
    }

    private void initDataBinding(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToParent true, the inflated root becomes a child of this view. binding is
        // assigned before initView, so subclasses can use it there.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), this, true);
    }

    /**
     * 返回子布局的id
     */
    protected abstract int getLayoutId();

    /**
     * 子模块视图初始化
     */
    protected abstract void initView();

}
