package cn.synoto.sdk.peer.client.friend;

import cn.synoto.sdk.peer.client.core.ErrorMessages;

/** The text of an add-friend result (written for this project from its caller). */
public class ErrorCodeUtils {

    public static int getErrorMessageRes(Integer result) {
        return ErrorMessages.getMessageResId(result == null ? -1 : result);
    }
}
