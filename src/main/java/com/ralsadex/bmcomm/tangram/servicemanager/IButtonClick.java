package com.ralsadex.bmcomm.tangram.servicemanager;

import android.os.Bundle;
import android.view.View;

/**
 * 按钮点击
 */
public interface IButtonClick {
    /**
     * @param view   控件
     * @param extras 更多参数，有各个按钮构建方配置
     */
    void buttonClick(View view, Bundle extras);
}
