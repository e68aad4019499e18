/*
 * Connects the channel-list request to a DataView. fetchData runs behind the base class's loadData
 * guard; it asks EsportsChannelApi for data and turns each callback outcome into view calls. Both
 * outcomes hide the loading indicator and clear the in-flight flag, so the next loadData can fetch
 * again.
 */
package unnamed;

import com.google.gson.Gson;

public class EsportsChannelPresenter extends EsportsDataContract.DataPresenter{

    /**
     * One Gson instance per presenter, passed to the API on every fetch.
     */
    private final Gson gson = new Gson();
    private final EsportsChannelApi api = new EsportsChannelApi();

    public EsportsChannelPresenter(EsportsDataContract.DataView view) {
        super(view);
    }

    @Override
    protected void fetchData() {
        api.getEsportsChannelData(gson, new EsportsDataContract.DataCallback<EsportsChannelResponse>() {
            @Override
            public void onSuccess(EsportsChannelResponse data) {
                // 处理成功数据
                if (data == null || data.data == null) {
                    // Only a null list counts as empty. An empty but non-null list still goes to
                    // showData.
                    DebugLogger.getLogger().error("onError");
                    view.hideLoading();
                    view.showEmpty();
                    resetLoading();
                } else {
                    DebugLogger.getLogger().info("onSuccess");
                    // Clearing the flag here lets later loadData() calls fetch again.
                    view.showData(data);// 显示频道数据
                    view.hideLoading();
                    resetLoading();
                }

            }

            @Override
            public void onFailure() {
                // 处理失败情况
                DebugLogger.getLogger().error("onError");
                view.hideLoading();
                view.showEmpty();
                resetLoading();
            }
        });
    }

}
