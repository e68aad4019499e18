/*
 * Presenter for a video detail screen, bound to a CommonDetailView and a Bundle that carries the
 * channel, source, vid and picture URL. The constructor builds a RepositoryProxy whose detail
 * repository reports back to this object. setup() sends the requests, and the DetailCallback
 * methods store each result and push it to the view. User actions (collecting, casting an episode,
 * opening a "more" list, switching to another item) read the shared mCurrentData,
 * mCurrentReferences and mCurrentVarieties, so they rely on those callbacks having run first. The
 * channel codes "001" to "004" decide which view position setter is called and what is put in
 * bundles.
 */
package com.ralsadex.tcast.onlinevideo.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.presentation.CommonDetailView;
import com.ralsadex.tcast.onlinevideo.presentation.logs.L;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.model.PlayListItemBean;
import com.ralsadex.tcast.onlinevideo.presentation.model.ReferenceModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.model.mapper.PlayListMapper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DetailUtils;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DisplayHelper;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.Navigator;
import com.ralsadex.tcast.onlinevideo.presentation.repository.RepoFactory;
import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.DetailRepoImpl;
import com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl.RepositoryProxy;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 电影详情UI相关的Presenter实现
 */
public class CommonDetailPresenter implements ICommonDetailPresenter, DetailRepoImpl.DetailCallback {

    /**
     * Bundle keys the constructor reads, so whoever opens this screen must put its values under
     * these names.
     */
    public static final String SOURCE_ID = "sourceId";
    public static final String CHANNEL_ID = "channelId";
    public static final String VID = "vid";
    public static final String PICTURE_URL = "pictureUrl";

    /**
     * Bundle key that tells the more-info screen which section it shows: 0, 1 or 2, the same as
     * the code argument of navigateToMoreInfoActivityForResult.
     */
    private static final String REQUEST_CODE = "requestCode";

    /**
     * Number of reference items that setup asks the repository for.
     */
    private static final int DEFAULT_REFERENCES_COUNT = 6;

    /**
     * Bundle key for the channel code passed to the more-info screen.
     */
    private static final String CHANNEL = "channel";


    /**
     * Created in the constructor and never reassigned, so it is not null later, but its getData()
     * stays null until getDetailData has run.
     */
    private DetailModelWrapper mCurrentData;

    private String mVid;

    private String mSourceId;

    private String mChannelId;

    private String mPicUrl;

    private CommonDetailView mView;

    private RepositoryProxy mRepository;

    private Context mAppContext;

    private DisplayHelper mDisplayHelper;

    private Navigator mNavigator;

    /**
     * Null until getReferenceData runs; navigateToMoreInfoActivityForResult checks for this before
     * reading it.
     */
    private ReferenceModelWrapper mCurrentReferences;

    /**
     * Filled only by getPastVariety, which follows the request setup makes for channel "004"
     * alone.
     */
    private ReferenceModelWrapper mCurrentVarieties;
    /**
     * The constructor sets this to true, so pause and resume hide and show the floating remote
     * control.
     */
    protected boolean needFloatRemote = false;

