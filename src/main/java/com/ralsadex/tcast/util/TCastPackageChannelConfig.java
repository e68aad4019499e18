/*
 * Gives the channel name that Walle wrote into the installed APK. getBuildChannel reads it again
 * on every call and falls back to "tcl" when no channel can be read. The class is a lazily created
 * singleton with no state of its own.
 */
package com.ralsadex.tcast.util;

import com.meituan.android.walle.WalleChannelReader;
import com.ralsadex.ff.component.utils.common.Utils;

public class TCastPackageChannelConfig {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static TCastPackageChannelConfig mInstance;

    public static final String DEFAULT_BUILD_CHANNEL_TCL = "tcl";

    private TCastPackageChannelConfig(){
        //disable
    }

    public static TCastPackageChannelConfig getInstance(){
        if (mInstance == null){
            synchronized (TCastPackageChannelConfig.class){
                if (mInstance == null){
                    mInstance = new TCastPackageChannelConfig();
                }
            }
        }
        return mInstance;
    }

    public String getBuildChannel(){
        // Read from the installed APK through the application context on each call; the value is
        // not cached.
        String mBuildChannel = WalleChannelReader.getChannel(Utils.getApp());
        //获取不到时，默认返回tcl
        if (com.ralsadex.ff.component.utils.common.StringUtils.isEmpty(mBuildChannel)){
            return DEFAULT_BUILD_CHANNEL_TCL;
        }

        return mBuildChannel;
    }

}
