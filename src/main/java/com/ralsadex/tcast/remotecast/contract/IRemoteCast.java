/*
 * Contracts between views and presenters for four screens: the family's device list, a device's
 * detail, family membership, and QR scanning. Each view and presenter extends the base pair, so
 * presenters are bound with onInit and released with onRelease. Every presenter also receives its
 * starting data through setIntent.
 */
package com.ralsadex.tcast.remotecast.contract;

import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.tcast.remotecast.model.bean.DeviceBean;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultBean;
import com.ralsadex.tcast.remotecast.model.bean.MemberBean;

import java.util.List;

/**
 * 遥控投屏相关的MVP接口
 */
public interface IRemoteCast {
    interface IView extends IBase.IView {

        void showNetLoading();

        void showNetError();

        void showNetSuccess();

        void updateFamilyInfo(String familyName);

        void showFamilyOrNoDevice(boolean showList);

        void updateDeviceAdapter(List<DeviceBean> list);

        /**
         * position is the index of the removed item, which allows a single-item adapter update
         * instead of a full reload.
         */
        void notifyAdapterDelete(int position);

        /**
         * Navigation methods receive the next screen's arguments as a Bundle.
         */
        void navigateToFamilyDetail(Bundle bundle);

        void navigateToDeviceDetail(Bundle bundle);

        void navigateToQRCode(Bundle bundle);
    }

    /**
     * Presenter for the device list. isCurUserAdmin lets callers gate actions that only an
     * administrator may take.
     */
    interface IPresenter extends IBase.IPresenter {
        void handleOutFamily();

        void reloadData();

        void onDeviceClick(int position);

        void onDeviceAdd();

        void onDeviceRemove(int position);

        void setIntent(Intent intent);

        void updateFamilyData(FamilyResultBean result);

        void navigateToFamilyDetail();

        boolean isCurUserAdmin();
    }

    interface IDeviceView extends IBase.IView {

        void navigateToVideoCast(String title, String packageName);

        void navigateToMeTvCast(String title, String packageName);

        void navigateToChildMode(Bundle bundle);

        void showOfflineTip();

        void showPowerOffTip();

        void showNoSupportTip();

        void updateScreenCapture(String url);

        void updateDeviceStatus(boolean online);

        void showScreenRefreshing(boolean isShow);
    }

    interface IDevicePresenter extends IBase.IPresenter {

        void setIntent(Intent intent);

        void handleVideoCast();

        void handleMeTvCast();

        void handleChildMode();

        void handleDeviceOff();

        void handleScreenRefresh();
    }

    interface IFamilyView extends IBase.IView {
        void updateMemberAdapter(List<MemberBean> list);

        void updateFamilyName(String familyName);

        void updateMemberMaxSize(int maxNum);

        void updateMemberNum(int memberNum);

        void updateDeviceNum(int deviceNum);

        void hideEditView();

        void notifyAdapterDelete(int position);

        /**
         * Receives everything the share dialog displays: the share link, the family name, the
         * member count and a device name.
         */
        void showShareDialog(String shareUrl, String familyName, int memberNum, String deviceName);
    }

    interface IFamilyPresenter extends IBase.IPresenter {
        void setIntent(Intent intent);

        String getFamilyName();

        boolean isCurUserAdmin();

        void onMemberAdd();

        void onMemberDelete(int position);

        void alterFamilyName(String familyName);
    }

    interface IQRView extends IBase.IView {

        /**
         * finish and setResult match Activity's public methods, so an Activity that implements
         * this view already provides them.
         */
        void finish();

        void setResult(int code, Intent data);

        void showLoading(boolean isShow);

        /**
         * sourceType selects which error tip is shown.
         */
        void showErrorTip(int sourceType);

    }

    interface IQRPresenter extends IBase.IPresenter {

        void setIntent(Intent intent);

        /**
         * code is the text read from the scanned QR code.
         */
        void onScanQRCodeSuccess(String code);

    }
}