    /**
     * Bound to the main looper so that the blurred bitmap made on a worker thread in requestIcons
     * reaches the view on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public CommonDetailPresenter(CommonDetailView view, Bundle bundle, DisplayHelper displayHelper, Navigator navigator) {

        // The view must not be null because its context is read on the next step; the application
        // context is kept for string lookups, repositories and analytics.
        mView = CommonUtil.checkNotNull(view);
        CommonUtil.checkNotNull(bundle);

        mAppContext = mView.context().getApplicationContext();
        // Passing this registers the presenter as the DetailCallback that receives the detail,
        // reference, past-variety and error results.
        mRepository = new RepositoryProxy(RepoFactory.createDetailRepo(mAppContext, this),
            RepoFactory.createCollection(mAppContext), RepoFactory.createRecorder(mAppContext));

        // A missing key gives null; the channel id must be present, because getDetailData, display
        // and the more-info navigation switch on it, and a switch on a null String throws
        // NullPointerException.
        mChannelId = bundle.getString(CHANNEL_ID);
        mSourceId = bundle.getString(SOURCE_ID);
        mVid = bundle.getString(VID);
        mPicUrl = bundle.getString(PICTURE_URL);

        mCurrentData = new DetailModelWrapper();
        mCurrentData.setChannelId(mChannelId);
        mCurrentData.setSourceId(mSourceId);
        mDisplayHelper = displayHelper;
        mNavigator = navigator;
        needFloatRemote = true;
    }

    @Override
    public void pause() {
        if (needFloatRemote) {
            mView.hideFloatRemoteControl();
        }

    }

    @Override
    public void resume() {
        if(needFloatRemote){
            mView.showFloatRemoteControl();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setup() {
        // Sends up to three requests; their results come back through getDetailData,
        // getReferenceData and getPastVariety.
        mRepository.videoDetails(mSourceId, mChannelId, mVid);
        mRepository.references(mSourceId, mVid, DEFAULT_REFERENCES_COUNT);
        if ("004".equals(mChannelId)) {
            mRepository.pastVariety(mChannelId, mSourceId, mVid);
        }
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        // Reapplies the language saved in shared settings, but only when CommonUtil maps it to a
        // supported Locale; otherwise the locale is left as it is.
        String settingLanguage = ShareData.getShareStringData("com.ralsadex.globalnscreen.settings.mylanguage");
        Locale supportedLocal = CommonUtil.getSupportedLocal(context, settingLanguage);
        if (supportedLocal != null) {
            CommonUtil.updateLocal(context, supportedLocal);
        }

    }

    /**
     * Asks the collection store whether this item is saved and sets the view's collect state to
     * match.
     */
    public void queryCollected(DetailModelWrapper data) {
        boolean isCollected = mRepository.isCollectionSaved(data);
        mView.decideCollected(isCollected);
    }

    @Override
    public void getDetailData(TempDetailItemBean detailData) {

        // Normalises the score to one decimal place, for example "8" becomes "8.0" and "7.36"
        // becomes "7.4"; a score that is not numeric makes parseFloat throw NumberFormatException.
        String score = detailData.getScore();
        if (!TextUtils.isEmpty(score)) {
            float scores = Float.parseFloat(score);
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            String p;
            p = decimalFormat.format(scores);
            detailData.setScore(p);
        }
        String vid = mVid;
        // The play record stored for this vid supplies the position to restore; with no record the
        // position stays 0.
        DetailModelWrapper detailModelWrapper = mRepository.queryRecorder(vid);

        int playedPosition = 0;
        if (detailModelWrapper != null) {
            playedPosition = detailModelWrapper.getPlayedPosition();
        }

        mCurrentData.setData(detailData);
        // Stamps the requested vid onto the data, because the collect and recorder calls later use
        // this wrapper and its vid.
        mCurrentData.getData().setVid(mVid);

        mCurrentData.setPlayedPosition(playedPosition);
        mView.onDetailReceived(mCurrentData);

        String director = detailData.getDirector();
        String actor = detailData.getStarring();
        String desc = detailData.getDesc();

        // The description section is hidden only when director, starring and description are all
        // empty.
        if (TextUtils.isEmpty(director) && TextUtils.isEmpty(actor) && TextUtils.isEmpty(desc)) {

            mView.hideDescription();

        } else {

            mView.showDescription();
        }
        String mChannelId = this.mChannelId;
        // "001" and "003" share the common position setter, "004" uses the variety setter, "002"
        // the drama setter, and any other code sets no position.
        switch (mChannelId) {
            case "001":
                mView.setCurrentPlayedCommonPosition(playedPosition);
                break;
            case "004":
                mView.setCurrentPlayedVarietyPosition(playedPosition);
                break;
            case "003":
                mView.setCurrentPlayedCommonPosition(playedPosition);
                break;
            case "002":
                mView.setCurrentPlayedDramaPosition(playedPosition);
                break;
            default:
                break;
        }

    }

    @Override
    public void getReferenceData(List<TempSearchDatasBean> referenceData) {
        // Each response replaces the wrapper as a whole instead of adding to it, so "more" lists
        // always show the latest result.
        mCurrentReferences = new ReferenceModelWrapper();
        mCurrentReferences.setData(referenceData);
        mView.onReferenceReceived(mCurrentReferences);
    }

