/*
 * Process-wide singleton wrapping RequestUtil list requests for the selection page, live
 * categories, the channels of a category and the program guide. Each request passes its outcome to
 * a ResultCallback, and a null callback means the outcome is dropped. The Context is passed to
 * RequestUtil only for the channel and guide requests. The selection and category requests take a
 * Context but do not use it.
 */
package unnamed;

import android.content.Context;

import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;

import java.util.List;

public class TVLiveRepository {

    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static TVLiveRepository mInstance;

    private TVLiveRepository(){
    }
    
    /**
     * Checks once without the lock and again inside it, so two threads racing on the first call
     * create only one instance.
     */
    public static final TVLiveRepository getInstance() {
        if (mInstance == null) {
            synchronized (TVLiveRepository.class) {
                if (mInstance == null) {
                    mInstance = new TVLiveRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * The raw ResultCallback lets the PageItem list pass through unchecked; pageId picks the page,
     * and the selection presenter passes 0.
     */
    public void getTVLiveSelectionData(Context context, final ResultCallback callback, int pageId) {
        RequestUtil.getInstance().fetchPageList(pageId, new RequestUtil.ListCallback<PageItem>() {
            @Override
            public void onSuccessResponse(List<PageItem> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onErrorResponse() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    public void getTVLiveCategoryList(Context context, final ResultCallback callback) {
        RequestUtil.getInstance().fetchTvLiveCategories(new RequestUtil.ListCallback<TVLiveCategory>() {
            @Override
            public void onSuccessResponse(List<TVLiveCategory> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onErrorResponse() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Lists the channels of categoryId as received, without filtering.
     */
    public void getTVLiveChannelList(Context context, String categoryId, final ResultCallback<TVLiveChannel> callback) {
        RequestUtil.getInstance(context).fetchTvLiveChannels(categoryId, new RequestUtil.ListCallback<TVLiveChannel>() {
            @Override
            public void onSuccessResponse(List<TVLiveChannel> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onErrorResponse() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * The dates array is passed through unchanged; the program presenter sends a single date.
     */
    public void getTVLiveEPGList(Context context, String channelId, String[] dates, final ResultCallback<EpgItem> callback) {
        RequestUtil.getInstance(context).fetchTvEpgList(channelId, dates, new RequestUtil.ListCallback<EpgItem>() {
            @Override
            public void onSuccessResponse(List<EpgItem> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onErrorResponse() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * onSuccess receives the response list exactly as RequestUtil gave it; callers handle null and
     * empty lists themselves.
     */
    public interface ResultCallback<T> {
        void onSuccess(List<T> data);

        void onFail();
    }
}
