/*
 * Drives the live-video screen: setup() asks the repository for data, and the answer comes back
 * through the three repository callback methods, which pass results on to the view. Successful
 * data is flattened into one category list and one channel list, and each item is stamped with its
 * category's position so the view can relate the two lists. display() only casts a channel when
 * the device is connected and supports live video, then delegates to the display helper and turns
 * its result into a view dialog or a toast. pause, resume and destroy do nothing.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.tcast.onlinevideo.presentation.presenter.Presenter;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DisplayHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.Navigator;
import com.ralsadex.tcast.onlinevideo.presentation.repository.RepoFactory;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.IStreamLiveView;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoBean;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoCateBean;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoChannelBean;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.repository.LiveVideoRepoImpl;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.repository.LiveVideoRepository;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class StreamLivePresenter implements Presenter, LiveVideoRepoImpl.IliveVideoCallBack {

    private Context mContext;
    private IStreamLiveView mView;
    private LiveVideoRepository mRepository;
    private DisplayHelper mDisplayHelper;
    private Navigator mNavigator;

    public StreamLivePresenter(IStreamLiveView view) {
        Log.i("fanhm8", "new StreamLivePresenter");
        mView = CommonUtil.checkNotNull(view);
        mContext = view.context().getApplicationContext();
        mRepository = RepoFactory.createLiveRepo(mView.context().getApplicationContext());
        mDisplayHelper = HelperFactory.newDisplayHelper(mContext.getApplicationContext());
        mNavigator = HelperFactory.newNavigator();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void setup() {
        Log.i("fanhm8", "setup");
        // Passes this presenter as the callback, so the result arrives later through onLivedataCB,
        // onEmptydataCB or getServerError.
        mRepository.liveVideodata(this);
    }

    /**
     * Once the device checks pass, a null channel does nothing. Dialog code 1 is shown both when
     * the device manager reports no connection and when the helper returns NO_CONNECTION. A
     * display state other than the three checked gives no feedback.
     */
    public void display(TempLiveVideoChannelBean showSeries) {
        if (!TCLDeviceManager.getInstance().isConnected()) {
            mView.showDialog(1);
        } else if (TCLOnlineVideoPlayerProxy.getInstance().isSupportLiveVideo()) {
            if (showSeries != null) {
                DisplayState ret = mDisplayHelper.display(showSeries);
                if (ret.equals(DisplayState.SUCCESS)) {
                    mView.showDialog(2);
                } else if (ret.equals(DisplayState.NO_CONNECTION)) {
                    mView.showDialog(1);
                } else if (ret.equals(DisplayState.NOT_SUPPORT)) {
                    mView.showToast(mContext.getString(R.string.unsupportfunction));
                }
            }
        } else {
            mView.showToast(mContext.getString(R.string.unsupportfunction));
        }
    }

    public void refreshRecycleView() {
        mView.onRefreshProgram();
    }

    public void navigateToConnectionActivity(Context context, Bundle config) {
        mNavigator.navigateToConnectionActivity(context, config);
    }

    @Override
    public void onLivedataCB(TempLiveVideoBean data) {
        Log.i("fanhm8", "on LivedataCB=" + data);
        List<TempLiveVideoCateBean> catelist = new ArrayList<>();
        List<TempLiveVideoChannelBean> pgmlist = new ArrayList<>();
        // num is the category's position in the result. For example, categories A (channels a1,
        // a2) and B (channel b1) yield catelist A(0), B(1) and pgmlist a1(0), a2(0), b1(1).
        int num = 0;
        for (TempLiveVideoCateBean bean : data.getResult()) {
            bean.setCateIndex(num);
            catelist.add(bean);
            for (TempLiveVideoChannelBean pgmbean : bean.getChannels()) {
                pgmbean.setCateIndex(num);
                pgmlist.add(pgmbean);
            }
            num++;
        }
        mView.onLoadLiveVideoData(catelist, pgmlist);
    }

    @Override
    public void getServerError(String message) {
        // The repository's message is not shown; the view always gets the same localized no-data
        // text.
        String errorTip = mContext.getString(R.string.app_manager_tips_data_none);
        mView.showError(errorTip);
    }

    @Override
    public void onEmptydataCB() {
        // Both lists are null here, so the view's onLoadLiveVideoData must accept null for the
        // empty case.
        mView.onLoadLiveVideoData(null, null);
    }
}
