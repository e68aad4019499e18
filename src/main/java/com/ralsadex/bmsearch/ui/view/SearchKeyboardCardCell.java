/*
 * Backs a search-words card. onParseJson reads the title, the clear-button flag and the word list
 * from the card's JSON. onBindViewOnce passes these, with the combined side margins, to
 * SearchKeyboardCardView, and initViewModel fetches the activity-scoped SearchViewModel. Tapping a
 * word reports the click, posts the word as a search request and switches to the result fragment.
 * The clear button asks for confirmation before wiping the history and posting this card's id for
 * deletion.
 */
package com.ralsadex.bmsearch.ui.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bmsearch.bi.SearchReport;
import com.ralsadex.bmsearch.util.SearchConst;
import com.ralsadex.bmsearch.viewmodel.SearchViewModel;
import com.tmall.wireless.tangram.MVHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * des 热搜key词板块
 */
public class SearchKeyboardCardCell extends BaseCardCell<SearchKeyboardCardView> {
    public static final String SHOW_CLEAR = "showClear";
    public static final String ITEMS = "items";
    public static final String TITLE = "title";

    private List<String> words;
    private boolean isShowClear;
    private String title;

    private SearchViewModel searchViewModel;


    @Override public void onParseJson(JSONObject json, MVHelper resolver) {
        super.onParseJson(json, resolver);
        title = json.optString(TITLE);
        // Missing keys give an empty title and false.
        isShowClear = json.optBoolean(SHOW_CLEAR);
        setWords(json.optJSONArray(ITEMS));
    }


    @Override public void onBindViewOnce(SearchKeyboardCardView view) {
        super.onBindViewOnce(view);
        view.setTitle(title);
        view.setShowClear(isShowClear);
        // margin 下标 3 为左侧、1 为右侧
        int paddingStart = 0;
        int paddingEnd = 0;
        // The cell's margins and its parent's margins add up, and the view subtracts the total
        // from the screen width to get the usable row width.
        if (style != null) {
            paddingStart += style.margin[3];
            paddingEnd += style.margin[1];
        }
        if (parent.style != null) {
            paddingStart += parent.style.margin[3];
            paddingEnd += parent.style.margin[1];
        }

        view.bindData(words, paddingStart, paddingEnd, (v, word) -> {
            SearchReport.sendClickSearchButton(v,word);
            // Both values are set with setValue, the search word first and then the result
            // fragment id. These clicks rely on searchViewModel having been set in initViewModel.
            searchViewModel.getRequestSearchLiveData().setValue(word);
            searchViewModel.getFragmentLiveData().setValue(SearchConst.FRAGMENT_ID_RESULT);
        });
        view.setClearClickListener(v -> showClearDialog(v.getContext(),parentId));

    }

    @Override
    protected void initViewModel(SearchKeyboardCardView cardView, LifecycleOwner lifecycleOwner, ViewModelProvider viewModelProvider) {
        super.initViewModel(cardView, lifecycleOwner, viewModelProvider);
        // This uses the activity's provider, not the one passed in, so the model is the same
        // instance the hosting activity sees. The card view's context must be a BaseActivity2, or
        // the cast throws ClassCastException.
        ViewModelProvider provider = ((BaseActivity2) cardView.getContext()).getActivityViewModelProvider();
        searchViewModel = provider.get(SearchViewModel.class);
    }

    public void setWords(JSONArray jsonArray) {
        if (!ValidUtils.isValidData(jsonArray)) {
            return;
        }

        // Words are appended to any existing list, so a second call adds to the first call's
        // words. When ValidUtils rejects the array, the list stays as it was, possibly null.
        if (words == null) {
            words = new ArrayList<>();
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            words.add(jsonArray.optString(i));
        }
    }


    public void showClearDialog(Context context,String cardId) {
        new CommonDialog.HorizontalButtonBuilder(context).setContent("您确定要清除历史搜索记录")
                .setLeftText("取消")
                .setRightText("确认")
                .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                    @Override
                    public void onClickRight(CommonDialog dialog) {
                        // Confirming clears the stored history, then posts this card's id to the
                        // delete-data live data. The left button adds nothing beyond what the
                        // dialog itself does.
                        searchViewModel.clearHistory();
                        tangramStateViewModel.getDeleteData().setValue(cardId);
                    }

                    @Override public void onClickLeft(CommonDialog dialog) {}
                }).build().show();
    }
}
