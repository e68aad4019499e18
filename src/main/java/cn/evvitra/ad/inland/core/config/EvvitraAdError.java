package cn.evvitra.ad.inland.core.config;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

/**
 * An error as the app's listeners receive it.
 */
public final class EvvitraAdError {

    private final String code;
    private final String desc;

    public EvvitraAdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public EvvitraAdError(int code, String desc) {
        this(String.valueOf(code), desc);
    }

    public EvvitraAdError(EvvitraAdBaseError error) {
        this(error.getErrorCode(), error.getErrorMessage());
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getMessage() {
        return code + ": " + desc;
    }
}
