/*
 * Process-wide singleton that forwards channel requests to RequestUtil and relays each outcome to
 * a ChannelCallback. loadGroups fetches the filter conditions for a group key. loadChannelPage
 * searches streams by group key, filter map, page number and page size. Both methods pass list
 * results to onSuccess and failures to onError, and a null callback drops the outcome.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public class ChannelRepository {

    private static ChannelRepository instance;

    private ChannelRepository() {

    }

    /**
     * Lazy creation with a second null check inside the lock, so two threads that both saw null
     * cannot each construct an instance.
     */
    public static final ChannelRepository getInstance() {
        if(instance == null) {
            synchronized(ChannelRepository.class) {
                if(instance == null) {
                    instance = new ChannelRepository();
                }
            }
        }

        return instance;
    }

    public void loadGroups(String groupKey, final ChannelCallback callback) {
        RequestUtil.getInstance().fetchFilterCondition(groupKey, new RequestUtil.ListCallback<FilterCondition>() {
            @Override
            public void onSuccessResponse(List<FilterCondition> list) {
                if(callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onErrorResponse() {
                if(callback != null) {
                    callback.onError();
                }
            }
        });
    }

    public void loadChannelPage(String groupKey, HashMap filters, int pageNo, int pageSize, final ChannelCallback callback) {
        RequestUtil.getInstance().searchChannelStreams(groupKey, filters, pageNo, pageSize, new RequestUtil.StreamCallback() {
            @Override
            public void onSuccessResponse(List list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onErrorResponse() {
                if(callback != null) {
                    callback.onError();
                }
            }
        });
    }

    public interface ChannelCallback<T> {
        void onSuccess(List<T> list);
        void onError();
    }
}
