/*
 * Shows the points-rule screen by hosting a navigation fragment whose graph receives the launching
 * intent's extras. The activity itself only sets a toolbar with a back action.
 */
package com.ralsadex.bmservice.ui.activity;

import android.content.Intent;

import androidx.navigation.Navigation;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmservice.databinding.PointRuleActivityBinding;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName(value = "会员玩法")
public class PointRuleActivity extends BaseActivity2<PointRuleActivityBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.point_rule_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("会员玩法")
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> {
                    onBackPressed();
                })
                .build();
        toolbarViewModel.getTitleLiveData().postValue(titleBean);
    }

    @Override
    protected void initBinding() {
        //bundle传参
        Intent intent = getIntent();
        if (intent != null) {
            // setGraph passes the extras to the graph's start destination as arguments; without an
            // intent, the graph is not set here.
            Navigation.findNavController(this, R.id.fragment_rule)
                    .setGraph(R.navigation.nav_point_rule, intent.getExtras());
        }
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void loadData() {
        // Nothing is fetched, so loading ends at once.
        showSuccess();
    }

}
