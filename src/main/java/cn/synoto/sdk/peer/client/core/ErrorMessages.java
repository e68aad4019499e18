package cn.synoto.sdk.peer.client.core;

import cn.synoto.sdk.common.R;

/** The text shown for a result code of the server calls (written for this project from its callers). */
public class ErrorMessages {

    public static int getMessageResId(int resultCode) {
        switch (resultCode) {
            case 0:
                return R.string.rcc_ok;
            case -1:
                return R.string.err_network_disable;
            case -3:
                return R.string.rcc_cancel;
            case 25:
                return R.string.err_user_not_found;
            case 28:
                return R.string.err_friend_exists;
            case 401:
                return R.string.err_auth_failed;
            default:
                return R.string.err_server;
        }
    }
}
