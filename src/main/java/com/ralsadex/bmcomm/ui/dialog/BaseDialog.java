/*
 * Builds a confirmation dialog on one fixed layout, configured through chained setters. The
 * constructor forces creation, so every view is bound and hidden before any setter runs. Each
 * setter reveals and fills the views it touches, and show() then adjusts the layout based on which
 * views ended up visible. Button taps go through onClick, which hands the dialog to the matching
 * listener or dismisses it when none was given.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ralsadex.libaarwrapper.R;
import com.tencent.mars.xlog.Log;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Deprecated
public class BaseDialog extends Dialog implements View.OnClickListener {

    protected TextView tvTitle, tvContent, btnLeft, btnRight,txtTip,tvAuxiliaryMsg,txtAlarm;
    protected EditText editText;
    /**
     * Set by the button setters; a null listener means that button only dismisses the dialog.
     */
    private OnBaseDialogClickListener leftListener, rightListener;

    private OnBaseDialogListClickListener listClickListener;
    protected LinearLayout contentLayout, btnLayout, layoutContent,ll_content;

    private View mDivider;
    public EditText getEditText() {
        return editText;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getBtnRight() {
        return btnRight;
    }

    public TextView getTxtTip() {
        return txtTip;
    }

    public TextView getTvAuxiliaryMsg() {
        return tvAuxiliaryMsg;
    }

    /**
     * 按钮上面的横线
     */
    protected View btnTopDivider;

    /**
     * 清除输入框内容
     */
    protected ImageView clearIv;

    protected View rootView;

    /**
     * Kept from the constructor so the int overloads can resolve string resource ids.
     */
    private Context context;

    public BaseDialog(Context context) {
        super(context, R.style.comm_window_bg_dialog_common);
        this.context = context;
        // Dialog.create() runs onCreate now rather than at first show, so the views are inflated
        // and bound before the caller chains setters; without it the view fields would still be
        // null when a setter touches them.
        create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_view_dialog_base_no_head);
        initView();
        // Everything starts hidden and each setter reveals only what it uses; txtTip is INVISIBLE
        // rather than GONE, so it still keeps its space in the layout.
        txtTip.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        clearIv.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        tvAuxiliaryMsg.setVisibility(View.GONE);
    }

    public  BaseDialog setHeadImage(@DrawableRes int imagResId) {
        return this;
    }

    //标题
    public BaseDialog setStrTitle(String title) {
        // ll_content is null-checked, so a layout without that id still works here, unlike the
        // title view, which is used unchecked.
        if(ll_content!=null){
            ll_content.setVisibility(View.VISIBLE);
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    //标题
    public BaseDialog setStrTitle(int titleResId) {
        // Resolves the text through the constructor's context, then follows the String overload.
        String title = context.getString(titleResId);
        setStrTitle(title);
        return this;
    }

    public BaseDialog setRightBtnBold(boolean bold) {
        if (bold) {
            btnRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            btnRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return this;
    }

    //内容
    public BaseDialog setStrContent(String content) {
        if(ll_content!=null){
            ll_content.setVisibility(View.VISIBLE);
        }
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        return this;
    }

    public BaseDialog setStrContent(String content, int gravity) {
        if(ll_content!=null){
            ll_content.setVisibility(View.VISIBLE);
        }
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        tvContent.setGravity(gravity);
        return this;
    }

    /**
     * The values go straight into the window's layout params, so they are pixels or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    public BaseDialog setParam(int w, int h) {

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = w;
        attributes.height = h;
        window.setAttributes(attributes);
        return this;
    }


    //内容
    public BaseDialog setStrContent(int contentResId) {
        String content = context.getString(contentResId);
        setStrContent(content);
        return this;
    }

    //左按钮
    public BaseDialog setStrLeftBtn(String strLeft, int color, OnBaseDialogClickListener l) {
        leftListener = l;
        btnLeft.setText(strLeft);
        // A color of 0 keeps the layout's text color, which also means fully transparent black
        // cannot be set through this parameter.
        if (color != 0) {
            btnLeft.setTextColor(color);
        }
        // The button row must be revealed here because onCreate hid it; the right-button setter
        // does the same, so either button alone makes the row visible.
        btnLayout.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.VISIBLE);
        return this;
    }

    //左按钮
    public BaseDialog setStrLeftBtn(int strLeftResId, int color, OnBaseDialogClickListener l) {
        String strLeft = context.getString(strLeftResId);
        setStrLeftBtn(strLeft, color, l);
        return this;
    }

    //右按钮
    public BaseDialog setStrRightBtn(String strRight, int color, OnBaseDialogClickListener l) {

        rightListener = l;
        btnRight.setText(strRight);
        if (color != 0) {
            btnRight.setTextColor(color);
        }
        btnLayout.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        return this;
    }

    //右按钮
    public BaseDialog setStrRightBtn(int strRightResId, int color, OnBaseDialogClickListener l) {
        String strRight = context.getString(strRightResId);
        setStrRightBtn(strRight, color, l);
        return this;
    }


    @Override
    public void show() {
        // When the context is an Activity that is finishing, the call returns without showing, so
        // callers cannot assume the dialog is up afterward.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // The divider between the buttons appears only when both are visible at show time, and
        // nothing here hides it again if a button is hidden later.
        if (btnLeft.getVisibility() == View.VISIBLE
                &&
                btnRight.getVisibility() == View.VISIBLE) {
            mDivider.setVisibility(View.VISIBLE);
        }
        // This check and the next one run in order on the same params. With title, auxiliary
        // message and content all visible, the top margin first becomes 24dp, then the next check
        // sets 8dp. With only the title and auxiliary message visible it stays 24dp. In every
        // other case the layout's own margins are kept.
        if(tvAuxiliaryMsg.getVisibility() == View.VISIBLE  && tvTitle.getVisibility() == View.VISIBLE){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.setMargins(AutoSizeUtils.dp2px(getContext(), 24), AutoSizeUtils.dp2px(getContext(), 24),
                    AutoSizeUtils.dp2px(getContext(), 24), 0);
            tvTitle.setLayoutParams(layoutParams);
        }

        if(tvTitle.getVisibility() == View.VISIBLE && tvContent.getVisibility() == View.VISIBLE){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.setMargins(AutoSizeUtils.dp2px(getContext(), 24), AutoSizeUtils.dp2px(getContext(), 8),
                    AutoSizeUtils.dp2px(getContext(), 24), 0);
            tvTitle.setLayoutParams(layoutParams);
        }

    }

    /**
     * 内容显示特殊view
     */
    public BaseDialog setView(View view) {
        contentLayout.setVisibility(View.VISIBLE);
        // Each call appends another view. The content text and the divider above the buttons are
        // hidden, but a later setStrContent shows the text again, so call order matters.
        contentLayout.addView(view);
        if (tvContent != null) {
            tvContent.setVisibility(View.GONE);
        }
        if (btnTopDivider != null) {
            btnTopDivider.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void showTxtTip(int visIvity){
        txtTip.setVisibility(visIvity);
    }

    public void setTxtTip(int stringId){
        txtTip.setVisibility(View.VISIBLE);
        txtTip.setText(stringId);
    }

    public void setTxtTip(String string){
        txtTip.setVisibility(View.VISIBLE);
        txtTip.setText(string);
    }


    @Override
    public void onClick(View v) {
        // With a listener set, the dialog stays open unless the listener dismisses it through the
        // dialog passed in; without one, the tap just dismisses.
        if (v.getId() == R.id.btn_left) {
            if (leftListener != null) {
                leftListener.onClick(v, this);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.btn_right) {
            if (rightListener != null) {
                rightListener.onClick(v, this);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Must run after setContentView, because findViewById reads from the current content view;
     * both buttons route their taps to this dialog's onClick.
     */
    private void initView() {
        txtTip = findViewById(R.id.txtTip);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.comm_tv_content);
        editText = findViewById(R.id.editText);
        txtAlarm = findViewById(R.id.txtAlarm);
        ll_content =  (LinearLayout) findViewById(R.id.ll_content);
        tvAuxiliaryMsg = findViewById(R.id.tv_auxiliary_msg);
        Log.d("taxi","tvAuxiliaryMsg="+tvAuxiliaryMsg);
        contentLayout = findViewById(R.id.content_layout);
        btnLeft = findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(this);
        btnRight = findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        btnLayout = findViewById(R.id.btn_layout);
        btnTopDivider = findViewById(R.id.btn_top_divider);
        layoutContent = findViewById(R.id.layout_content);
        clearIv = findViewById(R.id.clear_input);
        clearIv.setVisibility(View.GONE);
        mDivider = findViewById(R.id.divider);
    }

    /**
     * Receives the tapped view and this dialog, so the handler can dismiss or reconfigure it.
     */
    public interface OnBaseDialogClickListener {
        void onClick(View v, BaseDialog dialog);
    }

    public interface OnBaseDialogListClickListener {
        void onClick(int position, BaseDialog dialog);
    }
}
