/*
 * View and presenter pair for a short-video selection screen. The view extends
 * VideoListContract.View and adds one call for replacing the list of sections.
 */
package com.ralsadex.tcast.main.contract;

import com.ralsadex.tcast.main.shortvideo.ShortVideoSelectionListAdapter;
import com.ralsadex.tcast.main.shortvideo.contract.VideoListContract;

import java.util.List;

public interface ShortVideoSelectionContract {

    interface View extends VideoListContract.View{

        void updateSectionList(List<ShortVideoSelectionListAdapter.Data> sectionList);
    }

    interface Presenter {

        /**
         * Binds the presenter to its view; onRelease ends that pairing.
         */
        void onInit(ShortVideoSelectionContract.View view);

        void onRelease();

    }
}
