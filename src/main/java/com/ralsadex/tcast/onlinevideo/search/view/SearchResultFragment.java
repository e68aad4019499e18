/*
 * Shows the search results for one keyword as a three-column grid and, when hosted by
 * SearchActivity, a list of hot searches. getInstance puts the keyword and the result lists in the
 * arguments. onCreateView wires the views and then builds a SearchResultPresenter from those
 * arguments, with this fragment as its view. Through the SearchContract.BaseSearchView methods,
 * the presenter can read dataList and ask for redraws, errors, toasts and dialogs. It also
 * receives the adapter's clicks and the calls onResume, onPause and destroy. The adapter, the span
 * sizes and the item spacing all read the same dataList, and each row's type decides its layout.
 */
package com.ralsadex.tcast.onlinevideo.search.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.search.SearchAppsBean;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.onlinevideo.search.adapter.SearchHotAdapter;
import com.ralsadex.tcast.onlinevideo.search.adapter.SearchResultAdapter;
import com.ralsadex.tcast.onlinevideo.search.contract.SearchContract;
import com.ralsadex.tcast.onlinevideo.search.presenter.SearchResultPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment implements SearchContract.BaseSearchView {

    /**
     * Null until onCreateView runs, so every call on it is guarded.
     */
    private SearchResultPresenter mSearchResultPresenter;
    private RecyclerView mRecylerView;
    private View mFailContainer;
    private SearchResultAdapter mSearchResultAdapter;

    /**
     * One dialog is reused for every tip and dismissed in onDestroy.
     */
    private AlertDialog mAlertDialog;

    private String keyword = "";

    private Context mContext;
    /**
     * initPresenter replaces these defaults with the argument values.
     */
    private ArrayList<TempSearchDatasBean> mDataResourceLists = new ArrayList<>();
    private ArrayList<SearchAppsBean> mAppResourceLists = new ArrayList<>();
    /**
     * Shared by the adapter, the span lookup and the item decoration, so the same list object must
     * be filled in place for all three to stay in step.
     */
    private List<Data> dataList;
    /**
     * Set only when the host is a SearchActivity, and cleared in onDestroyView.
     */
    private HotCallback mHotCallback;
    private ListView mHotListView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.v("onActivityCreated");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v("onCreate");
    }


    public static Fragment getInstance(String keyword, ArrayList<TempSearchDatasBean> mDataResourceLists, ArrayList<SearchAppsBean> mAppResourceLists) {
        Fragment instance = new SearchResultFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("editText", keyword);
        // These keys must match the ones read in initPresenter.
        mBundle.putSerializable("mDataResourceLists", mDataResourceLists);
        mBundle.putSerializable("mAppResourceLists", mAppResourceLists);
        instance.setArguments(mBundle);
        LogUtils.v("getInstance:" + keyword);
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls reach the presenter only once it exists.
        if (mSearchResultPresenter != null) {
            mSearchResultPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSearchResultPresenter != null) {
            mSearchResultPresenter.onPause();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_search_result, container, false);
        if (getActivity() instanceof SearchActivity) {
            // The cast needs SearchActivity to implement HotCallback.
            mHotCallback = (HotCallback) getActivity();
        }
        // initView runs first, so dataList and the adapter exist before the presenter is created.
        initView(view);
        initPresenter();
        return view;
    }

    private void initPresenter() {
        if (getArguments() != null) {
            keyword = getArguments().getString("editText");
            // getSerializable returns null for a missing key, and that null replaces the empty
            // default list.
            mDataResourceLists = (ArrayList<TempSearchDatasBean>) getArguments().getSerializable("mDataResourceLists");
            mAppResourceLists = (ArrayList<SearchAppsBean>) getArguments().getSerializable("mAppResourceLists");
        }
        mSearchResultPresenter = new SearchResultPresenter(this, keyword, mDataResourceLists, mAppResourceLists);
    }

    private void initView(View view) {
        mRecylerView = view.findViewById(R.id.recyclerView);
        mFailContainer = view.findViewById(R.id.fail_layout);
        mHotListView = view.findViewById(R.id.hot_listview);

        // mHotCallback is set before this only for a SearchActivity host. For any
        // other host the hot list stays unwired.
        if (mHotCallback != null) {
            mHotListView.setAdapter(mHotCallback.getHotAdapter());
            mHotListView.setOnItemClickListener((parent, itemView, position, id) -> {
                if (mHotCallback != null) {
                    // The clicked row's position is used as an index into the hot adapter's own
                    // dataList.
                    mHotCallback.onHotItemClick(mHotCallback.getHotAdapter().dataList.get(position));
                }
            });
        }

        RecyclerView.ItemDecoration itemOffsetDecoration = getItemOffsetDecoration();
        mRecylerView.addItemDecoration(itemOffsetDecoration);
        dataList = new ArrayList<>();
        // The adapter holds this very list, so getDataList hands out the list the grid shows.
        mSearchResultAdapter = new SearchResultAdapter(getCurrentContext(), dataList);
        final GridLayoutManager layoutManager = getLayoutManager(3);
        mRecylerView.setLayoutManager(layoutManager);
        mSearchResultAdapter.setOnItemClickListener(new SearchResultAdapter.OnClickInterface() {
            @Override
            public void onMovieClick(TempSearchDatasBean item, int position) {
                // Routed through the overridable onMovieClick, so a subclass can change what a
                // movie click does.
                SearchResultFragment.this.onMovieClick(item, position);
            }

            @Override
            public void onMovieMoreClick() {
                if (mSearchResultPresenter != null) {
                    mSearchResultPresenter.onMovieMoreClick();
                }
            }

            @Override
            public void onAppIntoDetailClick(AppsItemInfo itemInfo) {
                if (mSearchResultPresenter != null) {
                    mSearchResultPresenter.onAppIntoDetailClick(itemInfo);
                }
            }

            @Override
            public void onAppInstallOrOpenClick(AppsItemInfo itemInfo) {
                if (mSearchResultPresenter != null) {
                    mSearchResultPresenter.onAppInstallOrOpenClick(itemInfo);
                }
            }
        });

        mRecylerView.setAdapter(mSearchResultAdapter);
    }

    /**
     * Default movie click handling, which ExportedSearchResultFragment overrides.
     */
    protected void onMovieClick(TempSearchDatasBean item, int position) {
        if (mSearchResultPresenter != null) {
            mSearchResultPresenter.onMovieClick(item, position);
        }
    }


    public final static double MARGEIN_OUTSIDE = 13.33;
    public final static float MARGEIN_INSIDE = 3f;
    public final static float MARGEIN_BOTTPM = 5f;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is also set in onAttach(Context). Below Android M it is set here from the
        // activity as well, and the HotCallback check repeats the one in onCreateView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
        if (activity instanceof SearchActivity) {
            mHotCallback = (HotCallback) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void notifyDataChange() {
        // New data always hides the error layout first.
        hideError();
        LogUtils.v("notifyDataChange");
        if (mSearchResultAdapter != null) {
            LogUtils.v("size:" + mSearchResultAdapter.getItemCount());
            mSearchResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError() {
        LogUtils.v("showError");
        // showError and hideError toggle the fail layout and the grid together, each showing one
        // and hiding the other.
        mFailContainer.setVisibility(View.VISIBLE);
        mRecylerView.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        LogUtils.v("hideError");
        mFailContainer.setVisibility(View.GONE);
        mRecylerView.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public List<Data> getDataList() {
        return dataList;
    }

    @Override
    public void showToast(String msg) {
        // Skipped when the fragment is not attached.
        if (isAdded()) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showDialogTip(String title, String msg) {
        // if fragment is not attached return;
        if (!isAdded()) {
            return;
        }
        // The dialog is built once with mContext. Later calls dismiss it if it is showing, then
        // show it again with the new title and message.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext)
                    .setNegativeButton(R.string.tcast_get_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        } else {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(msg);
        mAlertDialog.show();
    }

    private RecyclerView.ItemDecoration getItemOffsetDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // position indexes dataList. Rows of type 0 get a bottom margin of MARGEIN_INSIDE
                // dp converted to pixels, and other rows get none.
                Data datum = SearchResultFragment.this.dataList.get(position);
                int type = datum.type;
                if (type == 0) {
                    outRect.bottom = ConvertUtils.dp2px(MARGEIN_INSIDE);
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.v("onDestroyView");
        if (mSearchResultPresenter != null) {
            // The presenter is destroyed with the view, while the fragment object itself may live
            // on.
            mSearchResultPresenter.destroy();
        }
        // The callback is cleared with the view, and set again when the view is recreated.
        mHotCallback = null;
    }

    private GridLayoutManager getLayoutManager(final int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(getCurrentContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example with a span count of 3: a row of type 0, 1 or 3 takes all 3 spans and
                // fills the row, while any other type takes 1, so three of them share a row.
                int count = layoutManager.getSpanCount();
                Data data = SearchResultFragment.this.dataList.get(position);
                // types 0, 1 and 3 fill the whole row
                switch (data.type) {
                    case 0:
                    case 1:
                    case 3:
                        return count;
                }
                return 1;
            }
        });
        return layoutManager;
    }

    @Override
    public void showToastTips(int flag) {
        if (isAdded()) {
            // Only flags 17, 5 and 21 show a toast, each with its own string. Any other flag shows
            // nothing.
            if (flag == 17) {
                ToastUtils.showShort(R.string.tcast_installed_apps);
            } else if (flag == 5) {
                ToastUtils.showShort(R.string.tcast_app_manager_install_success);
            } else if (flag == 21) {
                ToastUtils.showShort(getResources().getText(R.string.tcast_app_manager_app_installing) + "");
            }
        }
    }

    /**
     * Implemented by the host SearchActivity: it supplies the hot list's adapter and handles a
     * click on an entry, which passes that entry's string.
     */
    public interface HotCallback {
        void onHotItemClick(String str);
        SearchHotAdapter getHotAdapter();
    }
}
