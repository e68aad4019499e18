/*
 * Shows a dialog telling the user their drama-coin balance is too low, with a three-column grid of
 * recharge products below the message. onCreateDialog inflates the layout and wires the views and
 * an empty adapter. It then creates the presenter, whose product request comes back through
 * notifyProducts to fill that adapter. Tapping a product starts the SDK login when no one is
 * logged in, and otherwise opens the web recharge page in UserActivity. The constructor copies its
 * state into the arguments so that a re-created fragment can restore it in onCreate.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.allnet.activity.UserActivity;
import com.ralsadex.tcast.detail.dialog.CustomDetailDialog;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.shortplay.adapter.AccountRechargeAdapter;
import com.ralsadex.tcast.shortplay.data.entity.ProductItemEntity;
import com.ralsadex.tcast.shortplay.data.entity.ProductPageEntity;
import com.ralsadex.tcast.shortplay.data.param.UserInfoParams;
import com.ralsadex.tcast.shortplay.data.param.UserParams;
import com.ralsadex.tclsdk.TclSdkApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RechargeDialogFragment extends BaseDialogFragment implements RechargeContract.View {
    private static final String TAG = RechargeDialogFragment.class.getSimpleName();
    private int mBalance = 0;

    private int mPoints = 0;

    /**
     * Holds the wrapper around the platform dialog returned by onCreateDialog. The close button
     * and closeDialog both dismiss through it, so it is null until onCreateDialog runs.
     */
    private CustomDetailDialog mDialog;

    private RechargeContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private View mView;
    private AccountRechargeAdapter mAccountRechargeAdapter;

    private String aid;
    private String vid;
    private int mIndex;

    private int fromPage;

    /**
     * Also acts as the restore marker: onCreate treats a null value as a sign that the state must
     * be read from the arguments.
     */
    private String movieName;

    /**
     * Chooses, in initViews, between the layout with the coin count and drama title and the layout
     * with the plain recharge title.
     */
    private boolean mIsAutoConsume;
    private int mCurrencyNum;
    /**
     * Given to UserActivity.open so the caller can receive the result of the recharge page. It
     * stays null unless setActivityResultLauncher is called before a product is tapped.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    /**
     * For the system, which re-creates the fragment with this constructor; onCreate then reads the
     * state back from the arguments.
     */
    public RechargeDialogFragment() {
    }

    /**
     * Sets the fields directly and also stores every value in the arguments under the keys that
     * onCreate reads back. If a key is renamed in one place and not the other, its value comes
     * back as 0, false or null after re-creation.
     */
    public RechargeDialogFragment(int balance, int index, String aid, String vid, int fromPage, String movieName, boolean isAutoConsume, int currencyNum) {
        mBalance = balance;
        mIndex = index;
        this.aid = aid;
        this.vid = vid;
        this.fromPage = fromPage;
        this.movieName = movieName;
        this.mIsAutoConsume = isAutoConsume;
        this.mCurrencyNum = currencyNum;
        Bundle args = new Bundle();
        args.putInt("balance", balance);
        args.putInt("index", index);
        args.putString("aid", aid);
        args.putString("vid", vid);
        args.putInt("fromPage", fromPage);
        args.putString("movieName", movieName);
        args.putBoolean("isAutoConsume", isAutoConsume);
        args.putInt("currencyNum", currencyNum);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment that the system re-created lacks its drama name; its state is in the arguments.
        if (movieName == null) {
            mBalance = requireArguments().getInt("balance");
            mIndex = requireArguments().getInt("index");
            aid = requireArguments().getString("aid");
            vid = requireArguments().getString("vid");
            fromPage = requireArguments().getInt("fromPage");
            movieName = requireArguments().getString("movieName");
            mIsAutoConsume = requireArguments().getBoolean("isAutoConsume");
            mCurrencyNum = requireArguments().getInt("currencyNum");
        }
    }

    private void initPresenter() {
        mPresenter = new RechargePresenter(this);
        mPresenter.init();
    }

    public void setActivityResultLauncher(ActivityResultLauncher<Intent> launcher) {
        this.mActivityResultLauncher = launcher;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // initViews must run before initPresenter. The presenter's init starts the product
        // request, and notifyProducts drops the result if the adapter does not exist yet.
        mDialog = new CustomDetailDialog();
        mView = getActivity().getLayoutInflater().inflate(R.layout.tcast_dialog_shortplay_account_recharge, null);
        initViews(mView);
        initPresenter();
        mDialog.showCustomDetailDialog(getContext(), mView);
        return mDialog.getDialog();
    }


    @Override
    public void notifyProducts(ProductPageEntity data) {
        // Replaces the adapter's list with the loaded products and redraws the whole grid. A null
        // page, or a call made before initViews built the adapter, changes nothing.
        if (mAccountRechargeAdapter != null && data != null) {
            mAccountRechargeAdapter.setAccountRechargeList(data.getProductList());
            mAccountRechargeAdapter.notifyDataSetChanged();
        }
    }

    private void initViews(View view) {
        ImageView rechargeClose = mView.findViewById(R.id.app_iv_account_recharge_close);
        rechargeClose.setOnClickListener(v -> {
            mDialog.dismissCustomDetailDialog();
        });
        TextView accountInfo = mView.findViewById(R.id.app_tv_sp_account_info);
        TextView accountRecharge = mView.findViewById(R.id.app_tv_sp_account_recharge);
        TextView currencyNum = mView.findViewById(R.id.app_tv_currency_num);
        ImageView ivCoinIcon = mView.findViewById(R.id.app_iv_coin_icon);
        // The title's left margin depends on the mode: 4 dp next to the coin icon and count, and
        // 16 dp when they are hidden.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) accountRecharge.getLayoutParams();
        if (mIsAutoConsume) {
            ivCoinIcon.setVisibility(View.VISIBLE);
            currencyNum.setVisibility(View.VISIBLE);
            relativeLayoutParams.leftMargin = ConvertUtils.dp2px(4);
            currencyNum.setText(String.valueOf(mCurrencyNum));
            currencyNum.setTextSize(28);
            // Names longer than 10 characters are cut to their first 9 plus an ellipsis, so a
            // 12-character name shows 9 characters followed by '...', while a 10-character name
            // stays whole. movieName must not be null in this mode.
            String title = movieName.length() > 10 ? movieName.substring(0, 9) + "..." : movieName;
            accountRecharge.setText(String.format(Locale.getDefault(), "短剧币《%s》第%d集", title, mIndex));
            accountRecharge.setTextSize(14);
        } else {
            ivCoinIcon.setVisibility(View.GONE);
            currencyNum.setVisibility(View.GONE);
            relativeLayoutParams.leftMargin = ConvertUtils.dp2px(16);
            accountRecharge.setText(getResources().getText(R.string.account_recharge_string));
            accountRecharge.setTextSize(16);
        }
        accountRecharge.setLayoutParams(relativeLayoutParams);

        String data = "当前余额不足，余额 " + mBalance + " 短剧币";
        SpannableString spannableString = new SpannableString(data);
        // The offsets are fixed: the first six characters take the red color, and everything from
        // index 6 on, including the balance number, takes the black one. Rewording the start of
        // the message means moving these offsets.
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.tcast_main_red)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.tcast_black_text)), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountInfo.setText(spannableString);

        // Spacing example: with a 1080 px screen, 300 px items and a 40 px outer margin,
        // itemInterval is 1080 - 900 = 180, widthInterval is 60, heightInterval is 180 - 80 = 100
        // and heightIntervalPerItem is 50.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int itemCount = 3;
        mRecyclerView = view.findViewById(R.id.app_sp_account_recharge_recycler_view_list);
        int listMarginHorizontal = getResources().getDimensionPixelSize(R.dimen.tcast_common_margin_horizontal_outer);
        int totalItemWidth = getResources().getDimensionPixelSize(R.dimen.tcast_sp_account_recharge_count_item_width) * itemCount;
        int itemInterval = screenWidth - totalItemWidth;
        int widthInterval = itemInterval / 3;
        int heightInterval = itemInterval - listMarginHorizontal * 2;
        int heightIntervalPerItem = heightInterval / (itemCount - 1);
        int spBottomOffset = getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_v_offset);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The column decides the horizontal insets. In the example above, column 0 gets
                // left 40 and right 20, column 1 gets 25 on each side, and column 2 gets left 20
                // and right 40. A view without an adapter position gives -1 here, and -1 % 3 is -1
                // in Java, so it gets no horizontal insets. Only the first row gets a top inset.
                int index = parent.getChildAdapterPosition(view);
                int position = index % itemCount;
                int left = 0;
                int right = 0;
                int top = index < itemCount ? getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_v_offset) : 0;
                int bottom = spBottomOffset;
                switch (position) {
                    case 0:
                        left = listMarginHorizontal;
                        right = widthInterval - left;
                        break;
                    case 1:
                        left = heightIntervalPerItem / 2;
                        right = left;
                        break;
                    case 2:
                        right = listMarginHorizontal;
                        left = widthInterval - right;
                        break;
                }
                outRect.set(left, top, right, bottom);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), itemCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Starts with an empty list; the products arrive later through notifyProducts.
        mAccountRechargeAdapter = new AccountRechargeAdapter(1);
        List<ProductItemEntity> itemEntityList = new ArrayList<>();
        mAccountRechargeAdapter.setAccountRechargeList(itemEntityList);
        // A tap while logged out only starts the SDK login and does not remember the product, so
        // the recharge page opens only for a tap made while logged in. A successful login with
        // autoStart clears the local drama history records.
        mAccountRechargeAdapter.setOnViewItemClickListener((index, v, t) -> {
            if (!CA.of(TclSdkApi.class).isLogin()) {
                CA.of(TclSdkApi.class).login(view, new TclSdkApi.TclLoginCallback() {
                    @Override
                    public void onError(final String errorCode, String msg, Object obj) {
                    }

                    @Override
                    public void onSuccess(boolean autoStart, String nextStep) {
                        if (autoStart) {
                            DramaHistoryRepository.getInstance().clearDramaHistoryRecords();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                openRecharge(t);
            }
        });
        mRecyclerView.setAdapter(mAccountRechargeAdapter);
    }

    /**
     * Builds the user parameters from the SDK's account id and access token, plus the product code
     * when a product is given. It serialises them to JSON with Gson and opens the recharge page
     * under the H5 host, passing this drama's name, aid, vid and source page.
     */
    private void openRecharge(ProductItemEntity t) {
        String accountId = CA.of(TclSdkApi.class).getAccountId();
        String accessToken = CA.of(TclSdkApi.class).getAccessToken();
        UserInfoParams userInfoParams = new UserInfoParams(accountId, accessToken);
        UserParams userParams = new UserParams();
        userParams.setUserInfoParams(userInfoParams);
        if (t != null) {
            userParams.setBsProductCode(t.getBsProductCode());
        }
        String url = HostConfig.TCAST_H5 + "m-tcast/index.html#/recharge";
        String userParamsStr = GsonUtils.toJson(userParams);
        UserActivity.open(getContext(), mActivityResultLauncher, url, userParamsStr, movieName, aid, vid, fromPage);
    }

    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismissCustomDetailDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView: "  + this);
        // Marks the presenter destroyed, so a product response that arrives after the view is gone
        // does not reach notifyProducts.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
