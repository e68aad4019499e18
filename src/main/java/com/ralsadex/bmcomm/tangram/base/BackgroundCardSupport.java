/*
 * Card support hook for Tangram background views: when the bound background is a CardBgView, it
 * receives the card through setShadow; any other view is left untouched.
 */
package com.ralsadex.bmcomm.tangram.base;

import android.view.View;

import com.ralsadex.bmcomm.tangram.view.CardBgView;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.CardSupport;

/**
 * 类说明: 自定义cardSupport 实现 自定义背景
 */
public class BackgroundCardSupport extends CardSupport {

    @Override
    public void onBindBackgroundView(View view, Card card) {
        if (view instanceof CardBgView)
            ((CardBgView) view).setShadow(card);
    }
}
