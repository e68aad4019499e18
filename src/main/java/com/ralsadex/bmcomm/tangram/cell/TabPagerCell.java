package com.ralsadex.bmcomm.tangram.cell;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.tangram.servicemanager.IPageBarHeight;
import com.ralsadex.bmcomm.tangram.servicemanager.ITabSelected;
import com.ralsadex.bmcomm.ui.view.ChildRecyclerView;
import com.ralsadex.bmcomm.ui.view.TabFixedCardViewItem;
import com.ralsadex.bmcomm.ui.view.TabPagerView;
import com.ralsadex.bmcomm.utils.DisplayUtil;
import com.tmall.wireless.tangram.MVHelper;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabPagerCell extends BaseCardCell<TabPagerView> {

    public final static String TAB_CONTENTS = "tabContents";
    public final static String POSITION = "position";
    public final static String SELECTED_INDEX = "selectedIndex";
    //初次加载 所有数据
    public final static String FIRST_TAB_DATA = "firstTabData";

    private JSONArray tabContents;
    private String position;
    private int selectedIndex;
    /**
     * Handed to the view together with tabContents when it is first set up.
     */
    private JSONArray firstTabData;
    private List<TabFixedCardViewItem.TabFixedItemEntity> list;

    private TabPagerView tabPagerView;

    private ITabSelected tabSelected;

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        super.onParseJson(data, helper);
        selectedIndex = data.optInt(SELECTED_INDEX);
        position = data.optString(POSITION);
        tabContents = data.optJSONArray(TAB_CONTENTS);
        // When tabContents is missing, list stays null, and null is later passed to both
        // setItemEntities and initData.
        if (tabContents!=null){
            list = TabFixedCardCell.TabContent.parseJson(tabContents);
        }

        firstTabData = data.optJSONArray(FIRST_TAB_DATA);
    }

    @Override
    public void onBindViewOnce(@NonNull TabPagerView view) {
        super.onBindViewOnce(view);
        IPageBarHeight pageBarHeight = serviceManager.getService(IPageBarHeight.class);
        RecyclerView recyclerView = serviceManager.getService(RecyclerView.class);
        int height;
        // With a host RecyclerView, the page fills its measured height minus the title height. For
        // example, 2000 px minus 120 gives 1880.
        if (recyclerView != null) {
            height = recyclerView.getMeasuredHeight() - (pageBarHeight != null ? pageBarHeight.getTitleHeight() : 0);
        } else {
            // Without a RecyclerView, the height is the screen height minus the top and bottom bar
            // heights.
            int screenHeight = DisplayUtil.getScreenH(view.getContext());
            int barHeight = AutoSizeUtils.dp2px(view.getContext(), 44);
            // The 44dp and 52dp defaults apply only when no IPageBarHeight service exists. When it
            // does, both of its heights replace them.
            barHeight = pageBarHeight != null ? pageBarHeight.getBarHeight() : barHeight;
            int bottomHeight = AutoSizeUtils.dp2px(view.getContext(), 52);
            bottomHeight = pageBarHeight != null ? pageBarHeight.getBottomHeight() : bottomHeight;
            height = screenHeight - barHeight - bottomHeight;
        }
        // New plain LayoutParams replace whatever the view had before.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
        Fragment fragment = serviceManager.getService(Fragment.class);
        tabSelected = serviceManager.getService(ITabSelected.class);
        view.bindFragment(fragment);
        view.setSelectedIndex(selectedIndex);
        view.setPosition(position);
        view.setElementHeight(AutoSizeUtils.dp2px(view.getContext(), elementHeight));
        view.setItemEntities(list);
        // Margin index 3 is left and index 1 is right. Both are skipped when style is null.
        if (style!=null){
            view.setMarginLeft(style.margin[3]);
            view.setMarginRight(style.margin[1]);
        }
        view.initData(tabContents,fragment,firstTabData);

        // A page change only updates the selection and notifies tabSelected. It does not call
        // refreshCard.
        view.setOnPagerChangedListener(index -> {
            selectedIndex = index;
            view.setSelectedIndex(index);
            if (tabSelected != null) {
                tabSelected.onTabSelected(selectedIndex,"");
            }
        });
        // The view is stored last. Until the first bind it is null, and both finders return null.
        tabPagerView = view;
    }

    @Override
    public void unbindView(@NonNull TabPagerView view) {
        // tabPagerView is not cleared here, so the finders keep reaching the last bound view.
        super.unbindView(view);
    }

    /**
     * Hands the lookup to the bound view.
     */
    public ChildRecyclerView findRecyclerView() {
        if (tabPagerView == null) {
            return null;
        }
        return tabPagerView.findChildRecyclerView();
    }

    public List<ChildRecyclerView> findAllRecyclerView() {
        if (tabPagerView == null) {
            return null;
        }
        return tabPagerView.findAllChildRecyclerView();
    }

}
