/*
 * Shows three alert dialogs for the cast flow: a prompt to connect to a device, a cast-failure
 * notice and a notice to operate on the TV. Each show method posts its work to the given handler
 * and skips building while its dialog field is non-null. The dismiss listeners set that field back
 * to null, so a later call builds a fresh dialog. The context must be able to host dialogs, and it
 * must be an Activity when hideSystemUiOnDismiss is true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ixralor.main.R;

public class DialogManager {
    private AlertDialog operateTvDialog;
    private AlertDialog connectDialog;
    private Context context;
    private AlertDialog failDialog;
    private Handler handler;

    public DialogManager(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * Same as showConnectDialog(false): the system bars are left as they are after dismissal.
     */
    public void showConnectDialog() {
        showConnectDialog(false);
    }

    /**
     * 显示连接设备的dialog
     * @param hideSystemUiOnDismiss 关闭后是否隐藏系统栏
     */
    public void showConnectDialog(final boolean hideSystemUiOnDismiss) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A repeated request while this dialog exists does nothing, so prompts do not
                // stack.
                if (connectDialog == null) {
                    String title = context.getString(R.string.connect_tip);
                    String message = context.getString(R.string.string_connect_tips_message);
                    String cancelStr = context.getString(R.string.cancel);
                    String confirmStr = context.getString(R.string.string_goto_connect);
                    connectDialog = new AlertDialog.Builder(context).setTitle(title)
                            .setMessage(message).setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).setPositiveButton(confirmStr, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Dismissed before the connect screen starts; the dismiss
                                    // listener then clears connectDialog.
                                    ConnectActivity.startConnectActivity(context);
                                }
                            }).create();
                    connectDialog.show();
                    connectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the field lets the next call build a new dialog. With
                            // hideSystemUiOnDismiss true the context is cast to Activity, so any
                            // other Context throws ClassCastException here.
                            connectDialog = null;
                            if (hideSystemUiOnDismiss) {
                                hideSystemUi(((Activity) context).getWindow());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets immersive full-screen flags on the decor view, which hide the status and navigation
     * bars while the layout keeps its full-screen size.
     */
    private void hideSystemUi(Window win) {
        win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * 显示投屏失败的dialog
     */
    public void showFailDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failDialog == null) {
                    // Not cancelable, so the back key and outside taps do not close it; the
                    // positive button dismisses it.
                    failDialog = new AlertDialog.Builder(context).setCancelable(false)
                            .setMessage(R.string.all_net_no_video)
                            .setTitle(R.string.cast_fail)
                            .setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    failDialog.show();
                    failDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            failDialog = null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the field on the caller's thread. It returns false when no connect dialog has been
     * built, or after one was dismissed.
     */
    public boolean isConnectDialogShowing() {
        return connectDialog != null ? connectDialog.isShowing() : false;
    }

    /**
     * 显示限制操作的dialog
     */
    public void showOperateTvDialog(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (operateTvDialog == null) {
                    String title = context.getString(R.string.tip);
                    String message = context.getString(R.string.opened_please_operate_on_the_tv);
                    operateTvDialog = new AlertDialog.Builder(context).setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(R.string.init_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The button clears the field itself. The AlertDialog also
                                    // dismisses on a button click, and then the dismiss listener
                                    // sets the field to null again.
                                    operateTvDialog = null;
                                }
                            }).create();
                    operateTvDialog.show();
                    operateTvDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            operateTvDialog = null;
                        }
                    });
                }
            }
        });
    }
}
