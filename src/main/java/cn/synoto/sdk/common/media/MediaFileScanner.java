package cn.synoto.sdk.common.media;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Adds a file the app wrote (a new portrait) to the media store (written for this project from its caller). */
public class MediaFileScanner {

    private final Context context;

    public MediaFileScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scanFile(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
