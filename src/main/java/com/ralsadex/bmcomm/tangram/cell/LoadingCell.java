/*
 * Shows a footer text that starts as the parsed text. Each change in the page-load state from the
 * shared view model then replaces it with a localized loading, success or failure message.
 */
package com.ralsadex.bmcomm.tangram.cell;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralsadex.bmcomm.ui.view.LoadingCellView;
import com.ralsadex.libaarwrapper.R;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class LoadingCell extends BaseBindCell<LoadingCellView> {

    /**
     * These three values match the literals 0, 1 and 2 that the observer below compares against.
     */
    public static final int TYPE_LOADING = 0;

    public static final int TYPE_COMPLETE = 1;

    public static final int TYPE_ERROR = 2;

    private String text;

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        // The text becomes "" when the key is missing.
        text = data.optString("textContext");
    }

    @Override
    public void onBindViewOnce(@NonNull LoadingCellView view) {
        view.setText(text);
    }

    @Override
    protected void initViewModel(@NonNull LoadingCellView view, LifecycleOwner viewLifecycleOwner, ViewModelProvider provider) {
        super.initViewModel(view, viewLifecycleOwner, provider);
        // The observer is bound to viewLifecycleOwner, so LiveData stops sending updates once that
        // owner is destroyed.
        tangramStateViewModel.getPageloadLiveData().observe(viewLifecycleOwner, integer -> {
            //0-加载中,1-加载完成,2-加载失败
            if (integer == 2) {
                // On failure, the device's connectivity decides between a general failure message
                // and a network-error message. Values other than 0, 1 and 2 leave the text
                // unchanged.
                if (NetworkUtils.isConnected()){
                    view.setText(view.getResources().getString(R.string.tangram_failed));
                }else {
                    view.setText(view.getResources().getString(R.string.tangram_net_error));
                }
            } else if (integer == 1) {
                view.setText(view.getResources().getString(R.string.tangram_success));
            } else if (integer == 0) {
                view.setText(view.getResources().getString(R.string.tangram_loading));
            }
        });
    }
}
