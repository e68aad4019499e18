package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ixralor.main.R;

public class ClipboardChecker {

    public static void checkClipboard(final Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        Log.i("devuser", "checkClipData clipData=" + clipData);
        if (clipData == null) {
           return;
        }

        ClipDescription description = clipData.getDescription();
        // Only the first MIME type is checked, so a clip whose first type is not text/plain is
        // ignored even if a later type is text.
        if (description == null || !"text/plain".equals(description.getMimeType(0))) {

            return;
        }

        ClipData.Item item = clipData.getItemAt(0);
        if (item == null) {
            return;
        }

        String text = item.getText().toString();
        handleClipText(text, activity, clipboard);
    }

    private static void handleClipText(String text, final Activity activity, ClipboardManager clipboardManager) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.startsWith("tclapp") || text.startsWith("tcltcast")) {
            text = normalizeScheme(text);
            Log.i("devuser", "setPrimaryClip null");
            // Clearing the clipboard here keeps the same scheme text from being handled again on a
            // later check. The rewritten text still falls through to the URL checks below.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
        // When UrlHandler.containsUrl accepts the text, no dialog is shown and the clipboard is
        // only cleared.
        if (UrlHandler.containsUrl(text, activity)) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        } else {
            String foundUrl = UrlHandler.findUrl(text);
            if (!TextUtils.isEmpty(foundUrl)) {
                final String url = foundUrl;
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));

                String title = activity.getString(R.string.open_web);
                String positiveText = activity.getString(R.string.init_confirm);
                String negativeText = activity.getString(R.string.cancel);

                // The dialog message is the whole clip text, while the positive button opens only
                // the URL that findUrl extracted.
                DialogHelper.getInstance().showConfirm(activity, title, text,
                        positiveText, negativeText,
                        new DialogHelper.DialogActionListener() {
                            @Override
                            public void onPositiveClick(View view) {
                                HostWebViewActivity.startActivity(activity, "", url);
                            }

                            @Override
                            public void onNegativeClick(View view) {
                            }
                        });
            }
        }
    }

    /**
     * fix url scheme, add ://
     */
    private static String normalizeScheme(String uri) {
        if (uri.startsWith("tclapp") && !uri.startsWith("tclapp://")) {
            uri = "tclapp://" + uri.substring("tclapp".length() + 1, uri.length());
        } else if (uri.startsWith("tcltcast") && !uri.startsWith("tcltcast://")) {
            uri = "tcltcast://" + uri.substring("tcltcast".length() + 1, uri.length());
        }
        return uri;
    }
}
