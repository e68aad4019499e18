/*
 * Shows every function of one configured group in a four-column grid and lets the user pick one.
 * The group name passed in the intent chooses the title and the source list: discovery_menu_v2
 * reads the game_video_menu group, and any other name reads the group of that name. Picking a
 * function either opens the video list for certain styles, or returns the function id and group to
 * the caller and closes. A presenter is created after the first build and can ask for the data to
 * be rebuilt and the list redrawn through updateData and updateListView.
 */
package com.ralsadex.tcast.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.main.adapter.CategoryAdapter;
import com.ralsadex.tcast.main.adapter.Data;
import com.ralsadex.tcast.main.contract.CategoryContract;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.main.presenter.CategoryPresenter;
import com.ralsadex.tcast.main.shortvideo.VideoListActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  全部分类
 */

public class CategoryActivity extends TCastBarActivity implements CategoryContract.View {
    /**
     * Used both as the request code and as the result code passed to setResult.
     */
    public static final int REQUEST_CODE_CATEGORY_SELECT = 1;

    public static final String CATEGORY_SELECT = "category_select";

    private TextView tv_title;
    private FunctionManager functionManager;
    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    public static final String FUNCTION_GOUP_NAME = "function_group_name";
    public static final String FUNCTION_CATOGERY_NAME = "catogery_name";
    private String groupName;
    private List<Data> dataList = new ArrayList<>();
    private CategoryContract.Presenter mPresenter;

    /**
     * The category name is used only to build the page-entry report in onCreate.
     */
    public static void startActivityForResult(Activity activity, String groupName, String name) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra(FUNCTION_GOUP_NAME, groupName);
        intent.putExtra(FUNCTION_CATOGERY_NAME, name);
        activity.startActivityForResult(intent, REQUEST_CODE_CATEGORY_SELECT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_category);
        tv_title = findViewById(R.id.tv_title);
        groupName = getIntent().getStringExtra(FUNCTION_GOUP_NAME);
        functionManager = TCastApplication.getInstance().getFunctionManager();
        recyclerView = findViewById(R.id.recyclerView);
        // Four spans per row; the span lookup below decides how many of them each item uses.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items built here are created with type 2, so each one takes one span and they
                // lay out four to a row.
                int spanSize = 1;
                // Reads the same dataList instance that the adapter holds, so positions match.
                Data data = dataList.get(position);
                // type 1 items take the whole row
                if (data.type == 1) {
                    spanSize = 4;
                }
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        CommonUtil.BIReport_Main_Page(getIntent().getStringExtra(FUNCTION_CATOGERY_NAME) + "-" + getString(R.string.tcast_bi_catogery));
        initTitle();
        // Only one of these two calls does anything for a given group name, and each replaces
        // dataList only when its list is non-empty.
        initOnlineVideoFunctionList();
        initShortVideoFunctionList();
        updateListView(recyclerView);
        // Created after the first build, so the list is already shown before the presenter starts.
        mPresenter = new CategoryPresenter();
        mPresenter.onInit(this);
    }

    private void updateListView(RecyclerView recyclerView) {
        if (categoryAdapter == null) {
            // The adapter keeps dataList itself; later rebuilds change that same list in place and
            // then call notifyDataSetChanged.
            categoryAdapter = new CategoryAdapter(this, dataList, new CategoryAdapter.ICategoryClickCallback() {
                @Override
                public void onCategoryClick(Function function) {
                    int style = function.getStyle();
                    // These three style values open the video list and leave this screen open; any
                    // other style ends the screen with a result.
                    if (style == 16 || style == 17 || style == 13) {
                        VideoListActivity.startActivity(CategoryActivity.this, function.getFunctionId(), function.getFunctionName(), function.getStyle());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(CATEGORY_SELECT, function.getFunctionId());
                        intent.putExtra(FUNCTION_GOUP_NAME, groupName);
                        // The caller gets result code 1, with the chosen id under CATEGORY_SELECT
                        // and the group under FUNCTION_GOUP_NAME.
                        setResult(REQUEST_CODE_CATEGORY_SELECT, intent);
                        finish();
                    }
                }
            });
            recyclerView.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    private void initTitle() {
        String title = getString(R.string.tcast_all_category);
        // This branch gives the same text as the default; only media_menu_v4 switches to the
        // channel title.
        if ("discovery_menu_v2".equals(groupName)) {
            title = getString(R.string.tcast_all_category);
        } else if ("media_menu_v4".equals(groupName)) {
            title = getString(R.string.tcast_all_channel);
        }
        tv_title.setText(title);
    }


    private void initOnlineVideoFunctionList() {
        // The discovery group is filled by initShortVideoFunctionList instead.
        if ("discovery_menu_v2".equals(groupName)) {
            return;
        }
        FunctionGroup onlineVideoFunctionGroup = functionManager.getFunctionGroup(groupName);
        List<Function> onlineVideoFunctionList = null;
        if (onlineVideoFunctionGroup != null) {
            onlineVideoFunctionList = onlineVideoFunctionGroup.getFunctionList();
        }
        // dataList is cleared only when the new list has items, so a missing or empty group keeps
        // the items already shown.
        if (onlineVideoFunctionList != null && onlineVideoFunctionList.size() > 0) {
            dataList.clear();
            for (Function function : onlineVideoFunctionList) {
                dataList.add(Data.createData(2, function));
            }
        }
    }

    private void initShortVideoFunctionList() {
        // Only the discovery group takes its items from game_video_menu.
        if (!"discovery_menu_v2".equals(groupName)) {
            return;
        }
        FunctionGroup shortVideoFunctionGroup = functionManager.getFunctionGroup("game_video_menu");
        List<Function> shortVideoFunctionList = null;
        if (shortVideoFunctionGroup != null) {
            shortVideoFunctionList = shortVideoFunctionGroup.getFunctionList();
        }
        if (shortVideoFunctionList != null && shortVideoFunctionList.size() > 0) {
            dataList.clear();
            for (Function function : shortVideoFunctionList) {
                dataList.add(Data.createData(2, function));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with back gives the same result code but no intent data, so there is no
        // CATEGORY_SELECT extra to read.
        setResult(REQUEST_CODE_CATEGORY_SELECT);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released once and set to null, so a second onDestroy does not release it again.
        if (mPresenter != null) {
            mPresenter.onRelease();
            mPresenter = null;
        }
    }


    @Override
    public void updateData() {
        // Only rebuilds dataList; updateListView must be called afterwards for the grid to show
        // the change.
        initOnlineVideoFunctionList();
        initShortVideoFunctionList();
    }

    @Override
    public void updateListView() {
        // Is null before setContentView has run in onCreate, so a call that early is ignored.
        if (recyclerView != null) {
            updateListView(recyclerView);
        }
    }
}
