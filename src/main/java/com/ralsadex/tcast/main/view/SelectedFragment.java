/*
 * Drives the title bar of a selectable page. onCreate reads a function id, name and style from the
 * arguments. Each time the page is selected, onSelected wires a TCastTitleAction with a search
 * button, either an all-category button or a scan button, and the second cover. A repeating
 * main-thread task cycles the search hint through stored hot search records, and a preset listener
 * schedules it again when the configuration changes. onSelected relies on the fields set in
 * onCreate, and both onUnSelected and onDestroy cancel every pending hint task by clearing the
 * shared handler.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.main.manager.BaseManager;
import com.ralsadex.tcast.main.manager.PresetManager;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.onlinevideo.search.view.SearchActivity;
import com.ralsadex.tcast.onlinevideo.stream.view.StreamFilterActivityV2;

import java.util.List;

public class SelectedFragment extends IndexFragment {
    /**
     * Argument keys read in onCreate; any caller building this fragment's Bundle must use the same
     * keys.
     */
    protected static final String FUNTION_ID = "function_id";
    protected static final String FUNTION_NAME = "function_name";
    protected static final String STYLE = "style";

    protected PresetManager presetManager;

    /**
     * Null when no arguments were given, which keeps tryToInitSearchHint from scheduling anything.
     */
    protected String functionId;
    protected String funtionName;
    /**
     * Chooses the title actions in initAction; it stays 0 when there are no arguments at all,
     * which falls to the default scan branch, while a Bundle lacking STYLE yields 0x0B.
     */
    protected int mStyle;
    /**
     * Set only while the page is selected and cleared by onUnSelected, so the preset listener and
     * updateCoverVisible do nothing on a null title.
     */
    protected TCastTitleAction mTitleAction;
    protected boolean mIsFromRemoteCast;

    /**
     * Schedules hint cycling again when the preset configuration changes; load failures are
     * ignored.
     */
    private BaseManager.IListener presetListener = new BaseManager.IListener() {
        @Override
        public void onConfigChanged() {
            tryToInitSearchHint(mTitleAction, presetManager, functionId);
        }

        @Override
        public void onLoadFail() {

        }
    };

    /**
     * Bound to the main looper so the hint runnable may touch views; every hint task is posted
     * here, so one removeCallbacksAndMessages(null) cancels them all.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presetManager = TCastApplication.getInstance().getPresetManager();
        Bundle args = getArguments();
        if (args != null) {
            functionId = args.getString(FUNTION_ID);
            funtionName = args.getString(FUNTION_NAME);
            mStyle = args.getInt(STYLE, 0x0B);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered only in onDestroy, so the listener stays attached until
        // the fragment itself is destroyed.
        presetManager.registerListener(presetListener);
        // Schedules nothing unless onSelected has already set mTitleAction.
        tryToInitSearchHint(mTitleAction, presetManager, functionId);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Stops the hint runnable, which re-posts itself and holds the title action.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (presetManager != null) {
            presetManager.unregisterListener(presetListener);
            // Nulling the manager also makes any later tryToInitSearchHint return without
            // scheduling.
            presetManager = null;
        }
    }

    public void onSelected(TCastTitleAction titleAction) {
        mTitleAction = titleAction;

        // Search and hint come first, then the style actions, then the cover, each applied to the
        // newly set title action.
        initSearch(mTitleAction, presetManager, functionId);
        initAction(mStyle, funtionName, mTitleAction);
        updateCoverVisible();
    }

    public void onUnSelected() {
        mTitleAction = null;
        // Without this the runnable would keep writing to the old title every 3 seconds.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected void initSearch(TCastTitleAction titleAction, PresetManager presetManager, String functionId) {
        tryToInitSearchHint(titleAction, presetManager, functionId);
        if (titleAction != null) {
            titleAction.setOnSearchButtonClickListener(new TCastTitleAction.OnSearchButtonClickListener() {
                @Override
                public void onClick() {
                    navigateToSearch(titleAction);
                }
            });
        }
    }

    protected void tryToInitSearchHint(TCastTitleAction titleAction, PresetManager presetManager, String functionId) {
        // Records come from shared storage under a fixed key; an empty list means no hint cycling
        // at all.
        List<String> list = ShareData.getShareListData("videoSearchHotRecordPreference");
        if (titleAction != null && presetManager != null && functionId != null && list.size() > 0) {
            // A one-element array lets the anonymous runnable change the counter across runs.
            int[] index = {0};
            // Cycles the search hint through the saved hot search records every 3 seconds.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The increment comes before the read, so the first hint shown is the record
                    // at index 1; with three records the hints go 1 at 500 ms, 2 at 3500 ms, 0 at
                    // 6500 ms, then repeat, and the modulo keeps the growing counter in range.
                    index[0]++;
                    String hint = list.get(index[0] % list.size());
                    if (hint != null) {
                        titleAction.setSearchHint(hint);
                    }

                    // Re-posting itself makes the loop endless until the handler is cleared.
                    mHandler.postDelayed(this, 3000);
                }
            }, 500);
        }
    }

    protected void navigateToSearch(TCastTitleAction titleAction) {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent(context, SearchActivity.class);
            // Forwards whatever hint is showing, usually the last cycled record; an empty hint is
            // omitted, so SearchActivity then gets no searchHint extra.
            String searchHint = titleAction.getSearchHint();
            if (!StringUtils.isEmpty(searchHint)) {
                intent.putExtra("searchHint", searchHint);
            }
            startActivity(intent);
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_search), "");
        }
    }

    protected void initAction(int style, String funtionName, TCastTitleAction tCastTitleAction) {
        // Styles 0x0B, 0x0F and 0x1F show the all-category button and hide scan; 0x0B opens the
        // stream filter with this page's id and name, while 0x0F and 0x1F both open
        // CategoryActivity with a fixed menu key. Any other value, including 0, shows scan
        // instead.
        switch (style) {
            case 0x0B:
                if (tCastTitleAction != null) {
                    tCastTitleAction.showAllChannelAction(getString(R.string.tcast_all_category), new TCastTitleAction.OnAllChannelActionClickListener() {
                        @Override
                        public void onClick() {
                            // Reads the functionId field at click time rather than a parameter.
                            StreamFilterActivityV2.startActivity(getContext(), functionId, funtionName);
                            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_filter), "");
                        }
                    });
                    tCastTitleAction.hideScanAction();
                }
                break;
            case 0x0F:
                if (tCastTitleAction != null) {
                    tCastTitleAction.showAllChannelAction(getString(R.string.tcast_all_category), new TCastTitleAction.OnAllChannelActionClickListener() {
                        @Override
                        public void onClick() {
                            CategoryActivity.startActivityForResult(getActivity(), "discovery_menu_v2", funtionName);
                        }
                    });
                    tCastTitleAction.hideScanAction();
                }
                break;
            case 0x1F:
                if (tCastTitleAction != null) {
                    tCastTitleAction.showAllChannelAction(getString(R.string.tcast_all_category), new TCastTitleAction.OnAllChannelActionClickListener() {
                        @Override
                        public void onClick() {
                            CategoryActivity.startActivityForResult(getActivity(), "discovery_menu_v2", funtionName);
                        }
                    });
                    tCastTitleAction.hideScanAction();
                }
                break;
            default:
                if (tCastTitleAction != null) {
                    tCastTitleAction.showScanAction(new TCastTitleAction.OnScanActionClickListener() {
                        @Override
                        public void onClick() {
                            navigateToQRCode();
                        }
                    });
                    tCastTitleAction.hideAllChannelAction();
                }
                break;
        }
    }

    protected void navigateToQRCode() {
        Context context = getContext();
        if (context != null) {
            // The click is reported before navigation is requested, and neither happens without a
            // context.
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_scan), "");
            CA.of(TCastApi.class)
                    .getTCastQRCodePageRoute()
                    .navigation();
        }
    }

    /**
     * Subclasses decide through isCoverVisible; with the base hook the second cover is always
     * hidden.
     */
    protected void updateCoverVisible() {
        if (mTitleAction != null) {
            if (isCoverVisible()) {
                mTitleAction.showCoverTwo();
            } else {
                mTitleAction.hideCoverTwo();
            }
        }
    }

    /**
     * Hook for subclasses; returning false here makes updateCoverVisible hide the second cover.
     */
    protected boolean isCoverVisible() {
        return false;
    }
}
