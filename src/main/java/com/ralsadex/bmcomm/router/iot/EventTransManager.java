/*
 * Broadcasts UI and device events to every registered listener through one shared instance.
 * Components add themselves with registerListener and remove themselves with unRegisterListener.
 * Any caller then invokes an EventTransListener method on getInstance(), and that method passes
 * the same arguments, in registration order, to the method of the same name on each registered
 * DefaultEventTransListener. The listener list is the only state: registration changes take a lock
 * on this instance, while dispatch runs without it over a snapshot of the list. updateDeviceList
 * and clearMsgIdCache are the two callbacks that forward nothing.
 */
package com.ralsadex.bmcomm.router.iot;

import com.ralsadex.bmcomm.bean.LocationEventBusBean;
import com.ralsadex.bmcomm.room.entitys.Device;
import com.ralsadex.bmcomm.utils.ValidUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EventTransListener itself, so callers can treat the hub as one listener. Listeners
 * run on the caller's thread, one after another, inside the caller's call.
 */
public class EventTransManager implements EventTransListener {

    private static final String TAG = "EventTransManger";

    /**
     * Copy-on-write list: every add or remove copies the backing array, and a for-each loop walks
     * the array that existed when the loop started. A listener that registers or unregisters
     * (itself or another) during a dispatch does not change who receives that event; the change
     * applies from the next event. Duplicates are kept, so registering A, B, then A again makes
     * each event reach A, B, A.
     */
    private final CopyOnWriteArrayList<DefaultEventTransListener> deviceListeners
            = new CopyOnWriteArrayList<>();

    /**
     * Returns the one instance held by InstanceHolder. It is created when this method first
     * touches the holder class, and JVM class initialization makes concurrent first calls still
     * see a single instance.
     */
    public static EventTransManager getInstance() {
        return EventTransManager.InstanceHolder.eventTransManager;
    }

    /**
     * register listener
     *
     * @param microAppListener listener
     */
    public void registerListener(DefaultEventTransListener microAppListener) {
        // The lock on this instance orders concurrent add and remove calls against each other. The
        // dispatch methods do not hold it; they rely on the list's snapshot iteration instead.
        // Adding the same listener again gives it a second entry and a second call for every
        // event.
        synchronized (this) {
            deviceListeners.add(microAppListener);
        }
    }

    /**
     * unregister listener
     *
     * @param microAppListener listener
     */
    public void unRegisterListener(DefaultEventTransListener microAppListener) {
        // Removes only the first entry that matches by equals. With entries A, B, A, unregistering
        // A leaves B, A, so a listener registered twice needs two calls to stop receiving events.
        // Removing a listener that is not in the list leaves the list unchanged.
        synchronized (this) {
            deviceListeners.remove(microAppListener);
        }
    }

