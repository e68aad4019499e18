/*
 * Pairs the view and presenter roles for the live channel screen. The presenter loads filter
 * groups and paged channel lists and drives the view's loading, empty, error and paging states.
 * The view supplies the group key and renders the groups and channels.
 */
package unnamed;

import java.util.List;

public interface LiveChannelContract {
    interface LiveChannelView {
        void showLoading();
        void hideLoading();
        void showChannels(List list);
        void appendChannels(List list);
        void showGroups(List<FilterCondition> list, boolean fresh);
        void showError();
        void showPageError();
        void showEmpty();
        void showEmptyPage();
        void showNoMore();
        void hideFooter();
        String getGroupKey();
        void clearGroups();
        void hideRefresh();
        void hideProgress();
        void showPageLoading();
    }

    interface LiveChannelPresenter {
        void attachView(LiveChannelView view);
        void loadGroups();
        void refresh();
        void loadMore();
        void reload();
        void selectItem(int groupIndex, int filterIndex, FilterOption filterOption);
        void resetAndLoad();
    }
}
