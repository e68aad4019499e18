/*
 * Hosts the remote-cast screen: a two-column device grid with pull-to-refresh for a family, a
 * layout for the no-device case, and a network error layout. A two-tab pager and indicator are
 * also set up here. Views are wired first, and then a presenter is created, given the launch
 * intent and initialised with this activity as its view. From then on the presenter drives the
 * screen through the IView callbacks: loading, success and error states, the family/no-device
 * switch, device list updates and navigation. Taps, pulls and results from the three child screens
 * are forwarded back to the presenter, which is released in onDestroy.
 */
package com.ralsadex.tcast.remotecast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.adapter.MyFragmentPagerAdapter;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.remotecast.contract.IRemoteCast;
import com.ralsadex.tcast.remotecast.model.bean.DeviceBean;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultBean;
import com.ralsadex.tcast.remotecast.model.bean.FamilyResultResponse;
import com.ralsadex.tcast.remotecast.presenter.RemoteCastPresenterImp;
import com.ralsadex.tcast.remotecast.view.adapter.DeviceAdapter;
import com.ralsadex.tcast.remotecast.view.fragment.AddDeviceFragment;
import com.ralsadex.tcast.remotecast.view.fragment.JoinFamilyFragment;
import com.ralsadex.tcast.view.BuglyLogImageView;
import com.ralsadex.tcast.view.DisableSlideViewPager;
import com.ralsadex.tcast.view.refresh.THeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 远程投屏界面
 */
