/*
 * Shows one category's Tangram content inside ProCateActivity's navigation host. The category name
 * is sent as a request parameter. When it is first created, it can render cards that arrived with
 * the category list through the shared detailFirstLiveData, then clears that value. Later
 * instances therefore load by name from their arguments.
 */
package com.ralsadex.bmmall.procate;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmcomm.tangram.servicemanager.IPlaceHolderColor;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmmall.databinding.ProcateDetailFragmentBinding;
import com.ralsadex.libaarwrapper.R;

import java.util.Map;

@SensorsPagerName("产品分类页")
@TangramConfig(cacheOnlyFist = true, reqCode = 1002, refreshFooter = true, secondLoadShowLoading = false, recordTabIndex = true, version = "1.0")
public class ProcateDetailFragment extends BaseTangramFragment<ProcateDetailFragmentBinding> {

    /**
     * Set either from the prefetched entity in initTangram or from the navigation arguments in
     * loadData.
     */
    private String categoryName;

    private MutableLiveData<ProcateEntity> detailFirstLiveData;


    @Override
    protected int getLayoutId() {
        return R.layout.procate_detail_fragment;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.recyclerDetail;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected void initOtherViewModel() {
        super.initOtherViewModel();
        // Taken from the activity scope, so it is the same LiveData that ProCateViewModel fills.
        detailFirstLiveData = getActivityViewModelProvider().get(ProCateViewModel.class).getDetailFirstLiveData();
    }

    @Override
    protected void initTangram() {
        super.initTangram();

        // The placeholder colour is given as a fully opaque ARGB value.
        mManager.register(IPlaceHolderColor.class, () -> 0xFFF9F9F9);
        mManager.register(IEmptyContent.class,  TangramEmptyConst::getMallProcate);


        // The prefetched cards are used at most once, because the value is cleared right after
        // loading them.
        ProcateEntity procateEntity = detailFirstLiveData.getValue();
        if (procateEntity !=null && procateEntity.getCardData() != null) {
            loadSuccess(procateEntity.getCardData().getCards());
            categoryName = procateEntity.getCategoryName();
            detailFirstLiveData.setValue(null);

        }
    }


    @Override
    protected Map<String, String> getTangramUrlParams() {
        // The current categoryName is sent with each Tangram request.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("categoryName", categoryName);
        return map;
    }

    @Override
    protected void loadData() {
        // Arguments are read on every load, so the latest name passed by navigation wins. An empty
        // name, as sent when the cards were prefetched, skips the request. After a request starts,
        // the list jumps back to the top.
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryName = arguments.getString("categoryName");
        }
        if (ValidUtils.isValidData(categoryName)) {
            super.loadData();
            mBinding.recyclerDetail.scrollToPosition(0);
        }
    }

}
