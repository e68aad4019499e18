package unnamed;

import com.ralsadex.tcast.live.tvlive.model.TVLiveChannel;

import java.util.List;

/**
 * Selection-page screen. showSelection shows the page items; showUrlChoices offers a channel's
 * play-URL titles to choose from.
 */
public interface TVLiveSelectionContract {
    interface SelectionView extends BaseContract.ContractView {
        void showUrlChoices(List<String> urls, SelectionUrlListener urlListener);

        void showSelection(List<PageItem> list, ChannelActionListener channelActionListener);

        void openAllChannels();

        void hideUrlChoices();

        /**
         * Actions on a channel item. The presenters decide which actions do anything.
         */
        interface ChannelActionListener {
            void onChannelClick(TVLiveChannel channel);

            void onChannelPlay(TVLiveChannel channel);

            void onChannelCast(TVLiveChannel channel);
        }
    }

    public interface SelectionPresenter extends BaseContract.ContractPresenter {
        void onPageShown();

        void onReloadRequested();

        void onRelease();
    }

    public interface SelectionUrlListener {
        /**
         * index is a position in the titles list passed to showUrlChoices.
         */
        void onUrlChosen(int index);
    }
}
