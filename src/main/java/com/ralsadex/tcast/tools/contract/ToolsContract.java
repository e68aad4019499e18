/*
 * Couples the tools screen with its presenter: the presenter supplies recommended apps and
 * channel, fetches them from the network, handles install clicks and config changes, and attaches
 * or detaches an app manager listener; the view shows the recommendations and answers switch and
 * remote-support queries by id.
 */
package com.ralsadex.tcast.tools.contract;

import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.main.video.CommonChannel;
import com.ralsadex.tcast.me.BasePresenter;
import com.ralsadex.tcast.me.BaseView;

import java.util.List;

public interface ToolsContract {

    /**
     * The view is bound through BasePresenter, and addAppManagerListener and
     * removeAppManagerListener are expected as a matched pair.
     */
    interface Presenter extends BasePresenter<View> {

        List<AppsItemInfo> getRecommendList();

        CommonChannel getRecommendChannel();

        void getRecommendListFromNet();

        void onInstallClick(AppsItemInfo info);

        void onConfigChanged(FunctionManager manager);

        void addAppManagerListener();

        void removeAppManagerListener();
    }

    interface View extends BaseView {

        void updateFunctionWithRecommend(List<AppsItemInfo> recommendList,
                                         CommonChannel channel);

        boolean getSwitchById(String id);

        boolean isRemoteSupport(String id);

        void notifyDataChange();

        /**
         * Refreshes a single row by position, unlike notifyDataChange, which refreshes the whole
         * list.
         */
        void notifyItemChange(int position);
    }
}
