/*
 * Abstract activity base that sets its layout, prepares a shared toolbar and styles the status bar
 * as part of onCreate. The layout goes in through the overridable addContentView hook; the toolbar
 * is then found, pushed down by the status bar height and installed as the action bar, and its
 * child views are cached. The status bar is made light with colour 0. The toolbar setters do
 * nothing when their view is missing, and setToolBarTitle also puts a back icon on the left that
 * calls onBackPressed.
 */
package com.ralsadex.bmcomm.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.ralsadex.bmcomm.ui.toolbar.CommToolbar;
import com.ralsadex.libaarwrapper.R;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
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


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addContentView must come before initToolBarView, because findViewById searches only the
        // content that has already been set.
        addContentView();
        initToolBarView();
        // Colour 0 is a fully transparent ARGB value, so the content behind shows through the
        // status bar.
        setStatusBar(true, 0);
    }

    private void initToolBarView() {
        // A layout without R.id.toolbar leaves every toolbar field null, and the setters then do
        // nothing.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            RelativeLayout root = toolbar.findViewById(R.id.toolbar_rl);
            if (root != null) {
                //顶部留出状态栏高度
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) root.getLayoutParams();
                params.topMargin = getStatusBarHeight();
                root.setLayoutParams(params);
            }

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
        // Looks up the framework dimen by name; an id of 0 makes getDimensionPixelSize throw
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    protected abstract int getLayoutId();

    /**
     * Subclasses can override this to inflate the layout some other way; it still has to set the
     * content that initToolBarView then searches.
     */
    protected void addContentView() {
        setContentView(getLayoutId());
    }

    private void setStatusBar(boolean lightStatusBar, int statusBarColor) {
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
        // This flag is required for the window to draw the status bar colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int oldFlags = decorView.getSystemUiVisibility();
        int newFlags = oldFlags;

        // The light-icon bit exists from API 23; on earlier versions the flags are written back
        // unchanged, and on later ones only that bit is set or cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                newFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                newFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(newFlags);

    }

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
        // Every title update also installs the back icon with onBackPressed, which replaces any
        // left image and click listener set earlier.
        setToolBarLeftImg(R.drawable.comm_title_icon_back_black, view -> onBackPressed());
    }

    /**
     * 设置左侧的string
     *
     * @param string   标题
     * @param listener 点击
     */
    public void setToolBarLeftTxt(String string, View.OnClickListener listener) {
        // The left image is not hidden here, so the left text and the left image can be visible
        // together.
        if (leftTxt != null) {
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
        // The left text keeps its current visibility when the image is shown.
        if (leftImg != null) {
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
        // The null check is on toolbar only, and just the three text views are recoloured.
        if (toolbar != null) {
            leftTxt.setTextColor(color);
            titleTxt.setTextColor(color);
            rightTxt.setTextColor(color);
        }
    }

}
