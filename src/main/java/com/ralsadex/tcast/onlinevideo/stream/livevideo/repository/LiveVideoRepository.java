package com.ralsadex.tcast.onlinevideo.stream.livevideo.repository;

/**
 * 获取直播数据接口
 *
 */
public interface LiveVideoRepository {
    /**
     * 获取onlinevideo直播数据
     */
    void liveVideodata(LiveVideoRepoImpl.IliveVideoCallBack callBack);
}
