/*
 * Feeds an ExpandableListView whose group headers come from a list of titles and whose groups each
 * hold exactly one child: a one-row grid of HisDateItemBean tiles, or an empty tip. The
 * constructor copies the titles and the per-group item lists, and reads a "width*height" string
 * from the application that sets the column count and the tile aspect ratio. getChildView builds a
 * MyGridViewAdapter for each group. Each tile either plays on the TV through CommonDetailActivity
 * and records a history entry, or opens CommonDetailActivity. Index i of the titles must match
 * index i of the item lists.
 */
package com.ralsadex.tcast.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.onlinevideo.home.HomeFavoriteActivity;
import com.ralsadex.tcast.onlinevideo.home.HomeHistoryActivity;
import com.ralsadex.tcast.onlinevideo.home.MyGridView;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.view.ItemView;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class ListViewExAdapter extends BaseExpandableListAdapter {
    private static final String TAG = ListViewExAdapter.class.getSimpleName();
    private List<String> subCatalog = new ArrayList<String>();
    private List<List<HisDateItemBean>> listItems = new ArrayList<List<HisDateItemBean>>();
    private LayoutInflater mInflater;/*用于将一个xml转变为View*/
    /**
     * The context this adapter was constructed with.
     */
    private Context mContext;
    /**
     * Defaults 3 and 4 give the portrait-style three-column layout; a parsed X larger than Y
     * switches to two columns.
     */
    private int resolutionX = 3;
    private int resolutionY = 4;
    private boolean isOverSea = false;

    int wh;
    int hh;
    private ViewGroup.LayoutParams param;

    public ListViewExAdapter(final Context context, List<String> list,
                             List<List<HisDateItemBean>> listitems) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        isOverSea = ((NScreenApplication)mContext.getApplicationContext()).getConfig().overSea();
        String resolution = ((NScreenApplication)mContext.getApplicationContext()).getOtherResolution();
        if (resolution != null) {
            // The regex "[*]" matches a literal asterisk, so "16*9" gives X=16 and Y=9. Any other
            // shape keeps the defaults, and non-numeric parts make parseInt throw
            // NumberFormatException.
            String[] resolutions = resolution.split("[*]");
            if (resolutions.length == 2) {
                resolutionX = Integer.parseInt(resolutions[0]);
                resolutionY = Integer.parseInt(resolutions[1]);
                Log.i("fanhm6", "resolutionX =" + resolutionX + ";Y=" + resolutionY);
            }
        }
        // The constructor copies the caller's outer lists into the adapter's own ArrayLists, so
        // later changes to the caller's outer lists do not reach this adapter.
        subCatalog.clear();
        listItems.clear();

        subCatalog.addAll(list);
        listItems.addAll(listitems);

        // The context must be an Activity, or this cast throws ClassCastException.
        wh = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        // The screen width, minus four 10dp gaps, is split over three tiles. For example, at 1080
        // px and density 3: (1080 - 30*4) / 3 = 320, and hh = 320*21/15 = 448.
        wh = (wh - Dp2Px(context, 10) * 4) / 3;
        hh = wh * 21 / 15;
        param = new ViewGroup.LayoutParams(wh, wh * 21 / 15);
    }

    /**
     * @param list
     * @param listitems 更新默认内容
     */
    public void setHisData(List<String> list,
                           List<List<HisDateItemBean>> listitems) {
        // Unlike the constructor, this adopts the caller's lists by reference, so later edits by
        // the caller show through.
        subCatalog = list;
        listItems = listitems;
    }

    @Override
    public int getGroupCount() {

        return subCatalog.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Each group has exactly one child, which holds either the whole grid or the empty tip.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // Groups, children and their ids are not modelled as objects, so callers must work from
        // the positions instead.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {

        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final int groupposition = groupPosition;
        GroupViewHolder group = null;
        if (convertView == null) {
            /*利用inflate将group组件关联*/
            convertView = mInflater.inflate(R.layout.homepersonal_group_item, null);
            group = new GroupViewHolder();
            group.subclass = (TextView) convertView.findViewById(R.id.subclass_tv);
            convertView.setTag(group);
        } else {
            group = (GroupViewHolder) convertView.getTag();
        }
        // The header label is taken by index from subCatalog.
        group.subclass.setText(subCatalog.get(groupposition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Log.d(TAG, "getChildView groupPosition=" + groupPosition + ",childPosition=" + childPosition);
        // The child is always built from the current data. A recycled view is not reused, so the
        // grid or empty tip matches the group being shown.
        if (convertView == null) {
            /*利用inflate将组件关联进来*/
            convertView = mInflater.inflate(R.layout.onlinevideo_catalog_list_child_item, null);
            final ChildViewHolder holder = new ChildViewHolder();
            holder.gridview = (MyGridView) convertView.findViewById(R.id.itemviews);
            // listItems must hold an entry for every group index, or get(groupPosition) throws
            // IndexOutOfBoundsException.
            if (this.listItems != null && listItems.get(groupPosition).size() >= 1) {
                //有记录时，格式化数据；
                Log.i(TAG, "listitem != null,get(" + groupPosition + ").size=" + listItems.get(groupPosition).size());
                // A fresh grid adapter is built on every call. The field ends up holding the one
                // from the most recent group built.
                adapter = new MyGridViewAdapter(listItems.get(groupPosition));
                // The column count mirrors the width split and the item cap in MyGridViewAdapter,
                // so the grid shows a single row.
                if (resolutionX > resolutionY) {
                    holder.gridview.setNumColumns(2);
                } else {
                    holder.gridview.setNumColumns(3);
                }
                holder.gridview.setAdapter(adapter);
                holder.moreView = convertView.findViewById(R.id.review_more0);
                holder.reviewMore = (TextView) convertView.findViewById(R.id.review_more);
                String str = mContext.getString(R.string.see_all);
                // The see_all string is a format pattern that takes the group title.
                holder.reviewMore.setText(String.format(str, subCatalog.get(groupPosition)));
                holder.reviewMore.setCompoundDrawables(null, null, null, null);
                // Only group 0 (history) and group 1 (favorites) have a "see all" target. A click
                // in any other group does nothing.
                holder.moreView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        /*查看更多历史观看和收藏观看
                        groupPosition==0 为观看历史，1为收藏电影*/
                        if (groupPosition == 0) {
                            mContext.startActivity(new Intent(mContext, HomeHistoryActivity.class));
                        } else if (groupPosition == 1) {
                            mContext.startActivity(new Intent(mContext, HomeFavoriteActivity.class));
                        }
                    }
                });
            } else {
                //当无数据时，显示无观看记录或无收藏电影；
                Log.i(TAG, "listitem= null | listitem != null,get(" + groupPosition + ").size=" + listItems.get(groupPosition).size());
                // With no items, the content block is hidden and the tip is shown instead. Group 0
                // gets no_history, and every other group gets no_favorite.
                holder.allContent = convertView.findViewById(R.id.childview);
                holder.allContent.setVisibility(View.GONE);
                holder.emptyTip = (TextView) convertView.findViewById(R.id.emptyview);
                if (groupPosition == 0) {
                    Log.i(TAG, "groupposition=0-->no history");
                    holder.emptyTip.setText(mContext.getResources().getString(
                            R.string.no_history));
                } else {

                    Log.i(TAG, "groupposition!=0-->no collected");
                    holder.emptyTip.setText(mContext.getResources().getString(
                            R.string.no_favorite));
                }
                holder.emptyTip.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
            // Passing null forces the branch above, so a fresh child is inflated for the current
            // group.
            return getChildView(groupPosition, childPosition, isLastChild, null, parent);
        }
        return convertView;
    }

    private void startAct(int groupPosition, int childPosition, int index) {
        Log.d(TAG, "Child onClick groupPosition=" + groupPosition + ",childPosition=" + childPosition + ",index=" + index);
        Intent intent = new Intent(
                mContext.getApplicationContext(),
                CommonDetailActivity.class);
        intent.putExtra("channelId",
                listItems.get(groupPosition).get(index).getPosition());
        intent.putExtra("sourceId", "9");
        intent.putExtra("pictureUrl", listItems.get(groupPosition)
                .get(index).getPic());
        intent.putExtra("vid", listItems.get(groupPosition).get(index).getVid());
        mContext.startActivity(intent);
    }

    /**
     * Opens the detail screen for one item, with sourceId fixed to "9" and channelId taken from
     * the bean's position.
     */
    private void startAct(HisDateItemBean hisDateItemBean) {
        Intent intent = new Intent(
                mContext.getApplicationContext(),
                CommonDetailActivity.class);
        intent.putExtra("channelId",
                hisDateItemBean.getPosition());
        intent.putExtra("sourceId", "9");
        intent.putExtra("pictureUrl", hisDateItemBean.getPic());
        intent.putExtra("vid", hisDateItemBean.getVid());
        mContext.startActivity(intent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Children are not selectable, so clicks are handled only by the tile listeners set in
        // MyGridViewAdapter.
        return false;
    }

    public class GroupViewHolder {

        TextView subclass;
        TextView more;
    }

    public class ChildViewHolder {
        MyGridView gridview;
        View allContent;
        View moreView;
        TextView reviewMore;
        TextView emptyTip;
    }

    private class MyGridViewAdapter extends BaseAdapter {
        private List<HisDateItemBean> dataList;
        int wh;
        int hh;
        private ViewGroup.LayoutParams param;
        private RelativeLayout imgLayout;

        /**
         * In landscape (X > Y), the width is split into 2 tiles with three gaps; otherwise into 3
         * tiles with four gaps. Height follows Y/X. For example, at 1080 px and density 3 with
         * "16*9": (1080 - 90) / 2 = 495, and 495*9/16 = 278.
         */
        public MyGridViewAdapter(List<HisDateItemBean> dataList) {
            this.dataList = dataList;
            wh = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
            if (resolutionY < resolutionX) {
                wh = (wh - Dp2Px(mContext, 10) * 3) / 2;
            } else {
                wh = (wh - Dp2Px(mContext, 10) * 4) / 3;
            }
            hh = wh * resolutionY / resolutionX;
            param = new ViewGroup.LayoutParams(wh, hh);
        }

        @Override
        public int getCount() {
            // The count is capped at the column count, so a list of 5 shows 3 tiles in portrait or
            // 2 in landscape, and a list of 2 shows both.
            if (dataList == null || dataList.size() == 0) {
                return 0;
            } else if (dataList.size() < 3) {
                return dataList.size();
            } else {
                if (resolutionY < resolutionX) {
                    return 2;
                } else {
                    return 3;
                }
            }
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_homeitem, null);
                holder = new ViewHolder();
                holder.itemView1 = (ItemView) convertView.findViewById(R.id.itemview1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final HisDateItemBean data = dataList.get(position);
            // The listener is replaced on every bind so that a recycled view acts on the item now
            // bound to it.
            holder.itemView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An item whose hasPart is "1" is sent straight to the TV as a one-entry play
                    // list, with index "1". Any other item opens the detail screen.
                    if (data.getHasPart() != null && data.getHasPart().equals("1")) {
                        TempPlayListBean temp = new TempPlayListBean();
                        temp.setIndex("1");
                        temp.setName(data.getItemname());
                        temp.setLink(data.getLink());
                        // Player settings are looked up by the item's source, taken from getFrom.
                        TempPlayerTypeItemBean strPlayInfo = SourceConfigUtil.getPlayinfo(mContext, data.getFrom());
                        boolean toPlay = CommonDetailActivity.playOnTV(temp, mContext, strPlayInfo);
                        if (toPlay) {
                            // History is saved only when playOnTV reports success. The new record
                            // takes the application's current source id rather than the item's
                            // own.
                            HisDateItemBean mHisDateItemBean = new HisDateItemBean();
                            String sourceId = ((NScreenApplication) mContext.getApplicationContext())
                                    .getSourceId();
                            mHisDateItemBean.setFrom(sourceId);
                            mHisDateItemBean.setType("");
                            mHisDateItemBean.setPic(data.getPic());
                            mHisDateItemBean.setVid(data.getVid());
                            mHisDateItemBean.setItemname(data.getItemname());
                            mHisDateItemBean.setPosition(data.getPosition());
                            mHisDateItemBean.setIndex("1");
                            mHisDateItemBean.setHasPart("1");
                            // The type stays "" unless the item has a vid, which then becomes the
                            // type.
                            if (data != null && data.getVid() != null) {
                                mHisDateItemBean.setType(data.getVid());
                            }
                            CommonDetailActivity.saveHisData(mHisDateItemBean, mContext.getApplicationContext());
                        }
                    } else {
                        startAct(data);
                    }

                }
            });
            // The tile receives the height and width computed in the constructor.
            holder.itemView1.setSelectItemData(data, hh, wh);
            return convertView;
        }

    }

    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 2.75 gives
        // 27.5 + 0.5 → 28.
        return (int) (dp * scale + 0.5f);
    }

    private class ViewHolder {
        ItemView itemView1;
    }

    private MyGridViewAdapter adapter;
}