    /**
     * Pattern shared by the dispatch methods below: the loop runs only when ValidUtils.isValidData
     * accepts the list, then calls the listener method in list order. If one listener throws, the
     * exception leaves this method and the listeners after it are not called for this event. A
     * null entry, which the list does not reject, fails the same way.
     */
    @Override
    public void onFinishRnPage() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onFinishRnPage();
            }
        }
    }

    @Override
    public void onVideoContinuePlay() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onVideoContinuePlay();
            }
        }
    }

    @Override
    public void refreshDeviceList() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.refreshDeviceList();
            }
        }
    }

    @Override
    public void refreshNewUserStatus() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.refreshNewUserStatus();
            }
        }
    }

    /**
     * Empty body: calling updateDeviceList on this hub reaches no registered listener and has no
     * other effect.
     */
    @Override
    public void updateDeviceList() {

    }

    /**
     * Same as updateDeviceList: calling clearMsgIdCache here reaches no listener.
     */
    @Override
    public void clearMsgIdCache() {

    }

    @Override
    public void refreshVirtualDeviceList() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.refreshVirtualDeviceList();
            }
        }
    }

    /**
     * isOrientation is forwarded unchanged and the hub keeps no copy of it, so a listener
     * registered after this call never learns the last value; the same holds for every event here.
     */
    @Override
    public void changeScreenOrientation(boolean isOrientation) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.changeScreenOrientation(isOrientation);
            }
        }
    }

    @Override
    public void onFinishDialog() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onFinishDialog();
            }
        }
    }

    /**
     * message, success and failure reach every listener as given. The hub neither reads nor checks
     * them, so the listeners alone define what the two ints mean.
     */
    @Override
    public void onLoadingDialog(String message, int success, int failure) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onLoadingDialog(message, success, failure);
            }
        }
    }

    @Override
    public void onFinishScCheckActivity() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onFinishScCheckActivity();
            }
        }
    }

    @Override
    public void setScFinishEvent() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.setScFinishEvent();
            }
        }
    }

    @Override
    public void closeRnMsgBoxEvent() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.closeRnMsgBoxEvent();
            }
        }
    }

    @Override
    public void closeRnDialogEvent() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.closeRnDialogEvent();
            }
        }
    }

    /**
     * All four strings are forwarded as given, null included; the hub does no parsing or
     * validation of mac or nodeList.
     */
    @Override
    public void updateDeviceLocation(String mac, String locationName, String locationTime, String nodeList) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.updateDeviceLocation(mac, locationName, locationTime, nodeList);
            }
        }
    }

    @Override
    public void onEditModeChange(boolean isEdit) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onEditModeChange(isEdit);
            }
        }
    }

    @Override
    public void onDeviceChoose(boolean choose, String pId) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onDeviceChoose(choose, pId);
            }
        }
    }

    @Override
    public void onFinishDeviceSetActivity() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onFinishDeviceSetActivity();
            }
        }
    }

    @Override
    public void refreshRoomList() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.refreshRoomList();
            }
        }
    }

    @Override
    public void refreshLocation(String roomId) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.refreshLocation(roomId);
            }
        }
    }

    /**
     * The same List object goes to every listener, not a copy. If one listener changes it, the
     * listeners after it in the list see the changed contents.
     */
    @Override
    public void loadRecordList(List<String> recordList) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.loadRecordList(recordList);
            }
        }
    }

    @Override
    public void onLoginListener(boolean isSuccess) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onLoginListener(isSuccess);
            }
        }
    }

    /**
     * name, room and room_mac are passed through in the same positional order, so a listener must
     * read them by position exactly as this call receives them.
     */
    @Override
    public void onConnectRouter(String name, String room, String room_mac) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onConnectRouter(name, room, room_mac);
            }
        }
    }

    @Override
    public void onH5BindResult(String result, String message) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onH5BindResult(result, message);
            }
        }
    }

    @Override
    public void onFinishConfigureNetHyBirdActivity() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onFinishConfigureNetHyBirdActivity();
            }
        }
    }

    @Override
    public void onDevBindSuc() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onDevBindSuc();
            }
        }
    }

    /**
     * env is forwarded as a plain int with no range check; any value the caller passes reaches the
     * listeners.
     */
    @Override
    public void onEnvironmentChange(int env) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onEnvironmentChange(env);
            }
        }
    }

    @Override
    public void onDismissRnLoading() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onDismissRnLoading();
            }
        }
    }

    @Override
    public void onChangeHomeName(String name) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onChangeHomeName(name);
            }
        }
    }

    @Override
    public void refreshSceneList() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.refreshSceneList();
            }
        }
    }

    @Override
    public void openMqttStatusDebugShow(boolean disconnect) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.openMqttStatusDebugShow(disconnect);
            }
        }
    }

    /**
     * The one LocationEventBusBean instance is shared by all listeners, so a field change made by
     * an earlier listener is visible to later ones.
     */
    @Override
    public void onChooseLocation(LocationEventBusBean locationListBean) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onChooseLocation(locationListBean);
            }
        }
    }

    @Override
    public void jumpMineScene() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.jumpMineScene();
            }
        }
    }

    /**
     * Like loadRecordList, sortingDevices is one shared list reference. A listener that reorders
     * or edits it changes what the listeners after it receive.
     */
    @Override
    public void toDragComplete(List<Device> sortingDevices) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.toDragComplete(sortingDevices);
            }
        }
    }

    /**
     * sn and naw_url are handed on unchanged; whether a video actually starts depends only on the
     * listeners.
     */
    @Override
    public void playVideo(String sn, String naw_url) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.playVideo(sn, naw_url);
            }
        }
    }

    @Override
    public void closeVideo() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.closeVideo();
            }
        }
    }

    @Override
    public void changeVideoOrientation(int orientation) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.changeVideoOrientation(orientation);
            }
        }
    }

    @Override
    public void callToTV(String compat_type, String house_id) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.callToTV(compat_type, house_id);
            }
        }
    }

    @Override
    public void lookAtFamilySwitch(String id) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.lookAtFamilySwitch(id);
            }
        }
    }

    @Override
    public void closeCareErrorView() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.closeCareErrorView();
            }
        }
    }

    @Override
    public void setRnHeight(int height) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.setRnHeight(height);
            }
        }
    }

    @Override
    public void onConfigurationChanged(int orientation) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onConfigurationChanged(orientation);
            }
        }
    }

    @Override
    public void onFinishCall() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onFinishCall();
            }
        }
    }

    /**
     * Follows the same forward-to-all pattern; the blank line before the check has no effect.
     */
    @Override
    public void onRnJumpCare() {

        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onRnJumpCare();
            }
        }
    }

    @Override
    public void onCheckSafeCode(boolean result, String msg) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onCheckSafeCode(result, msg);
            }
        }
    }

    /**
     * The varargs array is built once by the caller, and that same array, together with the same
     * holder, is passed to every listener. A listener that writes into the array changes what
     * later listeners see.
     */
    @Override
    public void requestPermissions(EasyPermissions.PermissionCallbacks holder, String... permissions) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.requestPermissions(holder, permissions);
            }
        }
    }

    /**
     * instanceId and id4State are ints forwarded untouched alongside mac and modulePath; nothing
     * here combines or converts them.
     */
    @Override
    public void onDashboardDataRefresh(String mac, String modulePath, int instanceId, int id4State) {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onDashboardDataRefresh(mac, modulePath, instanceId, id4State);
            }
        }
    }

    @Override
    public void onFinishResetDevActivity() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onFinishResetDevActivity();
            }
        }
    }

    @Override
    public void onRnViewStop() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onRnViewStop();
            }
        }
    }

    @Override
    public void onHangupDoor() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onHangupDoor();
            }
        }
    }

    /**
     * Like every forwarder here, this returns only after all listeners have returned, so a slow
     * listener delays both the caller and every listener after it.
     */
    @Override
    public void onUserOffline() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onUserOffline();
            }
        }
    }

    @Override
    public void onAppUpgrade() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.onAppUpgrade();
            }
        }
    }

    /**
     * The music logout and login events are separate calls; the hub does not track whether a login
     * is active, so listeners get both even if they arrive out of order.
     */
    @Override
    public void qqMusicLogout() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.qqMusicLogout();
            }
        }
    }

    @Override
    public void qqMusicLoginSuccess() {
        if (ValidUtils.isValidData(deviceListeners)) {
            for (DefaultEventTransListener deviceListener : deviceListeners) {
                deviceListener.qqMusicLoginSuccess();
            }
        }
    }

    /**
     * Initialization-on-demand holder: the nested class is not initialized until getInstance reads
     * its field, so the instance is built lazily without locking. The field is private but
     * readable from EventTransManager, because an outer class can access private members of its
     * nested classes.
     */
    public static class InstanceHolder {
        private static final EventTransManager eventTransManager
                = new EventTransManager();
    }
}
