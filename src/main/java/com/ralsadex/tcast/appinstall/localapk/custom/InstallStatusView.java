/*
 * A compound view that shows an app's install state as a text button with a progress bar, and
 * takes its look from XML attributes. The constructor reads text size, two text colours, a bold
 * flag and two backgrounds. It then inflates the layout into this FrameLayout and keeps the button
 * and bar. setAppStatus maps a numeric status to a label and bar visibility, then calls
 * setButtonAppearance for the enabled state, background and colour. A click listener is attached
 * to both this view and the inner button, so either one triggers it.
 */
package com.ralsadex.tcast.appinstall.localapk.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;

public class InstallStatusView extends FrameLayout {
    private TextView mInstallBtn;
    private ProgressBar mProgressBar;
    private boolean mIsBold;
    /**
     * Used for statuses 20 and 21 and for the default branch; when the attribute is absent, a
     * built-in drawable is loaded instead.
     */
    private Drawable mInstallBackground;
    private Drawable mUninstallBackground;
    private int mInstallTextColor;
    private int mUninstallTextColor;

    public InstallStatusView(Context context) {
        this(context, null);
    }

    public InstallStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled array must be released, so recycle sits in the finally block and still runs
        // if inflation or lookup throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tcast_AppStatusView);
        try {
            float textSize = typedArray.getDimension(R.styleable.tcast_AppStatusView_text_size, ConvertUtils.dp2px(14));
            mInstallTextColor = typedArray.getColor(R.styleable.tcast_AppStatusView_install_text_color, context.getResources().getColor(R.color.tcast_app_state_common));
            mUninstallTextColor = typedArray.getColor(R.styleable.tcast_AppStatusView_uninstall_text_color, context.getResources().getColor(R.color.tcast_app_state_uninstalled));
            mIsBold = typedArray.getBoolean(R.styleable.tcast_AppStatusView_text_bold, false);
            mInstallBackground = typedArray.getDrawable(R.styleable.tcast_AppStatusView_install_background);
            mUninstallBackground = typedArray.getDrawable(R.styleable.tcast_AppStatusView_uninstall_background);
            if(mInstallBackground == null) {
                mInstallBackground = context.getResources().getDrawable(R.drawable.tcast_button_common_background);
            }
            if(mUninstallBackground == null) {
                mUninstallBackground = context.getResources().getDrawable(R.drawable.tcast_button_uninstall_background);
            }

            // Inflation attaches the layout's children to this view, and it must run before
            // findViewById or both lookups return nothing.
            LayoutInflater.from(context).inflate(R.layout.tcast_view_install_status, this);
            mInstallBtn = findViewById(R.id.install_state_btn);
            mProgressBar = findViewById(R.id.install_state_pb);
            mInstallBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Only the bold case changes the typeface; false keeps whatever the layout defines.
            if(mIsBold){
                mInstallBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        // Forwarding the listener to the inner button makes a tap on the button run the same
        // handler as a tap on the surrounding frame.
        mInstallBtn.setOnClickListener(l);
    }

    /**
     * 根据应用状态设置view
     */
    public void setAppStatus(int status) {
        // Codes not listed here leave the label and bar untouched, but they still pass through
        // setButtonAppearance's default branch.
        switch (status) {
            case 18:
            case 22:
            case 23:
                mProgressBar.setVisibility(GONE);
                mInstallBtn.setText(R.string.tcast_apk_push_to_tv_text);
                break;
            case 21:
                mInstallBtn.setText(R.string.tcast_app_manager_installing);
                // Status 21 fills the bar, e.g. with a max of 100 the progress becomes 100.
                setProgress(mProgressBar.getMax());
                mProgressBar.setVisibility(VISIBLE);
                break;
            case 20:
                mInstallBtn.setText(R.string.tcast_apk_pushing_to_tv_text);
                // Status 20 shows the bar without resetting it, so it keeps the last value passed
                // to setProgress.
                mProgressBar.setVisibility(VISIBLE);
                break;
            case 17:
                mProgressBar.setVisibility(GONE);
                mInstallBtn.setText(R.string.tcast_app_manager_open);
                break;
            case 19:
                mProgressBar.setVisibility(GONE);
                mInstallBtn.setText(R.string.tcast_app_manager_uninstalling);
                break;
        }
        // Appearance is applied after the text, for every status, including unlisted ones.
        setButtonAppearance(status);
    }

    /**
     * 单独设置文案
     */
    public void setText(int messageId) {
        // Replaces only the label; a later setAppStatus overwrites it.
        mInstallBtn.setText(messageId);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // The value is read against the bar's max, the same max that status 21 fills to.
        mProgressBar.setProgress(progress);
    }

    /**
     * 设置按钮样式
     */
    private void setButtonAppearance(int status) {
        // Status 19 has no case here, so it gets the default: enabled, with the install background
        // and colour.
        switch (status) {
            case 20:
            case 21:
                //推送和安装中，禁用并更换背景
                mInstallBtn.setEnabled(false);
                // Disabling the button during statuses 20 and 21 stops it from firing the click
                // handler while the operation runs.
                mInstallBtn.setBackground(mInstallBackground);
                mInstallBtn.setTextColor(mInstallTextColor);
                break;
            case 17:
                //安装完成，显示打开、设置字体颜色
                mInstallBtn.setEnabled(true);
                mInstallBtn.setBackgroundResource(R.drawable.tcast_bg_btn_connect);
                mInstallBtn.setTextColor(mInstallTextColor);
                break;

            case 18:
            case 22:
            case 23:
                //未安装、安装失败、卸载完成，显示一键安装、并设置字体颜色
                mInstallBtn.setEnabled(true);
                mInstallBtn.setBackgroundResource(R.drawable.tcast_bg_btn_connect);
                // These three statuses are the only ones that use the uninstall text colour.
                mInstallBtn.setTextColor(mUninstallTextColor);
                break;

            default:
                //默认样式
                mInstallBtn.setEnabled(true);
                mInstallBtn.setBackground(mInstallBackground);
                mInstallBtn.setTextColor(mInstallTextColor);
                break;
        }
    }
}
