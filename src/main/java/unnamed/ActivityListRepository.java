/*
 * Lazily created singleton that asks RequestUtil for the activity list and passes the outcome to a
 * Callback2 supplied by the caller. A success hands the list through, and a failure calls onError.
 * When the callback is null, the result is dropped.
 */
package unnamed;

import android.content.Context;

import com.ralsadex.tcast.me.data.ActivityInfo;

import java.util.List;

public class ActivityListRepository {
    private static ActivityListRepository mInstance;

    private static final byte[] LOCK = new byte[0];

    private ActivityListRepository() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static final ActivityListRepository getInstance() {
        if (mInstance == null) {
            synchronized (LOCK) {
                if (mInstance == null) {
                    mInstance = new ActivityListRepository();
                }
            }
        }
        return mInstance;
    }

    public void getActivityList(Context context, final Callback2<List<ActivityInfo>> callback) {
        RequestUtil.getInstance(context).fetchActivityList(new RequestUtil.ListCallback<ActivityInfo>() {
            @Override
            public void onSuccessResponse(List<ActivityInfo> listBeans) {
                if (callback != null) {
                    callback.onSuccess(listBeans);
                }
            }

            @Override
            public void onErrorResponse() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    public interface Callback2<T> {
        void onSuccess(T data);

        void onError();
    }
}
