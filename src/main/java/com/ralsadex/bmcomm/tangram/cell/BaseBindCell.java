/*
 * Base for cells that parse their common JSON fields and bind their view only once per bind cycle,
 * then hand off to the onParseJson and onBindViewOnce hooks. Binding sets this cell as the click
 * listener, schedules a one-time exposure report after the first sized layout, and resolves a
 * TangramStateViewModel whenever the view is attached. A click reports historyId through that view
 * model. unbindView clears the once-flags and the attach listener, so a recycled view goes through
 * parse and bind again.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.bmbase.bean.TangramOp;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.tangram.base.TangramExposureSupport;
import com.ralsadex.bmcomm.tangram.bean.CardRefreshData;
import com.ralsadex.bmcomm.tangram.servicemanager.ICardRefresh;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramStateViewModel;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public abstract class BaseBindCell<V extends View> extends BaseCell<V> {

    protected String actionUrl = "";
    protected String actionType = "";
    protected String actionRefer;
    protected JSONObject actionParams;
    protected JSONObject trackParams;
    protected int elementHeight;
    protected long historyId;
    protected TangramStateViewModel tangramStateViewModel;

    /**
     * Guard flags for the once-per-cycle parse and bind; unbindView resets both.
     */
    private boolean isParse;
    private boolean isBinded;
    private View.OnAttachStateChangeListener attachStateListener;


    @Deprecated
    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        super.parseWith(data, resolver);
        // The superclass parse still runs on every call; only the fields below and onParseJson are
        // skipped on repeat calls.
        if(isParse) return;
        isParse = true;

        elementHeight = data.optInt("elementHeight");
        actionParams = data.optJSONObject("actionParams");
        if (actionParams != null) {
            actionUrl = actionParams.optString("actionUrl");
            actionType = actionParams.optString("actionType");
            actionRefer = actionParams.optString("refer");
        }

        trackParams = data.optJSONObject("trackParams");

        // A positive id is reported as history on click; 0 from a missing key means no report.
        historyId = data.optLong("id");

        // Subclasses parse their own fields after the common ones are set.
        onParseJson(data, resolver);
    }

    @Deprecated
    @Override
    public void bindView(V view) {
        super.bindView(view);
        if(isBinded) return;
        isBinded = true;

        // Routes taps to onClick, which reports history; a subclass that sets its own listener
        // replaces this one.
        view.setOnClickListener(this);

        initViewModel(view);

        onBindViewOnce(view);
        TangramExposureSupport tangramExposureSupport = serviceManager.getService(TangramExposureSupport.class);
        // Cells inside a container-banner get no exposure report from here; parent and its
        // stringType must be non-null.
        if (!parent.stringType.equals("container-banner")) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits for the first layout with any non-zero size, then removes itself so
                    // exposure is reported once per bind.
                    if (view.getWidth() > 0 || view.getHeight() > 0) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        tangramExposureSupport.exposureCell(view, BaseBindCell.this);
                    }
                }
            });
        }
    }

    @Override
    public void unbindView(V view) {
        super.unbindView(view);
        // Clearing both flags lets the next parseWith and bindView run in full for a recycled
        // cell.
        isParse = false;
        isBinded = false;
        if (attachStateListener != null) {
            view.removeOnAttachStateChangeListener(attachStateListener);
            attachStateListener = null;
        }
    }

    private void initViewModel(V view) {
        // Resolved on attach because findFragment can only locate a fragment once the view sits in
        // its hierarchy. The listener stays registered until unbindView, so this repeats on every attach.
        view.addOnAttachStateChangeListener(attachStateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LifecycleOwner lifecycleOwner = null;
                ViewModelProvider viewModelProvider = null;
                try {
                    // Prefer the hosting fragment's provider, fall back to the activity's
                    try {
                        BaseFragment2 fragment = (BaseFragment2) FragmentManager.findFragment(view);
                        lifecycleOwner = fragment;
                        viewModelProvider = fragment.getFragmentViewModelProvider();
                    } catch (Exception ignore) {
                        BaseActivity2 activity = (BaseActivity2) view.getContext();
                        lifecycleOwner = activity;
                        viewModelProvider = activity.getActivityViewModelProvider();
                    }
                } finally {
                    // The view model is resolved only when a provider was found; otherwise
                    // tangramStateViewModel keeps its previous value.
                    if (viewModelProvider != null) {
                        initViewModel(view, lifecycleOwner, viewModelProvider);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

    }

    /**
     * Override hook; subclasses that need more view models should call super so
     * tangramStateViewModel is still set.
     */
    protected void initViewModel(V view, LifecycleOwner lifecycleOwner, ViewModelProvider viewModelProvider) {
        tangramStateViewModel = viewModelProvider.get(TangramStateViewModel.class);
    }

    /**
     * Turns an action object into a card refresh request: "refresh" reloads the named card,
     * "refreshBelow" reloads from this cell's own card down, "refreshAll" and "refreshEmpty" carry
     * no url or id, and any other action type does nothing.
     */
    protected void refreshCard(String selfCardId, JSONObject params) {
        if(params == null) return;

        ICardRefresh cardRefresh = serviceManager.getService(ICardRefresh.class);
        String actionType = params.optString("actionType");
        // optString returns an empty string, not null, when the key is missing, so equals is
        // called on a non-null value.
        if(actionType.equals("refresh")) {
            String actionUrl = params.optString("actionUrl");
            String cardId = params.optString("cardId");
            cardRefresh.onRefresh(new CardRefreshData(actionUrl, cardId, TangramOp.REFRESH_TYPE_CARD));
        } else if(actionType.equals("refreshBelow")) {
            String actionUrl = params.optString("actionUrl");
            cardRefresh.onRefresh(new CardRefreshData(actionUrl, selfCardId, TangramOp.REFRESH_TYPE_CUR_CRAD_BLOW_ALL));
        } else if(actionType.equals("refreshAll")) {
            cardRefresh.onRefresh(new CardRefreshData(null, null, TangramOp.REFRESH_TYPE_ALL));
        } else if(actionType.equals("refreshEmpty")) {
            cardRefresh.onRefresh(new CardRefreshData(null, null, TangramOp.REFRESH_TYPE_EMPTY));
        }
    }

    public abstract void onParseJson(JSONObject data, MVHelper resolver);

    public abstract void onBindViewOnce(V view);

    @Override
    public void onClick(View view) {
        super.onClick(view);
        reportHistory();
    }

    private void reportHistory() {
        // Needs both a positive id and a view model resolved on attach; a click before the first
        // attach reports nothing.
        if(historyId > 0 && tangramStateViewModel != null) {
            tangramStateViewModel.getActivityHistory().setValue(historyId);
        }
    }

    /**
     * Default has no content id; subclasses override this when they have one.
     */
    public String getContentId() {
        return null;
    }

    /**
     * No-op hook for subclasses to react to a refresh.
     */
    public void onRefresh() {

    }
}
