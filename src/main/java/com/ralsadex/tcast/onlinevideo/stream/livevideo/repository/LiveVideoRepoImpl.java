/*
 * Fetches live-video data through the shared RequestUtil and turns the response into calls on an
 * IliveVideoCallBack. A null or empty list reports empty data, and a first element that casts to
 * TempLiveVideoBean is delivered as data. A failed cast or a request error reports a server error.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo.repository;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoBean;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.List;

/**
 * 网络获取onlinevideo 的直播栏目、节目
 *
 */
public class LiveVideoRepoImpl implements LiveVideoRepository {
    private static final String TAG = "LiveVideoRepoImpl";
    private RequestUtil mRequestUtil;

    public LiveVideoRepoImpl(Context context) {
        this.mRequestUtil = RequestUtil.getInstance(context);
    }

    @Override
    public void liveVideodata(final IliveVideoCallBack callBack) {
        mRequestUtil.getLiveVideo("123456", new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                Log.i(TAG, "onSuccessResponse 111");
                // Only the first list element is used; when that element is null, no callback
                // fires at all.
                if (null == list || list.size() <= 0) {
                    callBack.onEmptydataCB();
                } else {
                    Log.i(TAG, "onSuccessResponse 222");
                    TempLiveVideoBean livedata;
                    String message = null;
                    try {
                        livedata = (TempLiveVideoBean) list.get(0);
                        if (livedata != null) {
                            Log.i(TAG, "onSuccessResponse 333");
                            callBack.onLivedataCB(livedata);
                        }
                    } catch (ClassCastException exception) {
                        // The exception's message is passed on here, while onErrorResponse below
                        // passes null, so receivers must allow a null message.
                        message = exception == null ? "unknown error" : exception.getMessage();
                        callBack.getServerError(message);
                    }
                }

            }

            @Override
            public void onErrorResponse() {
                callBack.getServerError(null);
            }
        });
    }

    /**
     * Callbacks through which liveVideodata reports its outcome; StreamLivePresenter implements
     * them and forwards each one to its view.
     */
    public interface IliveVideoCallBack {
        /**
         * @param data 拿到有效数据
         */
        void onLivedataCB(TempLiveVideoBean data);

        /**
         * 没有数据
         */
        void onEmptydataCB();

        /**
         * @param message 解析的时候data==null,的时候不在这个方法
         */
        void getServerError(String message);
    }
}
