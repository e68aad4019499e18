/*
 * Shows a fixed set of alert dialogs: connect prompt, cast failure, casting tip, unsupported
 * function, request confirmed, Bluetooth prompt and permission notice. Each show method posts its
 * work to the given Handler, so the dialog is built and shown on that handler's thread. Each
 * dialog is held in its own field, which acts as a guard: while the field is set, a repeated call
 * returns without opening a second copy. Each dialog's dismiss listener sets its field back to
 * null, which re-enables the next show call. The connect dialog can also restore immersive
 * full-screen mode when it closes, and can be closed from outside with dismissConnectDialog.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.component.arch.CA;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.middleware.R;

public class DialogHelper {
    /**
     * Used for string resources and to build every dialog, and cast to Activity in the connect
     * flow; it must stay usable for as long as show requests may still be posted.
     */
    private Context context;

    /**
     * Each non-null dialog field marks a dialog that has been created and not yet dismissed.
     */
    private AlertDialog connectAlertDialog;
    private AlertDialog requestSuccessDialog;
    private AlertDialog openBluetoothDialog;
    private AlertDialog errorAlertDialog;
    private AlertDialog castedTipDialog;
    private AlertDialog unsupportDialog;
    private AlertDialog permissionDialog;
    /**
     * Every show method posts to this handler, so each dialog field is checked and set on its
     * thread.
     */
    private Handler handler;

    /**
     * Stores the context and handler only; nothing is built until a show method's posted work
     * runs.
     */
    public DialogHelper(Context context, Handler handler){
        this.handler = handler;
        this.context = context;
    }

    /**
     * Same as the overload with false, so the system UI is left unchanged when the dialog closes.
     */
    public void showConnectDialog(){
        showConnectDialog(false);
    }

    /**
     * Passing true requires context to be an Activity, because the dismiss listener casts it to
     * reach its window; any other context makes that cast throw ClassCastException when the dialog
     * closes.
     */
    public void showConnectDialog(boolean hiddenSystemUi){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the posted work executes, not when the method is called, so
                // two quick calls both post and the second one stops here.
                if(connectAlertDialog != null){
                    return;
                }

                String title = context.getString(R.string.tcast_connect_tip);
                String msg = context.getString(R.string.tcast_string_connect_tips_message);
                String negativeText = context.getString(R.string.tcast_cancel);
                String positiveText = context.getString(R.string.tcast_string_goto_connect);

                // Cancelable by default, so back also closes it. The negative button only
                // dismisses.
                connectAlertDialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(msg)
                        .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Dismisses first, then navigates to the page route returned by
                                // getConnectDevicePageRoute; the dismiss listener still clears the
                                // field.
                                CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
                            }
                        })
                        .create();

                connectAlertDialog.show();
                // The listener is attached after show(); it still sees every dismissal, because
                // closing the dialog is handled later on the same thread.
                connectAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        connectAlertDialog = null;
                        // Hides the status and navigation bars again once the dialog is gone.
                        if (hiddenSystemUi) {
                            hiddenSystemUi(((Activity) context).getWindow());
                        }
                    }
                });

            }
        });
    }

    private void hiddenSystemUi(Window window) {
        View decor = window.getDecorView();

        // The LAYOUT flags size the content as if the bars were hidden, and FULLSCREEN and
        // HIDE_NAVIGATION hide them. IMMERSIVE_STICKY lets a swipe reveal the bars only briefly
        // before they hide again.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    public void showErrorDialog(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorAlertDialog != null) {
                    return;
                }

                // Not cancelable, so back and outside touches do nothing; only the button closes
                // it, and that dismissal clears the field.
                errorAlertDialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setMessage(R.string.tcast_all_net_no_video)
                        .setTitle(R.string.tcast_cast_fail)
                        .setPositiveButton(R.string.tcast_get_it, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();

                errorAlertDialog.show();
                errorAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        errorAlertDialog = null;
                    }
                });
            }
        });
    }


    public void showCastedTipDialog(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (castedTipDialog != null) {
                    return;
                }

                String msg = context.getString(R.string.tcast_push_live_watch_tv);
                String posTxt = context.getString(R.string.tcast_get_it);

                // Uses the same single-button, non-cancelable pattern as the error dialog, but
                // without a title.
                castedTipDialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setMessage(msg)
                        .setPositiveButton(posTxt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create();

                castedTipDialog.show();
                castedTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        castedTipDialog = null;
                    }
                });

            }
        });

    }

    public void showUnSupportTipDialog(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (unsupportDialog != null) {
                    return;
                }

                String msg = context.getString(R.string.tcast_unsupportfunction);
                String posTxt = context.getString(R.string.tcast_cancel);

                // Non-cancelable; its single button is labeled with the cancel string and only
                // dismisses.
                unsupportDialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setMessage(msg)
                        .setPositiveButton(posTxt, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create();

                unsupportDialog.show();
                unsupportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        unsupportDialog = null;
                    }
                });

            }
        });

    }


    /**
     * Dismisses the connect dialog if it is up; its dismiss listener clears the field.
     */
    public void dismissConnectDialog() {
        // A show request still queued on the handler is not cancelled by this call and will open
        // the dialog afterward.
        if (connectAlertDialog != null) {
            connectAlertDialog.dismiss();
        }
    }

    /**
     * Reads the field directly: false when no connect dialog exists, or when one exists but is not
     * visible.
     */
    public boolean isConnectAlterDialogShowing() {
        return connectAlertDialog != null ? connectAlertDialog.isShowing() : false;
    }

    public boolean isOpenBluetoothAlterDialogShowing() {
        return false;
    }

    public void showRequestSuccessDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (requestSuccessDialog != null) {
                    return;
                }

                String title = context.getString(R.string.tcast_tip);
                String message = context.getString(R.string.tcast_opened_please_operate_on_the_tv);

                // The dismiss listener below clears requestSuccessDialog on every kind of
                // dismissal, including back and outside touch.
                requestSuccessDialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.tcast_init_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                requestSuccessDialog = null;
                            }
                        }).create();

                // Here the listener is set before show(), with the same effect of clearing the
                // field on any dismissal.
                requestSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        requestSuccessDialog = null;
                    }
                });

                requestSuccessDialog.show();
            }
        });
    }


    public void showOpenBluetoothDialog(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (openBluetoothDialog != null) {
                    return;
                }

                String title = context.getString(R.string.tcast_tip);
                String msg = context.getString(R.string.tcast_open_bluetooth_alter);
                String negativeText = context.getString(R.string.tcast_cancel);
                String positiveText = context.getString(R.string.tcast_navigate_to_bluetooth_settings);


                // Two buttons: cancel only dismisses, while the positive button dismisses and
                // opens the system Bluetooth settings screen.
                openBluetoothDialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(msg)
                        .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Any exception from startActivity, such as no activity handling
                                // the Bluetooth settings action, is printed and swallowed, so the
                                // click does not end in a crash.
                                try {
                                    context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .create();

                openBluetoothDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        openBluetoothDialog=null;
                    }
                });

                openBluetoothDialog.show();
            }
        });

    }

    public void showPermissionDialog(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (permissionDialog != null) {
                    return;
                }

                String title = context.getString(R.string.tcast_tip_permission_title);
                String msg = context.getString(R.string.tcast_tip_permission_content);
                String positiveText = context.getString(R.string.tcast_init_confirm);

                // Cancelable, unlike the error dialog, so back also closes it and the dismiss
                // listener clears the field.
                permissionDialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();

                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        permissionDialog = null;
                    }
                });

                permissionDialog.show();
            }
        });
    }
}
