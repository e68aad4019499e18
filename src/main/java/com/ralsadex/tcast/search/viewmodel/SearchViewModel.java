/*
 * Holds the search history and the results of suggestion requests for the search screen. History
 * lives in static ObservableFields, so every instance shares it. It is loaded from the stored list
 * under "historySearchRecord", capped at ten entries, and written back whole by saveHistoryData.
 * fetchReferenceKey publishes either a map from the query to its results or, on failure, the query
 * itself, through LiveData that the getters create lazily.
 */
package com.ralsadex.tcast.search.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchViewModel extends AndroidViewModel {
    private static final String TAG = "SearchViewModel";
    private static final int HISTORY_MAX_NUM = 10;
    /**
     * Static, so the list outlives any one ViewModel and edits made through one instance are seen
     * by all.
     */
    public static ObservableField<List<String>> historyList = new ObservableField<>(new ArrayList<>());
    public static ObservableField<String> mCurrentStr = new ObservableField<>();
    private MutableLiveData<Boolean> mGetHistoryUpdateData;
    private MutableLiveData<HashMap<String, List>> fetchReferenceKeyUpdateUI;
    private MutableLiveData<String> fetchReferenceKeyErrUpdateUI;

    public MutableLiveData<Boolean> getGetHistoryUpdateUpdateUI() {
        if (mGetHistoryUpdateData == null) {
            mGetHistoryUpdateData = new MutableLiveData<Boolean>();
        }
        return mGetHistoryUpdateData;
    }

    public MutableLiveData<HashMap<String, List>> getFetchReferenceKeyUpdateUI() {
        if (fetchReferenceKeyUpdateUI == null) {
            fetchReferenceKeyUpdateUI = new MutableLiveData<HashMap<String, List>>();
        }
        return fetchReferenceKeyUpdateUI;
    }

    public MutableLiveData<String> getFetchReferenceKeyErrUpdateUI() {
        if (fetchReferenceKeyErrUpdateUI == null) {
            fetchReferenceKeyErrUpdateUI = new MutableLiveData<String>();
        }
        return fetchReferenceKeyErrUpdateUI;
    }

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void fetchSearchHistoryData() {
        Log.d(TAG, "fetchSearchHistoryData: ");
        List<String> list = ShareData.getShareListData("historySearchRecord");
        int size = list.size();
        historyList.get().clear();
        // Takes at most the first ten stored entries and skips empty ones, so fewer may remain.
        // Ten stored entries with one empty among them give nine.
        for (int i = 0; i < size; i++) {
            if (i < HISTORY_MAX_NUM) {
                String str = list.get(i);
                if (!TextUtils.isEmpty(str)) {
                    historyList.get().add(str);
                }
            } else {
                break;
            }
        }
        // An empty history posts nothing, so observers keep whatever state they last showed.
        if (historyList.get().size() > 0) {
            getGetHistoryUpdateUpdateUI().setValue(true);
        }
    }

    public void fetchReferenceKey(String txt) {
        LogUtils.v(TAG, "fetchReferenceKey");
        RequestUtil.getInstance(getApplication()).getCombineSearchData(txt, new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                // Keying the result by the query lets the observer tell which query it belongs to.
                HashMap<String, List> map = new HashMap<>();
                map.put(txt, list);
                getFetchReferenceKeyUpdateUI().setValue(map);
            }

            @Override
            public void onErrorResponse() {
                // This reads the field instead of calling the getter, so
                // getFetchReferenceKeyErrUpdateUI must have been called before a failure arrives,
                // or this line throws NullPointerException.
                fetchReferenceKeyErrUpdateUI.setValue(txt);
            }
        });
    }

    public void saveHistoryData() {
        LogUtils.v(TAG, "saveData");
        // Saves the list exactly as currently held; the ten-entry cap is applied only when
        // loading.
        ShareData.setShareListData("historySearchRecord", historyList.get());
    }
}
