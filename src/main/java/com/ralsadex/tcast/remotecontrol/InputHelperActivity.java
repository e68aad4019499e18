/*
 * Shows a tip dialog that cannot be cancelled. The positive choice opens MainRemoteActivity and
 * asks it to open the keyboard; the negative choice just closes. Either choice finishes this
 * activity.
 */
package com.ralsadex.tcast.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;

public class InputHelperActivity extends BaseActivity {
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_input_helper);
        mContext = this;
        // DialogHelper is a shared singleton. If any of its dialogs is already showing, no second
        // one is opened and the activity waits on the existing one.
        if (!DialogHelper.getDefault().isDialogShowing()) {
            showDialog();
        }
    }

    private void showDialog() {
        DialogHelper.getDefault().showNoCancelCommonTipDialog(mContext, getString(R.string.tcast_input_helper_title), getString(R.string.tcast_input_helper_button_tips), getString(R.string.tcast_input_helper_enter), getString(R.string.tcast_input_helper_cancel), new DialogHelper.DialogListener() {
            @Override
            public void onPositiveSelected(View view) {
                Intent intent = new Intent(mContext, MainRemoteActivity.class);
                intent.putExtra("should_open_keyboard", true);
                // NEW_TASK lets the start work from whatever task this activity was launched into.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNegativeSelected(View view) {
                DialogHelper.getDefault().dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared helper's dialog when the activity goes away, so the dialog does not
        // stay bound to a destroyed context.
        DialogHelper.getDefault().dismiss();
    }
}
