/*
 * Tangram page fragment for one pager tab. It loads cards from the action URL passed in its
 * arguments, or renders a preset JSONArray instead of fetching. Every result goes through
 * composeCardsJson, which shows the error state for null and the empty state for no cards or a
 * single card with no items or one "empty"-typed item. Anything else goes to the base loadSuccess
 * for rendering. cardRefresh reloads one card, or that card and those below it, through the view
 * model, or clears the preset data and reloads the whole page.
 */
package com.ralsadex.bmcomm.ui.view;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.bmbase.bean.TangramOp;
import com.ralsadex.bmcomm.databinding.CommPagerFragmentBinding;
import com.ralsadex.bmcomm.loadsir.PagerEmptyCallback;
import com.ralsadex.bmcomm.loadsir.PagerErrorCallback;
import com.ralsadex.bmcomm.loadsir.PagerHttpErrorCallback;
import com.ralsadex.bmcomm.loadsir.PagerLoadCallback;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.bean.CardRefreshData;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;
import com.tmall.wireless.tangram.dataparser.concrete.Card;

import org.json.JSONArray;
import org.json.JSONObject;

@TangramConfig(reqCode = 1001, version = "1.0", recordTabIndex = false, refreshFooter = true,
        cacheOnlyFist = false, secondLoadShowLoading = true)
public class ChildPagerFragment extends BaseTangramFragment<CommPagerFragmentBinding> {
    private static final String TAG = "ChildPagerFragment";

    private String mActionUrl;
    /**
     * Held only in a field set by setDefaultData, unlike actionUrl, which lives in the arguments
     * Bundle.
     */
    private JSONArray mDefaultData;

    public static ChildPagerFragment newInstance(String actionUrl, JSONArray defaultData) {
        ChildPagerFragment mFragment = new ChildPagerFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("actionUrl", actionUrl);
        mFragment.setArguments(mBundle);
        mFragment.setDefaultData(defaultData);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_pager_fragment;
    }

    @Override
    public void onResume() {
        setVisibility(true);
        super.onResume();
    }

    @Override
    protected LoadSir getLoadSir() {
        // All four pager callbacks are registered so showError, showEmpty and showLoading can
        // switch to them by class.
        LoadSir mLoadSir = LoadSir.beginBuilder()
                .addCallback(new PagerErrorCallback())
                .addCallback(new PagerEmptyCallback())
                .addCallback(new PagerHttpErrorCallback())
                .addCallback(new PagerLoadCallback())
                .build();
        return mLoadSir;
    }

    @Override
    protected void initBinding() {
        if (getArguments() != null) {
            // Read before super.initBinding, so mActionUrl is already set for anything the base
            // binding step does.
            mActionUrl = getArguments().getString("actionUrl");
        }
        super.initBinding();
        mBinding.simpleRecycler.setFocusableInTouchMode(false);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
    }

    @Override
    protected void loadData() {
        // With preset data no request is made, and the data goes through the same checks as a
        // fetched result.
        if (mDefaultData != null) {
            loadSuccess(mDefaultData);
        } else {
            super.loadData();
        }
    }

    @Override
    protected void loadSuccess(JSONArray cards) {
        // Fetched and preset data both pass through composeCardsJson, so empty responses show the
        // empty view instead of a blank list.
        composeCardsJson(cards);
    }

    @Override
    protected void loadCacheSuccess(JSONArray cacheArray) {
        super.loadCacheSuccess(cacheArray);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.simpleRecycler;
    }

    public ChildRecyclerView getChildRecyclerView() {
        // Null before the binding exists, so callers must check.
        if (mBinding == null) {
            return null;
        } else {
            return mBinding.simpleRecycler;
        }
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        // Null, so this page has no refresh layout of its own.
        return null;
    }

    @Override
    protected String getTangramUrl() {
        return mActionUrl;
    }

    public void setDefaultData(JSONArray defaultCache) {
        this.mDefaultData = defaultCache;
    }

    @Override
    protected void showError() {
        if (mLoadService != null) {
            // A connected device gets the generic error view; a disconnected one gets the network
            // error view.
            if (NetworkUtils.isConnected()) {
                mLoadService.showCallback(PagerErrorCallback.class);
            } else {
                mLoadService.showCallback(PagerHttpErrorCallback.class);
            }
        }
    }

    @Override
    protected void showSuccess() {
        super.showSuccess();
    }

    @Override
    protected void showLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(PagerLoadCallback.class);
        }
    }

    @Override
    protected void showEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(PagerEmptyCallback.class);
        }
    }

    /**
     * 判断返回数据格式是否有效
     */
    private void composeCardsJson(JSONArray cards) {
        if (cards == null) {
            showError();
            return;
        }
        // Example: [{"items":[{"type":"empty"}]}] shows the empty view, while any array of two or
        // more cards is rendered without checks.
        int length = cards.length();
        if (length == 1) {
            JSONObject mGroupCard = cards.optJSONObject(0);
            JSONArray mItemArray = mGroupCard.optJSONArray("items");
            if (mItemArray == null || mItemArray.length() == 0) {// 空数据
                showEmpty();
                return;
            }
            TLog.i(TAG, "composeCardsJson: item length : " + mItemArray.length());
            // Only a lone item is checked for the "empty" type; two or more items always go on to
            // rendering.
            if (mItemArray.length() == 1) {
                JSONObject mItemJson = mItemArray.optJSONObject(0);
                if (mItemJson == null) {
                    showEmpty();
                    return;
                }
                String type = mItemJson.optString("type");
                TLog.i(TAG, "composeCardsJson: item type : " + type);
                if ("empty".equals(type)) {
                    showEmpty();
                    return;
                }
            }
        } else if (length == 0) {// 空数据
            showEmpty();
            return;
        }
        // Reached by a single valid card or by two or more cards.
        super.loadSuccess(cards);
    }

    @Override
    protected void cardRefresh(CardRefreshData refreshData) {
        // Refreshes that arrive before the Tangram manager exists are dropped.
        if (mManager == null) return;
        TLog.i(TAG, "cardRefresh: " + refreshData.getRefreshType());
        if (refreshData.getRefreshType() == TangramOp.REFRESH_TYPE_CARD) {
            Card refreshCard = mManager.getCardById(refreshData.getCardId());
            if (refreshCard == null) return;
            // Playing videos are released before the card is replaced, and the card shows its
            // loading state while the view model fetches the new content.
            videoCtrl.releaseVideos();
            showCardLoading();
            mTangramViewModel.loadRefreshCard(refreshData.getUrl(), refreshCard, TangramOp.REFRESH_TYPE_CARD);
        } else if (refreshData.getRefreshType() == TangramOp.REFRESH_TYPE_CUR_CRAD_BLOW_ALL) {
            Card refreshCard = mManager.getCardById(refreshData.getCardId());
            if (refreshCard == null) return;
            videoCtrl.releaseVideos();
            showCardLoading();
            mTangramViewModel.loadRefreshCard(refreshData.getUrl(), refreshCard, TangramOp.REFRESH_TYPE_CUR_CRAD_BLOW_ALL);
        } else if (refreshData.getRefreshType() == TangramOp.REFRESH_TYPE_ALL) {
            // Clearing the preset data makes loadData fetch from the action URL instead of showing
            // the preset cards again.
            mDefaultData = null;
            videoCtrl.releaseVideos();
            // Scrolls to the top before the full reload, so the list starts at the first card.
            getRecyclerView().scrollToPosition(0);
            loadData();
        }
    }
}
