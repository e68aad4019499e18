/*
 * An input dialog with a title, a tip line, an edit field with an optional clear icon, and left
 * and right buttons. The constructor calls create(), which runs onCreate at once and binds every
 * view field. That lets the fluent setters, which all return the dialog, be chained straight after
 * construction and before show(). Button taps go through onClick. It hands the dialog to the
 * registered OnBaseDialogClickListener for that side, or dismisses when none was set. Callers read
 * the result trimmed through getInputContent or raw through getNoTrimInput.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.libaarwrapper.R;

public class EditDialog extends Dialog implements View.OnClickListener {

    /**
     * 弹框内容，一般用于展示提示性信息
     **/
    protected TextView tvContent;
    /**
     * 左右按钮布局，包括左右按钮
     **/
    protected LinearLayout btnLayout;
    /**
     * 底部按钮及提示文字
     **/
    protected TextView btnLeft, btnRight, txtTip;

    /**
     * Kept so the int overloads can resolve string resource ids into text.
     */
    private Context context;
    /**
     * 自定义layout根布局
     **/
    protected View rootView;
    /**
     * 输入框
     **/
    protected EditText editText;
    /**
     * 清除输入图标
     **/
    protected ImageView clearIv;
    /**
     * Null until the matching setStrLeftBtn or setStrRightBtn call. While null, a tap on that
     * button just dismisses the dialog.
     */
    private OnBaseDialogClickListener leftListener, rightListener;
    protected TextView tvTitle;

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

    public EditDialog(@NonNull Context context) {
        super(context, R.style.comm_window_bg_dialog_common);
        this.context = context;
        // Forces onCreate to run now rather than at show(). Without it every view field stays null
        // and the first setter throws a NullPointerException.
        create();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that initView looks up. For btn_left, btn_right and
        // clear_input, a missing id makes initView fail when it dereferences the view.
        setContentView(R.layout.iot_update_view_dialog_base_no_head);
        initView();
    }

    /**
     * 设置titile
     *
     * @param strTitle
     * @return
     */
    public EditDialog setStrTitle(String strTitle) {
        // Visibility is forced on here, so any title set through this method is shown.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(strTitle);
        return this;
    }

    /**
     * 设置左侧按钮
     *
     * @param strLeft
     * @param colorId      未使用
     * @param leftListener
     * @return
     */
    public EditDialog setStrLeftBtn(String strLeft, final int colorId, final OnBaseDialogClickListener leftListener) {
        // Both the button row and this button are made visible. Configuring only one side
        // therefore shows the row with a single button.
        this.leftListener = leftListener;
        btnLeft.setText(strLeft);
        btnLayout.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public EditDialog setStrLeftBtn(int strId, final int colorId, final OnBaseDialogClickListener onClickListener) {

        // Resolves strId with the constructor's Context, then reuses the String overload.
        return setStrLeftBtn(context.getString(strId), colorId, onClickListener);

    }

    /**
     * 设置右侧按钮
     *
     * @param strRight
     * @param colorId       未使用
     * @param rightListener
     * @return
     */
    public EditDialog setStrRightBtn(String strRight, final int colorId, final OnBaseDialogClickListener rightListener) {
        this.rightListener = rightListener;
        btnRight.setText(strRight);
        btnLayout.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);

        return this;
    }

    public EditDialog setStrRightBtn(int strId, final int colorId, final OnBaseDialogClickListener onClickListener) {


        return setStrRightBtn(context.getString(strId), colorId, onClickListener);

    }

    /**
     * 关闭图标设置，当前不做任何处理
     *
     * @param visible
     * @return
     */
    public EditDialog showCloseImage(boolean visible) {

        return this;
    }



    public EditDialog showEditText(boolean ifShow, String hint) {

        // Filters are not touched here, so a length limit set earlier by the three-argument
        // overload stays in effect.
        editText.setVisibility(ifShow ? View.VISIBLE : View.GONE);
        editText.setHint(hint);

        return this;
    }
    public EditDialog showEditText(boolean ifShow, String hint, int max) {
        // setFilters replaces any filters already on the field. With max 10, typing or pasting is
        // cut off at 10 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(max)};
        editText.setFilters(filters);
        editText.setVisibility(ifShow ? View.VISIBLE : View.GONE);
        editText.setHint(hint);
        return this;
    }
    public EditDialog setEditText(boolean ifShow, String input) {

        editText.setVisibility(ifShow ? View.VISIBLE : View.GONE);
        // A null or empty input leaves the field's current text unchanged. Otherwise the cursor
        // moves to the end: for "abc", the selection is set to 3.
        if (!android.text.TextUtils.isEmpty(input)) {
            editText.setText(input);
            editText.setSelection(input.length());
        }

        return this;
    }

    public EditDialog setEditHint(boolean ifShow, String hint) {
        editText.setVisibility(ifShow ? View.VISIBLE : View.GONE);
        editText.setHint(hint);

        return this;
    }

    /**
     * Returns the icon view instead of the dialog, so callers can attach their own handling to it.
     * This ends a setter chain.
     */
    public ImageView setEditTextClear(boolean ifShow) {
        clearIv.setVisibility(ifShow ? View.VISIBLE : View.GONE);

        return clearIv;

    }

    public EditDialog setEditTextHint(boolean ifShow, String noInputHint) {
        editText.setVisibility(ifShow ? View.VISIBLE : View.GONE);
        editText.setHint(noInputHint);
        return this;
    }

    public String getInputContent() {

        // Leading and trailing spaces are removed, so "  ab " comes back as "ab". getNoTrimInput
        // keeps them.
        return editText.getText().toString().trim();
    }

    public  String getNoTrimInput(){
        return editText.getText().toString();
    }

    public EditDialog showEditText(boolean ifShow, int hintId) {
        showEditText(ifShow, context.getString(hintId));

        return this;
    }

    public EditDialog setEditTextListener(TextWatcher watcher) {
        // Watchers are added, not replaced, so each call adds one more listener to the field.
        editText.addTextChangedListener(watcher);

        return this;
    }

    public void setTxtTip(int msgId) {
        txtTip.setVisibility(View.VISIBLE);
        txtTip.setText(msgId);
    }
    public void setTxtTip(String msg) {
        txtTip.setVisibility(View.VISIBLE);
        txtTip.setText(msg);
    }

    @Override
    public void onClick(View v) {

        // Only btn_left and btn_right have this listener attached by initView. When a listener is
        // registered, the dialog stays open unless that listener dismisses it.
        if (v.getId() == R.id.btn_left) {
            if (leftListener != null) {
                leftListener.onClick(v, this);
            } else
                dismiss();
        } else if (v.getId() == R.id.btn_right) {
            if (rightListener != null) {
                rightListener.onClick(v, this);
            } else
                dismiss();
        }

    }

    private void initView() {

     // Every setter depends on these lookups, which is why onCreate must have run first.
     txtTip =  findViewById(R.id.txtTip);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.comm_tv_content);
        editText = findViewById(R.id.editText);
        btnLeft = findViewById(R.id.btn_left);
        btnLeft.setOnClickListener(this);
        btnRight = findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        btnLayout = findViewById(R.id.btn_layout);
        clearIv = findViewById(R.id.clear_input);
        // The clear icon starts hidden; setEditTextClear(true) is the way to show it.
        clearIv.setVisibility(View.GONE);
    }

    /**
     * view 回调接口
     */
    public interface OnBaseDialogClickListener {

        /**
         * Receives the tapped view and this dialog, so an implementation can read the input, set a
         * tip or dismiss.
         */
        void onClick(View view, EditDialog dialog);

    }


}
