/*
 * Loads the live channels of one category and shows them, moving the view through loading,
 * content, empty or error. Casting a channel first picks a play URL. With several URLs the view
 * shows a picker of the titled ones, with one URL that URL is used directly, and with none nothing
 * happens. The chosen URL goes to BeanJumper, and when that returns true the channel is turned
 * into a push record and saved as a subscription. loadChannels must run before onRefresh or
 * onRetry, because only it assigns the repository and the category id.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class TVLiveChannelPresenterImpl implements TVLiveChannelContract.ChannelPresenter {
    private String channelId;
    private TVLiveChannelContract.ChannelView view;
    private TVLiveRepository repository;
    private VideoDataSource launcher;

    public TVLiveChannelPresenterImpl(TVLiveChannelContract.ChannelView view) {
        this.view = view;
        // Needs a non-null view, since its context is read here.
        launcher = DataSourceFactory.createDataSource(view.getContext());
    }

    @Override
    public void loadChannels(String channelId) {
        this.channelId = channelId;
        repository = TVLiveRepository.getInstance();
        fetchChannels(this.channelId);
    }

    /**
     * On success, content is shown first, then either the channel list or the empty state; a null
     * list counts as empty.
     */
    private void fetchChannels(String channelId) {
        if (view != null) {
            view.showLoading();
        }
        repository.getTVLiveChannelList(view.getContext(), channelId, new TVLiveRepository.ResultCallback<TVLiveChannel>() {
            @Override
            public void onSuccess(List<TVLiveChannel> data) {
                if (view != null) {
                    view.showContent();
                    if (data != null && data.size() > 0) {
                        // Only the cast action does anything; click and play are left empty here.
                        view.showChannels(data, new TVLiveSelectionContract.SelectionView.ChannelActionListener() {
                            @Override
                            public void onChannelClick(TVLiveChannel channel) {
                            }

                            @Override
                            public void onChannelPlay(TVLiveChannel channel) {

                            }

                            @Override
                            public void onChannelCast(TVLiveChannel channel) {
                                playChannel(channel);
                            }

                        });
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onFail() {
                if (view != null) {
                    view.showError();
                }
            }
        });
    }

    /**
     * A null channel or null URL list does nothing, and so does an empty list, because neither
     * size branch matches.
     */
    private void playChannel(final TVLiveChannel channel) {
        if (view == null) {
            return;
        }
        List<String> names=new ArrayList<>();
        if (null != channel) {
            final List<CommonBean> urls = channel.getPlayUrls();
            if (null != urls) {
                int size=urls.size();
                // Example: URLs titled "A", null and "C" give names [A, C] and choices [first,
                // third], so picking index 1 uses the third URL.
                if(1<size){
                    // Kept parallel to names so a picker index maps to the same URL.
                    final List<CommonBean> choices=new ArrayList<>();
                    for (int i=0;i<size;i++){
                        String title= urls.get(i).title;
                        if(null!=title){
                            names.add(title);
                            choices.add(urls.get(i));
                        }
                    }
                    view.showUrlPicker(names,new TVLiveChannelContract.ChannelUrlListener() {
                        @Override
                        public void onUrlChosen(int index) {
                            view.dismissUrlPicker();
                            // An index past the end of the titled URLs is ignored.
                            if(choices.size()>index) {
                                CommonBean bean = choices.get(index);
                                boolean isPlayable = isPlayable(bean);
                                castChannel(isPlayable,channel);
                            }
                        }
                    });
                }else if(1==size){
                    CommonBean bean= urls.get(0);
                    boolean isPlayable=isPlayable(bean);
                    castChannel(isPlayable,channel);
                }
            }
        }

    }

    /**
     * A null bean is not playable; otherwise the result of BeanJumper.handleJump with the view's
     * context decides.
     */
    private boolean isPlayable(CommonBean bean) {
        return null == bean ? false : BeanJumper.handleJump(bean, view.getContext());
    }

    @Override
    public void onRefresh() {
        fetchChannels(channelId);
    }

    @Override
    public void onRetry() {
        fetchChannels(channelId);
    }

    /**
     * Saves only when the chosen URL was accepted; the subscription is added with a null callback.
     */
    private void castChannel(boolean isplay,TVLiveChannel channel) {
        if (isplay) {
            LiveSelectionPushRecord record = buildRecord(channel);
            HistoryRepository.getInstance().addSubscription(record, null);
        }
    }

    /**
     * Copies channel fields into a VideoInfo2 under other names: description becomes picUrl, icon
     * becomes link, thumb becomes desc, playing becomes horizontalPicUrl, next becomes vid, source
     * becomes channelId, operate status becomes index and sort becomes type. It then converts
     * every play URL and stamps the record with the current time in milliseconds.
     */
    @NonNull
    private LiveSelectionPushRecord buildRecord(TVLiveChannel channel) {
        List<CommonBean> lstPlay = channel.getPlayUrls();
        LiveSelectionPushRecord record = new LiveSelectionPushRecord();
        VideoInfo2 selection = new VideoInfo2();

        String id = channel.getId();
        String title = channel.getTitle();
        String picUrl = channel.getDescription();
        int type = channel.getSort();
        String linkUrl = channel.getIcon();
        String subtitle = channel.getCp();
        String desc = channel.getThumb();
        String sourceName = channel.getCategory();
        int index = channel.getOperateStatus();
        String horizontalPicUrl = channel.getPlaying();
        String vid = channel.getNext();
        String fromFrequency = channel.getSource();
        List<LiveSelectionPlayData> items = new ArrayList<>();
        if (null != lstPlay) {
            int size = lstPlay.size();
            for (int i = 0; i < size; i++) {
                // Each play entry is tagged with the owning channel's id.
                LiveSelectionPlayData playData = toRecordUrl(id, lstPlay.get(i));
                items.add(playData);
            }
        }
        boolean enabled = channel.showCast();
        selection.setId(id);
        selection.setName(title);
        selection.setPicUrl(picUrl);
        selection.setType(type);
        selection.setLink(linkUrl);
        selection.setSubtitle(subtitle);
        selection.setDesc(desc);
        selection.setSourceName(sourceName);
        selection.setIndex(index);
        selection.setHorizontalPicUrl(horizontalPicUrl);
        selection.setVid(vid);
        selection.setChannelId(fromFrequency);
        selection.setItems(items);
        selection.setEnabled(enabled);
        record.setSelection(selection);
        record.setPushTimeStamp(System.currentTimeMillis());
        return record;
    }

    @NonNull
    private LiveSelectionPlayData toRecordUrl(String liveSelectionID, CommonBean bean) {
        String dataId = bean.id;
        String title = bean.title;
        int typeBean = bean.type;
        String fromType = bean.sourceId;
        String link = bean.link;
        LiveSelectionPlayData playData = new LiveSelectionPlayData();
        playData.setDataId(dataId);
        playData.setTitle(title);
        playData.setType(typeBean);
        playData.setSourceId(fromType);
        playData.setLink(link);
        playData.setLiveSelectionId(liveSelectionID);
        return playData;
    }
}
