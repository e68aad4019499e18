/*
 * Shows the price for unlocking one episode and, when unlock is tapped, decides whether to pay or
 * to recharge. Creating the dialog builds the views and then the presenter, whose init queries
 * user info; the answer arrives in notifyUserInfo, which stores it and sets the auto-consume box.
 * handleUnlockAction compares the stored coin balance with the price. It then broadcasts either
 * ACTION_CMD_CONSUME_VIDEO or ACTION_CMD_RECHARGE locally, carrying the episode's index, album,
 * video and price.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.detail.dialog.CustomDetailDialog;
import com.ralsadex.tcast.shortplay.data.entity.CoinEntity;
import com.ralsadex.tcast.shortplay.data.entity.UserInfoEntity;
import com.ralsadex.tcast.view.DrawableTextView;

/**
 * 解锁对话框
 */
public class UnlockDialogFragment extends BaseDialogFragment implements UnlockContract.View {

    private final static String           TAG          = UnlockDialogFragment.class.getSimpleName();
    private             Context           mContext;
    private             View              mView;
    private             CheckBox          mAutoCheckBox;
    private             CustomDetailDialog mDialog;
    private UnlockContract.Presenter mPresenter;
    private int mCurrencyNum = 0;
    private         int     mIndex    = 0;
    private         String  mAid      = "";
    private         String  mVid      = "";
    private         boolean mIsManualSelect;
    private         int     mPageType = 0;
    /**
     * Null until the user-info request succeeds; while it is null, an unlock tap goes straight to
     * consuming.
     */
    private UserInfoEntity  mUserInfoEntity;

    /**
     * For the system, which re-creates the fragment with this constructor; onCreate then reads the
     * state back from the arguments.
     */
    public UnlockDialogFragment() {
    }

    /**
     * 解锁弹框
     *
     * @param index     当前集合
     * @param aid       专辑id
     * @param vid       集合id
     * @param currencyNum 剧集解锁金额数
     * @param isManualSelect 是否手动选集
     * @param pageType 页面类型
     */
    public UnlockDialogFragment(int index, String aid, String vid,
                                int currencyNum, boolean isManualSelect, int pageType) {
        mIndex = index;
        mAid = aid;
        mVid = vid;
        mCurrencyNum = currencyNum;
        mIsManualSelect = isManualSelect;
        mPageType = pageType;
        // The arguments mirror the fields, so a dialog re-created through the empty constructor
        // gets the same episode, price and flags.
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("aid", aid);
        args.putString("vid", vid);
        args.putInt("currencyNum", currencyNum);
        args.putBoolean("isManualSelect", isManualSelect);
        args.putInt("pageType", pageType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment that the system re-created lacks its album; its state is in the arguments.
        if (TextUtils.isEmpty(mAid)) {
            mIndex = requireArguments().getInt("index");
            mAid = requireArguments().getString("aid");
            mVid = requireArguments().getString("vid");
            mCurrencyNum = requireArguments().getInt("currencyNum");
            mIsManualSelect = requireArguments().getBoolean("isManualSelect");
            mPageType = requireArguments().getInt("pageType");
        }
    }


    private void initPresenter() {
        mPresenter = new UnlockPresenter(this);
        mPresenter.init();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        mDialog = new CustomDetailDialog();
        mView = getActivity().getLayoutInflater().inflate(R.layout.tcast_dialog_shortplay_unlock_prepare, null);
        // Views are built before the presenter because its init starts the user-info query, and
        // notifyUserInfo writes to mAutoCheckBox.
        initViews(mView);
        initPresenter();
        mDialog.showCustomDetailDialog(getContext(), mView);
        return mDialog.getDialog();
    }

    private void initViews(View view) {
        ImageView closeView = view.findViewById(R.id.app_iv_unlock_prepare_close);
        closeView.setOnClickListener(v -> closeDialog());
        mAutoCheckBox = view.findViewById(R.id.app_sp_checkbox);
        mAutoCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> mAutoCheckBox.setChecked(isChecked));
        DrawableTextView unlockView = view.findViewById(R.id.app_tv_unlock);
        // The label shows the price passed in at creation and is not changed later.
        unlockView.setText("解锁本集 " + mCurrencyNum + "短剧币");
        unlockView.setOnClickListener(v -> {
            handleUnlockAction();
        });
    }

    /**
     * 处理点击解锁按钮逻辑
     */
    private void handleUnlockAction() {
        // Only a checked box is sent to the server; leaving it unchecked records nothing.
        if (mAutoCheckBox != null && mAutoCheckBox.isChecked()) {
            mPresenter.recordAutoConsume(mAutoCheckBox.isChecked());
        }
        if (mUserInfoEntity != null) {
            CoinEntity coinEntity = mUserInfoEntity.getCoin();
            if (coinEntity == null) {
                // 金币充值界面
                startRechargePage();
                return;
            }

            int userBalance = coinEntity.getBalance();
            // Example: with a price of 50, a balance of 50 consumes and a balance of 30 sends the
            // recharge request. A missing coin object has already gone to recharge above.
            if (userBalance >= mCurrencyNum) {
                // 开始扣款
                LogUtils.d(TAG, "handleUnlockAction startConsumeVideo userBalance：" + userBalance );
                startConsumeVideo(true);
            }else{
                startRechargePage();
            }
        }else {
            // 未取得用户信息时直接尝试扣款
            startConsumeVideo(true);
        }
    }

    @Override
    public void startConsumeVideo(boolean flag) {
        // From handleUnlockAction, isConfirm is always true; isManualSelect and pageType pass the
        // constructor values through unchanged.
        Intent intent = new Intent("ACTION_CMD_CONSUME_VIDEO");
        intent.putExtra("index", mIndex);
        intent.putExtra("albumId", mAid);
        intent.putExtra("videoId", mVid);
        intent.putExtra("currencyNum", mCurrencyNum);
        intent.putExtra("isConfirm", flag);
        intent.putExtra("isManualSelect", mIsManualSelect);
        intent.putExtra("pageType", mPageType);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    @Override
    public void startRechargePage() {

        Intent intent = new Intent("ACTION_CMD_RECHARGE");
        // Balance and auto-consume state are added only when they are known, so receivers must
        // allow for these extras being absent.
        if (mUserInfoEntity != null && mUserInfoEntity.getUser() != null) {
            intent.putExtra("isAutoConsume", mUserInfoEntity.getUser().isAutoConsume());
        }
        if (mUserInfoEntity != null && mUserInfoEntity.getCoin() != null) {
            intent.putExtra("balance", mUserInfoEntity.getCoin().getBalance());
        }
        intent.putExtra("index", mIndex);
        intent.putExtra("albumId", mAid);
        intent.putExtra("videoId", mVid);
        intent.putExtra("currencyNum", mCurrencyNum);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void notifyUserInfo(UserInfoEntity body) {
        // The stored entity decides the path handleUnlockAction takes, and a later call overwrites
        // it.
        mUserInfoEntity = body;
        if (mUserInfoEntity != null && mUserInfoEntity.getUser() != null) {
            // Reflects the saved server setting; a null user leaves the box as the layout set it.
            mAutoCheckBox.setChecked(mUserInfoEntity.getUser().isAutoConsume());
        }
    }

    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismissCustomDetailDialog();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter along with the view.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
