/*
 * Runs the paged video list. fetchFirstPage replaces the view's items with page 0 of 20 entries
 * and reports the total, while fetchPage appends the requested page. Both go through
 * EsportsChannelSelectApi. Both write directly into the list returned by view.getItems, wrapping
 * each ListItem with Data.createData. Every outcome ends with resetLoading, which reopens the base
 * class's guard.
 */
package unnamed;

import com.ralsadex.tcast.main.adapter.Data;

import com.google.gson.Gson;

import java.util.List;

public class EsportsListPresenter extends EsportsListContract.ListPresenter{

    private final Gson gson = new Gson();
    private final EsportsChannelSelectApi api = new EsportsChannelSelectApi();

    public EsportsListPresenter(EsportsListContract.ListView2 view) {
        super(view);
    }

    @Override
    public void fetchFirstPage(String channelId) {
        // The first page is always page "0" with size "20", whatever sizes later pages use.
        api.getEsportsChannelSelectData(gson, "0", "20", channelId, new EsportsListContract.ListCallback<EsportsListResponse>() {
            @Override
            public void onSuccess(EsportsListResponse data) {
                if (data == null || data.data == null) {
                    DebugLogger.getLogger().error("onError");
                    view.hideRefresh();
                    view.showEmpty();
                    resetLoading();
                } else {
                    // 处理成功数据
                    List<Data> selects = view.getItems();
                    // Old items are cleared only after new data has arrived; on failure the list
                    // contents are left unchanged.
                    if (null != selects) {
                        selects.clear();
                    }
                    // Items are appended after the clear, so the list ends up holding only this
                    // page's entries.
                    addItems(data.data.list);

                    DebugLogger.getLogger().info("onSuccess");

                    // setTotal receives the response's total count, not the number of items loaded
                    // so far.
                    view.setTotal(data.data.total);
                    view.hideRefresh();
                    resetLoading();
                }
            }
            @Override
            public void onFailure() {
                // 处理失败情况
                DebugLogger.getLogger().error("onError");
                view.hideRefresh();
                view.showEmpty();
                resetLoading();
            }
        });
    }

    @Override
    public void fetchPage(int pageNo, int pageSize, String channelId) {
        // Page number and size are converted to text for the query; for example, 2 and 20 become
        // "2" and "20".
        api.getEsportsChannelSelectData(gson, String.valueOf(pageNo), String.valueOf(pageSize), channelId, new EsportsListContract.ListCallback<EsportsListResponse>() {
            @Override
            public void onSuccess(EsportsListResponse data) {
                if (data == null || data.data == null) {
                    DebugLogger.getLogger().error(" loadMoreData onError");
                    view.showMoreError();
                    resetLoading();

                } else {
                    // Items are appended without clearing, so pages accumulate in the order their
                    // responses arrive.
                    addItems(data.data.list);
                    DebugLogger.getLogger().info("loadMoreData onSuccess");
                    view.showMore();
                    resetLoading();
                }
            }
            @Override
            public void onFailure() {
                // 处理失败情况
                DebugLogger.getLogger().error("loadMoreData onError");
                // A failed request hides the refresh and load-more indicators. This differs from a
                // null payload, which shows the load-more error state instead.
                view.hideRefresh();
                view.hideLoadMore();
                resetLoading();
            }
        });
    }

    /**
     * Each entry is added in response order with view type 0. The list must be non-null.
     */
    public void addItems(List<EsportsListResponse.ListData.ListItem> list) {
        for (int i = 0; i < list.size(); ++i) {
            addItem(0, list.get(i));
        }
    }

    /**
     * Wraps obj in a Data of the given view type and appends it to the view's live item list.
     */
    private void addItem(int viewType, Object obj) {
        Data selectStrategy = Data.createData(viewType, obj);
        view.getItems().add(selectStrategy);
    }

}
