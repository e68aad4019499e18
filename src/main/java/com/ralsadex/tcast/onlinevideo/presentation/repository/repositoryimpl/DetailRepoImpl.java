/*
 * Bridges the network layer to the presenter. Each request method passes its arguments to the
 * shared RequestUtil instance with an anonymous callback, and that callback turns the untyped List
 * it gets back into typed results for the single DetailCallback. Request failures and cast
 * failures both go through reportError, which turns them into getServerError calls. A null or
 * empty response list reaches neither the data methods nor the error method, so the caller hears
 * nothing for that request.
 */
package com.ralsadex.tcast.onlinevideo.presentation.repository.repositoryimpl;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tcast.databean.TempDetailBean;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.presentation.repository.DetailRepository;
import com.ralsadex.tcast.util.RequestUtil;

import java.util.List;

public class DetailRepoImpl implements DetailRepository {
    private DetailCallback mCallback;
    private RequestUtil mRequestUtil;

    /**
     * When true, reportError rethrows the failure as a RuntimeException instead of telling the
     * callback. It is fixed at false here, so every failure reaches getServerError.
     */
    private boolean DEBUG = false;
    private  static final String UNKNOWN_ERROR = "unknown error";

    /**
     * The callback is kept for the life of this object and receives the results of every request
     * made through it.
     */
    public DetailRepoImpl(Context context, DetailCallback callback) {
        mCallback = callback;
        mRequestUtil = RequestUtil.getInstance(context);
    }

    @Override
    public void videoDetails(String pos, String from, String vid) {
        mRequestUtil.getDetailInfo(pos, from, vid, new RequestUtil.RequestDataCB() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccessResponse(List list) {
                // Only the first element is used. A null or empty list ends the call without
                // reaching the callback at all.
                if (null != list && list.size() > 0) {
                    try {
                        TempDetailBean tempDetailData = (TempDetailBean) list
                                .get(0);
                        TempDetailItemBean mDetailData = tempDetailData.getData();
                        // A response whose inner data is null is dropped without any error being
                        // reported.
                        if (mDetailData != null) {
                            mCallback.getDetailData(mDetailData);
                        }
                    }catch (ClassCastException classCastException){
                        reportError(classCastException);
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                // should find more explicit error
                reportError(null);
            }
        });
    }

    @Override
    public void videoDetails(String id) {
        // Follows the same flow as the three-argument overload, keyed by a single id. It also logs
        // the raw response list and any error under the "tcast_dev" tag.
        mRequestUtil.getDetailInfo(id, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                Log.i("tcast_dev", "onSuccessResponse List=" + list);
                if (null != list && list.size() > 0) {
                    try {
                        TempDetailBean tempDetailData = (TempDetailBean) list
                                .get(0);
                        TempDetailItemBean mDetailData = tempDetailData
                                .getData();
                        if (mDetailData != null) {
                            mCallback.getDetailData(mDetailData);
                        }
                    }catch (ClassCastException classCastException){
                        reportError(classCastException);
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                Log.i("tcast_dev", "onErrorResponse()");
                // should find more explicit error
                reportError(null);
            }
        });
    }

    /**
     * A null exception maps to UNKNOWN_ERROR. For example, onErrorResponse passes null, so the
     * callback receives "unknown error". A ClassCastException passes its own message instead, and
     * that message may itself be null.
     */
    private void reportError(Exception classCastException){
        if(DEBUG) {
            throw new RuntimeException(classCastException);
        }else {
            String errorMsg = classCastException == null ? UNKNOWN_ERROR : classCastException.getMessage();
            mCallback.getServerError(errorMsg);
        }
    }

    @Override
    public void pastVariety(String vid, String mChannelId, String mSourceId) {
        mRequestUtil.getColumnDataInfo(vid, mChannelId, mSourceId,
                new RequestUtil.RequestDataCB() {
                    @Override
                    public void onSuccessResponse(List list) {
                        if (null != list && list.size() > 0) {
                            try {
                                // The unchecked cast does not inspect elements at run time. A
                                // wrong element type therefore only raises ClassCastException when
                                // the callback reads an element while still inside this try.
                                mCallback.getPastVariety((List<TempSearchDatasBean>) list);
                            }catch (ClassCastException classCastException){
                                reportError(classCastException);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        // should find more explicit error
                        reportError(null);
                    }
                });
    }

    @Override
    public void references(String mSourceId, String vid, int pageNumber) {
        // pageNumber is passed unchanged, so the caller chooses which page of references to fetch.
        mRequestUtil.getReferenceVideoInfo(mSourceId, vid, pageNumber, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                if ((null != list) && (list.size() > 0)) {
                    try {
                        mCallback.getReferenceData((List<TempSearchDatasBean>) list);
                    }catch (ClassCastException classCastException){
                        reportError(classCastException);
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                // should find more explicit error
                reportError(null);
            }
        });
    }

    /**
     * Receivers implement one method per kind of result plus one error method. Each successful
     * request calls exactly one of the data methods.
     */
    public interface DetailCallback{
        void getServerError(String errorMsg);
        void getDetailData(TempDetailItemBean mDetailData);
        void getPastVariety(List<TempSearchDatasBean> vidDataList);
        void getReferenceData(List<TempSearchDatasBean> referenceVideoDataList);
    }
}
