package com.ralsadex.bmnewzone.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmnewzone.databinding.ItemNewAccountCouponsBinding;
import com.ralsadex.bmnewzone.model.bean.QueryNewUserCouponBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewAccountCouponsAdapterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void rowShowsItsCouponThroughTheItemBindingAndFollowsTheReceivedFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QueryNewUserCouponBean.NewUserCouponInfoListBean coupon =
                new QueryNewUserCouponBean.NewUserCouponInfoListBean();
        coupon.setCouponTypeName("New-user coupon");
        coupon.setDenomination(new BigDecimal("12.50"));
        coupon.setRaleType("2");
        List<QueryNewUserCouponBean.NewUserCouponInfoListBean> data = new ArrayList<>();
        data.add(coupon);
        NewAccountCouponsAdapter adapter = new NewAccountCouponsAdapter(data, true);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        ItemNewAccountCouponsBinding row = ((BaseDataBindingHolder<ItemNewAccountCouponsBinding>)
                list.findViewHolderForAdapterPosition(0)).getDataBinding();
        assertEquals("12.5", row.tvMoneyNo.getText().toString());
        assertEquals("New-user coupon", row.tvNewCoupons.getText().toString());
        assertEquals("部分商品可用", row.tvUseAll.getText().toString());
        assertEquals(View.VISIBLE, row.ivCouponGet.getVisibility());

        adapter.setHasReceived(false);
        shadowOf(Looper.getMainLooper()).idle();
        row = ((BaseDataBindingHolder<ItemNewAccountCouponsBinding>)
                list.findViewHolderForAdapterPosition(0)).getDataBinding();
        assertEquals(View.GONE, row.ivCouponGet.getVisibility());
    }
}
