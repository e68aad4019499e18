/*
 * Search screen that turns typed text into a request through SearchViewModel and shows the answer
 * in SearchAllTypeAdapter. Each text change stores the text in mCurrentStr and, unless it is
 * blank, shows the loading view and asks the view model to fetch. The view model's LiveData then
 * hides loading and either fills the adapter or shows the failure layout. Past searches appear as
 * clickable tags over the view model's historyList; they are loaded at start and saved on every
 * pause. EventBus events with ids 5 and 6 also show and hide the loading view.
 */
package com.ralsadex.tcast.search.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.ActivitySearchAllResourceBinding;
import com.ralsadex.tcast.event.MainActivityEvent;
import com.ralsadex.tcast.search.viewmodel.SearchViewModel;
import com.ralsadex.tcast.util.BIReportUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAllResourceActivity extends BaseActivity {
    private static final String TAG = "SearchAllResourceActivi";
    private ActivitySearchAllResourceBinding mBinding;
    private SearchViewModel mSearchViewModel;
    private SearchAllTypeAdapter mSearchAllTypeAdapter;

    private TagAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_all_resource);
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // initView must run before the observers are registered, since they use tagAdapter and
        // mSearchAllTypeAdapter, which it creates. A LiveData that already holds a value delivers
        // it as soon as it is observed.
        initView();
        mSearchViewModel.getGetHistoryUpdateUpdateUI().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // tagAdapter was built over historyList.get(), so notifying it redraws the tags
                // from the current contents of that list.
                mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
                tagAdapter.notifyDataChanged();
            }
        });

        mSearchViewModel.getFetchReferenceKeyUpdateUI().observe(this, new Observer<HashMap<String, List>>() {
            @Override
            public void onChanged(HashMap<String, List> stringListHashMap) {
                List datas = null;
                String typeKey = null;
                // Only the first key of the map is used. HashMap iteration order is unspecified,
                // so if there are several keys any one may be picked. An empty map leaves typeKey
                // and datas null.
                if (stringListHashMap.keySet().iterator().hasNext()) {
                    typeKey = stringListHashMap.keySet().iterator().next();
                    datas = stringListHashMap.get(typeKey);
                }

                // A response that arrives after the box was emptied is dropped. Typing "a" and
                // then deleting it sets mCurrentStr to empty, so the late result for "a" clears
                // the list instead of being shown.
                if (TextUtils.isEmpty(mSearchViewModel.mCurrentStr.get())) {
                    mSearchAllTypeAdapter.setData(null, typeKey);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    mBinding.searchEdit.requestFocus();
                    return;
                }

                mBinding.loading.setVisibility(View.INVISIBLE);
                // Null and empty results both show the failure layout and return focus to the box,
                // yet the list is still handed to the adapter.
                if (datas == null || datas.size() == 0) {
                    mBinding.failLayout.setVisibility(View.VISIBLE);
                    mBinding.searchEdit.requestFocus();
                } else {
                    mBinding.failLayout.setVisibility(View.INVISIBLE);
                }
                mSearchAllTypeAdapter.setData(datas, typeKey);
            }
        });

        mSearchViewModel.getFetchReferenceKeyErrUpdateUI().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // On failure the error string is passed to setData in the type-key slot, with null
                // data.
                mBinding.loading.setVisibility(View.INVISIBLE);
                mBinding.failLayout.setVisibility(View.VISIBLE);
                mSearchAllTypeAdapter.setData(null, s);
            }
        });

        mBinding.searchEdit.requestFocus();
        // This registration is matched by the unregister in onDestroy, so loading events reach the
        // screen from creation until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // History is saved each time the screen leaves the foreground, not only when it is
        // destroyed.
        mSearchViewModel.saveHistoryData();
    }

    private void initView() {
        mBinding.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the list in place and hides the history section; the tags are not
                // redrawn here.
                mSearchViewModel.historyList.get().clear();
                mBinding.searchHistoryLayout.setVisibility(View.GONE);
            }
        });

        LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<String>(mSearchViewModel.historyList.get()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.search_gridview_item, mBinding.flowLayout, false);
                tv.setText(s);
                LogUtils.d(TAG, "getView: s = " + s);
                return tv;
            }
        };
        mBinding.flowLayout.setAdapter(tagAdapter);
        mSearchViewModel.fetchSearchHistoryData();
        mBinding.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag click runs the same search as typing. It fills the box with the tag text,
                // puts the cursor at its end, stores the text as mCurrentStr and fetches, then
                // reports the search with its source label.
                mBinding.searchHistoryLayout.setVisibility(View.GONE);
                mBinding.searchEdit.setText(mSearchViewModel.historyList.get().get(position));
                mBinding.searchEdit.setSelection(mSearchViewModel.historyList.get().get(position).length());

                mSearchViewModel.mCurrentStr.set(mSearchViewModel.historyList.get().get(position));
                fetchReferenceKey(mSearchViewModel.historyList.get().get(position));
                BIReportUtil.BIReport_Search_Type("搜索历史",mSearchViewModel.historyList.get().get(position));
                return true;
            }
        });

        mSearchAllTypeAdapter = new SearchAllTypeAdapter(this);

        LinearLayoutManager virtualLinearLayoutManager = new LinearLayoutManager(this);
        virtualLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Every row, including the first, gets a 24 dp gap above it.
        mBinding.referenceRecyclerView.addItemDecoration(new VerticalItemDecoration(24, this));
        mBinding.referenceRecyclerView.setLayoutManager(virtualLinearLayoutManager);
        mBinding.referenceRecyclerView.setAdapter(mSearchAllTypeAdapter);
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mBinding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                LogUtils.d(TAG, "onEditorAction arg1 = " + actionId + ", arg2 = " + event);

                // Only the IME search action records history. The text is prepended at index 0
                // with no duplicate check, so searching the same word twice lists it twice.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchViewModel.historyList.get().add(0, mBinding.searchEdit.getEditText());
                    BIReportUtil.BIReport_Search_Type("键盘",mBinding.searchEdit.getEditText());
                }
                return false;
            }
        });

        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d(TAG, "onTextChanged: ");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d(TAG, "beforeTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d(TAG, "afterTextChanged: ");
                String txt = s.toString();
                mSearchAllTypeAdapter.initCurrentPage();
                LogUtils.d(TAG, "afterTextChanged: txt = " + txt);
                mSearchViewModel.mCurrentStr.set(txt);
                // Whitespace-only text counts as empty: "  " hides loading and clears the list
                // without making a request, while non-blank text is sent untrimmed.
                if (!TextUtils.isEmpty(txt.trim())) {
                    fetchReferenceKey(txt);
                } else {
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    mSearchAllTypeAdapter.setData(null, txt);
                }

                mBinding.searchHistoryLayout.setVisibility(View.GONE);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityEvent(MainActivityEvent event) {
        LogUtils.d(TAG, "onMainActivityEvent: ");
        // Only ids 5 and 6 change anything: 5 shows the loading view and 6 hides it; any other id
        // is ignored.
        if (event.getEventId() == 5) {
            mBinding.loading.setVisibility(View.VISIBLE);
        } else if (event.getEventId() == 6) {
            mBinding.loading.setVisibility(View.INVISIBLE);
        }
    }

    private void fetchReferenceKey(String keywords) {
        LogUtils.v(TAG, "fetchReferenceKey");
        // Loading is shown before the request and hidden again by the result observer or the error
        // observer.
        mBinding.loading.setVisibility(View.VISIBLE);
        mSearchViewModel.fetchReferenceKey(keywords);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gives each row a top offset of a fixed dp size, converted to pixels once at construction
     * using the given context's density.
     */
    public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public VerticalItemDecoration(int coord, Context context) {
            this.space = dip2px(coord, context);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = this.space;
        }

        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        public int dip2px(float dpValue, Context context) {
            // Rounds to the nearest pixel by adding 0.5 before truncating. 10 dp at density 1.75
            // is 17.5, plus 0.5 gives 18; at density 2.625 it is 26.25, which gives 26.
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }


}
