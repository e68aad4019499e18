package cn.synoto.client.peer.login;

import cn.synoto.sdk.common.client.model.ContactRequest;

/** The sign-in's outcome (written for this project from its caller, LoginFragmentBase). */
public class LoginResultHandler {

    public interface LoginListener {
        void onCancel();

        void onSuccess(ContactRequest request);

        /** A refused or failed sign-in: the text to show (the server's message), then the code. */
        void onError(String message, String code);
    }
}
