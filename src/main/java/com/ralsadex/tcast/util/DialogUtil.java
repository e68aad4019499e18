/*
 * Builds the app's modal dialogs. picturePopDialog and txtPopDialog return their dialog unshown,
 * while the shake-cast picture dialog and the permission prompt show themselves at once. None of
 * these four dialogs closes on an outside touch. The picture and text dialogs also ignore the back
 * key, so only their buttons or an explicit dismiss close them, after which the given dismiss
 * listener runs.
 */
package com.ralsadex.tcast.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.glide.GlideApp;

public class DialogUtil {
    /**
     * Loads uri into the image view with Glide. Both click listeners belong to the caller, and
     * since they are plain view clicks the dialog does not dismiss itself, so the listeners must
     * call dismiss.
     */
    public static Dialog picturePopDialog(Context context,String uri, View.OnClickListener onImageClick,View.OnClickListener onCancel,final DialogInterface.OnDismissListener onDismissListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialog_pop_piciture = View.inflate(context,R.layout.tcast_view_pop_piciture,null);
        dialog_pop_piciture.findViewById(R.id.cancel).setOnClickListener(onCancel);
        ImageView imageView = (ImageView) dialog_pop_piciture.findViewById(R.id.image);
        imageView.setOnClickListener(onImageClick);
        GlideApp.with(imageView.getContext()).load(uri).into(imageView);
        builder.setView(dialog_pop_piciture);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(onDismissListener);
        dialog.setCancelable(false);
        Window win =dialog.getWindow();
        if (win != null) {
            // A transparent window background leaves only the inflated layout visible.
            win.setBackgroundDrawableResource(R.color.tcast_transparent);
        }
        return dialog;
    }

    public static Dialog txtPopDialog(Context context,String title, String message,final View.OnClickListener onPositive,View.OnClickListener onNegitive,final DialogInterface.OnDismissListener onDismissListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.tcast_to_detail, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both button callbacks are called with a null view and without a null check, so
                // onPositive and onNegitive must be non-null.
                onPositive.onClick(null);
            }
        });
        builder.setNegativeButton(R.string.tcast_i_known, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNegitive.onClick(null);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(onDismissListener);
        return dialog;

    }

    /**
     * 显示摇一摇投屏弹窗
     */
    public static void showShakeCastDialog(Context context) {

        // Built on a plain Dialog with a custom style and layout; in code only the cancel view
        // closes it, and the back key keeps Dialog's default cancel behaviour.
        Dialog dialog = new Dialog(context, R.style.tcast_dialog_style);
        dialog.setContentView(R.layout.tcast_dialog_cast_piciture);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
            // Dismiss is wrapped so that any exception it throws is only printed instead of
            // escaping the click handler.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.show();


    }

    /**
     * 请求权限的弹窗
     */
    public static void showRequestPermissionDialog(Context context, String title, String message, OnDialogClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.tcast_camera_permission_dialog_positive_button, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // listener may be null; then both buttons just close the dialog, since AlertDialog
                // buttons dismiss it after their handler runs.
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        builder.setNegativeButton(R.string.tcast_i_known, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
        AlertDialog dialog = builder.create();
        // setCancelable is not called, so unlike txtPopDialog the back key still cancels this
        // prompt without calling either listener method.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    public interface OnDialogClickListener {

        void onPositiveClick();

        void onNegativeClick();
    }
}
