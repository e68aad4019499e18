/*
 * Host screen for the promotion flow that inflates promotion_activity and sets no view model. In
 * initBinding it passes the launching Intent's extras to the promotion_navigation graph on the
 * fragment_host container, so the start destination receives them as its arguments. loadData only
 * switches the page to its success state; the content itself is loaded by the hosted fragment.
 */
package com.ralsadex.bmpromotion.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmpromotion.databinding.PromotionActivityBinding;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("通用活动页面")
public class PromotionActivity extends BaseActivity2<PromotionActivityBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.promotion_activity;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        Intent intent = getIntent();
        if (intent != null) {
            // findNavController needs the fragment_host container already in the content view; the
            // graph is set only when an Intent exists.
            NavController controller = Navigation.findNavController(this, R.id.fragment_host);
            controller.setGraph(R.navigation.promotion_navigation, intent.getExtras());
        }
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

}
