/*
 * Hosts the article screen: once the base class asks for bindings, it marks the page as loaded and
 * sets the article navigation graph on the fragment container, passing the launching intent's
 * extras as the graph's start arguments.
 */
package com.ralsadex.bmservice.ui.activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmservice.databinding.ServiceArticalActivityBinding;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("文章内容页")
public class ArticleActivity extends BaseActivity2<ServiceArticalActivityBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.service_artical_activity;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {

        showSuccess();
        // Failures in the controller lookup or in graph setup are caught and printed, so they
        // leave the screen without the article content instead of ending the activity.
        try {
            NavController navController = Navigation.findNavController(this, R.id.fragment_article);
            navController.setGraph(R.navigation.nav_article, getIntent().getExtras());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadData() {

    }
}
