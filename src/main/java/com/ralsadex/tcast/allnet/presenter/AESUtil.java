package com.ralsadex.tcast.allnet.presenter;

/**
 * The decrypter of what the app keeps hidden from a reader: the all-net script (AllNetConfig,
 * JSAccess) and the phone play addresses (PlayLocalActivity), each under a key set with
 * {@link #setKeyStr}. This build decodes none of it: {@link #decode} gives no text, so the
 * all-net config reports its init as failed and the pages run without the script.
 */
public class AESUtil {

    private String keyStr;

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public String decode(String content) {
        return "";
    }
}
