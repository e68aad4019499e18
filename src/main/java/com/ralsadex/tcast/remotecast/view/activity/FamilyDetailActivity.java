/*
 * Shows a family's detail page: its name, its device count, its member count against the limit,
 * and a member list. The activity wires the views and the list adapter, then creates a presenter,
 * attaches itself and hands over the launch intent. The presenter pushes data back through the
 * update methods. Renaming, inviting and removing members reach the presenter through dialogs and
 * adapter callbacks. Whether the current user is an admin is asked of the presenter each time it
 * matters, and it decides whether the name can be edited and how the adapter shows members. Either
 * back path reports result code 2.
 */
package com.ralsadex.tcast.remotecast.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.remotecast.contract.IRemoteCast;
import com.ralsadex.tcast.remotecast.model.bean.MemberBean;
import com.ralsadex.tcast.remotecast.presenter.FamilyDetailPresenterImp;
import com.ralsadex.tcast.remotecast.view.adapter.MemberAdapter;
import com.ralsadex.tcast.socialshare.TShareManager;
import com.ralsadex.tcast.view.BuglyLogImageView;

import java.util.List;

public class FamilyDetailActivity extends BaseActivity implements IRemoteCast.IFamilyView {

    // result code reported to the caller when leaving this page
    private static final int SIGN_BACK = 2;

    private LinearLayout mFamilyNameItem;
    private BuglyLogImageView mFamilyNameArrow;
    private TextView mFamilyName;
    private TextView mDeviceNum;
    private TextView mFamilyMemberNum;
    private TextView mFamilyMemberSize;
    private TextView mFamilyMemberCancel;
    private BuglyLogImageView mFamilyMemberEdit;
    private RecyclerView mFamilyMemberList;

