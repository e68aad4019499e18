package com.ralsadex.commonupdate.view.listener;

/**
 * Receives the result of analysing an update package: a dialog to show, an MD5 or memory failure,
 * or the start of a silent install.
 */
public interface IAnalysisInfoListener {
    /**
     * 解析包信息结束
     * @param isForce current Force update or not
     * @param updateInfo update Info
     */
    void showUpdateDialog(boolean isForce, String updateInfo);

    /**
     * MD5 校验错误
     * @param errorCode error Code
     */
    void certifyMd5Fail(int errorCode);

    /**
     * 内存不足
     * @param memorySize memory Size
     */
    void noEnoughMemory(int memorySize);

    /**
     * 静默安装 数据处理完，即将开始
     */
    void startSilenceUpdate();
}
