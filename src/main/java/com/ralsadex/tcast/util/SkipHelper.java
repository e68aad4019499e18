/*
 * Sends the user to the connect-device page. When isShow is true it goes there at once. Otherwise
 * it shows the shared connection dialog: the positive button dismisses the dialog and navigates,
 * and the negative button only dismisses it.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.view.View;

import com.ralsadex.component.arch.CA;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;

public class SkipHelper {
    public static void skipConnectPage(Context context, boolean isShow) {

        if (isShow){
            CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
        }else {
            // The default instance is read once per call, and both buttons dismiss that same
            // instance.
            DialogHelper dialogHelper = DialogHelper.getDefault();
            dialogHelper.showConnectionDialog(context, new DialogHelper.DialogListener() {
                @Override
                public void onNegativeSelected(View view) {
                    dialogHelper.dismiss();
                }

                @Override
                public void onPositiveSelected(View view) {
                    // The dialog is dismissed before navigating, so it does not stay over the new
                    // page.
                    dialogHelper.dismiss();
                    CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
                }
            }, false);
        }
    }

    /**
     * Same flow as the two-argument form, but it passes isFromHome to the dialog where that form
     * passes false.
     */
    public static void skipConnectPage(Context context, boolean isShow, boolean isFromHome) {

        if (isShow){
            CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
        }else {
            DialogHelper dialogHelper = DialogHelper.getDefault();
            dialogHelper.showConnectionDialog(context, new DialogHelper.DialogListener() {
                @Override
                public void onNegativeSelected(View view) {
                    dialogHelper.dismiss();
                }

                @Override
                public void onPositiveSelected(View view) {
                    dialogHelper.dismiss();
                    CA.of(TCastApi.class).getConnectDevicePageRoute().navigation();
                }
            },isFromHome);
        }
    }
}
