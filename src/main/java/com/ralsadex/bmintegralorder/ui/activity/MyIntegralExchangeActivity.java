/*
 * Shows a three-tab exchange list. Each tab holds an IntegralExchangeFragment for a type filter,
 * and a ViewPager2 pages between them. Swiping is turned off, so tabs change only through
 * chooseTitle taps or the starting orderIndex. Both go through chooseType, which keeps the
 * binding's index and the pager's page the same.
 */
package com.ralsadex.bmintegralorder.ui.activity;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmintegralorder.databinding.ActivityMyIntegralExhangeBinding;
import com.ralsadex.bmintegralorder.ui.fragment.IntegralExchangeFragment;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城兑换列表
 */
public class MyIntegralExchangeActivity
        extends BaseActivity2<ActivityMyIntegralExhangeBinding> {

    /**
     * List position is the tab index: 0 holds "" (all), 1 holds "2" and 2 holds "3". chooseTitle
     * and orderIndex both depend on this order.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    @Autowired
    int orderIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral_exhange;
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initBinding() {
        binding.setHandlers(new HandlerEvents(this));
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        //设置viewPager2不能滑动切换界面
        binding.viewPager2.setUserInputEnabled(false);
        // 相应的页面内容(0为全部页面)
        fragmentList.add(IntegralExchangeFragment.getInstance(""));
        fragmentList.add(IntegralExchangeFragment.getInstance("2"));
        fragmentList.add(IntegralExchangeFragment.getInstance("3"));

        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instances from fragmentList rather than creating new
                // fragments.
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };

        binding.viewPager2.setAdapter(adapter);
        chooseType(orderIndex);
    }

    /**
     * Keeps the activity it was given. The instanceof check makes the cast safe, so an instance
     * built with any other activity does nothing.
     */
    public static class HandlerEvents {
        private final Activity activity;

        public HandlerEvents(Activity activity) {
            this.activity = activity;
        }

        public void chooseTitle(View view) {
            if (activity instanceof MyIntegralExchangeActivity) {
                int id = view.getId();
                // Maps the three title view ids to tabs 0, 1 and 2. Any other id is ignored.
                if (id == R.id.tv_all_order) {
                    ((MyIntegralExchangeActivity) activity).chooseType(0);
                } else if (id == R.id.tv_wait_receive) {
                    ((MyIntegralExchangeActivity) activity).chooseType(1);
                } else if (id == R.id.tv_has_completed) {
                    ((MyIntegralExchangeActivity) activity).chooseType(2);
                }
            }
        }
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("我的兑换")
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setLeftListener(view -> finish())
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    /**
     * Sets the binding's index first, then jumps straight to that page with no smooth scroll.
     * Callers pass 0 to 2, either from chooseTitle or from orderIndex.
     */
    private void chooseType(int index) {
        binding.setIndex(index);
        binding.viewPager2.setCurrentItem(index, false);
    }
}
