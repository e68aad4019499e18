/*
 * Sets the contract between the home screen's view and its presenter. The view exposes its
 * context, activity and intent, and it shows tabs, pops, alerts, notifications and the message
 * count on request. The presenter receives lifecycle calls, tab and button clicks, instance state
 * and incoming intents. Tab configuration flows one way through ConfigObservable, which passes
 * each FunctionGroup to every registered ConfigObserver, with one method per tab kind. TitleBind
 * gives a page control of the home title bar.
 */
package com.ralsadex.tcast.home.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.tcast.home.model.FunctionGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface HomeContract {

    /**
     * Implemented by the home screen; the presenter shows everything through these calls.
     */
    interface View {

        Context getContext();

        Activity getActivity();

        Intent getIntent();

        /**
         * Gets both indexes so that the outgoing and the incoming tab are known together.
         */
        void switchTabContent(int oldTabIndex, int newTabIndex);

        void showPicturePop(String url);

        void dismissPicturePop();

        void showNoNotificationPermissionAlter(String nickName, String showTime);

        void navigateToSettingNotificationPermission();

        void showDialog();

        void showTextPop(String title, String content);

        void navigationToCheckUpdate();

        void setSelectedTab(int selectedTabIndex);

        void postMirrorNotification();

        void tryDismissMirrorNotification();

        void showMessageNumber(int number);

        /** Hears the function configuration of each tab as the home screen receives it. */
        interface ConfigObserver {
            void updateChest(FunctionGroup group);

            void updateVideoMenu(FunctionGroup group);

            void updateAppFunc(FunctionGroup group);

            void updateLocal(FunctionGroup group);
        }

        /** An observer that overrides only the tabs it shows. */
        class BaseConfigObserver implements ConfigObserver {
            @Override
            public void updateChest(FunctionGroup group) {
            }

            @Override
            public void updateVideoMenu(FunctionGroup group) {
            }

            @Override
            public void updateAppFunc(FunctionGroup group) {
            }

            @Override
            public void updateLocal(FunctionGroup group) {
            }
        }

        /** The home screen hands each configuration it receives to the tabs registered here. */
        class ConfigObservable {
            /**
             * CopyOnWriteArrayList lets an observer register or unregister, even from inside a
             * notify callback or from another thread, without breaking a loop in progress. A
             * running loop sees the list as it was when the loop began.
             */
            private final List<ConfigObserver> observers = new CopyOnWriteArrayList<>();

            /**
             * Observers are matched with equals, so one registered twice is still notified once
             * per change.
             */
            public void register(ConfigObserver observer) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            }

            /**
             * Removing an observer that was never registered changes nothing.
             */
            public void unregister(ConfigObserver observer) {
                observers.remove(observer);
            }

            /**
             * Calls the observers in registration order on the caller's thread. With none
             * registered, the group is simply dropped and not kept for later registrants.
             */
            public void notifyChestChanged(FunctionGroup group) {
                for (ConfigObserver o : observers) {
                    o.updateChest(group);
                }
            }

            public void notifyVideoMenuChanged(FunctionGroup group) {
                for (ConfigObserver o : observers) {
                    o.updateVideoMenu(group);
                }
            }

            public void notifyAppFuncChanged(FunctionGroup group) {
                for (ConfigObserver o : observers) {
                    o.updateAppFunc(group);
                }
            }

            public void notifyLocalChanged(FunctionGroup group) {
                for (ConfigObserver o : observers) {
                    o.updateLocal(group);
                }
            }
        }
    }

    /**
     * The home screen's title bar, which a tab page takes over while it shows: the title text or
     * the search navigation in its place.
     */
    interface TitleBind {
        void requestShowTitle(String title);

        void requestHideTitle();

        void requestShowSearchNavigation();

        void requestHideSearchNavigation();
    }

    /**
     * Receives the home screen's lifecycle calls, user input and intents, and answers through
     * View.
     */
    interface Presenter {

        void onInit();

        void onResume();

        void onPause();

        void onRelease();

        void onTabClicked(int clickTabIndex);

        void onTabLongClicked(int longClickTabIndex);

        void onTabSelected(int selectedTabIndex);

        void onPicturePopPictureCLick();

        void onPicturePopCancelCLick();

        void onNoNotificationPermissionAlterPositiveButtonCLick();

        void onNoNotificationPermissionAlterNegativeButtonCLick();

        /**
         * Pairs with onRestoreInstanceState; what one writes into the bundle is what the other
         * reads back.
         */
        void onSaveInstanceState(Bundle outState);

        void onRestoreInstanceState(Bundle bundle);

        void onTextPopPositiveButtonCLick();

        void onTextPopNegativeButtonCLick();

        void onMirrorNotificationIntent();

        void handleIntent(Intent intent);
    }
}