    private IRemoteCast.IFamilyPresenter mPresenter;
    private MemberAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_family_detail);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(com.ralsadex.tcast.middleware.R.color.tcast_theme_bg));
        initView();

        mPresenter = new FamilyDetailPresenterImp();
        // Here the presenter is attached to the view first and receives the launch intent
        // afterwards.
        mPresenter.onInit(this);
        mPresenter.setIntent(getIntent());
    }

    private void initView() {
        mFamilyNameItem = findViewById(R.id.family_name_item);
        mFamilyNameArrow = findViewById(R.id.family_name_arrow);
        mFamilyName = findViewById(R.id.family_name);
        mDeviceNum = findViewById(R.id.device_num);
        mFamilyMemberNum = findViewById(R.id.family_member_num);
        mFamilyMemberSize = findViewById(R.id.family_member_size);
        mFamilyMemberCancel = findViewById(R.id.family_member_cancel);
        mFamilyMemberEdit = findViewById(R.id.family_member_edit);
        mFamilyMemberList = findViewById(R.id.family_member_list);

        // The adapter must exist before the listeners below, since the edit and cancel handlers
        // call it.
        initRecycleView();

        mFamilyNameItem.setOnClickListener(view -> {
            // Non-admins can tap the name row, but nothing happens and no report is sent.
            if (!mPresenter.isCurUserAdmin()) {
                return;
            }
            CommonUtil.BIReport_Button_Click("家庭名称", null);
            showNameEditDialog();
        });

        // Cancel always leaves edit mode, whatever the adapter's state, and brings back the edit
        // icon.
        mFamilyMemberCancel.setOnClickListener(view -> {
            mAdapter.setEdit(false);
            mFamilyMemberEdit.setVisibility(View.VISIBLE);
            mFamilyMemberCancel.setVisibility(View.GONE);
        });

        mFamilyMemberEdit.setOnClickListener(view -> {
            CommonUtil.BIReport_Button_Click("成员编辑", null);
            // Edit toggles the adapter's mode and shows exactly one of the edit icon and the
            // cancel text: entering edit mode hides the icon and shows cancel.
            boolean isEdit = !mAdapter.isEdit();
            mAdapter.setEdit(isEdit);
            mFamilyMemberEdit.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            mFamilyMemberCancel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        });

        findViewById(R.id.main_back).setOnClickListener(view -> {
            setResult(SIGN_BACK);
            finish();
        });
    }

    private void initRecycleView() {
        mAdapter = new MemberAdapter();
        mFamilyMemberList.setLayoutManager(new LinearLayoutManager(this));
        mFamilyMemberList.setAdapter(mAdapter);
        // The adapter reports only two actions: adding a member goes straight to the presenter,
        // while removing one asks for confirmation first.
        mAdapter.setOnItemClickListener(new MemberAdapter.OnItemClickListener() {
            @Override
            public void onAddClick() {
                mPresenter.onMemberAdd();
                CommonUtil.BIReport_Button_Click("分享邀请", null);

            }

            @Override
            public void onRemoveClick(int index) {
                showDeleteDialog(index);
            }
        });
    }


    private void showNameEditDialog() {
        Dialog dialog = new Dialog(this, R.style.tcast_Dialog_Input);
        View contentView = LayoutInflater.from(this).inflate(R.layout.tcast_dialog_edit_family_name, null);
        EditText editText = contentView.findViewById(R.id.edit_name);
        // The cursor goes to min(name length, 10): a 6-character name puts it at 6, a 14-character
        // one at 10.
        editText.setText(mPresenter.getFamilyName());
        //keep cursor at the end
        editText.setSelection(Math.min(mPresenter.getFamilyName().length(), 10));

        contentView.findViewById(R.id.edit_close).setOnClickListener(view -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.edit_sure).setOnClickListener(view -> {
            // Input is trimmed before the check, so "   " counts as empty. It is rejected with a
            // toast and the dialog stays open; otherwise the rename is sent to the presenter and
            // the dialog closes.
            String text = editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("名称不能为空");
                return;
            }
            mPresenter.alterFamilyName(text);
            dialog.dismiss();
        });

        dialog.setContentView(contentView);
        // The dialog sits at the bottom of the screen at full width and content height; back or a
        // tap outside cancels it without renaming.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showDeleteDialog(int index) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View contentView = LayoutInflater.from(this).inflate(R.layout.tcast_dialog_member_remove, null);

        contentView.findViewById(R.id.dg_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.dg_sure).setOnClickListener(view -> {
            // The index captured when the remove button was tapped is passed on, and nothing is
            // deleted unless the user confirms.
            mPresenter.onMemberDelete(index);
            dialog.dismiss();
        });

        dialog.setView(contentView);
        dialog.show();
    }

    @Override
    public void hideEditView() {
        // Hides both the edit icon and the cancel text, unlike the toggles above, which always
        // leave one of them visible.
        mFamilyMemberEdit.setVisibility(View.GONE);
        mFamilyMemberCancel.setVisibility(View.GONE);
    }


    @Override
    public void showShareDialog(String homeId, String homeName, int position, String path) {
        // Sharing is delegated to the share manager with this activity as host; results come back
        // through onActivityResult below.
        TShareManager.getDefaultShareManagerInstance().shareLink(FamilyDetailActivity.this, homeId, homeName, position, path, null);
    }

    @Override
    public void updateFamilyName(String name) {
        mFamilyName.setText(name);
        // The arrow that hints the name is editable appears only for admins, matching the guard on
        // the name row.
        mFamilyNameArrow.setVisibility(mPresenter.isCurUserAdmin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateDeviceNum(int num) {
        // The count is joined directly to a string resource, so 3 becomes "3" followed by that
        // resource's text.
        String content = num + getString(R.string.tcast_remote_cast_family_device_end);
        mDeviceNum.setText(content);
    }

    @Override
    public void updateMemberNum(int num) {
        mFamilyMemberNum.setText(String.valueOf(num));
    }

    @Override
    public void updateMemberMaxSize(int maxSize) {
        // Count and limit use separate views: 3 members of 8 show "3" here in one view and "/8" in
        // the other.
        String content = "/" + maxSize;
        mFamilyMemberSize.setText(content);
    }

    @Override
    public void updateMemberAdapter(List<MemberBean> beans) {
        // The admin flag is read again on every update, so the adapter gets whatever the presenter
        // reports at that moment.
        mAdapter.setData(beans, mPresenter.isCurUserAdmin());
    }

    @Override
    public void notifyAdapterDelete(int index) {
        mAdapter.notifyItemDelete(index);
    }

    @Override
    public void onBackPressed() {
        // As with the back button in the layout, result code 2 is set before super finishes the
        // activity.
        setResult(SIGN_BACK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the share manager can complete share flows it started from this
        // activity.
        TShareManager.getDefaultShareManagerInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter is only assigned near the end of onCreate.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
    }
}
