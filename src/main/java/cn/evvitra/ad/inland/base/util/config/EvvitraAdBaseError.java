package cn.evvitra.ad.inland.base.util.config;

/**
 * Errors the mediation core and its adapters hand to the listeners.
 */
public enum EvvitraAdBaseError {
    AD_IS_NOT_FILL(10001, "no ad fill"),
    AD_NOT_LOAD_ERROR(10002, "ad is not loaded"),
    AD_SLOT_ID_EMPTY(10003, "slot id is empty"),
    AD_SDK_NOT_INIT(10004, "sdk is not initialized"),
    AD_LOAD_TIMEOUT(10005, "ad load timeout"),
    Exception_CODE_ERROR(10010, "exception"),
    OTHER_AD_IS_DESTROY(20001, "ad is destroyed"),
    OTHER_AD_IS_EMPTY(20002, "ad is empty"),
    OTHER_AD_RENDER_ERROR(20003, "ad render error"),
    OTHER_AD_SHOW_ACTIVITY_ERROR(20004, "activity is finishing or null"),
    OTHER_AD_SHOW_ERROR(20005, "ad show error"),
    OTHER_AD_SHOW_EXCEPTION_ERROR(20006, "ad show exception"),
    OTHER_AD_SHOW_VIEW_ERROR(20007, "ad view is null");

    private final int errorCode;
    private final String errorMessage;

    EvvitraAdBaseError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
