/*
 * Builds an ad request from the caller's app id, count, type and tag, fixing request mode to 1 and
 * flags to 0 and attaching the current device info.
 */
package cn.evvitra.ad.inland.support;

public abstract class RequestFactory {

    public static AdRequest createRequest(String appId, int advNum, int adType, int tagId) {
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        AdRequest request = new AdRequest();
        request.requestMode = 1;
        request.advNum = advNum;
        request.adType = adType;
        request.tagId = tagId;
        request.flags = 0;
        request.appId = appId;
        request.deviceInfo = deviceUtils.getDeviceInfo();
        return request;
    }
}
