/*
 * Binds one function per grid cell: its name, its icon and, for functions of type 1669, a reminder
 * badge whose visibility follows the stored preference.
 */
package com.ralsadex.tcast.tools.view.adapter;

import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.tools.data.entity.FunctionEntity;
import com.ralsadex.tcast.tools.util.ToolPreference;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 工具页面adapter
 */

public class ToolsChildAdapter extends BaseQuickAdapter<FunctionEntity, BaseViewHolder> {

    /**
     * The badge of the most recently bound type-1669 cell, which showReminderDot updates.
     */
    private Badge mBadge;

    public ToolsChildAdapter(List<FunctionEntity> data) {
        super(R.layout.fragment_tools_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionEntity item) {
        helper.setText(R.id.tools_tv, item.getFunctionName());
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.tools_img));
        // Only a function of type 1669 carries a reminder badge. Each image keeps its own badge in
        // a tag, so a recycled image hides the badge it got for another item.
        ImageView image = helper.getView(R.id.tools_img);
        Badge badge = (Badge) image.getTag(R.id.tools_img);
        if (item.getType() == 1669) {
            if (badge == null) {
                badge = new QBadgeView(getContext()).bindTarget(image);
                image.setTag(R.id.tools_img, badge);
            }
            // Pointing mBadge at this cell's badge before calling showReminderDot makes the
            // preference apply to the cell being bound.
            mBadge = badge;
            showReminderDot();
        } else if (badge != null) {
            badge.hide(false);
        }
    }

    /**
     * When the reminder preference is on, shows the badge with number -1 at the top-start corner
     * and padding 5; when it is off, hides it without animation.
     */
    private void showReminderDot() {
        if (mBadge != null) {
            if (ToolPreference.getInstance().getShowReminderDot()) {
                mBadge.setBadgeNumber(-1).setBadgeGravity(Gravity.START | Gravity.TOP).setBadgePadding(5, true);
            } else {
                mBadge.hide(false);
            }
        }
    }
}
