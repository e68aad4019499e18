package cn.synoto.client.peer.login;

import cn.synoto.sdk.common.client.model.ContactRequest;

/** The sign-out's outcome (written for this project from its caller, SettingsFragmentBase). */
public class LogoutResultHandler {

    public interface LogoutListener {
        void onCancelled();

        void onSuccess(ContactRequest request);

        void onError(String reason, String code);
    }
}
