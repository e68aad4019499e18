/*
 * Runs the points center screen: a points balance and sign-in streak, a seven-slot sign-in strip,
 * a task list and a horizontal awards list, all filled through PointsCenterContract callbacks.
 * onCreate builds the presenter before the views, so the requestData call that ends initViews
 * reaches getInfo. Pull-to-refresh, the LoadSir reload action and a successful sign-in, task
 * report or exchange all call getInfo again. onUpdateTask clears the loading page and then asks
 * the presenter for awards, so the awards list is requested only after task data arrives.
 * Scrolling restyles the title bar and status bar once the offset passes a fixed threshold.
 */
package com.ralsadex.tcast.portal.points.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.databinding.PortalPointsCenterActivityBinding;
import com.ralsadex.tcast.portal.points.adapter.AwardsAdapter;
import com.ralsadex.tcast.portal.points.adapter.PointsTaskAdapter;
import com.ralsadex.tcast.portal.points.data.entity.AccomplishEntity;
import com.ralsadex.tcast.portal.points.data.entity.AwardsEntity;
import com.ralsadex.tcast.portal.points.data.entity.ExchangeEntity;
import com.ralsadex.tcast.portal.points.data.entity.SignInEntity;
import com.ralsadex.tcast.portal.points.data.entity.SignInTaskEntity;
import com.ralsadex.tcast.portal.points.data.entity.TaskEntity;
import com.ralsadex.tcast.portal.points.data.util.TaskCenter;
import com.ralsadex.tcast.portal.points.refresh.PointsFooter;
import com.ralsadex.tcast.portal.points.refresh.PointsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PointsCenterActivity extends BaseActivity implements PointsCenterContract.View {
    /**
     * View binding set in onCreate; every view lookup below goes through it, so it must be
     * assigned before initViews runs.
     */
    private PortalPointsCenterActivityBinding mBinding;
    private PointsCenterContract.Presenter mPresenter;
    private PointsTaskAdapter mTaskAdapter;
    private AwardsAdapter mRightsAdapter;
    /**
     * Wraps the refresh layout with loading, empty and error pages; it is created inside
     * initViews, which is why onUpdateTask and onRequestError check it for null.
     */
    private LoadService mLoadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PortalPointsCenterActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The presenter must exist before initViews, because initViews ends by calling
        // requestData, which does nothing while mPresenter is null.
        initPresenter();
        initViews();
    }

    private void initViews() {
        mBinding.portalPointerCenterRefreshLayout.setRefreshHeader(new PointsHeader(this));
        final PointsFooter pointsFooter=new PointsFooter(this);
        mBinding.portalPointerCenterRefreshLayout.setRefreshFooter(pointsFooter);
        // The listener reads mLoadService, which is assigned just below; it only runs on a later
        // pull gesture, after that assignment.
        mBinding.portalPointerCenterRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mLoadService.showCallback(LoadingCallback.class);
            requestData();
        });
        // register wraps the refresh layout so LoadSir can swap it for a status page; tapping that
        // page re-shows loading and reloads, the same path as pulling to refresh.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build().register(mBinding.portalPointerCenterRefreshLayout, (Callback.OnReloadListener) v -> {
                    mLoadService.showCallback(LoadingCallback.class);
                    requestData();
                });
        // Loading stays visible until onUpdateTask calls showSuccess or onRequestError with code 2
        // switches to the error page.
        mLoadService.showCallback(LoadingCallback.class);
        // Every scroll change passes the vertical offset to adjustLayout, which restyles the
        // header on each call.
        mBinding.portalPointerCenterScrollLayout.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> adjustLayout(scrollY));
        // The streak line starts at 1 day; onUpdatePoints rewrites it with the same string
        // resource and the reported count.
        final Spanned signContinueDayTxt = Html.fromHtml(getResources().getString(R.string.portal_already_sign_days_1, "已连续签到 ", "1", " 天"));
        mBinding.portalPointerCenterCardPointsLayout.portalSignContinueDayTv.setText(signContinueDayTxt);
        mBinding.portalPointerCenterJobListLayout.portalDoJobRv.setLayoutManager(new LinearLayoutManager(this));
        // The task list starts empty; onUpdateTask replaces the whole list and refreshes the
        // adapter.
        mTaskAdapter = new PointsTaskAdapter(0);
        List<TaskEntity> taskList = new ArrayList<>();
        mTaskAdapter.setTaskList(taskList);
        mTaskAdapter.setOnViewItemClickListener((position, view, object) -> {
            // A task counts as done only when its complete count is above zero and equals its
            // accomplish count: counts 3 and 3 give true, 0 and 0 give false, 2 and 3 give false.
            final boolean isCompleted = object.getCompleteCount().intValue() > 0
                    && object.getCompleteCount().intValue() == object.getAccomplishCount().intValue();
            // Type 1 opens the remote-control route and reports the task at once; type 2 opens the
            // home page at index 0 and records the task id in TaskCenter, or resets that id once
            // the task is done; other types ignore the tap.
            switch (object.getType()) {
                case 1:
                    if (!isCompleted) {
                        ARouter.getInstance().build("/tcast/remotecontrol/MainRemoteActivity").navigation();
                        // A successful report comes back through onAccomplishSuccess, which calls
                        // getInfo again.
                        mPresenter.accomplish(object.getId());
                    }
                    break;
                case 2:
                    if (!isCompleted) {
                        CA.of(TCastApi.class).getHomePageRoute().withInt("selectIndex", 0).navigation();
                        TaskCenter.get().setCastId(object.getId());
                    } else {
                        TaskCenter.get().setCastId("");
                    }
                    break;
                default:
                    break;
            }
        });
        mBinding.portalPointerCenterJobListLayout.portalDoJobRv.setAdapter(mTaskAdapter);
        // Awards scroll sideways, unlike the vertical task list above.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.portalPointerCenterRightsListLayout.portalRightsRv.setLayoutManager(manager);
        mRightsAdapter = new AwardsAdapter(0);
        List<AwardsEntity> rightsList = new ArrayList<>();
        mRightsAdapter.setAwardsList(rightsList);
        // Items without an id are skipped; the exchange result arrives in onExchange.
        mRightsAdapter.setOnViewItemClickListener((position, view, object) -> {
            if (object != null && object.getId() != null) {
                mPresenter.exchange(object.getId());
            }
        });
        mBinding.portalPointerCenterRightsListLayout.portalRightsRv.setAdapter(mRightsAdapter);
        // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap
        // finishes or navigates once.
        RxView.clicks(mBinding.portalPointerCenterBack).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> finish());
        RxView.clicks(mBinding.portalPointerCenterHelp).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o ->
                ARouter.getInstance().build("/tcast/allnet/BrowserActivity").withString("mUrl", Ivideoresource.htmlDomain + "privacy/activityRules.html").navigation());
        RxView.clicks(mBinding.portalScoreDetailLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Both detail entries open the same activity and differ only by mType, 0 here and 1
            // for the my-rights link below.
            ARouter.getInstance().build("/portal/points/view/PointsDetailActivity").withInt("mType", 0).navigation();
        });
        RxView.clicks(mBinding.portalPointerCenterMyRightTv).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance().build("/portal/points/view/PointsDetailActivity").withInt("mType", 1).navigation());
        // Initial load; mLoadService already shows loading at this point.
        requestData();
    }

    /**
     * Shared entry for every reload: first load, pull, LoadSir retry and after an exchange. It
     * skips the call while mPresenter is null.
     */
    private void requestData() {
        if (mPresenter != null) {
            mPresenter.getInfo();
        }
    }

    /**
     * Shows the exchanged item's name and expiry time. With an activation URL the dialog offers
     * cancel plus a button that opens the URL in the browser route before dismissing; without one,
     * cancel is hidden and the single button only dismisses.
     */
    private void showExchangeDialog(final ExchangeEntity dataSet) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View contentView = LayoutInflater.from(PointsCenterActivity.this).inflate(R.layout.portal_dialog_exchange, null);
        final TextView contentTv1 = contentView.findViewById(R.id.portal_exchange_dg_content_1);
        final TextView contentTv2 = contentView.findViewById(R.id.portal_exchange_dg_content_2);
        contentTv1.setText(dataSet.getName());
        contentTv2.setText("生效期至：" + dataSet.getExpiredTime());
        final TextView cancelTv = contentView.findViewById(R.id.portal_exchange_dg_cancel);
        cancelTv.setOnClickListener(v -> alertDialog.dismiss());
        final TextView okTv = contentView.findViewById(R.id.portal_exchange_dg_ok);
        okTv.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(dataSet.getActiveUrl())) {
                ARouter.getInstance().build("/tcast/allnet/BrowserActivity").withString("mUrl", dataSet.getActiveUrl()).navigation();
            }
            alertDialog.dismiss();
        });
        // The same URL check as in the listener picks the label and the cancel visibility, so the
        // label matches what the button will do.
        if (StringUtils.isEmpty(dataSet.getActiveUrl())) {
            cancelTv.setVisibility(View.GONE);
            okTv.setText("我知道了");
        } else {
            cancelTv.setVisibility(View.VISIBLE);
            okTv.setText("去激活");
        }
        alertDialog.setView(contentView);
        // Outside touches do not dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Switches the header between two styles by scroll offset in pixels: above 240, e.g. 241, the
     * status bar gets light mode and the theme color, the title bar turns white with black text
     * and dark icons, and the inner background replaces the outer one; at 240 or less, e.g. 0, all
     * of it reverts to the transparent style. Every property is set on each call, so repeated
     * calls with the same side of the threshold give the same state.
     */
    private void adjustLayout(final int offset) {
        boolean needAdjustUI = (offset > 240);
        BarUtils.setStatusBarLightMode(this, needAdjustUI);
        BarUtils.setStatusBarColor(this, needAdjustUI ? ColorUtils.getColor(R.color.tcast_theme_bg) : Color.TRANSPARENT);
        mBinding.portalPointerCenterTitleLayout.setBackgroundColor(needAdjustUI ? Color.WHITE : Color.TRANSPARENT);
        mBinding.portalPointerCenterTitle.setTextColor(needAdjustUI ? Color.BLACK : Color.WHITE);
        mBinding.portalPointerCenterBack.setImageResource(needAdjustUI ? R.drawable.portal_return_icon_gray : R.drawable.portal_ic_48px_back);
        mBinding.portalPointerCenterHelp.setImageResource(needAdjustUI ? R.drawable.portal_points_center_ic_question_dark : R.drawable.portal_points_center_ic_question);
        mBinding.portalPointerCenterBg.setVisibility(needAdjustUI ? View.GONE : View.VISIBLE);
        mBinding.portalPointerCenterInnerBg.setVisibility(needAdjustUI ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the seven numbered sign-in slots from tasks, which must hold at least seven entries;
     * onUpdateSignIn passes only arrays of exactly seven. Slot i+1 shows tasks[i].
     */
    private void updateSignInView(SignInTaskEntity[] tasks) {
        TextView signItemDayNameTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemDayName1;
        TextView signItemPointNumTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemPoints1;
        ImageView signItemIconIv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemIcon1;
        View signItemLayout = mBinding.portalPointerCenterCardPointsLayout.portalSignItemLayout1;
        final int grayColor = Color.parseColor("#99000000");
        // Each pass first points the four local views at slot i+1, then rebinds them; the values
        // set before the loop are replaced again in case 0.
        for (int i = 0; i < 7; ++i) {
            switch (i) {
                case 0:
                    signItemDayNameTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemDayName1;
                    signItemPointNumTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemPoints1;
                    signItemIconIv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemIcon1;
                    signItemLayout = mBinding.portalPointerCenterCardPointsLayout.portalSignItemLayout1;
                    break;
                case 1:
                    signItemDayNameTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemDayName2;
                    signItemPointNumTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemPoints2;
                    signItemIconIv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemIcon2;
                    signItemLayout = mBinding.portalPointerCenterCardPointsLayout.portalSignItemLayout2;
                    break;
                case 2:
                    signItemDayNameTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemDayName3;
                    signItemPointNumTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemPoints3;
                    signItemIconIv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemIcon3;
                    signItemLayout = mBinding.portalPointerCenterCardPointsLayout.portalSignItemLayout3;
                    break;
                case 3:
                    signItemDayNameTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemDayName4;
                    signItemPointNumTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemPoints4;
                    signItemIconIv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemIcon4;
                    signItemLayout = mBinding.portalPointerCenterCardPointsLayout.portalSignItemLayout4;
                    break;
                case 4:
                    signItemDayNameTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemDayName5;
                    signItemPointNumTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemPoints5;
                    signItemIconIv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemIcon5;
                    signItemLayout = mBinding.portalPointerCenterCardPointsLayout.portalSignItemLayout5;
                    break;
                case 5:
                    signItemDayNameTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemDayName6;
                    signItemPointNumTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemPoints6;
                    signItemIconIv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemIcon6;
                    signItemLayout = mBinding.portalPointerCenterCardPointsLayout.portalSignItemLayout6;
                    break;
                case 6:
                    signItemDayNameTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemDayName7;
                    signItemPointNumTv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemPoints7;
                    signItemIconIv = mBinding.portalPointerCenterCardPointsLayout.portalSignItemIcon7;
                    signItemLayout = mBinding.portalPointerCenterCardPointsLayout.portalSignItemLayout7;
                    break;
            }
            // det is the icon used for status 0 and 2: portal_points_center_ic_corn by default,
            // portal_ic_gift for a bonus day, and portal_ic_sign_lift_copy when the bonus day is
            // the seventh slot; e.g. i=6 with bonus true gives the last, i=2 with bonus true gives
            // the gift, and a null bonus flag keeps the default.
            int det = R.drawable.portal_points_center_ic_corn;
            if (tasks[i].getBonusDay() != null) {
                det = tasks[i].getBonusDay() ? R.drawable.portal_ic_gift : R.drawable.portal_points_center_ic_corn;
                det = (6 == i && tasks[i].getBonusDay()) ? R.drawable.portal_ic_sign_lift_copy : det;
            }
            String pointText = tasks[i].getPoints() + "积分";
            signItemDayNameTv.setText(tasks[i].getName());
            // Status 1 grays the day name and every other status starts black; status 2 below
            // overrides both text colors with white.
            signItemDayNameTv.setTextColor(tasks[i].getStatus() == 1 ? grayColor : Color.BLACK);
            signItemPointNumTv.setText(pointText);
            signItemPointNumTv.setTextColor(grayColor);
            // Clears any earlier click listener, since slots are rebound on each update; only the
            // status 2 case sets one again, so only slots with status 2 stay clickable.
            signItemLayout.setOnClickListener(null);
            // Statuses outside -1 to 2 match no case and leave the slot's icon and background from
            // the previous binding.
            switch (tasks[i].getStatus()) {
                case -1:
                    signItemIconIv.setImageResource(R.drawable.portal_points_center_ic_corn_gray);
                    signItemLayout.setBackgroundResource(R.drawable.portal_points_center_sign_item_bg);
                    break;
                case 0:
                    signItemIconIv.setImageResource(det);
                    // In status 0, bonus days get a highlight background, the large one on the
                    // seventh slot and the small one elsewhere.
                    if (tasks[i].getBonusDay() != null && tasks[i].getBonusDay()) {
                        if (6 == i) {
                            signItemLayout.setBackgroundResource(R.drawable.portal_card_score_bg_big);
                        } else {
                            signItemLayout.setBackgroundResource(R.drawable.portal_card_score_bg_small);
                        }
                    } else {
                        signItemLayout.setBackgroundResource(R.drawable.portal_points_center_sign_item_bg);
                    }
                    break;
                case 1: // 已签到
                    signItemIconIv.setImageResource(R.drawable.portal_ic_has_signed);
                    signItemLayout.setBackgroundResource(R.drawable.portal_points_center_sign_item_bg);
                    break;
                case 2: // 今天，还可以签到
                    signItemIconIv.setImageResource(det);
                    signItemDayNameTv.setTextColor(Color.WHITE);
                    signItemPointNumTv.setTextColor(Color.WHITE);
                    signItemLayout.setBackgroundResource(R.drawable.portal_points_center_sign_item_selected_bg);
                    // Sign-in success arrives in onSignInSuccess, which calls getInfo again.
                    signItemLayout.setOnClickListener(v -> mPresenter.signIn());
                    break;
            }
        }
    }

    private void initPresenter() {
        mPresenter = new PointsCenterPresenter(this);
        mPresenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's lifecycle is bracketed by init in initPresenter and destroy here.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onSignInSuccess(SignInEntity entity) {
        // A null entity is ignored entirely; otherwise getInfo reloads, and the toast appears only
        // when the response carries a point count.
        if (entity != null && mPresenter != null) {
            mPresenter.getInfo();
            if (entity.getPoints() != null) {
                ToastUtils.showShort("签到成功，获得" + entity.getPoints() + "积分");
            }
        }
    }

    @Override
    public void onAccomplishSuccess(AccomplishEntity entity) {
        // Reloads via getInfo and confirms with a toast; a null entity triggers neither.
        if (entity != null && mPresenter != null) {
            mPresenter.getInfo();
            ToastUtils.showShort("完成本次任务上报成功");
        }
    }

    @Override
    public void onUpdatePoints(final int myPoints, final int signDays) {
        // Both values must be non-negative or nothing changes; e.g. (120, 3) shows 120 and a 3-day
        // streak, while (120, -1) leaves both views as they were.
        if (myPoints >= 0 && signDays >= 0) {
            mBinding.portalPointerCenterMyPointsValueTv.setText(String.valueOf(myPoints));
            Spanned signContinueDayTxt = Html.fromHtml(getResources().getString(R.string.portal_already_sign_days_1, "已连续签到 ", String.valueOf(signDays), " 天"));
            mBinding.portalPointerCenterCardPointsLayout.portalSignContinueDayTv.setText(signContinueDayTxt);
        }
    }

    @Override
    public void onUpdateSignIn(SignInTaskEntity[] signInDataSet) {
        // Arrays of any length other than seven are dropped, which keeps updateSignInView's fixed
        // indices 0 to 6 in range.
        if (signInDataSet.length == 7) {
            updateSignInView(signInDataSet);
        }
    }

    @Override
    public void onUpdateTask(TaskEntity[] taskDataSet) {
        // Task data doubles as the signal that loading finished: the status page is cleared and
        // both refresh animations are stopped here.
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
        mBinding.portalPointerCenterRefreshLayout.finishLoadMore(true);
        mBinding.portalPointerCenterRefreshLayout.finishRefresh(true);
        // Arrays.asList wraps the array as a fixed-size list; the adapter's list is replaced, not
        // merged.
        mTaskAdapter.setTaskList(Arrays.asList(taskDataSet));
        mTaskAdapter.notifyDataSetChanged();
        // Awards are requested only from here, so they reload after every task update, including
        // each refresh.
        mPresenter.awards();
    }

    @Override
    public void onAwards(AwardsEntity[] awardsDataSet) {
        // Replaces the awards list with the new array on each response.
        mRightsAdapter.setAwardsList(Arrays.asList(awardsDataSet));
        mRightsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExchange(ExchangeEntity exchangeResDataSet, String message) {
        // The toast and the dialog are independent: a null result with a message only toasts, and
        // a non-null result also shows the dialog and reloads.
        if (message != null) {
            ToastUtils.showShort(message);
        }
        if (exchangeResDataSet != null) {
            showExchangeDialog(exchangeResDataSet);
            requestData();
        }
    }

    @Override
    public void onRequestError(final int code) {
        // Each code maps to one toast except 2, the only code that swaps in the error page and
        // stops the refresh animations; unknown codes are ignored.
        switch (code) {
            case 1:
                ToastUtils.showShort("签到失败，请检查网络状态");
                break;
            case 2:
                if (mLoadService != null) {
                    mLoadService.showCallback(ErrorCallback.class);
                }
                mBinding.portalPointerCenterRefreshLayout.finishLoadMore(true);
                mBinding.portalPointerCenterRefreshLayout.finishRefresh(true);
                break;
            case 3:
                ToastUtils.showShort("任务上报失败，请检查网络状态");
                break;
            case 4:
                ToastUtils.showShort("限时权益接口请求失败，请检查网络状态");
                break;
            case 5:
                ToastUtils.showShort("立即兑换接口请求失败，请检查网络状态");
                break;
            default:
                break;
        }
    }
}
