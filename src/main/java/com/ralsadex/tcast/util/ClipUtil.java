/*
 * Reads the clipboard's first item when it is plain text and reacts to it. App-scheme links are
 * repaired and handed to UrlHandler. Any other text holding a URL brings up a confirm dialog that
 * opens HostWebViewActivity. Each handled case replaces the clipboard with an empty plain-text
 * clip, so the same content is not processed again on the next check.
 */
package com.ralsadex.tcast.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ralsadex.tcast.main.presenter.UrlHandler;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;

public class ClipUtil {

    public static void checkClipData(Activity activity) {
        ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        Log.i("clip_check","checkClipData clipData=" + clipData);
        if(clipData == null) {
            return;
        }
        ClipDescription clipDescription = clipData.getDescription();
        if (clipDescription == null) {
            return;
        }
        // Only the first MIME type and the first item are inspected; a clip whose first type is
        // not text/plain is ignored.
        if (clipDescription.getMimeTypeCount() > 0) {
            // 只处理剪切板的文本内容
            if (ClipDescription.MIMETYPE_TEXT_PLAIN.equals(clipDescription.getMimeType(0))) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item == null) {
                    return;
                }
                CharSequence text = item.getText();
                if (text == null) {
                    return;
                }
                handleClipText(text.toString(), activity, clipboardManager);
            }
        }

    }

    
    private static void handleClipText(String text, final Activity activity, ClipboardManager clipboardManager) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The clipboard is emptied here before UrlHandler runs, so even a repaired link that
        // UrlHandler does not accept is consumed.
        if (text.startsWith("tclapp") || text.startsWith("tcltcast")) { //修正URL
            text = fixUrl(text);
            Log.i("clip_check","setPrimaryClip null");
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
        if (UrlHandler.handleTCastUrl(text, activity, true)) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
            return;
        }
        String originText = text;
        final String url = UrlHandler.findUrl(text);
        // Text with no findable URL is left on the clipboard untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        String content = activity.getString(R.string.tcast_open_web);
        String confirmTxt = activity.getString(R.string.tcast_init_confirm);
        String cancelTxt = activity.getString(R.string.tcast_cancel);

        // The dialog shows the whole clipboard text, while the positive button opens only the URL
        // found in it; cancel does nothing.
        DialogHelper.getDefault().showCommonTipDialog(activity, content, originText, confirmTxt, cancelTxt, new DialogHelper.DialogListener() {
            @Override
            public void onPositiveSelected(View view) {
                HostWebViewActivity.startActivity(activity, "", url);
            }

            @Override
            public void onNegativeSelected(View view) {

            }
        });
    }

    /**
     * 补全tclapp或tcltcast链接的"://"前缀
     */
    private static String fixUrl(String url) {
        if (url.startsWith("tclapp") && !url.startsWith("tclapp://")) {
            return "tclapp://" + url.substring(Math.min(7, url.length()),url.length());
        }
        if (url.startsWith("tcltcast") && !url.startsWith("tcltcast://")) {
            return "tcltcast://" + url.substring(Math.min(9, url.length()),url.length());
        }
        return  url;
    }
}
