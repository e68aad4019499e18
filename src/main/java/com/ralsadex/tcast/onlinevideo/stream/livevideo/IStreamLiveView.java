/*
 * Callbacks the live-video screen exposes to its presenter and adapters: delivering category and
 * channel lists, showing dialogs, source popups and toasts, and refreshing channels, on top of
 * LoadDataView's loading hooks.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo;

import com.ralsadex.tcast.onlinevideo.presentation.LoadDataView;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoCateBean;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoChannelBean;

import java.util.List;

public interface IStreamLiveView extends LoadDataView {

    void onLoadLiveVideoData(List<TempLiveVideoCateBean> cataList, List<TempLiveVideoChannelBean> programList);

    void showDialog(int type);

    void showPopWindow(int position);

    void onRefreshProgram();

    void showToast(String message);

}
