/*
 * Builds and shows alert dialogs for a single-button message, a connection tip and a general
 * confirmation, and routes button taps to a DialogActionListener. One shared instance holds only
 * the dialog created last, so dismiss closes that one and no earlier dialog. Each show method
 * builds a new dialog, stores it in the field, then shows it only when the context is not an
 * Activity that is destroyed or finishing. Listener callbacks always receive a null view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.ixralor.main.R;

public class DialogHelper {

    /**
     * Created eagerly when the class loads; every caller shares it, so the stored dialog is shared
     * too.
     */
    private static DialogHelper instance = new DialogHelper();
    /**
     * Overwritten by each show method, so it refers to the most recently built dialog, shown or
     * not.
     */
    private AlertDialog dialog;

    public static DialogHelper getInstance() {
        return instance;
    }

    /**
     * Safe to call when nothing was shown yet: it acts only on an existing dialog that is still on
     * screen.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The one button is attached as the negative button, so tapping it reports through
     * onNegativeClick; onPositiveClick is never called from this dialog.
     */
    public void showMessage(Context pContext, final int pResId,
                            final DialogActionListener pListener) {
        CommonUtil.requireNonNull(pContext);
        CommonUtil.requireNonNull(pListener);
        String message = pContext.getString(pResId);
        String positive = pContext.getString(R.string.get_it);
        dialog = new AlertDialog.Builder(pContext).setMessage(message)
                .setNegativeButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface pDialog, int pWhich) {
                        pListener.onNegativeClick(null);
                    }
                }).create();
        // The dialog is still built and stored even when it is not shown, so a later dismiss sees
        // it but does nothing because it is not showing.
        if (!canShowDialog(pContext)) dialog.show();
    }

    /**
     * Returns true when the context is an Activity that is destroyed or finishing, and false for
     * any other context, including non-Activity contexts. Callers show the dialog only when this
     * returns false.
     */
    private boolean canShowDialog(Context pContext) {
        return pContext instanceof Activity
                && (((Activity) pContext).isDestroyed() || ((Activity) pContext).isFinishing());
    }

    /**
     * Unlike showMessage, this dialog has a cancel button wired to onNegativeClick and a
     * go-to-connect button wired to onPositiveClick.
     */
    public void showConnectTip(Context pContext, final DialogActionListener pListener) {
        CommonUtil.requireNonNull(pContext);
        CommonUtil.requireNonNull(pListener);
        String title = pContext.getString(R.string.connect_tip);
        String message = pContext.getString(R.string.string_connect_tips_message);
        String negative = pContext.getString(R.string.cancel);
        String positive = pContext.getString(R.string.string_goto_connect);
        dialog = new AlertDialog.Builder(pContext).setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface pDialog, int pWhich) {
                        pListener.onNegativeClick(null);
                    }
                }).setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface pDialog, int pWhich) {
                        pListener.onPositiveClick(null);
                    }
                }).create();
        if (!canShowDialog(pContext)) dialog.show();
    }

    /**
     * 展示需要确认的对话框
     */
    public void showConfirm(Context pContext,
                            String pTitle, String pMessage,
                            String pPositive, String pNegative,
                            final DialogActionListener pListener) {
        // Title, message and button labels are passed through as given, so the caller controls all
        // text.
        CommonUtil.requireNonNull(pContext);
        CommonUtil.requireNonNull(pListener);
        dialog = new AlertDialog.Builder(pContext).setTitle(pTitle)
                .setMessage(pMessage)
                .setNegativeButton(pNegative, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface pDialog, int pWhich) {
                        pListener.onNegativeClick(null);
                    }
                }).setPositiveButton(pPositive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface pDialog, int pWhich) {
                        pListener.onPositiveClick(null);
                    }
                }).create();
        if (!canShowDialog(pContext)) dialog.show();
    }

    /**
     * Both callbacks are invoked with null as the view by every dialog in this helper.
     */
    public interface DialogActionListener {

        /**
         * 对话框-第一个（取消）按钮被点击时回调
         */
        void onNegativeClick(View view);

        /**
         * 对话框-第二个（确定）按钮被点击时回调
         */
        void onPositiveClick(View view);
    }
}
