/*
 * Loads the movies tab's banner and recommendation list from the repository and passes item clicks
 * to view navigation. onInit shows a loading state and checks the network first. With no network
 * it shows the net error, whose retry button runs onInit again; otherwise it requests the banner
 * and the list at the same time.
 */
package com.ralsadex.tcast.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.util.Log;

import com.ralsadex.tcast.home.contract.MoviesContractContract;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.MoviesRepository;
import com.ralsadex.tcast.home.model.Recommend;
import com.ralsadex.tcast.home.model.Video;
import com.ralsadex.tcast.home.view.MoviesAdapter;
import com.ralsadex.tcast.util.CommonUtil;
import com.ixralor.main.R;

import java.util.List;

public class MoviesPresenter implements MoviesContractContract.Presenter {

    private static final String TAG = "MoviesPresenter";
    private MoviesContractContract.View mView;
    private MoviesRepository moviesRepository;
    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public MoviesPresenter(@NonNull Context context, @NonNull MoviesContractContract.View view) {
        this.mContext = context;
        moviesRepository = new MoviesRepository();
        mView = view;
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onInit() {
        mView.showLoading();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            mView.hideLoading();
            mView.showNetError();
        } else {
            moviesRepository.getBannerData(mContext, new MoviesRepository.GetDataCallback<List<Video>>() {
                @Override
                public void onSuccess(List<Video> data) {
                    // A null banner list is ignored silently, while a failure shows the banner
                    // error.
                    if (data != null)
                        mView.updateBanner(data);
                }

                @Override
                public void onError() {
                    Log.d(TAG, "getBannerData onError");
                    mView.showBannerError();
                }
            });

            // Only the recommendation request hides the loading state, so the banner result does
            // not end it.
            getRecommendList();
        }

    }

    private void getRecommendList() {
        moviesRepository.getRecommendList(mContext, new MoviesRepository.GetDataCallback<List<Recommend>>() {
            @Override
            public void onSuccess(List<Recommend> data) {
                mView.hideLoading();
                // The data is passed on even when it is null.
                mView.updateRecommendList(data);
            }

            @Override
            public void onError() {
                mView.hideLoading();
                mView.showRecommendListError();
            }
        });
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onFunctionClick(Function function) {
        mView.navigateToFunction(function);
    }

    @Override
    public void onMoreClick(MoviesAdapter.ChannelViewHolder.ChannelData channel) {
        mView.navigateToVideoList(channel);
    }

    @Override
    public void onBannerItemCLick(Video video) {
        // Banner clicks pass a fixed analytics path from resources, while video item clicks pass
        // the item's channel instead.
        String biPath;
        biPath = mContext.getResources().getString(R.string.bi_stream_banner);
        mView.navigateToVideoDetail(video, biPath);
    }

    @Override
    public void onVideoItemClick(MoviesAdapter.VideoViewHolder.VideoData videoData) {
        mView.navigateToVideoDetail(videoData.getVideo(), videoData.getChannel());
    }

    @Override
    public void onRecommendListRefreshButtonClick() {
        getRecommendList();
    }

    /**
     * Reruns the whole init, so the network is checked again and both requests are sent again.
     */
    @Override
    public void onNetErrorButtonClick() {
        onInit();
    }
}
