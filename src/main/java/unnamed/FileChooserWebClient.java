/*
 * Routes WebView file-picker requests to a chooser object and later feeds the activity result back
 * to it. Each request replaces the stored chooser, so handleActivityResult reaches only the most
 * recent one, and the hosting activity has to forward its onActivityResult here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserWebClient extends WebChromeClient {
    private FileChooser fileChooser;
    private Activity activity;

    public FileChooserWebClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        TagLogger.logVerbose("HelpWebViewActivity", "onShowFileChooser");

        fileChooser = new MultiFileChooser(activity);
        fileChooser.openChooser(filePathCallback);
        // Returning true tells the WebView that the app has taken over filePathCallback and will
        // answer it.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Older single-file entry point that takes a single-Uri callback, so a SingleFileChooser
        // handles it.
        fileChooser = new SingleFileChooser(activity);
        fileChooser.openChooser(valueCallback);
    }

    /**
     * Does nothing if no chooser has been opened yet.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (fileChooser != null) {
            fileChooser.onActivityResult(requestCode, resultCode, data);
        }
    }
}
