/*
 * Wraps one row of the tools list: a function group, a recommended-app list or a recommendation
 * channel. The row type that the adapter dispatches on is fixed at construction. Only the getter
 * for that source returns a value; the other two stay null.
 */
package com.ralsadex.tcast.tools.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.main.video.CommonChannel;

import java.util.List;

public class ToolsAdapterItem implements MultiItemEntity {
    /**
     * Group styles are used as these values directly, which is why the line types are not numbered
     * in name order.
     */
    public static final int TYPE_LINE_ONE = 1;
    public static final int TYPE_LINE_TWO = 4;
    public static final int TYPE_LINE_THREE = 2;
    public static final int TYPE_LINE_FOUR = 3;
    public static final int TYPE_RECOMMEND_LIST = 20;
    public static final int TYPE_RECOMMEND_CHANNEL = 21;
    public static final int TYPE_RECENT_APP = 22;

    public static final int TYPE_COMMON_FUNCTION = 23;


    private int mType;
    private FunctionGroup mFunctionGroup;
    private List<AppsItemInfo> mRecommendList;
    private CommonChannel mRecommendChannel;


    public FunctionGroup getGroup() {
        return mFunctionGroup;
    }

    public List<AppsItemInfo> getRecommendList() {
        return mRecommendList;
    }

    public CommonChannel getRecommendChannel() {
        return mRecommendChannel;
    }

    /**
     * The group's style becomes the type unless the name overrides it: "tools_5" gives
     * TYPE_RECENT_APP and "tools_4" gives TYPE_COMMON_FUNCTION. For example, a "tools_4" group
     * with style 3 becomes type 23 instead of TYPE_LINE_FOUR. The group and its name must not be
     * null.
     */
    public ToolsAdapterItem(FunctionGroup functionGroup) {
        this.mType = functionGroup.getStyle();
        if (functionGroup.getName().equals("tools_5")) {
            this.mType = TYPE_RECENT_APP;
        }else if(functionGroup.getName().equals("tools_4")){
            this.mType = TYPE_COMMON_FUNCTION;
        }
        this.mFunctionGroup = functionGroup;
    }

    public  ToolsAdapterItem(List<AppsItemInfo> list) {
        mType = TYPE_RECOMMEND_LIST;
        mRecommendList = list;
    }

    public ToolsAdapterItem(CommonChannel channel) {
        mType = TYPE_RECOMMEND_CHANNEL;
        mRecommendChannel = channel;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
