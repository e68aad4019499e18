/*
 * Renders tool entrance items as a four-column grid inside a VPRecyclerView item view. It follows
 * the same lazy adapter pattern as the tab row: the first non-null bind creates the adapter, and
 * later binds swap its list. Each cell shows a title and a Glide-loaded picture and can carry a
 * new-function badge. On tap, a cell sends a BI click report with a type-dependent description
 * before handing the bean to CommonHelper.jump.
 */
package com.ralsadex.tcast.main.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.user.UserCenter;
import com.ralsadex.tcast.view.VPRecyclerView;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class ToolsEntranceViewHolder extends CommonViewHolder<List<CommonBean>> {

    private ToolsEntrancePageAdapter mToolsEntrancePageAdapter = null;

    private VPRecyclerView mRecyclerView;

    public ToolsEntranceViewHolder(View itemView) {
        super(itemView);
        mRecyclerView = (VPRecyclerView) itemView;
        // Four columns, with rows growing as the item count grows, so 6 items give a full row of 4
        // and a second row of 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        // Declares that adapter changes do not change the grid's own size, which lets RecyclerView
        // skip resizing itself on item updates.
        mRecyclerView.setHasFixedSize(true);
    }

    public static ToolsEntranceViewHolder createViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_home_page_tools_entrance_recycler, parent, false);
        return new ToolsEntranceViewHolder(inflate);
    }


    @Override
    public void onBind(List<CommonBean> commonBeans) {
        if (commonBeans == null) {
            return;
        }
        if (mToolsEntrancePageAdapter == null) {
            mToolsEntrancePageAdapter = new ToolsEntrancePageAdapter(commonBeans);
            mRecyclerView.setAdapter(mToolsEntrancePageAdapter);
        } else {
            mToolsEntrancePageAdapter.setNewInstance(commonBeans);
        }
    }

    /**
     * Declared as an inner (non-static) class so its click handler can pass the holder's
     * mToolsEntrancePageAdapter to CommonHelper.jump.
     */
    class ToolsEntrancePageAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
        public ToolsEntrancePageAdapter(List<CommonBean> data) {
            super(R.layout.tcast_item_template_function_entrance, data);
        }

        private ImageView image_ic;
        private TextView tv_title;

        @Override
        protected void convert(final BaseViewHolder helper, CommonBean data) {
            image_ic = helper.getView(R.id.image_ic);
            tv_title = helper.getView(R.id.tv_title);

            // The badge is cached in the icon's tag under R.id.image_ic, so a recycled cell reuses
            // its badge instead of stacking a new one on each bind.
            QBadgeView newbadgeouter = (QBadgeView) image_ic.getTag(R.id.image_ic);
            // Only function "212" shows the badge, and only while the shared flag
            // "tv_back_new_function" is still false. Any other item hides a badge left over from
            // earlier use of the cell.
            if("212".equals(data.functionId) && !ShareData.getShareBooleanData("tv_back_new_function", false)){
                if (newbadgeouter == null) {
                    newbadgeouter = new QBadgeView(image_ic.getContext());
                    image_ic.setTag(R.id.image_ic, newbadgeouter);
                    // -1 draws the badge as a dot with no count, while the 0 set in the else
                    // branch hides it.
                    newbadgeouter.bindTarget(image_ic).setBadgeNumber(-1).setBadgeGravity(Gravity.TOP | Gravity.START).setBadgePadding(5.0f, true);
                } else {
                    newbadgeouter.setBadgeNumber(-1);
                }
            } else if (newbadgeouter != null) {
                newbadgeouter.setBadgeNumber(0);
            }

            String title = data.title;
            String pictureUrl = data.pictureUrl;
            tv_title.setText(title);
            GlideApp.with(image_ic.getContext())
                    .load(pictureUrl)
                    .into(image_ic);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.BIReport_Position_Click(data.getBIPostion() + "|" + data.title);
                    String isLogin = UserCenter.get().isLogin() ?
                            "Yes" : "No";
                    String hgId = UserCenter.get().getUserInfo() != null ? UserCenter.get().getUserInfo().huanid : "";
                    int type = data.type;
                    String title = data.title;
                    // desc depends on type: 4 sends packageName, 2 sends the url, 9 sends param,
                    // and any other type sends null.
                    String desc = null;
                    if (4 == type) {
                        desc = data.packageName;
                    } else if (2 == type) {
                        desc = data.url;
                    } else if (9 == type) {
                        desc = data.param;
                    }
                    CommonUtil.BI_Report_Template_Function_Entrance_Click(hgId, isLogin, title, type + "", desc);
                    Context context = helper.itemView.getContext();

                    // Type 16 overwrites the bean's url in place with the member page address, so
                    // the bean held by the adapter keeps that url after the tap.
                    if (16 == type) {
                        data.url = Ivideoresource.htmlDomain + Ivideoresource.TV_MEMBER + "?channel=01";
                    }
                    CommonHelper.jump(mToolsEntrancePageAdapter, data, context);
                }
            });
        }
    }
}
