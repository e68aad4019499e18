/*
 * Shows the user's orders in five tabs hosted by a non-swipeable ViewPager2, each an
 * OrderTabFragment filtered by the status codes from getOrderState. initBinding turns the injected
 * index string into a starting tab, then builds the pages. Taps on the titles switch tabs through
 * setChooseIndex, which keeps the binding, the pager and orderIndex in step. When the app-scoped
 * OrderStateViewModel emits, only the tab currently shown reloads.
 */
package com.ralsadex.bmorder.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmorder.databinding.ActivityMyOrderBinding;
import com.ralsadex.bmorder.ui.fragment.OrderTabFragment;
import com.ralsadex.bmorder.viewmodel.OrderStateViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity2<ActivityMyOrderBinding> {

    public static final String NEED_PAY = "1,2";
    private final List<OrderTabFragment> fragmentList = new ArrayList<>();
    String index;
    private int orderIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initBinding() {
        binding.setHandlers(new HandlerEvents());
        // Only the strings "0" to "4" are accepted, so parseInt cannot throw and the result is
        // always a valid tab; anything else, such as "7" or null, keeps tab 0.
        if (!TextUtils.isEmpty(index)) {
            if ("0".equals(index)
                    || "1".equals(index)
                    || "2".equals(index)
                    || "3".equals(index)
                    || "4".equals(index)) {
                orderIndex = Integer.parseInt(index);
            }
        }
        initTitleLayout();
    }

    @Override
    protected void initViewModel() {
        OrderStateViewModel orderStateViewModel = getAppViewModelProvider().get(OrderStateViewModel.class);
        // Only the visible tab reloads on a state change; for example, with orderIndex 2 only the
        // tab for status "6" refreshes, and the others keep their data.
        orderStateViewModel.getOrderStateLiveData().observe(this, bean -> {
            if (fragmentList.get(orderIndex) != null) {
                CommonLogUtils.order_d("uuid: " + bean.getUuid());
                fragmentList.get(orderIndex).loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    private void initTitleLayout() {
        CommonLogUtils.order_d("orderIndex: " + orderIndex);
        ViewPager2 viewPager2 = binding.viewPager2;
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // With swiping off, the page changes only through setChooseIndex, so orderIndex always
        // matches the page on screen.
        binding.viewPager2.setUserInputEnabled(false);
        // There are five tabs; position 4 gets an empty state.
        // After recreation the pager reuses the restored pages (tagged "f" + position), so those are
        // kept here instead of new instances.
        for (int i = 0; i < 5; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            fragmentList.add(restored instanceof OrderTabFragment
                    ? (OrderTabFragment) restored
                    : OrderTabFragment.getInstance(getOrderState(i)));
        }
        // createFragment hands out the instances kept in fragmentList, so the pages shown are the
        // same objects that loadData is later called on.
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        // A limit of 4 with five pages keeps every page alive from any position, so the fragments
        // in the list stay attached.
        binding.viewPager2.setOffscreenPageLimit(4);
        setChooseIndex(orderIndex);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("我的订单")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(view -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    /**
     * Records orderIndex last; both the state observer and chooseTitle read it to decide which tab
     * to reload.
     */
    private void setChooseIndex(int orderIndex) {
        binding.setIndex(orderIndex);
        binding.viewPager2.setCurrentItem(orderIndex, false);
        this.orderIndex = orderIndex;
    }

    // Maps a tab position to the comma-separated order status codes it lists; other tabs list all orders
    private String getOrderState(int position) {
        String orderState = "";
        // For example, tab 1 yields "3,4,5", while tab 4 falls through to the empty string.
        switch (position) {
            case 0:
                orderState = NEED_PAY;
                break;
            case 1:
                orderState = "3,4,5";
                break;
            case 2:
                orderState = "6";
                break;
            case 3:
                orderState = "7,11";
                break;
            default:
                break;
        }
        return orderState;
    }

    public class HandlerEvents {

        public void chooseTitle(View view) {
            // Any view that matches none of the ids below falls back to tab 0, the pay tab.
            int index = 0;

            if (view.getId() == R.id.tv_wait_ship) {
                index = 1;
            } else if (view.getId() == R.id.tv_wait_receive) {
                index = 2;
            } else if (view.getId() == R.id.tv_has_completed) {
                index = 3;
            } else if (view.getId() == R.id.tv_all_order) {
                index = 4;
            }

            // Tapping the tab already shown does nothing; switching, say from 0 to 3, moves the
            // pager and reloads tab 3's orders.
            if (orderIndex != index) {
                setChooseIndex(index);

                if (fragmentList.get(index) != null) {
                    fragmentList.get(index).loadData();

                }
            }
        }
    }
}
