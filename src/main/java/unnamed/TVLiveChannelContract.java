package unnamed;

import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;

import java.util.List;

/**
 * Channel-list screen. showChannels lists the channels; showUrlPicker offers a channel's play-URL
 * titles to choose from.
 */
public interface TVLiveChannelContract {
    interface ChannelView extends BaseContract.ContractView {
        void showUrlPicker(List<String> urls, ChannelUrlListener urlListener);

        void showChannels(List<TVLiveChannel> list, TVLiveSelectionContract.SelectionView.ChannelActionListener channelActionListener);

        void dismissUrlPicker();
    }

    public interface ChannelPresenter extends BaseContract.ContractPresenter {
        void loadChannels(String channelId);
    }
    public interface ChannelUrlListener {
        /**
         * index is a position in the titles list passed to showUrlPicker.
         */
        void onUrlChosen(int index);
    }
}
