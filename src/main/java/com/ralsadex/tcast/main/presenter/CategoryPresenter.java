/*
 * Keeps a category view in step with the app's function configuration. onInit stores the view,
 * takes the FunctionManager from the application and registers a listener that calls updateData
 * then updateListView on each config change; load failures are ignored. onRelease unregisters that
 * listener and any remote-change listener held for LingxiHelper.
 */
package com.ralsadex.tcast.main.presenter;

import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.main.contract.CategoryContract;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.middleware.tcast.lingxi.LingxiHelper;

public class CategoryPresenter implements CategoryContract.Presenter {
    private CategoryContract.View mView;
    private FunctionManager functionManager;
    private FunctionManager.FunctionListener mFunctionListener;
    private LingxiHelper.OnRemoteChangeListener mOnRemoteChangeListener;

    @Override
    public void onRelease() {
        stopMonitorRemoteChange();
        stopMonitorFunctionChange();
    }

    private void stopMonitorFunctionChange() {
        if (mFunctionListener != null && functionManager != null) {
            functionManager.unregisterListener(mFunctionListener);
            // Cleared so a second onRelease does nothing and a later start builds a fresh
            // listener.
            mFunctionListener = null;
        }
    }



    private void stopMonitorRemoteChange() {
        // Removal happens only when a listener is held; otherwise nothing is done.
        if (mOnRemoteChangeListener != null) {
            LingxiHelper.getInstance().removeOnRemoteChangeListener(mOnRemoteChangeListener);
            mOnRemoteChangeListener = null;
        }
    }


    @Override
    public void onInit(CategoryContract.View view) {
        mView = view;
        functionManager = TCastApplication.getInstance().getFunctionManager();
        startMonitorFunctionChange();
    }

    /**
     * 监听主界面动态配置变化
     */
    private void startMonitorFunctionChange() {
        // An existing listener is reused rather than replaced.
        if (mFunctionListener == null) {
            mFunctionListener = new FunctionManager.FunctionListener() {
                @Override
                public void onConfigChanged(FunctionManager manager) {
                    // The view reference is not cleared by onRelease, so this check only guards an
                    // onInit with a null view.
                    if (mView != null) {
                        mView.updateData();
                        mView.updateListView();
                    }
                }

                @Override
                public void functionLoadFail(FunctionManager manager) {

                }
            };
        }
        // Without a manager the listener is created but never registered.
        if (functionManager != null) {
            functionManager.registerListener(mFunctionListener);
        }
    }
}
