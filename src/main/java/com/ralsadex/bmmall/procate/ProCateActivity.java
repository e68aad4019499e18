/*
 * Category browser: a left list of categories and a detail area hosted by a NavController in
 * fl_detail. The category list comes from the activity-scoped ProCateViewModel. The first result
 * picks the initial detail page, and later clicks navigate again with a new categoryName. The
 * search bar offers back, a cart button with a count badge from CartInfoViewModel, and a search
 * entry whose rotating hint starts in onStart and stops in onStop or on back. The observers rely
 * on the adapter and navController created in initBinding.
 */
package com.ralsadex.bmmall.procate;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.viewmodel.CartInfoViewModel;
import com.ralsadex.bmmall.comm.hint.HintViewModel;
import com.ralsadex.bmmall.databinding.ProcateActivityBinding;
import com.ralsadex.bmsearch.bi.SearchReport;
import com.ralsadex.bmsearch.ui.activity.BaseSearchActivity;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("产品页面")
public class ProCateActivity extends BaseSearchActivity<ProcateActivityBinding> {

    private ProCateAdapter adapter;
    /**
     * Starts at 0 to match the adapter's default highlighted row, so tapping the first category
     * again does nothing.
     */
    private int currentPosition;
    /**
     * One Bundle is reused for every navigation; each call overwrites its categoryName.
     */
    private Bundle bundle;
    private NavController navController;
    private ProCateViewModel proCateViewModel;
    private CartInfoViewModel cartInfoViewModel;
    private HintViewModel hintViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.procate_activity;
    }

    @Override
    protected void initBinding() {
        initSearchBar();
        // The content is pushed down by the search bar height so it starts below the bar.
        binding.layout_2.setPadding(0, searchBarView.getBarHeight(), 0, 0);

        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProCateAdapter();
        binding.recyclerList.setAdapter(adapter);

        bundle = new Bundle();
        // The detail destinations are hosted in the fl_detail container.
        navController = Navigation.findNavController(this, R.id.fl_detail);

    }

    private void initSearchBar() {
        searchBarView.setShowDivider(true);
        searchBarView.setLeftImg(R.drawable.comm_title_icon_back_black, v -> onBackPressed());
        searchBarView.setRightImg(R.drawable.ic_search_bar_cart_grey, v -> {
            // Rapid repeat taps are dropped so the cart page is not opened twice.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            TclRouter.getInstance().from(searchBarView).build("/cart/detail").navigation();
        });
        searchBarView.setTitleBackground(R.color.color_F4F4F5);
        searchBarView.setFocusable(false);
        searchBarView.setCenter(v -> {
            SearchReport.sendClickSearchBar(v);
            // The hint currently displayed is passed on, so the search input page can show the
            // same text.
            Bundle bundle = new Bundle();
            bundle.putString("hint", searchBarView.getHint());
            TclRouter.getInstance().from(v).build("/search/input").with(bundle).navigation();
        });
        searchBarView.setUnreadNumStyle(R.drawable.bg_red_radius_7,R.color.color_white);
    }

    @Override
    protected void initViewModel() {

        cartInfoViewModel = getAppViewModelProvider().get(CartInfoViewModel.class);
        hintViewModel = getAppViewModelProvider().get(HintViewModel.class);

        // Activity-scoped, so ProcateDetailFragment gets this same instance. init(this) runs
        // before loadData calls requestListData, which uses the repository created in
        // initRepository.
        proCateViewModel = getActivityViewModelProvider().get(ProCateViewModel.class);
        proCateViewModel.init(this);

        proCateViewModel.getListSuccessLiveData().observe(this, list -> {
            // When the first category already carries cards, the detail page opens with an empty
            // name and shows those cards from detailFirstLiveData. Otherwise it opens with the
            // first category's name and loads it.
            if (ValidUtils.isValidData(list)) {
                ProcateEntity procateEntity = list.get(0);
                if (procateEntity.getCardData() != null && procateEntity.getCardData().getCards() != null) {
                    refreshFragment("");
                } else {
                    refreshFragment(procateEntity.getCategoryName());
                }
            }
            // Tapping the row that is already selected does not navigate; only a change of
            // position replaces the detail page.
            adapter.bindData(list, (v, position) -> {
                if (currentPosition != position) {
                    currentPosition = position;
                    refreshFragment(list.get(position).getCategoryName());
                }
            });

            showSuccess();

        });

        // A failed list request switches the whole activity to its error view.
        proCateViewModel.getListFailLiveData().observe(this, e -> showError());

        cartInfoViewModel.getCartCountLiveData().observe(this, t->{
            // The badge is capped: 100 shows "99+" and 7 shows "7".
            searchBarView.setUnreadNum(t > 99 ? "99+" : ""+t);
        });

    }

    private void refreshFragment(String categoryName) {
        bundle.putString("categoryName", categoryName);
        navController.navigate(R.id.procate_detail_fragment, bundle);
    }

    @Override
    protected void loadData() {
        // The hint comes from whatever value the shared hint LiveData holds right now, which may
        // not be loaded yet.
        showLoading();
        proCateViewModel.requestListData();
        searchBarView.setHint(hintViewModel.getHintLiveData().getValue());
        searchBarView.startHintPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Non-focusable is set again on every resume, as in initSearchBar.
        searchBarView.setFocusable(false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hint rotation runs only while the activity is started; onStop and onBackPressed stop it.
        searchBarView.startHintPlay();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        searchBarView.stopHintPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        searchBarView.stopHintPlay();
    }
}
