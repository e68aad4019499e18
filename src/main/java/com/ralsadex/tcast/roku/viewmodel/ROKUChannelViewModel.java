/*
 * Backs a screen that lists the channels on the device chosen in ROKUDeviceManager and installs or
 * launches one fixed channel, id 591991. getAllApps asks ROKUChannelModel for the list and
 * publishes it through a LiveData. It also records in a static flag whether the fixed channel is
 * present and sets a numeric error state the layout can bind to. installOrLaunch reads that flag
 * to choose between launch and install. After an install it schedules getAllApps on a main-looper
 * Handler, and onCleared drops that pending call.
 */
package com.ralsadex.tcast.roku.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.roku.model.ROKUBuryPointModel;
import com.ralsadex.tcast.roku.model.ROKUChannelBean;
import com.ralsadex.tcast.roku.model.ROKUChannelModel;
import com.ralsadex.tcast.roku.sdk.ROKUDeviceManager;

import java.util.List;

public class ROKUChannelViewModel extends ViewModel {

    private static final String TAG = "ROKUChannelViewModel";
    private ROKUChannelModel mChannelModel;
    private MutableLiveData<List<ROKUChannelBean>> mutableLiveData;
    // 0: no error tips, 1: empty result, 2: request failed (retry allowed)
    public ObservableField<Integer> isErrorTips = new ObservableField<>(0);
    /**
     * Static, so every instance shares one value and it outlives this view model; getAllApps
     * rewrites it on each non-null list and installOrLaunch reads it.
     */
    public static ObservableField<Boolean> isTclChannelExist = new ObservableField<>(false);
    private MutableLiveData<String> mGetErrorMsg;
    private Context mContext;

    private static final int DELAY_TIME = 5000;
    private static final int MSG_DELAY = 0x01;
    private Handler mHandler;

    public ROKUChannelViewModel(Context context){
        mChannelModel = new ROKUChannelModel(context.getApplicationContext());
        mContext = context.getApplicationContext();
        // Bound to the main looper, so a delayed MSG_DELAY runs getAllApps on the main thread.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what) {
                    case MSG_DELAY:
                        getAllApps();
                        break;
                }
            }
        };
    }

    /**
     * Created on first call; later calls return the same instance, so observers and setValue share
     * one LiveData.
     */
    public MutableLiveData<List<ROKUChannelBean>> isGetRokuChannelList() {
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
        }
        return mutableLiveData;
    }

    public MutableLiveData<String> getErrorMsg() {
        if (mGetErrorMsg == null) {
            mGetErrorMsg = new MutableLiveData<>();
        }
        return mGetErrorMsg;
    }

    public void getAllApps() {
        String mCurrentIp = ROKUDeviceManager.getInstance().getCurrentIp();
        LogUtils.d(TAG, "sendCommandGet: mCurrentIp = " + mCurrentIp);
        // With no connected device, no request is made and any error tip is cleared.
        if (TextUtils.isEmpty(mCurrentIp)) {
            isErrorTips.set(0);
            return;
        }
        mChannelModel.getChannelInfo(new ROKUChannelModel.CallBack() {
            @Override
            public void getDataSuccess(List<ROKUChannelBean> bean) {
                boolean isExist = false;
                // A non-null list, even an empty one, counts as success: tips are cleared and the
                // list is published. Only a null list gives state 1.
                if (bean != null) {
                    isErrorTips.set(0);
                    for (ROKUChannelBean channelBean : bean) {
                        // The loop stops at the first match. If nothing matches, the flag is set
                        // back to false, so a true left from an earlier list is not kept.
                        if (channelBean.getId().equals("591991")) {
                            LogUtils.d(TAG, "getDataSuccess isExist ");
                            isExist = true;
                            isTclChannelExist.set(true);
                            break;
                        }
                    }
                    if (!isExist) {
                        LogUtils.d(TAG, "getDataSuccess is not exist ");
                        isTclChannelExist.set(false);
                    }
                    isGetRokuChannelList().setValue(bean);
                } else {
                    LogUtils.d(TAG, "getDataSuccess: is null");
                    isErrorTips.set(1);
                }
            }

            @Override
            public void getDataFailed(String err) {
                LogUtils.d(TAG, "getDataFailed: err = " + err);
                // State 2 is the only value retry acts on.
                isErrorTips.set(2);
                getErrorMsg().setValue(err);
            }
        });
    }

    public void launchApp(String channel) {
        mChannelModel.launchChannel(channel);
    }

    public void installApp(String channel) {
        mChannelModel.installApp(channel);
    }

    public void installOrLaunch(View view) {
        String mCurrentIp = ROKUDeviceManager.getInstance().getCurrentIp();
        LogUtils.d(TAG, "installOrLaunch: mCurrentIp = " + mCurrentIp + " exist = " + isTclChannelExist.get());
        // No device selected: open the connection screen instead of sending anything.
        if (TextUtils.isEmpty(mCurrentIp)) {
            Connect2Activity.startConnectActivity(view.getContext());
        } else if (isTclChannelExist.get()) {
            launchApp("591991");
            ROKUBuryPointModel.reportChannelNameAndId("CLICK_CHANNEL_ADD_PARA", "TCL CHANNEL", "591991");
        } else {
            installApp("591991");
            // refresh the channel list after the install has had time to finish
            if (mHandler.hasMessages(MSG_DELAY)) {
                mHandler.removeMessages(MSG_DELAY);
            }
            mHandler.sendEmptyMessageDelayed(MSG_DELAY, DELAY_TIME);
        }
    }

    public void retry(View view) {
        // Requests again only after a failure; in states 0 and 1 this does nothing.
        if (isErrorTips.get() == 2) {
            getAllApps();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mHandler.removeMessages(MSG_DELAY);
    }

    public static class Factory implements ViewModelProvider.Factory {
        private Activity context;

        public Factory(Activity context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is not checked: every request yields a ROKUChannelViewModel built from
            // the held Activity, which the constructor reduces to its application context.
            return (T) new ROKUChannelViewModel(context);
        }
    }
}
