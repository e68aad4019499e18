/*
 * Declares the selection screen's contract: the presenter loads selection data for a given total
 * count and title, and the view receives the total page and the drama page that is picked.
 */
package com.ralsadex.tcast.shortplay.fragment;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.tcast.shortplay.data.entity.VideoPageEntity;
import com.ralsadex.tcast.shortplay.data.entity.VideoPageTotalEntity;

public class SelectionsContract {
    interface View {
        void optSelectionDrama(final VideoPageEntity data);
        void notifySelection(final VideoPageTotalEntity totalEntity);
    }

    interface Presenter extends BasePresenter {
        void loadSelectionData(final int totalCount, String title);
    }
}
