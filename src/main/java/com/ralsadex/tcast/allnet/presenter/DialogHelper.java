/*
 * Shows four alert dialogs: a prompt to connect a device with a button leading to
 * Connect2Activity, and three single-button tips built from the all_net_error_tips,
 * push_live_watch_tv and unsupportfunction strings. Each show method posts its work to the given
 * Handler, so it can be called from any thread as long as that handler runs on the context's UI
 * thread. Each dialog is built lazily and held in its own field. The field is cleared when the
 * dialog is dismissed, which keeps at most one instance of each dialog on screen and lets the next
 * call build a fresh one.
 */
package com.ralsadex.tcast.allnet.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;

import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ixralor.main.R;

public class DialogHelper {
    /**
     * Each field is non-null only while its dialog is up, and the null checks in the show methods
     * rely on this.
     */
    private AlertDialog connectAlertDialog;
    private AlertDialog errorAlertDialog;
    private AlertDialog castedTipDialog;
    private AlertDialog unsupportDialog;
    private Context context;
    /**
     * Every dialog is created and shown inside runnables posted here, so this handler must belong
     * to the main thread.
     */
    private Handler handler;


    public DialogHelper(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
    }

    public void showConnectDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A second call while the dialog is still showing does nothing, so repeated
                // triggers never stack copies.
                if (connectAlertDialog == null) {
                    String connectTitle = context.getString(R.string.connect_tip);
                    String connectMessage = context.getString(R.string.string_connect_tips_message);
                    String cancel = context.getString(R.string.cancel);
                    String goToConnect = context.getString(R.string.string_goto_connect);
                    connectAlertDialog = new AlertDialog.Builder(context).setTitle(connectTitle)
                            .setMessage(connectMessage).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(goToConnect, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The dialog is dismissed first, then the connect screen is
                                    // opened from the same context.
                                    Connect2Activity.startConnectActivity(context);
                                }
                            }).create();
                    connectAlertDialog.show();
                    // The dismiss listener is attached after show(). A dismiss from either button
                    // or from a back press clears the field, so the next call rebuilds the dialog.
                    connectAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            connectAlertDialog = null;
                        }
                    });
                }
            }
        });
    }

    public void showErrorDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorAlertDialog == null) {
                    String errorMsg = context.getString(R.string.all_net_error_tips);
                    String getIt = context.getString(R.string.get_it);
                    // setCancelable(false) blocks back presses and outside taps, so the only way
                    // out is the positive button, whose dismiss then clears the field.
                    errorAlertDialog = new AlertDialog.Builder(context).setCancelable(false).setMessage(errorMsg).setPositiveButton(getIt, new DialogInterface.OnClickListener() {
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
            }
        });
    }

    public void showCastedTipDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (castedTipDialog == null) {
                    // Same lazy, non-cancelable pattern as the error dialog, with the
                    // push_live_watch_tv message.
                    String errorMsg = context.getString(R.string.push_live_watch_tv);
                    String getIt = context.getString(R.string.get_it);
                    castedTipDialog = new AlertDialog.Builder(context).setCancelable(false).setMessage(errorMsg).setPositiveButton(getIt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
                    castedTipDialog.show();
                    castedTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            castedTipDialog = null;
                        }
                    });
                }
            }
        });
    }

    public void showUnSupportTipDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (unsupportDialog == null) {
                    String errorMsg = context.getString(R.string.unsupportfunction);
                    // The single positive button is labelled with the cancel string.
                    String getIt = context.getString(R.string.cancel);
                    unsupportDialog = new AlertDialog.Builder(context).setCancelable(false).setMessage(errorMsg).setPositiveButton(getIt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
                    unsupportDialog.show();
                    unsupportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            unsupportDialog = null;
                        }
                    });
                }
            }
        });
    }
}
