/*
 * List presenter for one category, with pages numbered from 0. Refresh requests page 0, and
 * loadMore advances the page before requesting. Two callbacks deliver the results and do nothing
 * once the presenter is destroyed. Otherwise they show the data, an error or the no-more state,
 * then call refreshComplete or loadComplete from the base presenter.
 */
package unnamed;

import java.util.List;

public class PagedListPresenter extends ListContract.ListPresenter {
    private int page;
    private String category;

    public PagedListPresenter(ListContract.ListView2 listView, String category) {
        super(listView);
        this.category = category;
    }

    @Override
    protected void refreshActal() {
        page = 0;
        RequestUtil.getInstance().fetchPagedStreams(category, page, refreshCallback);
    }

    @Override
    protected void loadActal() {
        // The page number advances before the request and steps back if the request fails.
        page++;
        RequestUtil.getInstance().fetchPagedStreams(category, page, loadMoreCallback);
    }

    private RequestUtil.ListCallback<VideoSummary> refreshCallback = new RequestUtil.ListCallback<VideoSummary>() {
        @Override
        public void onSuccessResponse(List<VideoSummary> list) {
            if (!isDestroyed()) {
                // An empty or null refresh result is shown as an error rather than as an empty
                // list.
                if (list != null && list.size() > 0) {
                    mView.refeshData(list);
                } else {
                    mView.showError();
                }

                refreshComplete();
            }
        }

        @Override
        public void onErrorResponse() {
            if (!isDestroyed()) {
                mView.showError();

                refreshComplete();
            }
        }
    };

    private RequestUtil.ListCallback<VideoSummary> loadMoreCallback = new RequestUtil.ListCallback<VideoSummary>() {
        @Override
        public void onSuccessResponse(List<VideoSummary> list) {
            if (!isDestroyed()) {
                if (list != null && list.size() > 0) {
                    mView.moreData(list);
                } else {
                    mView.showNoMore();
                }

                loadComplete();
            }
        }

        @Override
        public void onErrorResponse() {
            // The decrement comes before the destroyed check, so the counter is restored in every
            // case. Example: page 2 fails, page returns to 1, and the next loadMore asks for 2
            // again.
            page--;
            if (!isDestroyed()) {
                mView.showLoadError();

                loadComplete();
            }
        }
    };
}
