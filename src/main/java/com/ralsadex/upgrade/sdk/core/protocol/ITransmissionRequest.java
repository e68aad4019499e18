package com.ralsadex.upgrade.sdk.core.protocol;

/**
 * 在{@link TCLUpgradeService}上传递的数据封装接口类，这里对具体的实现进行了约束。
 *
 * @param <Request>  请求
 * @param <Response> 回调
 */
public interface ITransmissionRequest<Request, Response> {
    /**
     * 获取传递的请求头信息
     *
     * @return json字符串
     */
    public String getHeader();

    /**
     * 获取传递的请求值信息
     *
     * @return 请求值对象
     */
    public Request getRequest();

    /**
     * 获取传递的回调
     *
     * @return 回调对象
     */
    public Response getTransmissionCallback();

    /**
     * 传递失败
     */
    public void onTransmissionError();

    /**
     * 传递关闭
     */
    public void onTransmissionClose();
}
