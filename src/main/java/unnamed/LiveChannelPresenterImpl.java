/*
 * Presenter for the live channel screen. Attaching a view reads its group key and fetches the
 * filter groups, marks the first option of each group as selected, then fetches page 1 of
 * channels. Later actions (select, refresh, load more, reset, reload) rebuild a key-to-value
 * filter map from the selected options and request a page of 18 through ChannelRepository.
 * pageIndex is shared state: fresh loads reset it to 1 and loadMore increments it. Callbacks check
 * view for null before using it.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public class LiveChannelPresenterImpl implements LiveChannelContract.LiveChannelPresenter {

    private ChannelRepository repository;
    /**
     * Groups from the last successful group load, null until then. The selection methods change
     * the options' selected flags in place.
     */
    private List<FilterCondition> groups;

    private LiveChannelContract.LiveChannelView view;
    private int pageIndex = 1;
    private String groupKey;

    public LiveChannelPresenterImpl() {
        repository = ChannelRepository.getInstance();
    }

    @Override
    public void attachView(LiveChannelContract.LiveChannelView view) {
        this.view = view;
        this.groupKey = view.getGroupKey();
        // Runs after groupKey is read, because the group request and every later page request use
        // it.
        fetchGroups();
    }

    private void fetchGroups() {
        if(view != null) {
            view.showLoading();
        }

        repository.loadGroups(groupKey, new ChannelRepository.ChannelCallback<FilterCondition>() {
            @Override
            public void onSuccess(List<FilterCondition> list) {
                if(view != null) {
                    view.hideLoading();

                    if(list != null && list.size() > 0) {
                        groups = markDefaultSelection(list);
                        view.showGroups(groups, true);
                        pageIndex = 1;
                        fetchPage(groupKey, groups, pageIndex, 18, true, false);
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onError() {
                if(view != null) {
                    view.hideLoading();
                    view.showError();
                }
            }
        });
    }

    /**
     * flush chooses the full loading path: showPageLoading before the request, and hideFooter on
     * either result. loadMore decides whether a non-empty result is appended or replaces the list,
     * and whether an empty result means no more items or an empty page. The filter map is built
     * before the request, so it reflects the selection at call time.
     */
    private void fetchPage(String groupKey, List<FilterCondition> groups, int pageNo, int pageSize, final boolean flush, final boolean loadMore) {
        final HashMap filters = buildSelectionMap(groups);
        ChannelRepository.ChannelCallback callback = new ChannelRepository.ChannelCallback() {
            @Override
            public void onSuccess(List list) {
                if(view != null) {
                    view.hideRefresh();
                    view.hideProgress();
                    if(flush) {
                        view.hideFooter();
                    }

                    if(loadMore) {
                        if (list != null && list.size() > 0) {
                            view.appendChannels(list);
                        } else {
                            view.showNoMore();
                        }
                    } else {
                        if(list != null && list.size() > 0) {
                            view.showChannels(list);
                        } else {
                            view.showEmptyPage();
                        }
                    }
                }
            }

            @Override
            public void onError() {
                if(view != null) {
                    view.hideRefresh();
                    if(flush) {
                        view.hideFooter();
                    }

                    view.showPageError();
                }
            }
        };

        if(flush) {
            if(view != null) {
                view.showPageLoading();
            }
        }

        this.repository.loadChannelPage(groupKey, filters, pageNo, pageSize, callback);
    }

    /**
     * Sets option 0 of each group as selected and leaves the other flags as they arrived. Because
     * buildSelectionMap takes the first selected option, index 0 decides each group's filter.
     */
    private List<FilterCondition> markDefaultSelection(List<FilterCondition> list) {
        if(list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                List<FilterOption> options = list.get(i).getList();
                if (options != null && options.size() > 0) {
                    options.get(0).setSeleted(true);
                }
            }
        }

        return list;
    }

    @Override
    public void selectItem(int groupIndex, int itemIndex, FilterOption filterOption) {
        if(groups != null && groupIndex < groups.size()) {
            List<FilterOption> options = groups.get(groupIndex).getList();
            if(options != null && itemIndex < options.size()) {
                FilterOption target = options.get(itemIndex);
                if(target != null) {
                    // Leaves exactly this option selected in the group: the target is set, then
                    // every other non-null option is cleared. Example: itemIndex 2 among four
                    // options leaves only index 2 flagged.
                    target.setSeleted(true);
                    int count = options.size();
                    for (int i = 0; i < count; i++) {
                        if (itemIndex != i) {
                            FilterOption selected = options.get(i);
                            if (selected != null) {
                                selected.setSeleted(false);
                            }
                        }
                    }
                }

                // Redraws the groups without the fresh flag, then clears and reloads page 1 with
                // the new selection.
                if(this.view != null) {
                    this.view.showGroups(this.groups, false);
                    this.view.clearGroups();
                    pageIndex = 1;
                    fetchPage(groupKey, this.groups, pageIndex, 18, true, false);
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Unlike reload, passes flush false, so no page loading state is shown; the callback calls
        // hideRefresh instead.
        if(this.view != null) {
            this.view.clearGroups();
            pageIndex = 1;
            fetchPage(groupKey, this.groups, pageIndex, 18, false, false);
        }
    }

    @Override
    public void loadMore() {
        if(this.view != null) {
            // Advances to the next page before requesting. A non-empty result is appended, and an
            // empty one shows the no-more state.
            ++pageIndex;
            fetchPage(groupKey, this.groups, pageIndex, 18, false, true);
        }
    }

    @Override
    public void resetAndLoad() {
        // Unlike markDefaultSelection, also clears every option after the first, returning each
        // group to its default choice.
        this.groups = selectFirstOfEach(this.groups);

        if(this.view != null) {
            this.view.showGroups(this.groups, false);
        }

        pageIndex = 1;
        fetchPage(groupKey, this.groups, pageIndex, 18, true, false);
    }

    private List<FilterCondition> selectFirstOfEach(List<FilterCondition> groups) {
        if(groups != null) {
            int groupCount = groups.size();
            for (int g = 0; g < groupCount; g++) {
                FilterCondition filterCondition = groups.get(g);
                List<FilterOption> options = filterCondition.getList();
                if (options != null && options.size() > 0) {
                    int optionCount = options.size();
                    for (int i = 0; i < optionCount; i++) {
                        if (i == 0) {
                            options.get(i).setSeleted(true);
                        } else {
                            options.get(i).setSeleted(false);
                        }
                    }
                }
            }
        }

        return groups;
    }

    @Override
    public void reload() {
        // Keeps the current selections and reloads from page 1 with the full loading state; with
        // no groups loaded, the filter map is empty.
        pageIndex = 1;
        fetchPage(groupKey, this.groups, pageIndex, 18, true, false);
    }

    @Override
    public void loadGroups() {
        fetchGroups();
    }

    /**
     * Maps each condition key to the value of its first selected option and leaves out groups with
     * none selected. Example: "area" with "north" selected and "type" with no selection give
     * {area=north}. A later group with the same key overwrites an earlier one.
     */
    private HashMap buildSelectionMap(List<FilterCondition> groups) {
        HashMap map = new HashMap();

        if(groups != null) {
            int count = groups.size();
            for(int i = 0; i < count; i++) {
                FilterCondition condition = groups.get(i);

                List<FilterOption> options = condition.getList();
                if(options != null && options.size() > 0) {
                    int optionCount = options.size();
                    for( int j = 0; j < optionCount; j++) {
                        FilterOption option = options.get(j);
                        if(option.isSeleted()) {
                            map.put(condition.getKey(), option.getValue());
                            break;
                        }
                    }
                }
            }
        }

        return map;
    }
}
