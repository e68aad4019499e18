/*
 * Declares the callbacks through which device, video, page, account and permission events reach a
 * single listener object. Every method returns void, so a sender cannot learn whether an event was
 * handled. DefaultEventTransListener gives each method an empty body, so an implementer can extend
 * it and override only a subset.
 */
package com.ralsadex.bmcomm.router.iot;

import com.ralsadex.bmcomm.bean.LocationEventBusBean;
import com.ralsadex.bmcomm.room.entitys.Device;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设备相关事件转发接口
 */
public interface EventTransListener {
    /**
     * 家用数码相册收到密钥后回调
     */
    void onCheckSafeCode(boolean src, String msg);
    /***
     * 重新刷新设备列表
     */
    void refreshDeviceList();
    /***
     * 更新设备状态
     */
    void updateDeviceList();
    /***
     * 第一次将设备加入房间
     */
    void refreshRoomList();
    /**
     * 挂断门锁通话
     */
    void onHangupDoor();
    /**
     * 视频
     */
    void onConfigurationChanged(int flag);
    /**
     * Takes a boolean, unlike changeVideoOrientation, which takes an int.
     */
    void changeScreenOrientation(boolean land);
    void jumpMineScene();

    void onVideoContinuePlay();

    void onFinishDialog();

    /**
     * 结束通话
     */
    void onFinishCall();
    /**
     * 拖拽布局结束
     */
    void toDragComplete(List<Device> list);

    /***
     * 显示/隐藏加载loading 框
     */
    void onLoadingDialog(String info, int cmd, int time);
    /***
     * 环境切换
     */
    void onEnvironmentChange(int flag);
    /***
     * 掉线+切换账号
     */
    void onUserOffline();
    /***
     * 绑定成功，
     *  在绑定成功之后需要处理的
     */
    void onDevBindSuc();

    void onEditModeChange(boolean editMode);

    void onChangeHomeName(String name);

    void refreshSceneList();
    /***
     * RN销毁关闭播放
     */
    void onRnViewStop();
    /**
     * 关闭消息盒子
     */
    void closeRnMsgBoxEvent();
    /***
     * 关闭RnDialog
     */
    void closeRnDialogEvent();
    void onFinishConfigureNetHyBirdActivity();
    void onFinishScCheckActivity();
    void onFinishDeviceSetActivity();

    /**
     * Receives only success or failure; no account details are passed.
     */
    void onLoginListener(boolean isSuccess);
    /**
     * 呼叫电视
     *
     * @param jsonStr        语音参数
     * @param callDeviceId   呼叫设备ID
     */
    void callToTV(String jsonStr, String callDeviceId);

    void onFinishRnPage();

    /**
     * 结束重置设备页面
     *
     */
    void onFinishResetDevActivity();

    /**
     * The int parameter is named land, but no mapping from its values to orientations is fixed
     * here.
     */
    void changeVideoOrientation(int land);

    void clearMsgIdCache();
    /**
     * 绑定回调，刷新新用户引导状态
     */
    void refreshNewUserStatus();

    /**
     * Varargs: callers may pass any number of permission strings, including none, which arrives as
     * an empty array. The EasyPermissions callbacks object is passed along with them.
     */
    void requestPermissions(EasyPermissions.PermissionCallbacks callbacks, String... permission);

    void loadRecordList(List<String> recordList);

    void qqMusicLoginSuccess();

    void qqMusicLogout();

    void onDeviceChoose(boolean isSelect,String deviceCode);

    void onConnectRouter(String routerName, String routerPwd, String routerType);

    void setScFinishEvent();

    void closeVideo();

    /**
     * DefaultEventTransListener names the second parameter snapUrl; only the position of each
     * argument is part of the contract.
     */
    void playVideo(String url, String roomName);

    void openMqttStatusDebugShow(boolean isDebug);

    void lookAtFamilySwitch(String home);

    void refreshVirtualDeviceList();

    void onDismissRnLoading();
    /**
     * 地图智能定位选择
     */
    void onChooseLocation(LocationEventBusBean locationEventBusBean);

    void closeCareErrorView();
    /**
     * app升级
     */
    void onAppUpgrade();
    /**
     * 更新设备位置信息
     */
    void updateDeviceLocation(String outDeviceType, String inDeviceId, String outDeviceId, String familyId);

    void onRnJumpCare();

    //Mqtt 刷新设备列表时间片
    void refreshLocation(String familyId);

    /**
     * H5 添加设备回调响应 JS
     */
    void onH5BindResult(String type, String data);

    /**
     * 底板刷新数据
     * @param deviceCode
     * @param data  整个设备数据
     */
    void onDashboardDataRefresh(String deviceCode, String data, int startAddress, int quantity);

    /**
     * The value is named type; nothing here fixes which values are valid.
     */
    void setRnHeight(int type);
}
