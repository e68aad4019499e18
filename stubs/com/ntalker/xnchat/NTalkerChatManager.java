// Stand-in for the NTalker (Xiaoneng) customer-service chat SDK, which is not served here: the
// members that the mall calls. No chat service is reachable, so a chat never opens; startChat
// tells the user so.
package com.ntalker.xnchat;

import android.app.Activity;
import android.widget.Toast;

public class NTalkerChatManager {

    private static final NTalkerChatManager INSTANCE = new NTalkerChatManager();

    public static NTalkerChatManager getInstance() {
        return INSTANCE;
    }

    /** Opens the customer-service chat: with no chat service here, it only says so. */
    public void startChat(Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, "customer service unavailable", Toast.LENGTH_SHORT).show();
        }
    }
}
