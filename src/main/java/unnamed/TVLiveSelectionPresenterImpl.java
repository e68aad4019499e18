/*
 * Loads the selection page with id 0 and shows its items, moving the view between loading,
 * content, empty and error. Clicking the all-channels item opens the full channel list. Click,
 * play and cast on any other channel all pick a play URL the same way: a picker of titled URLs
 * when there are several, the only URL when there is one, and nothing when there are none. A URL
 * that BeanJumper accepts leads to a push record saved as a subscription. onRelease clears the
 * view, after which loads and the load and channel callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;
import com.ralsadex.tcast.main.video.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class TVLiveSelectionPresenterImpl implements TVLiveSelectionContract.SelectionPresenter {
    private TVLiveSelectionContract.SelectionView view;
    private TVLiveRepository repository;
    private VideoDataSource launcher;

    public TVLiveSelectionPresenterImpl(TVLiveSelectionContract.SelectionView view) {
        this.view = view;
        this.repository = TVLiveRepository.getInstance();
        // Needs a non-null view, since its context is read here.
        launcher = DataSourceFactory.createDataSource(view.getContext());
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onReloadRequested() {
        loadSelection();
    }

    @Override
    public void onRelease() {
        view = null;
    }

    @Override
    public void onRefresh() {
        loadSelection();
    }

    @Override
    public void onRetry() {
        loadSelection();
    }

    private void loadSelection() {
        if (view != null) {
            view.showLoading();
            Context context = view.getContext();
            // The trailing 0 is the page id sent to the repository.
            repository.getTVLiveSelectionData(context, new TVLiveRepository.ResultCallback<PageItem>() {
                @Override
                public void onSuccess(List<PageItem> data) {
                    if (view == null) {
                        return;
                    }
                    // The list and its listener are handed over before showContent; a null or
                    // empty page shows the empty state.
                    if (data != null && data.size() > 0) {
                        view.showSelection(data, new TVLiveSelectionContract.SelectionView.ChannelActionListener() {
                            @Override
                            public void onChannelClick(TVLiveChannel channel) {
                                if (view == null) {
                                    return;
                                }
                                String id=channel.getId();
                                // A channel with a null id is ignored.
                                if(null==id){
                                    return;
                                }
                                // This fixed id marks the all-channels entry, which opens the full
                                // list instead of playing.
                                if ("TCast_All_Channel".equals(id)) {
                                    view.openAllChannels();
                                } else {
                                    playChannel(channel);
                                }
                            }

                            @Override
                            public void onChannelPlay(TVLiveChannel channel) {
                                if (view != null) {
                                    playChannel(channel);
                                }
                            }

                            @Override
                            public void onChannelCast(TVLiveChannel channel) {
                                if (view != null) {
                                    playChannel(channel);
                                }
                            }
                        });
                        view.showContent();
                    } else {
                        view.showEmpty();
                    }
                }

                @Override
                public void onFail() {
                    if (view != null) {
                        view.showError();
                    }
                }
            }, 0);
        }
    }

    /**
     * Same URL choice as the channel-list presenter. A null channel, a null URL list or an empty
     * URL list does nothing.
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
                if(1<size){
                    // Kept parallel to names, so that a picker index selects the URL whose title
                    // was shown at that position.
                    final List<CommonBean> titled=new ArrayList<>();
                    for (int i=0;i<size;i++){
                        // Example: titles "A", null and "C" give names [A, C], so choosing index 1
                        // uses the third URL.
                        String title= urls.get(i).title;
                        if(null!=title){
                            names.add(title);
                            titled.add(urls.get(i));
                        }
                    }
                    view.showUrlChoices(names, new TVLiveSelectionContract.SelectionUrlListener() {
                        @Override
                        public void onUrlChosen(int index) {
                            // Choices are hidden before the index check, so an out-of-range index
                            // still closes them.
                            view.hideUrlChoices();
                            // An index past the end of the titled URLs is ignored.
                            if(titled.size()>index) {
                                CommonBean bean = titled.get(index);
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
     * Saves only when BeanJumper accepted the URL; the subscription is added with a null callback.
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
     * becomes channelId, operate status becomes index and sort becomes type. It adds one play
     * entry per URL tagged with the channel id and stamps the record with the current time in
     * milliseconds.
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
            if (null!=lstPlay) {
                int size=lstPlay.size();
                for (int i=0;i<size;i++){
                    LiveSelectionPlayData playData=toRecordUrl(id,lstPlay.get(i));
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

    /**
     * A null bean is not playable; otherwise the result of BeanJumper.handleJump with the view's
     * context decides.
     */
    private boolean isPlayable(CommonBean bean) {
        return null == bean ? false : BeanJumper.handleJump(bean, view.getContext());
    }
}
