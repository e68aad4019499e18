/*
 * Implements every EventTransListener callback as an empty method, so a class can extend it and
 * override only the events it handles instead of the whole interface. No method keeps state,
 * returns a value or forwards its arguments. An instance can therefore be passed wherever a
 * listener is required, and it silently drops each event.
 */
package com.ralsadex.bmcomm.router.iot;

import com.ralsadex.bmcomm.bean.LocationEventBusBean;
import com.ralsadex.bmcomm.room.entitys.Device;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 事件转发的默认空实现
 */
public class DefaultEventTransListener implements EventTransListener {

    /**
     * The parameter is named src here and msg in the interface. Arguments bind by position, so the
     * names need not match.
     */
    @Override
    public void onCheckSafeCode(boolean src, String safeCode) {

    }

    @Override
    public void refreshDeviceList() {

    }
    /***
     * 更新设备状态
     */
    @Override
    public void updateDeviceList() {

    }
    /***
     * 第一次将设备加入房间
     */
    @Override
    public void refreshRoomList() {

    }

    @Override
    public void onHangupDoor() {

    }

    @Override
    public void onConfigurationChanged(int flag) {

    }

    @Override
    public void changeScreenOrientation(boolean land) {

    }

    @Override
    public void jumpMineScene() {

    }

    @Override
    public void onVideoContinuePlay() {

    }

    @Override
    public void onFinishDialog() {

    }

    @Override
    public void toDragComplete(List<Device> deviceList) {

    }

    /**
     * No dialog is shown or hidden, and info, cmd and time are ignored. A subclass that needs the
     * loading box must override this.
     */
    @Override
    public void onLoadingDialog(String info, int cmd, int time) {

    }

    @Override
    public void onEnvironmentChange(int flag) {

    }

    @Override
    public void onUserOffline() {

    }

    @Override
    public void onDevBindSuc() {

    }

    @Override
    public void onEditModeChange(boolean editMode) {

    }

    @Override
    public void onChangeHomeName(String name) {

    }

    @Override
    public void refreshSceneList() {

    }

    @Override
    public void onRnViewStop() {

    }

    @Override
    public void closeRnMsgBoxEvent() {

    }

    @Override
    public void closeRnDialogEvent() {

    }

    @Override
    public void onFinishConfigureNetHyBirdActivity() {

    }

    @Override
    public void onFinishScCheckActivity() {

    }

    @Override
    public void onFinishDeviceSetActivity() {

    }

    @Override
    public void onLoginListener(boolean isSuccess) {

    }

    @Override
    public void callToTV(String jsonStr, String callDeviceId) {

    }

    @Override
    public void onFinishRnPage() {

    }

    @Override
    public void onFinishResetDevActivity() {

    }

    @Override
    public void changeVideoOrientation(int land) {

    }

    @Override
    public void clearMsgIdCache() {

    }

    @Override
    public void refreshNewUserStatus() {

    }

    /**
     * The callbacks object is never called, so a caller waiting on a permission result gets none
     * unless a subclass overrides this method.
     */
    @Override
    public void requestPermissions(EasyPermissions.PermissionCallbacks callbacks, String... permission) {

    }

    @Override
    public void loadRecordList(List<String> recordList) {

    }

    @Override
    public void qqMusicLoginSuccess() {

    }

    @Override
    public void qqMusicLogout() {

    }

    @Override
    public void onDeviceChoose(boolean isSelect, String deviceCode) {

    }

    @Override
    public void onConnectRouter(String routerName, String routerPwd, String routerType) {

    }

    @Override
    public void setScFinishEvent() {

    }

    @Override
    public void closeVideo() {

    }

    /**
     * The second parameter is named snapUrl here but roomName in the interface; the second
     * argument arrives here by position either way.
     */
    @Override
    public void playVideo(String url, String snapUrl) {

    }

    @Override
    public void openMqttStatusDebugShow(boolean isDebug) {

    }

    @Override
    public void lookAtFamilySwitch(String familyType) {

    }

    @Override
    public void refreshVirtualDeviceList() {

    }

    @Override
    public void onDismissRnLoading() {
    }

    @Override
    public void onChooseLocation(LocationEventBusBean locationEventBusBean) {

    }

    @Override
    public void closeCareErrorView() {

    }

    @Override
    public void onAppUpgrade() {

    }

    /**
     * The four parameter names differ from the interface's, but a caller's arguments still arrive
     * in the same order.
     */
    @Override
    public void updateDeviceLocation(String deviceCode, String deviceName, String mac, String familyId) {

    }

    @Override
    public void onRnJumpCare() {

    }

    @Override
    public void refreshLocation(String deviceId) {

    }

    @Override
    public void onH5BindResult(String id, String bindMsg) {

    }

    /**
     * Does nothing with the data string or with the startAddress and quantity pair.
     */
    @Override
    public void onDashboardDataRefresh(String deviceCode, String data, int startAddress, int quantity) {

    }

    @Override
    public void setRnHeight(int height) {

    }

    /**
     * Declared last here, but the interface requires it like every other method; declaration order
     * does not matter to Java.
     */
    @Override
    public void onFinishCall() {

    }
}
