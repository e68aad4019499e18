package unnamed;

/**
 * 视频数据请求接口
 */
public interface VideoDataSource {

    /**
     * 根据key获取视频信息
     */
    VideoResult getVideoResultByKey(String key, String keyType);

    /**
     * 获取视频信息
     */
    VideoResult getVideoResult(PlayLink videoItem, String libraryId, boolean isFromHistoryOrCache);

    /**
     * Has the TV download and install the app of this package from url.
     */
    VideoResult pushApp(String packageName, String url);


}
