package bi.com.tcl.bi.interfaces;

/**
 * In NetWorkManager, only sendMsgWithCallBack passes one; queued and error sends pass null.
 */
public interface ReportCallBack {
    /**
     * 打点成功回调
     * @param msg 回调信息
     */
    void onSuccess(String msg);
    /**
     * 打点失败回调
     * @param msg  失败信息
     */
    void onFail(String msg);
}
