/*
 * Lazily created singleton that asks RequestUtil for startup pop-up data for platform "android"
 * and a given key. getInstance checks for null twice, outside and inside a lock on the class, so
 * the lock is taken only while no instance exists yet.
 */
package unnamed;

import com.ralsadex.tcast.main.video.CommonBean;

/**
 * 启动弹窗接口类
 */

public class PopRepository {
    private static PopRepository mInstance;

    private PopRepository() {

    }

    public final static PopRepository getInstance() {
        //双重检查锁定
        //步骤1：检查是否为null，如果为null则加锁，并再次检查是否为null，期间减少了一次两次对锁的竞争
        if (mInstance == null) {
            synchronized(PopRepository.class) {
                if (mInstance == null) {
                    mInstance = new PopRepository();
                }
            }
        }
        return mInstance;
    }

    public void fetchPop(String pop_key, final ResultListener<CommonBean> callback) {
        RequestUtil requestUtil = RequestUtil.getInstance();
        requestUtil.fetchStartupPop("android", pop_key, new RequestUtil.ResultCallback<CommonBean>() {
            @Override
            public void onSuccessResponse(CommonBean response) {
                // The callback may be null. On success the response goes to onResult. On an error
                // only onFinish is called, with no result.
                if (callback != null) {
                    callback.onResult(response);
                }
            }

            @Override
            public void onErrorResponse() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }
}
