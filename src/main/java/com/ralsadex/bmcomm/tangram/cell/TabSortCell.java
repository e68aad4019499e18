/*
 * Turns a JSON card description into a row of sortable tabs and reports tab choices and sort
 * direction to a tab-selection service. onParseJson reads the selected index and the tabContents
 * array, builds one TabSortItem per entry and looks the service up. onBindViewOnce then hands
 * those items to the view and listens to its TabLayout. Each item can carry listeners for its
 * first and second selected state, and these call refreshCard with parentId and a params object
 * taken from that entry's actionParams.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.graphics.Color;

import com.google.android.material.tabs.TabLayout;
import com.ralsadex.bmcomm.tangram.servicemanager.ITabSelected;
import com.ralsadex.bmcomm.ui.view.TabSortView;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.libaarwrapper.R;
import com.tmall.wireless.tangram.MVHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabSortCell extends BaseCardCell<TabSortView> {
    //选中tab的index
    private int selectedIndex;
    //tab数据
    private JSONArray tabContents;
    //tab item数据
    private List<TabSortView.TabSortItem> itemList;
    /**
     * Looked up from serviceManager during parsing and may be null, so each callback checks it
     * before use.
     */
    private ITabSelected tabSelected;

    //初始状态
    private int drawableDefault = R.drawable.tab_sort_icon_default;
    //升序icon
    private int drawableUp = R.drawable.tab_sort_icon_up;
    //降序icon
    private int drawableDown = R.drawable.tab_sort_icon_down;

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        super.onParseJson(data, helper);
        // A missing key selects the first tab.
        selectedIndex = data.optInt("selectedIndex", 0);
        tabContents = data.optJSONArray("tabContents");
        // Null when tabContents is absent or empty; onBindViewOnce then returns without touching
        // the view.
        itemList = parseTabContents(tabContents);
        tabSelected = serviceManager.getService(ITabSelected.class);
    }

    @Override
    public void onBindViewOnce(final TabSortView view) {
        super.onBindViewOnce(view);
        if (itemList == null) return;
        view.setSelectedIndex(selectedIndex);
        view.initData(itemList);
        TabLayout tabLayout = view.getTabLayout();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored back into selectedIndex so the cell keeps the user's
                // choice, and the view is given the same index.
                selectedIndex = tab.getPosition();
                view.setSelectedIndex(selectedIndex);
                TabSortView.TabSortItemView itemView = (TabSortView.TabSortItemView) tab.getCustomView();
                // Direction comes from the tab's custom item view: isFirst() true sends "asc",
                // otherwise "desc".
                if (tabSelected != null)
                    tabSelected.onTabSelected(selectedIndex, itemView.isFirst() ? "asc" : "desc");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reports only the direction, not the index, since
                // selectedIndex is unchanged.
                TabSortView.TabSortItemView itemView = (TabSortView.TabSortItemView) tab.getCustomView();
                //当前item重新选中，传递排序方向
                if (tabSelected != null)
                    tabSelected.onTabReSelected(itemView.isFirst() ? "asc" : "desc");
            }
        });
    }

    /**
     * Builds one item per array entry, in array order, and returns null rather than an empty list
     * for a missing or empty array.
     */
    private List<TabSortView.TabSortItem> parseTabContents(JSONArray tabContents) {
        if (tabContents == null || tabContents.length() == 0) return null;
        List<TabSortView.TabSortItem> itemList = new ArrayList<>();
        for (int i = 0; i < tabContents.length(); i++) {
            TabSortView.TabSortItem item = new TabSortView.TabSortItem();
            JSONObject data = tabContents.optJSONObject(i);
            String order = data.optString("order");
            String titleContent = data.optString("titleContent");
            String defaultColor = data.optString("defaultColor");
            String selectedColor = data.optString("selectedColor");
            item.setTextContent(titleContent);
            // The initial order "asc" maps to selected number 0 and "desc" to 1; any other value
            // leaves the item's own default.
            if ("asc".equals(order)) {
                item.setSelectedNum(0);
            } else if ("desc".equals(order)) {
                item.setSelectedNum(1);
            }
            // Colors are applied only when ValidUtils accepts the string. A value Color.parseColor
            // rejects, such as "blue-ish", throws IllegalArgumentException, which is swallowed so
            // the item keeps its default color.
            try {
                if (ValidUtils.isValidData(defaultColor)) {
                    item.setDefaultColor(Color.parseColor(defaultColor));
                }
            } catch (IllegalArgumentException ignored) {
            }
            try {
                if (ValidUtils.isValidData(selectedColor)) {
                    item.setSelectedColor(Color.parseColor(selectedColor));
                }
            } catch (IllegalArgumentException ignored) {
            }
            initSelectedListener(item, data);
            itemList.add(item);
        }
        return itemList;
    }


    /**
     * actionParams may be a single object, which gives only a first listener. It may instead be an
     * array of at least two entries, which also sets the default, up and down icons and uses entry
     * 0 for the first listener and entry 1 for the second. For example, [A, B] makes the first
     * listener call refreshCard with A and the second with B; a one-entry array or a missing key
     * leaves both listeners null.
     */
    private void initSelectedListener(final TabSortView.TabSortItem item, final JSONObject data) {
        JSONObject actionParams = data.optJSONObject("actionParams");
        TabSortView.FirstSelectedListener firstListener = null;
        TabSortView.SecondSelectedListener secondListener = null;
        // optJSONObject returns null when the value is an array, so the array form is tried next.
        if (actionParams == null) {
            JSONArray jsonArray = data.optJSONArray("actionParams");
            if (jsonArray != null && jsonArray.length() >= 2) {
                item.setDefaultIcon(drawableDefault);
                item.setFirstSelectedIcon(drawableUp);
                item.setSecondSelectedIcon(drawableDown);
                actionParams = jsonArray.optJSONObject(0);
                JSONObject jsonObject = jsonArray.optJSONObject(1);
                if (jsonObject != null) {
                    secondListener = () -> refreshCard(parentId, jsonObject);
                }
            }
        }

        if (actionParams != null) {
            // Copied into an effectively final local because actionParams is reassigned above and
            // the lambda could not capture it otherwise.
            JSONObject firstParams = actionParams;
            firstListener = () -> refreshCard(parentId, firstParams);
        }
        item.setFirstSelectedListener(firstListener);
        item.setSecondSelectedListener(secondListener);
    }

    @Override
    public void postBindView(TabSortView view) {
        super.postBindView(view);
    }
}
