/*
 * Coordinates the edit button of a paged push-history screen that holds video, short-video and
 * live-selection history pages. One isEditMode flag is shared by all pages: the edit button flips
 * it, and a delete click on any page forces it back to false. For the first two pages, the edit
 * button is checked when the page is selected or when its data changes while it is showing. It is
 * hidden if that page's list is empty, and otherwise shown in the mode matching the flag.
 */
package com.ralsadex.tcast.me.presenter;

import com.ralsadex.tcast.me.contrack.VideoHistoryContractV2;

public class VideoHistoryPresenterV2 implements VideoHistoryContractV2.Presenter {

    /**
     * 入口View层
     */
    private VideoHistoryContractV2.View mView;

    /**
     * Starts false and is not reset by onInit or onRelease, so the flag keeps its value if the
     * same presenter is initialised again.
     */
    private boolean isEditMode = false;

    /**
     * 初始化
     *
     * @param view 视图引用
     */
    @Override
    public void onInit(VideoHistoryContractV2.View view) {
        mView = view;
        mView.showVideoPushHistoryNormalMode();
        mView.showShortVideoPushHistoryNormalMode();
        mView.hideEditButton();
    }

    /**
     * 资源释放
     */
    @Override
    public void onRelease() {
        mView = null;
    }

    @Override
    public void onEditButtonClick() {
        if (mView != null) {
            // Toggling sends the new mode to both the current page and the edit button, so the two
            // stay in the same state.
            if (isEditMode) {
                isEditMode = false;
                mView.setCurrentPageEditMode(isEditMode);
                mView.showEditButtonMode(isEditMode);
            } else {
                isEditMode = true;
                mView.setCurrentPageEditMode(isEditMode);
                mView.showEditButtonMode(isEditMode);
            }
        }
    }

    @Override
    public void onVideoPushHistoryFragmentDeleteButtonClick() {
        if (mView != null) {
            // A delete on this page ends editing for the page and the button alike.
            isEditMode = false;
            mView.showEditButtonMode(isEditMode);
            mView.setCurrentPageEditMode(isEditMode);
        }
    }

    @Override
    public void onVideoPushHistoryFragmentDataChanged() {
        if (mView != null) {
            // Data changes on a page that is not in view are ignored, because onPageSelected
            // re-checks the list when the user turns to that page.
            if (mView.getCurrentViewPageIndex() == 0) {
                checkVideoPushHistoryListIsEmpty();
            }
        }
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Index 0 is the video page and 1 is the short-video page. Any other index leaves the edit
        // button as it is.
        if (pageIndex == 0) {
            checkVideoPushHistoryListIsEmpty();
        } else if (1 == pageIndex) {
            checkOnlineShortVideoPushHistoryListIsEmpty();
        }
    }

    @Override
    public void onOnlineShortVideoPushHistoryFragmentDataChanged() {
        if (mView != null) {
            if (1 == mView.getCurrentViewPageIndex()) {
                checkOnlineShortVideoPushHistoryListIsEmpty();
            }
        }
    }

    @Override
    public void onOnlineShortVideoPushHistoryFragmentDeleteButtonClick() {
        if (mView != null) {
            isEditMode = false;
            mView.showEditButtonMode(isEditMode);
            mView.setCurrentPageEditMode(isEditMode);
        }
    }

    @Override
    public void onLiveSelectionPushHistoryFragmentDataChanged() {
    }

    @Override
    public void onLiveSelectionPushHistoryFragmentDeleteButtonClick() {
        if (mView != null) {
            isEditMode = false;
            mView.showEditButtonMode(isEditMode);
            mView.setCurrentPageEditMode(isEditMode);
        }
    }

    /**
     * An empty list hides the edit button. A non-empty one shows it in the current mode, so
     * returning to a page with items restores the button.
     */
    private void checkVideoPushHistoryListIsEmpty() {
        if (mView.getVideoPushHistoryFragmentDateCount() == 0) {
            mView.hideEditButton();
        } else {
            mView.showEditButtonMode(isEditMode);
        }
    }

    private void checkOnlineShortVideoPushHistoryListIsEmpty() {
        if (mView.getOnlineShortVideoPushHistoryFragmentDateCount() == 0) {
            mView.hideEditButton();
        } else {
            mView.showEditButtonMode(isEditMode);
        }
    }

    private void checkLiveSelectionPushHistoryListIsEmpty() {
        if (mView.getLiveSelectionPushHistoryFragmentDateCount() == 0) {
            mView.hideEditButton();
        } else {
            mView.showEditButtonMode(isEditMode);
        }
    }
}