    @Override
    public void getPastVariety(List<TempSearchDatasBean> data) {
        mCurrentVarieties = new ReferenceModelWrapper();
        mCurrentVarieties.setData(data);
        mView.onPastVarietyReceived(mCurrentVarieties);
    }

    @Override
    public void getServerError(String MSG) {
        // The server message is ignored; the user always sees the same generic "no data" tip.
        String errorTip = mAppContext.getString(R.string.app_manager_tips_data_none);
        mView.showError(errorTip);
    }

    /**
     * 收藏相关操作（收藏/取消）
     */
    public void handleCollect(boolean isChecked, String from) {
        // Does nothing until getDetailData has filled in the data, so an early tap neither saves
        // nor changes the view.
        if (mCurrentData != null && mCurrentData.getData() != null) {
            if (isChecked) {
                mRepository.saveCollection(mCurrentData);
            } else {
                mRepository.removeCollection(mCurrentData);
            }
            mView.showCollectToast(isChecked);
            mView.decideCollected(isChecked);

            // Analytics and BI events are sent only when adding to the collection, not when
            // removing.
            if (isChecked) {
                // UMeng
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("title", mCurrentData.getData().getTitle());
                hashMap.put("vid", mCurrentData.getData().getVid());
                Log.i("fanhm7","title="+mCurrentData.getData().getTitle()+";vid="+mCurrentData.getData().getVid());
                MobclickAgent.onEvent(mAppContext, "favorites_click", hashMap);
                CommonUtil.BIReport_Button_Click(mAppContext.getResources().getString(R.string.bi_movieCol_btn), from);
            }
        }
    }

