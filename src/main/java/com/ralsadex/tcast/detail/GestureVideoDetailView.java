/*
 * A view contract that builds on VideoDetailView over DetailModelWrapper and TempExistBean. It
 * adds a context, the selected item and control of the cast buttons.
 */
package com.ralsadex.tcast.detail;

import android.content.Context;

import com.ralsadex.tcast.databean.TempExistBean;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;

public interface GestureVideoDetailView extends VideoDetailView<DetailModelWrapper, TempExistBean> {
    Context getContext();

    int getCurrentSelectedItem();

    void setCastButtonEnable(boolean enable);
}
