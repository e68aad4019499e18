/*
 * Turns a tap on the button's text into a "refresh" value posted to a shared
 * TangramStateViewModel. The view model is looked up when the view attaches to a window. It comes
 * from the enclosing fragment when possible and otherwise from the hosting activity. The click
 * handler relies on that attachment having happened, because the field stays null until then. No
 * JSON data is read for this cell.
 */
package com.ralsadex.bmservice.ui.cell;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramStateViewModel;
import com.ralsadex.bmservice.ui.view.RefreshButton;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

/**
 * 刷新重置
 *
 */
public class RefreshButtonCell extends BaseBindCell<RefreshButton> {

    /**
     * Assigned in the attach listener and read by the click listener, so it is shared between the
     * two callbacks set up in onBindViewOnce.
     */
    private TangramStateViewModel tangramStateViewModel;

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
    }

    @Override
    public void onBindViewOnce(RefreshButton pureCell) {
        pureCell.init();
        initViewModel(pureCell);
        pureCell.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setValue is LiveData's main-thread update, and click callbacks arrive on the
                // main thread.
                tangramStateViewModel.getClickRefreshLiveData().setValue("refresh");
            }
        });
    }

    private void initViewModel(RefreshButton view){
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                try {
                    // findFragment throws when the view is not inside a fragment, and the cast
                    // throws when the fragment is not a BaseFragment2; both cases drop into the
                    // activity fallback below.
                    BaseFragment2 baseFragment2 = (BaseFragment2) FragmentManager.findFragment(view);
                    tangramStateViewModel = baseFragment2.getFragmentViewModelProvider().get(TangramStateViewModel.class);
                } catch (Exception e) {
                    // The fallback assumes the view's context is a BaseActivity2; any other
                    // context makes this cast throw from the attach callback.
                    BaseActivity2 activity2 = (BaseActivity2) view.getContext();
                    tangramStateViewModel = activity2.getActivityViewModelProvider().get(TangramStateViewModel.class);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
