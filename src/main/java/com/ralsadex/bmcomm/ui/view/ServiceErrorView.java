/*
 * Card view for a service error state: it inflates view_service_error through the binding supplied
 * by its base class and pushes a prompt text and a button label into that binding.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsadex.bmcomm.databinding.ViewServiceErrorBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * @description: 服务异常
 */
public class ServiceErrorView extends BaseCardBindingView<ViewServiceErrorBinding> {
    public ServiceErrorView(Context context) {
        super(context);
    }

    public ServiceErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_service_error;
    }

    /**
     * Nothing to set up after inflation; all content arrives later through initData.
     */
    @Override
    protected void initView() {

    }

    /**
     * 绑定数据
     *
     * @param textContent   提示文案内容
     * @param buttonContent 按钮文案内容
     */
    public void initData(String textContent, String buttonContent) {
        // Both strings go straight into the data-binding variables, so they can be changed by
        // calling initData again.
        binding.setTextContent(textContent);
        binding.setButtonContent(buttonContent);
    }
}
