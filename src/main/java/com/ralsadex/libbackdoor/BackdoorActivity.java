/*
 * Shows buttons that switch the server environment and three switches: the log, the network body
 * log and sensors reporting. Each button saves the new value through BackDoorUtils and then ends
 * the process, so the choice is applied when resetBuildConfig runs on the next start. The screen
 * highlights the current host and labels the toggles from the bmbase BuildConfig values.
 */
package com.ralsadex.libbackdoor;

import android.os.Handler;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.router.iot.EventTransManager;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libbackdoor.databinding.BackdoorActivityBinding;

public class BackdoorActivity extends BaseActivity2<BackdoorActivityBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.backdoor_activity;
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {
        // Host codes are 0 formal, 1 test, 2 pre-release and 3 dev. The same numbers choose which
        // button gets highlighted below.
        binding.btnTestHost.setOnClickListener(view -> {
            changeHostType(1);
        });
        binding.btnFormalHost.setOnClickListener(view -> {
            changeHostType(0);
        });
        binding.btnPreReleaseHost.setOnClickListener(view -> {
            changeHostType(2);
        });
        binding.btnDevHost.setOnClickListener(view -> {
            changeHostType(3);
        });
        binding.btnLog.setOnClickListener(view -> {
            // Each toggle saves the opposite of the current bmbase BuildConfig value, so a press
            // flips that switch.
            changeLogSwitch(!com.ralsadex.bmbase.BuildConfig.LOG_DEBUG);
        });
        binding.btnBodyLog.setOnClickListener(view -> {
            changeBodyLogSwitch(!com.ralsadex.bmbase.BuildConfig.BODY_DEBUG);
        });
        binding.btnSensors.setOnClickListener(view -> {
            changeSensorsSwitch(!com.ralsadex.bmbase.BuildConfig.SENSORS_SWITCH);
        });
        // A saved host takes precedence over the BuildConfig value, so the highlight shows the
        // stored choice. A host outside 0 to 3 leaves no button highlighted.
        Mmkv mmkv = AppMmkv.get("backdoor_protected", true);
        int host = com.ralsadex.bmbase.BuildConfig.HOST_TYPE;
        if (mmkv.getBool("back_door_host_setted")) {
            host = mmkv.getInt("back_door_host_type");
        }
        if (host == 0) {
            //正式环境
            binding.btnFormalHost.setBackgroundColor(0xffb15bff);
        } else if (host == 1) {
            //测试环境
            binding.btnTestHost.setBackgroundColor(0xffb15bff);
        } else if (host == 2) {
            //准生产环境
            binding.btnPreReleaseHost.setBackgroundColor(0xffb15bff);
        } else if (host == 3) {
            //开发环境
            binding.btnDevHost.setBackgroundColor(0xffb15bff);
        }
        binding.btnLog.setText(com.ralsadex.bmbase.BuildConfig.LOG_DEBUG? "关闭日志":"打开日志");
        binding.btnBodyLog.setText(com.ralsadex.bmbase.BuildConfig.BODY_DEBUG? "关闭网络body日志":"打开网络body日志");
        binding.btnSensors.setBackgroundColor(0xffff0000);
        binding.btnSensors.setText(com.ralsadex.bmbase.BuildConfig.SENSORS_SWITCH? "关闭神策上报":"打开神策上报");
    }

    /**
     * Logs out and clears the ad database straight away. One second later it reports the
     * environment change, saves the host and ends the process, in that order.
     */
    private void changeHostType(int host) {
        BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).logout();
        AdBuilder.getInstance().getAdApi().clearDB();
        new Handler().postDelayed(() -> {
            EventTransManager.getInstance().onEnvironmentChange(host);
            BackDoorUtils.saveHostType(host);
            killApp();
        }, 1000);
    }

    private void changeLogSwitch(boolean isOpen) {
        BackDoorUtils.saveLogDebug(isOpen);
        killApp();
    }

    private void changeBodyLogSwitch(boolean isOpen) {
        BackDoorUtils.saveBodyDebug(isOpen);
        killApp();
    }

    private void changeSensorsSwitch(boolean isOpen) {
        BackDoorUtils.saveSensorsSwitch(isOpen);
        killApp();
    }

    private void killApp(){
        //退出当前app
        android.os.Process.killProcess(android.os.Process.myPid());
        // Reached only if killProcess returns.
        System.exit(0);
    }

}
