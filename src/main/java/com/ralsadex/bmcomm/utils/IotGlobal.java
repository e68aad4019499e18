/*
 * Picks the gateway and H5 base URLs from the build-time BuildConfig.HOST_TYPE.
 */
package com.ralsadex.bmcomm.utils;

import com.ralsadex.bmbase.BuildConfig;
import com.ralsadex.liblog.TLog;

public class IotGlobal {

    //网关环境
    public static String getCurrentEnvi() {

        //默认配置
        if (BuildConfig.HOST_TYPE == 3) {
            return "https://io.dev.example:8555";
        }else  if  (BuildConfig.HOST_TYPE==1){
            return "https://io.test.example";
        }else if (BuildConfig.HOST_TYPE==2){
            return "https://io.pre.example";
        }else if (BuildConfig.HOST_TYPE==0){
            return "https://io.prod.example";
        }
        return "https://io.test.example";
    }

    //前端文件配置
    public static String getCurrentH5Envi() {

        // Logs the host type on every call, then chooses the H5 host with the same mapping as
        // getCurrentEnvi.
        TLog.d("Iot","getCurrentH5Envi = " + BuildConfig.HOST_TYPE);
        //默认配置
        if (BuildConfig.HOST_TYPE ==3) {
            return "https://h5.dev.example";
        }else if (BuildConfig.HOST_TYPE==1){
            return "https://h5.test.example";
        }else if (BuildConfig.HOST_TYPE==2){
            return "https://h5.pre.example";
        }
        else if (BuildConfig.HOST_TYPE==0){
            return "https://h5.prod.example";
        }
        return "https://h5.test.example";
    }
}
