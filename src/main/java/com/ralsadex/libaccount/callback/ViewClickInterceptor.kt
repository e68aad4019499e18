package com.ralsadex.libaccount.callback

import android.view.View

/**
 * 自定义view 点击拦截器
 */
interface ViewClickInterceptor {
    /**
     * @param v 点击的view
     * @param viewCode 点击id
     */
    fun onClick(v : View?,viewCode : Int) : Boolean
}