    /**
     * 加载背景图
     */
    public void requestIcons(String pictureUrl, ImageView detailPic) {
        // Scales the image exactly to the view and caches it in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory().cacheOnDisc().build();
        ImageLoader.getInstance().displayImage(pictureUrl, detailPic,
            options, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              final Bitmap bitmap) {
                    if (bitmap != null) {

                        // The blur with radius 50 runs on a new thread so it stays off the UI
                        // thread, then the result is posted through mHandler because the view has
                        // to be updated on the main thread.
                        new Thread() {
                            @Override
                            public void run() {
                                final Bitmap gaussian = DetailUtils.fastBlur(bitmap, 50);
                                mHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        mView.onGaussBgReceived(gaussian);
                                    }
                                });
                            }

                        }.start();

                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
    }

    /**
     * Casts one playlist item; on success it records that item as the played position so that
     * getDetailData brings it back when the screen is opened again.
     */
    public void display(int pos, TempPlayListBean playItemData, String sourceId) {
        if (playItemData != null) {

            String srcId;
            // The source id from the bundle wins; the argument is used only when the bundle had
            // none.
            if (mSourceId == null) {
                srcId = sourceId;
            } else {
                srcId = mSourceId;
            }
            DisplayState ret = mDisplayHelper.display(playItemData, srcId, false);
            // Only success reports, records and moves the position; NO_CONNECTION opens a dialog,
            // NOT_SUPPORT shows a message, and any other state gives no feedback.
            if (ret.equals(DisplayState.SUCCESS)) {

                CommonUtil.BIReport_Movie_Push(playItemData.getCategory(), playItemData.getName(), playItemData.getVid());

                mView.showError(mAppContext.getString(R.string.video_detail_push_success));
                // The position is the item's index in the first playlist, which requires that
                // detail data has arrived and has at least one playlist.
                int playedPosition = CommonUtil.indexOf(mCurrentData.getData().getPlaylist()[0], playItemData);
                mCurrentData.setPlayedPosition(playedPosition);
                mRepository.saveRecorder(mCurrentData);
                String mChannelId = this.mChannelId;
                switch (mChannelId) {
                    case "001":
                        break;
                    case "004":
                        mView.setCurrentPlayedVarietyPosition(playedPosition);
                        break;
                    case "003":
                        break;
                    case "002":
                        // Only channel "002" shows cast tips; the item's index must be numeric
                        // text, or Integer.valueOf throws NumberFormatException.
                        mView.setCastTips(Integer.valueOf(playItemData.getIndex()));
                        mView.setCurrentPlayedDramaPosition(playedPosition);
                        break;
                    default:
                        break;
                }
            } else if (ret.equals(DisplayState.NO_CONNECTION)) {
                mView.showDialog();
            } else if (ret.equals(DisplayState.NOT_SUPPORT)) {
                mView.showError(mAppContext.getString(R.string.unsupportfunction));
            }

        }
    }


    /**
     * Switches the screen to another item by replacing vid, channel and picture URL and calling
     * setup again; the source id stays the same, and mCurrentVarieties keeps its old value when
     * the new channel is not "004".
     */
    public void requestRefresh(TempSearchDatasBean referenceItemData) {
        mVid = referenceItemData.getVid();
        mChannelId = referenceItemData.getChannelId();
        mPicUrl = referenceItemData.getPictureUrl();
        mCurrentData.setChannelId(mChannelId);
        setup();
    }

    /**
     * 跳至链接手机的Activity
     *
     * @param activity
     * @param bundle
     */
    public void navigateToConnectionActivity(Context activity, Bundle bundle) {
        mNavigator.navigateToConnectionActivity(activity, bundle);
    }

    /**
     * Code 0 lists the first playlist of the detail, 1 the past varieties and 2 the references;
     * the code is also passed as the request code, so the result comes back to the section that
     * asked for it.
     */
    public void navigateToMoreInfoActivityForResult(Activity activity, int code) {
        Bundle bundle = new Bundle();
        List<PlayListItemBean> data = null;
        String title = null;
        switch (code) {
            case 0:
                bundle.putInt(REQUEST_CODE, 0);
                if (mCurrentData != null && mCurrentData.getData() != null) {
                    // Reads playlist index 0, so the detail must contain at least one playlist.
                    TempPlayListBean[] movieDatas = mCurrentData.getData().getPlaylist()[0].getList();
                    title = mView.getExistsSectionTitle();
                    bundle.putString("title", title);
                    if (movieDatas != null) {
                        data = PlayListMapper.mapTempPlayListBean(movieDatas);
                    }
                }
                break;
            case 1: {
                bundle.putInt(REQUEST_CODE, 1);
                if (mCurrentVarieties != null) {
                    List<TempSearchDatasBean> varieties = mCurrentVarieties.getData();
                    bundle.putString("title", mView.getVarietySectionTitle());
                    L.d("REFERENCES data:" + varieties);
                    if (varieties != null) {
                        data = PlayListMapper.mapTempSearchDatasBean(varieties);
                    }
                }
            }
            break;
            case 2:

                if (mCurrentReferences != null) {
                    bundle.putInt(REQUEST_CODE, 2);
                    List<TempSearchDatasBean> references = mCurrentReferences.getData();
                    bundle.putString("title", mView.getReferenceSectionTitle());
                    L.d("REFERENCES data:" + references);
                    if (references != null) {
                        data = PlayListMapper.mapTempSearchDatasBean(references);
                    }
                }
                break;
            default:
                break;
        }
        // Nothing is opened when the channel is empty or the chosen section had no data, for
        // example code 2 before any references have arrived.
        if (!TextUtils.isEmpty(mChannelId) && data != null) {
            // The cast requires the mapper to return an ArrayList; any other List type would throw
            // ClassCastException.
            bundle.putSerializable("data", (ArrayList<PlayListItemBean>) data);
            String mChannelId = this.mChannelId;
            switch (mChannelId) {
                case "001":
                    bundle.putString(CHANNEL, "001");
                    break;
                case "004":
                    bundle.putString(CHANNEL, "004");
                    break;
                case "003":
                    bundle.putString(CHANNEL, "003");
                    break;
                case "002":
                    bundle.putString(CHANNEL, "002");
                    // Only channel "002" also passes the played position, so the list can mark the
                    // current episode.
                    bundle.putInt("selected-position", mCurrentData.getPlayedPosition());
                    break;
                default:
                    break;
            }
            L.d("data:" + data + ",title:" + title);
            mNavigator.navigateToMoreInfoActivityForResult(activity, bundle, code);
        }

    }


}