public class RemoteCastActivity extends BaseActivity implements View.OnClickListener, IRemoteCast.IView,
        JoinFamilyFragment.IFragmentListener {

    private RecyclerView mDeviceList;
    private SmartRefreshLayout mFamilyLayout;
    private TextView mFamilyName;
    private TextView mDeviceCancel;

    private View mNetErrorLayout;
    private View mNoDeviceLayout;

    private MagicIndicator mMagicIndicator;
    private DisableSlideViewPager mViewPager;
    private BuglyLogImageView mMainMenu;

    private CommonNavigator mCommonNavigator;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    /**
     * Built on the first settings tap and reused after that. It is set back to null when the
     * family is lost, so the admin-only items are laid out again the next time the menu opens.
     */
    private PopupWindow mPopMenu;
    private LoadService mLoadService;
    private DeviceAdapter mRvAdapter;
    private View mNetError;
    /**
     * Created only after initView, so the click and refresh lambdas registered there depend on no
     * event reaching them before onCreate ends.
     */
    private IRemoteCast.IPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_remote_cast);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(com.ralsadex.tcast.middleware.R.color.tcast_theme_bg));

        // Views, mLoadService and mRvAdapter are all set up before the presenter exists, so any
        // IView callback made during onInit finds them non-null.
        initView();

        mPresenter = new RemoteCastPresenterImp();
        // The launch intent is handed to the presenter before onInit runs.
        mPresenter.setIntent(getIntent());
        mPresenter.onInit(this);
    }

    private void initView() {
        mNetErrorLayout = findViewById(R.id.net_error_layout);
        mNetError = findViewById(R.id.net_error);
        mNoDeviceLayout = findViewById(R.id.no_device_layout);

        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);

        mFamilyLayout = findViewById(R.id.family_layout);
        mFamilyName = findViewById(R.id.family_name);
        mDeviceList = findViewById(R.id.device_list);
        mDeviceCancel = findViewById(R.id.device_cancel);

        mMainMenu = findViewById(R.id.main_menu);
        mMainMenu.setOnClickListener(this);

        mDeviceCancel.setOnClickListener(this);

        findViewById(R.id.main_back).setOnClickListener(this);

        // throttleFirst keeps the first tap and drops further taps for the next 500 ms, so a quick
        // double tap opens the family detail only once.
        RxView.clicks(mFamilyName).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
            CommonUtil.BIReport_Button_Click("家庭昵称按钮", null);
            mPresenter.navigateToFamilyDetail();
        });

        initLoadService();
        initViewPager();
        initRefreshLayout();
        initRecyclerView();
    }

    private void initLoadService() {
        // LoadSir takes over mNetError, switching it between error and loading states. A tap on
        // the error state calls reloadData, the same entry point used by pull-to-refresh and by
        // returns from child screens.
        mLoadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(mNetError, (Callback.OnReloadListener) v -> mPresenter.reloadData());
    }

    private void initViewPager() {
        initFragment();
        initIndicator();

        mViewPager.enableSlide(false);
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // There are only two fragments, so a limit of 2 keeps both pages alive.
        mViewPager.setOffscreenPageLimit(2);
        // Routes the pager's scroll and selection events to the indicator so the title colours and
        // the line follow the page.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Marks the first title as selected directly, instead of relying on a page-change event
        // from setCurrentItem(0) on a pager already at 0.
        mCommonNavigator.onPageSelected(0);

        /*默认选中第一个*/
        mViewPager.setCurrentItem(0);
    }

    private void initFragment() {
        // The two lists run in parallel: title i labels fragment i. The pager adapter and the
        // indicator adapter both read them by index, so they must stay the same length and order.
        mTitleList = new ArrayList<>();
        mTitleList.add(getString(R.string.tcast_remote_cast_add_device));
        mTitleList.add(getString(R.string.tcast_remote_cast_join_family));

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new AddDeviceFragment());
        mFragmentList.add(new JoinFamilyFragment());
    }

    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null check makes the count 0 if this is asked before initFragment has filled
                // the list.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(mTitleList.get(index));
                title.setTextSize(16);
                title.setNormalColor(Color.parseColor("#333333"));
                title.setSelectedColor(Color.parseColor("#ff1d28"));
                // Each title keeps its own index, so tapping the second title calls
                // setCurrentItem(1).
                title.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 13));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                // Different interpolators for the two ends make the line stretch and then catch up
                // while it moves between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffff1d28"));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(mCommonNavigator);
    }

    private void initRefreshLayout() {
        mFamilyLayout.setRefreshHeader(new THeader(this));
        // The refresh started here is ended by finishRefresh in showNetSuccess or showNetError,
        // after the presenter reports the result of reloadData.
        mFamilyLayout.setOnRefreshListener(refreshLayout -> mPresenter.reloadData());
    }

    private void initRecyclerView() {
        mDeviceList.setLayoutManager(new GridLayoutManager(this, 2));
        mRvAdapter = new DeviceAdapter();
        mDeviceList.setAdapter(mRvAdapter);
        // Only positions go to the presenter, which owns the device list. A removal shows in the
        // grid only when the presenter calls back notifyAdapterDelete.
        mRvAdapter.setOnItemClickListener(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onDeviceClick(int pos) {
                CommonUtil.BIReport_Button_Click("设备选择",null);
                mPresenter.onDeviceClick(pos);
            }

            @Override
            public void onAddClick() {
                CommonUtil.BIReport_Button_Click("添加设备按钮",null);
                mPresenter.onDeviceAdd();
            }

            @Override
            public void onRemoveClick(int pos) {
                mPresenter.onDeviceRemove(pos);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One handler serves the back button, the menu button and the cancel button, plus the
        // popup items registered in initPopMenuView.
        int id = view.getId();
        if (id == R.id.main_back) {
            handleBack();
        } else if (id == R.id.main_menu) {
            handleSetting();
        } else if (id == R.id.device_cancel) {
            mDeviceCancel.setVisibility(View.GONE);
            mRvAdapter.setEdit(false);
        } else if (id == R.id.menu_device) {
            // Toggles edit mode, with the cancel button visible exactly while editing. For
            // example, with edit false the button becomes VISIBLE and the adapter is set to true.
            boolean edit = mRvAdapter.isEdit();
            mDeviceCancel.setVisibility(edit ? View.GONE : View.VISIBLE);
            mRvAdapter.setEdit(!edit);
            mPopMenu.dismiss();
            CommonUtil.BIReport_Button_Click("设置按钮-设备管理", null);

        } else if (id == R.id.menu_family) {
            // The popup is closed after each item so it does not stay open over the screen the
            // item leads to.
            mPresenter.navigateToFamilyDetail();
            mPopMenu.dismiss();
            CommonUtil.BIReport_Button_Click("设置按钮-成员管理", null);

        } else if (id == R.id.menu_out) {
            handleOutFamily();
            mPopMenu.dismiss();
            CommonUtil.BIReport_Button_Click("设置按钮-退出家庭", null);
        }
    }

    private void handleBack() {
        finish();
    }

    /*处理设置按钮点击*/
    private void handleSetting() {
        // isCurUserAdmin is read only here, when the popup is built. A change in admin rights
        // shows only after mPopMenu has been reset to null.
        if (mPopMenu == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.tcast_layout_family_menu, null);
            initPopMenuView(view);
            // The fourth argument makes the popup focusable, so it takes touches while it is open.
            mPopMenu = new PopupWindow(view, UIUtil.dip2px(this, 175), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background is set, fully transparent (0), along with outside touch, so a tap
            // outside the popup closes it.
            mPopMenu.setBackgroundDrawable(new ColorDrawable(0));
            mPopMenu.setOutsideTouchable(true);
        }

        // A second tap on the menu button closes the open popup.
        if (mPopMenu.isShowing()) {
            mPopMenu.dismiss();
        } else {
            // Anchored under the menu button on its end edge, moved 15dp toward the start and 6dp
            // up.
            mPopMenu.showAsDropDown(mMainMenu, -UIUtil.dip2px(this, 15), -UIUtil.dip2px(this, 6), Gravity.END);
        }
    }

    private void initPopMenuView(View view) {
        boolean isAdmin = mPresenter.isCurUserAdmin();
        // Non-admins see only the exit item. Each divider is hidden together with the item it goes
        // with.
        view.findViewById(R.id.menu_device).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.menu_divide_device).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.menu_family).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.menu_divide_family).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.menu_device).setOnClickListener(this);
        view.findViewById(R.id.menu_family).setOnClickListener(this);
        view.findViewById(R.id.menu_out).setOnClickListener(this);
    }

    private void handleOutFamily() {
        AlertDialog outFamilyDialog = new AlertDialog.Builder(this).create();
        View outFamilyView = LayoutInflater.from(this).inflate(R.layout.tcast_dialog_member_remove, null);
        ((TextView) outFamilyView.findViewById(R.id.dg_content)).setText(R.string.tcast_remote_cast_family_out_tip);

        outFamilyView.findViewById(R.id.dg_cancel).setOnClickListener(v -> outFamilyDialog.dismiss());
        // Only the confirm button reaches the presenter. Cancel just closes the dialog.
        outFamilyView.findViewById(R.id.dg_sure).setOnClickListener(v -> {
            mPresenter.handleOutFamily();
            outFamilyDialog.dismiss();
        });
        outFamilyDialog.setView(outFamilyView);
        outFamilyDialog.show();
    }

    @Override
    public void showNetLoading() {
        mLoadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showNetSuccess() {
        // Ends a pending pull-to-refresh as a success and hides the error layout. Which content
        // layout shows is left to showFamilyOrNoDevice.
        mLoadService.showSuccess();
        mFamilyLayout.finishRefresh(true);
        mNetErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        mLoadService.showCallback(ErrorCallback.class);
        // Marks a pending pull as failed, then shows only the error layout and hides the menu
        // button so no family actions can be opened.
        mFamilyLayout.finishRefresh(false);

        mNetErrorLayout.setVisibility(View.VISIBLE);
        mMainMenu.setVisibility(View.INVISIBLE);
        mFamilyLayout.setVisibility(View.GONE);
        mNoDeviceLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFamilyOrNoDevice(boolean hasFamily) {
        // The menu uses INVISIBLE rather than GONE, so it still takes its place in the header
        // while hidden.
        mMainMenu.setVisibility(hasFamily ? View.VISIBLE : View.INVISIBLE);
        mFamilyLayout.setVisibility(hasFamily ? View.VISIBLE : View.GONE);
        mNoDeviceLayout.setVisibility(hasFamily ? View.GONE : View.VISIBLE);
        mNetErrorLayout.setVisibility(View.GONE);
        if (!hasFamily) { /*无家庭状态下：清掉设备编辑状态*/
            mPopMenu = null;
            mRvAdapter.setEdit(false);
            mDeviceCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateFamilyInfo(String name) {
        mFamilyName.setText(name);
    }

    @Override
    public void updateDeviceAdapter(List<DeviceBean> list) {
        // The admin flag is read again on each update and passed with the data, so the adapter
        // gets the current rights every time.
        mRvAdapter.setData(list, mPresenter.isCurUserAdmin());
    }

    @Override
    public void navigateToDeviceDetail(Bundle bundle) {
        Intent intent = new Intent(this, DeviceDetailActivity.class);
        intent.putExtras(bundle);
        // Request codes used by onActivityResult: 1 is the QR-code screen, 2 is family detail and
        // 3 is device detail.
        startActivityForResult(intent, 3);
    }

    @Override
    public void navigateToFamilyDetail(Bundle bundle) {
        Intent intent = new Intent(this, FamilyDetailActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void navigateToQRCode(Bundle bundle) {
        Intent intent = new Intent(this, AddDeviceQRCodeActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void notifyAdapterDelete(int pos) {
        mRvAdapter.notifyItemDelete(pos);
    }

    @Override
    public void updateFamilyData(FamilyResultBean familyResultBean) {
        // Routes the family data read from the QR-code result to the presenter.
        mPresenter.updateFamilyData(familyResultBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when any screen returns result code 2, and on every return from device detail
        // (request 3) whatever its result code. For example, backing out of device detail with
        // result 0 still reloads.
        if (resultCode == 2 || requestCode == 3) { /*家庭|设备管理返回时刷新*/
            mPresenter.reloadData();
        } else if (resultCode == 1) { /*二维码界面*/
            // A result with no intent or no extras is dropped without a reload.
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // The QR-code screen hands back its data as a serializable stored under
            // "deviceResult", and its getData() is forwarded to the presenter.
            FamilyResultResponse response = (FamilyResultResponse) bundle.getSerializable("deviceResult");
            updateFamilyData(response.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The null check covers the case where onCreate stopped before the presenter was
            // created.
            mPresenter.onRelease();
        }
    }
}
