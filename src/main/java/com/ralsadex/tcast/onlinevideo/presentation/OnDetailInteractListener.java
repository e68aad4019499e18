/*
 * Declares click callbacks for the bottom lists. Three carry a TempPlayListBean, position and
 * third id, and two carry the tapped View and a TempSearchDatasBean. onDramaSelected takes the
 * position before the bean, while the other two play-list callbacks take it after.
 */
package com.ralsadex.tcast.onlinevideo.presentation;

import android.view.View;

import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;

/**
 * 底部section的点击事件
 *
 */
public interface OnDetailInteractListener {

    void onDramaSelected(int position, TempPlayListBean bean,String thirdId);

    void onCommonDetailSelected(TempPlayListBean bean, int position,String thirdId);

    void onCurrentVarietySelected(TempPlayListBean bean, int position,String thirdId);

    void onReferenceSelected(View v, TempSearchDatasBean searchItem);

    void onPastVarietySelected(View v, TempSearchDatasBean credit);
}
