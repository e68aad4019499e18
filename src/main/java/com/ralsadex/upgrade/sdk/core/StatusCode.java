/*
 * Defines the status values the upgrade callbacks report, grouped by hundreds: 1–7 for general
 * failures, 100s for query, 200s for download and 300s for install. InstallStateInfo is a separate
 * set of detail codes for install results. getInfo turns a top-level status into its constant
 * name.
 */
package com.ralsadex.upgrade.sdk.core;

/**
 * QUERY 01xx
 * DOWNLOAD 02xx
 * INSTALL 03xx
 */
public class StatusCode {
    /**
     * Codes 1 to 7 sit below the query range and carry no stage digit.
     */
    public static final int UNINITIALIZED = 1; //未初始化
    public static final int AUTHENTICATION_FAILED = 2; //认证失败
    public static final int ILLEGAL_REQUEST_PARAM = 3; // 参数非法
    public static final int SERVICE_UNAVAILABLE = 4; // 服务不可用
    public static final int SELF_UPDATING = 5; //自升级中
    public static final int ILLEGAL_UPDATE_INFO = 6; //非法升级数据
    public static final int TASK_NOT_READY = 7; //升级任务未就绪
    /**
     * Query outcomes are 100 for success, 101 for failure and 102 when nothing was found;
     * UpdateCallback advances only on 100.
     */
    public static final int QUERY_SUCCESS = 100; //查询成功
    public static final int QUERY_FAILURE = 101; // 查询失败
    public static final int QUERY_NO_RESULT = 102; //查询无结果
    public static final int READY_TO_DOWNLOAD = 200; //准备下载
    public static final int DOWNLOADING = 201; //下载中
    public static final int DOWNLOAD_ERROR = 202; //下载错误
    /**
     * UpdateCallback moves its chain on only when this value arrives.
     */
    public static final int DOWNLOAD_FINISH = 203; //下载完成
    public static final int COMBINING = 204; //差分包合并中
    public static final int READY_TO_INSTALL = 300; //准备安装
    public static final int INSTALLING = 301; //安装中
    public static final int INSTALL_SUCCESS = 302; //安装成功
    public static final int INSTALL_FAILURE = 303; //安装失败

    /**
     * Looks up the name by value, e.g. getInfo(203) returns "DOWNLOAD_FINISH". A value with no
     * case, such as 0 or 150, returns null, so callers must handle null.
     */
    public static String getInfo(int code) {
        switch (code) {
            case UNINITIALIZED:
                return "UNINITIALIZED";
            case AUTHENTICATION_FAILED:
                return "AUTHENTICATION_FAILED";
            case ILLEGAL_REQUEST_PARAM:
                return "ILLEGAL_REQUEST_PARAM";
            case SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";
            case SELF_UPDATING:
                return "SELF_UPDATING";
            case ILLEGAL_UPDATE_INFO:
                return "ILLEGAL_UPDATE_INFO";
            case TASK_NOT_READY:
                return "TASK_NOT_READY";
            case QUERY_SUCCESS:
                return "QUERY_SUCCESS";
            case QUERY_FAILURE:
                return "QUERY_FAILURE";
            case QUERY_NO_RESULT:
                return "QUERY_NO_RESULT";
            case READY_TO_DOWNLOAD:
                return "READY_TO_DOWNLOAD";
            case DOWNLOADING:
                return "DOWNLOADING";
            case DOWNLOAD_ERROR:
                return "DOWNLOAD_ERROR";
            case DOWNLOAD_FINISH:
                return "DOWNLOAD_FINISH";
            case COMBINING:
                return "COMBINING";
            case READY_TO_INSTALL:
                return "READY_TO_INSTALL";
            case INSTALLING:
                return "INSTALLING";
            case INSTALL_SUCCESS:
                return "INSTALL_SUCCESS";
            case INSTALL_FAILURE:
                return "INSTALL_FAILURE";
            default:
                return null;
        }
    }

    /**
     * These values overlap the top-level codes, so getInfo does not name them:
     * InstallStateInfo.INSTALL_SUCCESS is 4, and getInfo(4) returns "SERVICE_UNAVAILABLE".
     */
    public static class InstallStateInfo {
        public static final int UNINSTALL_SUCCESS = 1; //卸载成功
        public static final int UNINSTALL_NOT_EXIST = 2; //卸载不存在
        public static final int UNINSTALL_FAILED = 3; //卸载失败
        /**
         * Not the same as StatusCode.INSTALL_SUCCESS (302): the install callback's status carries
         * the 300s code, and its result carries this detail code.
         */
        public static final int INSTALL_SUCCESS = 4; //安装成功
        public static final int INSTALL_EXIST = 5; //安装包存在
        public static final int INSTALL_FAILED = 6; //安装失败
        public static final int INSTALL_FAILED_PARAM = 7; // 参数异常
        public static final int INSTALL_FAILED_SPACE = 8; // 空间不足
        public static final int INSTALL_FAILED_LOAD_TIMES = 9; // 下载次数到上限
        public static final int INSTALL_FAILED_SIGN = 10; // 签名异常
        public static final int INSTALL_FAILED_UPDATE_MODE = 11; // 更新模式异常
        public static final int INSTALL_FAILED_TIMING = 12; //定时
        public static final int INSTALL_FAILED_FILE = 13;
        public static final int INSTALL_FAILED_COMBINE = 14;
        public static final int INSTALL_FAILED_BOOT = 15;
        public static final int INSTALL_FAILED_INSTALL_COUNT = 16; // 安装次数超限
        /**
         * Negative values mark SDK-layer errors for parameters and permission, kept apart from the
         * positive install and uninstall outcomes.
         */
        public static final int INSTALL_FAILED_SDK_PARAM = -1;     // SDK层，接口参数错误
        public static final int INSTALL_FAILED_SDK_PERMISSION = -2; // SDK层, 无 install 安装权限

    }
}
