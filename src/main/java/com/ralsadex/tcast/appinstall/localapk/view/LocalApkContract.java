/*
 * Pairs the local-APK screen with its presenter. The view fills and redraws the shared item list,
 * while the presenter scans storage, sends install and open requests, and updates item status and
 * progress in that list before asking for a redraw.
 */
package com.ralsadex.tcast.appinstall.localapk.view;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.ff.component.frame.mvp.contract.BaseView;
import com.ralsadex.tcast.appinstall.localapk.bean.LocalAppItem;

import java.util.List;

public class LocalApkContract {
    interface View extends BaseView{
        void notifyView(List<LocalAppItem> list);
        void notifyData();
        /**
         * A negative position means no item matched, and the view ignores it.
         */
        void notifyItemData(int position);
        void userDenied();
    }

    interface Presenter extends BasePresenter {
        void loadData();
        void installApp(LocalAppItem localAppItem, String appPath);
        void openApp(LocalAppItem localAppItem, String appPath);
        boolean tvIsBusying();
        /**
         * appPathMd5 is compared with each item's own app-path md5 to find the row to update.
         */
        void notifyDataStatusChanged(List<LocalAppItem> localAppItemList, String appPathMd5, int status);
        void notifyDataProgressChanged(List<LocalAppItem> localAppItemList, String appPathMd5, int status, int progress);
        void notifyTVDataChanged(List<LocalAppItem> localAppItemList);
    }
}
