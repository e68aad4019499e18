package com.ralsadex.upgrade.sdk.core;

/**
 * result holds a StatusCode.InstallStateInfo code. Negative values come from the SDK layer itself.
 */
public interface InstallCallback {

    /** 安装：status：INSTALLING 安装中 | INSTALL_SUCCESS 安装成功 | INSTALL_FAILURE 安装失败
     * result：安装失败返回的错误码  StatusCode.InstallStateInfo.XXX **/
    void onInstallChanged(int status, int result, String message);
}
