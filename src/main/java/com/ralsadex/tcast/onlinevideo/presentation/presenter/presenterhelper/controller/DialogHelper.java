/*
 * Builds and shows AlertDialogs (tips, connection prompts, two-button choices and forced notices)
 * and forwards button taps to a DialogListener. Each show method builds its dialog and stores it
 * in mAlertDialog. It then calls show() only when the context is not a finishing or destroyed
 * Activity. dismiss, destroy and isDialogShowing act on that stored dialog, so only the most
 * recent one can be closed through the helper. A single instance from getDefault serves all
 * callers; since Android dialogs are shown on the main thread, calls belong there.
 */
package com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

/**
 * 该类用于显示对话框给使用者
 */
public class DialogHelper {

    /**
     * Created once when the class loads. Every getDefault caller shares it, and so also shares
     * mAlertDialog.
     */
    private static DialogHelper sDefaultHelper = new DialogHelper();
    /**
     * 无论调用多少次Dialog，记录的为最后一次创建的Dialog
     */
    private AlertDialog mAlertDialog;

    public static DialogHelper getDefault() {
        return sDefaultHelper;
    }

    /**
     * Acts only when the stored dialog is showing. A dialog that was built but never shown stays
     * referenced, unlike in destroy, which always clears the field.
     */
    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * 针对dialog的点击事件回调
     */
    public static interface DialogListener {

        void onNegativeSelected(View view);

        void onPositiveSelected(View view);
    }

    /**
     * 该方法用于显示Tip信息
     */
    public void showTipMessageDialog(Context context, int messageResId,
                                     final DialogListener listener) {
        CommonUtil.checkNotNull(context);
        CommonUtil.checkNotNull(listener);

        String message = context.getString(messageResId);
        // The single button takes the tcast_get_it text and is set as the negative button, so a
        // tap reaches onNegativeSelected.
        String getIt = context.getString(R.string.tcast_get_it);

        mAlertDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(getIt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every callback in this class passes null as the View, so listeners must
                        // not read it.
                        listener.onNegativeSelected(null);
                    }
                })
                .create();
        // The dialog is built and stored before this check. On a finishing or destroyed Activity,
        // mAlertDialog then points at a dialog that is never shown, because showing it there would
        // have no live window.
        if (isActivityDestroy(context)) {
            return;
        }
        mAlertDialog.show();
    }

    /**
     * Only an Activity can be judged. Any other Context, such as an application context, counts as
     * alive and the dialog is shown.
     */
    private boolean isActivityDestroy(Context context) {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示Connect的确认Dialog
     */
    public void showConnectionDialog(Context context, DialogListener listener) {
        // Same prompt with hiddenSystemUi false, so the system bars are left alone on dismiss.
        showConnectionDialog(context, listener, false);
    }

    public void showConnectionDialog(Context context, final DialogListener listener, boolean hiddenSystemUi) {
        CommonUtil.checkNotNull(context);
        CommonUtil.checkNotNull(listener);

        String title = context.getString(R.string.tcast_connect_tip);
        String message = context.getString(R.string.tcast_string_connect_tips_message);
        String cancel = context.getString(R.string.tcast_cancel);
        String gotoConnect = context.getString(R.string.tcast_string_goto_connect);

        // This is the only dialog styled with tcast_CommonAlertDialogTheme; the others use the
        // context's default dialog theme.
        mAlertDialog = new AlertDialog.Builder(context, R.style.tcast_CommonAlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeSelected(null);
                    }
                })
                .setPositiveButton(gotoConnect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveSelected(null);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs however the dialog closes, whether by a button, back or an outside
                        // touch. When hiddenSystemUi is true the context must be an Activity, or
                        // the cast throws ClassCastException.
                        if (hiddenSystemUi) {
                            DialogHelper.hiddenSystemUi(((Activity) context).getWindow());
                        }
                    }
                })
                .create();
        if (isActivityDestroy(context)) {
            return;
        }
        mAlertDialog.show();
    }

    private static void hiddenSystemUi(Window window) {
        // Hides the navigation and status bars and lays content out behind them. IMMERSIVE_STICKY
        // makes them come back only briefly after a swipe.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Resolves the message, positive and negative texts from resource ids and delegates with a
     * null title, so no title row is shown.
     */
    public void showCommonTipDialog(Context context, int messageRes, int positiveRes,
                                    int negativeRes, DialogListener listener) {
        CommonUtil.checkNotNull(context);
        String message = context.getString(messageRes);
        String negative = context.getString(negativeRes);
        showCommonTipDialog(context, null, message, context.getString(positiveRes), negative, listener);
    }


    /**
     * Two-button dialog; title may be null. Negative and positive taps go to the matching listener
     * methods.
     */
    public void showCommonTipDialog(Context context, String title, String message, String positive,
                                    String negative, final DialogListener listener) {
        CommonUtil.checkNotNull(context);
        CommonUtil.checkNotNull(listener);

        mAlertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeSelected(null);
                    }
                })
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveSelected(null);
                    }
                })
                .create();
        if (isActivityDestroy(context)) {
            return;
        }
        mAlertDialog.show();
    }

    /**
     * Same as the two-button showCommonTipDialog, but setCancelable(false) blocks back-button and
     * outside-touch dismissal, so only a button closes it.
     */
    public void showNoCancelCommonTipDialog(Context context, String title, String message, String positive,
                                    String negative, final DialogListener listener) {
        CommonUtil.checkNotNull(context);
        CommonUtil.checkNotNull(listener);

        mAlertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeSelected(null);
                    }
                })
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveSelected(null);
                    }
                })
                .create();
        if (isActivityDestroy(context)) {
            return;
        }
        mAlertDialog.show();
    }

    /**
     * A notice that can't be cancelled: one positive button, no negative one.
     */
    public void showForceMessageDialog(Context context, int messageRes, int positiveRes,
                                       final DialogListener listener) {
        CommonUtil.checkNotNull(context);
        CommonUtil.checkNotNull(listener);

        // Message and button text are passed as resource ids, which the builder resolves against
        // the context.
        mAlertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveSelected(null);
                    }
                })
                .create();
        if (isActivityDestroy(context)) {
            return;
        }
        mAlertDialog.show();
    }

    /**
     * Drops the last dialog, shown or not, so that no screen is held after it goes.
     */
    public void destroy() {
        // Dismisses only a showing dialog, but always clears the reference, including one built on
        // a destroyed Activity and never shown.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
    }

    public boolean isDialogShowing() {
        // False both when no dialog is recorded and when the last one was dismissed or never
        // shown.
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

}
