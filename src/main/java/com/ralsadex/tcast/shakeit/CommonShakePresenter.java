/*
 * Backs a video detail screen: setup asks the repository proxy for details by the user id, and the
 * repository answers through this presenter's DetailCallback methods. getDetailData tidies the
 * score, fills the shared mCurrentData with the bean, channel id and source id, and hands it to
 * the view, while getServerError shows a generic tip. display, handleCollect and the play recorder
 * all read mCurrentData, so they act on whatever detail arrived last. Casting, collecting and
 * navigation are delegated to the display helper, the repository proxy and the navigator.
 */
package com.ralsadex.tcast.shakeit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.Presenter;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DisplayHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.Navigator;
import com.ralsadex.tcast.onlinevideo.presentation.repository.RepoFactory;
import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.DetailRepoImpl;
import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.RepositoryProxy;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ixralor.main.R;

import java.text.DecimalFormat;
import java.util.List;

public class CommonShakePresenter implements Presenter, DetailRepoImpl.DetailCallback{

    private static final String TAG="CommonShakePresenter";
    private shakeDetailView mView;
    private RepositoryProxy mRepository;
    private DetailModelWrapper mCurrentData;
    private Context mContext;
    private DisplayHelper mDisplayHelper;
    private Navigator mNavigator;
    private String mUserId;
    private String mSourceId;

    public CommonShakePresenter(shakeDetailView view, DisplayHelper helper, Navigator navigator) {
        mView = view;
        mContext = view.context().getApplicationContext();
        // The presenter passes itself as the detail callback, so results come back through
        // getDetailData or getServerError rather than as return values.
        mRepository = new RepositoryProxy(RepoFactory.createDetailRepo(mContext,this), RepoFactory.createCollection(mContext),RepoFactory.createRecorder(mContext));
        mUserId = ((NScreenApplication) mContext.getApplicationContext()).getUserId_2();
        mSourceId = Ivideoresource.DEFAULT_SOURCEID;
        // Starts empty; getDetailData fills this same instance instead of replacing it.
        mCurrentData = new DetailModelWrapper();
        mDisplayHelper = helper;
        mNavigator = navigator;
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
        Log.i(TAG,"shake presenter setup()");
            // Nothing is returned here; the answer arrives through the callback methods.
            mRepository.videoDetails(mUserId);
    }

    @Override
    public void getDetailData(TempDetailItemBean bean) {
        Log.i(TAG, "shake presenter gatedetail=" + bean.toString());
        String detailDetailData = bean.getScore();

        // A non-empty score is reformatted to one decimal place, for example "7" becomes "7.0" and
        // "8.46" becomes "8.5". Float.parseFloat throws on non-numeric text, and DecimalFormat
        // uses the default locale's decimal separator.
        if(!TextUtils.isEmpty(detailDetailData)){
            float detailData = Float.parseFloat(detailDetailData);
            DecimalFormat decimalFormat=new DecimalFormat("##0.0");//格式化设置
            String p = decimalFormat.format(detailData);
            bean.setScore(p);
        }
        mCurrentData.setData(bean);
        mCurrentData.setChannelId(bean.getChannelId());// ChannelId
        // The source id comes from the first playlist entry. With a null or empty playlist, the
        // previously stored source id is kept.
        if (bean.getPlaylist() != null && bean.getPlaylist().length > 0) { // sourceId
            mCurrentData.setSourceId(bean.getPlaylist()[0].getSrcId());
        }
        mView.onDetailReceived(mCurrentData);
    }


    @Override
    public void getReferenceData(List<TempSearchDatasBean> bean) {
    }

    @Override
    public void getPastVariety(List<TempSearchDatasBean> bean) {
    }

    @Override
    public void getServerError(String msg) {
        // Every server error shows the same "no data" tip, and msg is not displayed.
        String tips = mContext.getString(R.string.app_manager_tips_data_none);
        mView.showError(tips);
    }

    // 点击每一集的播放列表, 投放或者跳转连接电视页面
    public void display(TempPlayListBean detail) {
        if (detail != null) {
            // Casting uses the source id recorded by the last getDetailData call.
            DisplayState ret = mDisplayHelper.display(detail, mCurrentData.getSourceId(), false);
            if (ret.equals(DisplayState.SUCCESS)) {
                mView.showError(mContext.getString(R.string.string_sent));
                // After a successful send, the episode's index within the first playlist entry and
                // its link are stored in mCurrentData and saved as a play record.
                int position = CommonUtil.indexOf(mCurrentData.getData().getPlaylist()[0],detail);
                mCurrentData.setPlayedPosition(position);
                mCurrentData.setLink(detail.getLink());
                mRepository.saveRecorder(mCurrentData);
            } else if (ret.equals(DisplayState.NO_CONNECTION)){
                mView.showDialog();
            } else if (ret.equals(DisplayState.NOT_SUPPORT)){ // 对未安装客户端不支持的, 屏蔽播放
                mView.showError(mContext.getString(R.string.unsupportfunction));
            }
        }
    }

    public void requestRefresh(){
        // The detail is requested again, and the next callback overwrites mCurrentData.
        setup();
    }

    public void reSizeImageView(ImageView image) {
        mView.onReSizeImagePoster(image);
    }

    public void navigateToConnectionActivity(Context context, Bundle extras) {
        mNavigator.navigateToConnectionActivity(context, extras);
    }

    //收藏功能
    public void handleCollect(boolean isChecked) {
        Log.i(TAG, "handleCollect() =" + isChecked);
        if (mCurrentData == null) {
            throw new RuntimeException("no current data");
        }
        // A checked state saves the current detail as a collection, and an unchecked state removes
        // it.
        if (isChecked) {
            mRepository.saveCollection(mCurrentData);
        } else {
            mRepository.removeCollection(mCurrentData);
        }
    }

    //初始化收藏
    public void queryCollected(DetailModelWrapper collect) {
        // The lookup uses the wrapper passed in, not mCurrentData.
        mView.decideCollected(mRepository.isCollectionSaved(collect));
    }
}
