/*
 * Abstract activity base that provides helpers for a shared toolbar layout and for status bar
 * styling. A subclass sets its content and then calls initToolBarView, which finds the toolbar,
 * pads it below the status bar, installs it as the action bar and caches its child views in the
 * fields. Each setter first checks a field for null and does nothing when it is null, so calls
 * made before initToolBarView, or on a layout without the toolbar, have no effect. setStatusBar
 * styles the bar through BarUtils and then applies the light-icon flag to the decor view.
 */
package com.ralsadex.bmcomm.base;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.ralsadex.bmcomm.ui.toolbar.CommToolbar;
import com.ralsadex.libaarwrapper.R;

public abstract class BaseActivity extends AppCompatActivity {
    private CommToolbar toolbar;
    //左侧
    private LinearLayout leftLl;
    private TextView leftTxt;
    private ImageView leftImg;
    //标题
    private TextView titleTxt;
    //右侧
    private LinearLayout rightLl;
    private TextView rightTxt;
    private ImageView rightImg;




    /**
     * Must run after the content view is set, since findViewById only searches the current
     * content.
     */
    protected  void initToolBarView() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            RelativeLayout root = toolbar.findViewById(R.id.toolbar_rl);
            if (root != null) {
                //顶部留出状态栏高度
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) root.getLayoutParams();
                params.topMargin = getStatusBarHeight();
                root.setLayoutParams(params);
            }

            // Makes this toolbar the support action bar, so the action bar APIs act on it.
            setSupportActionBar(toolbar);


            leftLl = toolbar.findViewById(R.id.left_ll);
            leftTxt = toolbar.findViewById(R.id.left_txt);
            leftImg = toolbar.findViewById(R.id.left_img);
            titleTxt = toolbar.findViewById(R.id.toolbar_title);
            rightLl = toolbar.findViewById(R.id.right_ll);
            rightTxt = toolbar.findViewById(R.id.right_txt);
            rightImg = toolbar.findViewById(R.id.right_img);
        }


    }

    protected int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the framework dimen by name; if it is not found the id is 0, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * BarUtils sets the light mode and colour, and then the light-icon flag is written again
     * directly on the decor view.
     */
    protected void setStatusBar(boolean lightStatusBar, int statusBarColor) {
        //状态栏颜色
        BarUtils.setStatusBarLightMode(this, lightStatusBar);
        BarUtils.setStatusBarColor(this, statusBarColor);
        setLightStatusBarIcon(lightStatusBar);
    }


    /**
     * 设置状态栏图标是否为深色
     *
     * @param dark true 深色图标
     */

    private void setLightStatusBarIcon(boolean dark) {
        Window window = getWindow();
        // This flag is needed for the window to paint the status bar background colour that was
        // just set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int oldFlags = decorView.getSystemUiVisibility();
        int newFlags = oldFlags;

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23; below that the flags are
        // written back unchanged. On API 23+, dark=true ORs the bit in and false clears only that
        // bit, so every other visibility bit is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                newFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                newFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(newFlags);

    }
    protected abstract int getLayoutId();
    /**
     * 设置双击监听
     * @param listener
     */
    public void setToolbarDoubleClickListener(CommToolbar.OnDoubleClickListener listener) {
        if (toolbar != null) {
            toolbar.setOnDoubleClickListener(listener);
        }
    }
    /**
     * 设置标题
     *
     * @param string
     */
    public void setToolBarTitle(String string, View.OnClickListener listener) {
        if (titleTxt != null) {
            titleTxt.setText(string);
            titleTxt.setOnClickListener(listener);
        }
    }

    /**
     * 设置左侧的string
     *
     * @param string   标题
     * @param listener 点击
     */
    public void setToolBarLeftTxt(String string, View.OnClickListener listener) {
        // Left text and left image exclude each other: showing the text hides the image.
        if (leftTxt != null) {
            leftImg.setVisibility(View.GONE);
            leftTxt.setText(string);
            leftTxt.setOnClickListener(listener);
            leftTxt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置左边的图片
     * @param id
     * @param listener
     */

    public void setToolBarLeftImg(int id, View.OnClickListener listener) {
        // Showing the left image hides the left text, the reverse of setToolBarLeftTxt.
        if (leftImg != null) {
            leftTxt.setVisibility(View.GONE);
            leftImg.setImageResource(id);
            leftImg.setOnClickListener(listener);
            leftImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置右侧txt
     *
     * @param string   标题
     * @param listener 点击
     */
    public void setToolBarRightTxt(String string, View.OnClickListener listener) {
        // Right text and right image are not made exclusive, so both can be visible at once.
        if (rightTxt != null) {
            rightTxt.setText(string);
            rightTxt.setOnClickListener(listener);
            rightTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧ico
     *
     * @param res 资源id
     * @param listener
     */
    public void setToolbarRightImg(int res, View.OnClickListener listener) {
        if (rightImg != null) {
            rightImg.setImageResource(res);
            rightImg.setOnClickListener(listener);
            rightImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置ToolBar的背景
     * @param resId
     */
    public void setToolbarBackground(int  resId) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(resId);
        }
    }

    /**
     *  设置工具栏的Text颜色
     * @param color
     */
    public void setToolbarTextColor(int color) {
        // Only the three text views are recoloured; the images keep their own tint.
        if (toolbar != null) {
            leftTxt.setTextColor(color);
            titleTxt.setTextColor(color);
            rightTxt.setTextColor(color);
        }
    }

}
