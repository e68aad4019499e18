/*
 * Shows category-group results under a plain toolbar titled with the intent's keyword, reusing
 * SearchViewModel and the fragments hosted in fragment_search. loadData hands the intent extras to
 * the subcategory request LiveData, and the view model's fragment LiveData drives navigation. The
 * toolbar's right icon toggles the list/grid style shared through the style LiveData.
 * Double-clicking the title posts true to the to-top LiveData.
 */
package com.ralsadex.bmsearch.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmsearch.databinding.SubcateActivityBinding;
import com.ralsadex.bmsearch.ui.adapter.ResultAdapter;
import com.ralsadex.bmsearch.util.SearchConst;
import com.ralsadex.bmsearch.viewmodel.SearchViewModel;
import com.ralsadex.libaarwrapper.R;

import java.lang.reflect.Field;
import java.util.Deque;

@SensorsPagerName("分类页面")
public class SubCateActivity extends BaseActivity2<SubcateActivityBinding> {

    private SearchViewModel searchViewModel;
    private NavController navController;
    // 1 = list, 2 = grid
    private int style = ResultAdapter.GRID_VIEW;
    private TitleBean titleBean;
    private String keyword;
    private Deque<NavBackStackEntry> backDeque;

    @Override
    protected int getLayoutId() {
        return R.layout.subcate_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        keyword = getIntent().getStringExtra("keyword");
        // The right icon starts from the initial style, GRID_VIEW. The back icon goes through
        // onBackPressed, so the stack-bottom check applies.
        titleBean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.drawable.comm_title_icon_back_black)
                .setLeftListener(v -> onBackPressed())
                .setRightDrawableId(SearchMainActivity.getImgRes(style))
                .setRightListener(v -> changeStyle())
                .setViewLineVisibility(View.GONE)
                .setMainTitle(keyword)
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void onTitleDoubleClick() {
        super.onTitleDoubleClick();
        searchViewModel.getToTopLiveData().postValue(true);
    }

    @Override
    protected void initBinding() {
        navController = Navigation.findNavController(this, R.id.fragment_search);
        changeFragment(SearchConst.FRAGMENT_ID_RESULT);
    }

    @Override
    protected void initViewModel() {
        searchViewModel = getActivityViewModelProvider().get(SearchViewModel.class);
        searchViewModel.init(this);
        searchViewModel.getFragmentLiveData().observe(this, this::changeFragment);
        // Publishes the starting style before any toggle happens.
        searchViewModel.getStyleLiveData().postValue(style);
    }

    @Override
    protected void loadData() {
        Bundle bundle = getIntent().getExtras();
        // The whole extras bundle, not only the keyword, becomes the subcategory request.
        searchViewModel.getRequestSubcateLiveData().setValue(bundle);
        showSuccess();
    }


    @Override
    public void onBackPressed() {
        // Unlike SearchMainActivity, there is no destination check: only the back-stack size
        // decides between finishing and popping.
        if (isFragmentInBottom()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Same toggle as SearchMainActivity.changeImgStyle. The TitleBean is changed in place and
     * posted again to the title LiveData with the new icon.
     */
    private void changeStyle() {
        style = (style == ResultAdapter.LINEAR_VIEW) ? ResultAdapter.GRID_VIEW : ResultAdapter.LINEAR_VIEW;
        searchViewModel.getStyleLiveData().postValue(style);
        titleBean.setRightDrawableId(SearchMainActivity.getImgRes(style));
        toolbarViewModel.getTitleLiveData().postValue(titleBean);
    }

    /**
     * Skips a target that is already current. The empty-result fragment first pops the current
     * entry, so it replaces that entry instead of stacking. There is no empty-bar rule and no
     * change to the right control here.
     */
    private void changeFragment(int targetDestination) {
        if (navController.getCurrentDestination().getId() == targetDestination) {
            return;
        }
        if (targetDestination == SearchConst.FRAGMENT_ID_RESULT_NOTHING) {
            navController.navigateUp();
        }
        navController.navigate(targetDestination);
    }

    // Reads NavController's private back stack to tell whether only the start entries are left
    private boolean isFragmentInBottom() {
        // Same lookup as in SearchMainActivity: a failure leaves backDeque null and the method
        // returns false.
        if (backDeque == null) {
            try {
                Field declaredField = NavController.class.getDeclaredField("mBackStack");
                declaredField.setAccessible(true);
                backDeque = (Deque<NavBackStackEntry>) declaredField.get(navController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return backDeque != null && backDeque.size() <= 3;
    }

}
