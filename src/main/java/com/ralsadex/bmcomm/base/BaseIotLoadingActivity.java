/*
 * Activity base that adds a submit dialog which closes itself after a timeout, using a main-looper
 * handler that receives TYPE_DIALOG_DISMISS. Its data-binding hooks are empty and the layout id is
 * 0, for subclasses to override. onDestroy drops pending messages and the dialog.
 */
package com.ralsadex.bmcomm.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.dialog.SubmitDialog;
import com.ralsadex.libaarwrapper.R;

public class BaseIotLoadingActivity<V extends ViewDataBinding> extends BaseActivity2<V>{
    protected SubmitDialog tipsDialog;
    /**
     * 显示对话框
     */
    protected static final int TYPE_DIALOG_SHOW = 0x01;

    /**
     * 关闭对话框
     */
    protected static final int TYPE_DIALOG_DISMISS = 0x02;

    protected Handler mDialogHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only TYPE_DIALOG_DISMISS is acted on; returning false lets the Handler's own
            // handleMessage see the message too.
            switch (msg.what){
                case TYPE_DIALOG_DISMISS:
                    dismissDialog();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogHandler != null){
            // Clearing pending messages stops a delayed dismiss from firing after the activity is
            // gone.
            mDialogHandler.removeCallbacksAndMessages(null);
            mDialogHandler = null;
        }
        dismissDialog();
    }

    /**
     * 默认展示等待的提示框
     */
    protected void showLoadingDialog(String message,int time){
        showSubmitDialog(TextUtils.isEmpty(message) ? getString(R.string.comm_loading) : message);
        if (mDialogHandler != null){
            // time is in seconds: 3 gives a 3000 ms delay, while 0 or a negative value falls back
            // to 5000 ms.
            mDialogHandler.sendEmptyMessageDelayed(TYPE_DIALOG_DISMISS,time <= 0 ? 5000 : time * 1000);
        }
    }

    protected void dismissDialog(){
        hiddenSubmitDialog();
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
