/*
 * Sizes and centres the window of every dialog that extends this class. Portrait uses the screen
 * width minus a 36dp margin on each side, any other orientation uses a fixed 311dp, and the height
 * wraps the content.
 */
package com.ralsadex.bmdialog.comm;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public abstract class CommonDialogFragment<V extends ViewDataBinding> extends BaseDialogFragment<V> {


    private int dialogWidth;

    /**
     * 按屏幕方向设置弹窗宽度，居中显示
     */
    @Override
    protected WindowManager.LayoutParams initLayoutParams() {

        // Every orientation other than portrait takes the fixed landscape width.
        int orientation = requireActivity().getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖
            dialogWidth = ScreenUtils.getScreenWidth();
            // E.g. a 1080px-wide screen at density 3: 36dp is 108px, so the width is 1080 - 216 =
            // 864px.
            dialogWidth -= SizeUtils.dp2px(36f) * 2;
        } else {
            dialogWidth = SizeUtils.dp2px(311f);
        }

        // Stays null if the dialog has no window.
        WindowManager.LayoutParams params = null;
        Window window = dialog.getWindow();
        if (window != null) {
            params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = dialogWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }


        return params;
    }

}
