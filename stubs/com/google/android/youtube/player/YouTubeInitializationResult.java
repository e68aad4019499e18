// Stand-in for the YouTube Android Player API (not served by any registry here): a player, plain
// stand-in. Why setting up a player failed; here always SERVICE_MISSING (no YouTube service on this
// device), which the user cannot mend from the app.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return false;
    }

    /** A plain dialog that names the error. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
