/*
 * Feeds an ExpandableListView of watch history in which each group is a date and each group has
 * exactly one child row. That row holds a nested MyListView whose MyGridViewAdapter lists every
 * history entry for the date. group and child are parallel lists indexed by group position, and
 * setData replaces them together. Tapping an entry either casts it to the TV or opens its detail
 * screen. Tapping its delete label posts a message carrying the video id to the handler given to
 * the constructor, so the removal and reload are done by the owner of that handler.
 */
package com.ralsadex.tcast.me.history;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.home.MyDateUtils;
import com.ralsadex.tcast.home.MyListView;
import com.ralsadex.tcast.me.HisDateItemBean;
import com.ralsadex.tcast.middleware.data.preference.GlobalConfigPreference;
import com.ralsadex.tcast.onlinevideo.VideoCommonFun;
import com.ralsadex.tcast.onlinevideo.view.TwitchDetailActivity;
import com.ralsadex.tcast.onlinevideo.view.VideoDetailActivity;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.view.RoundCornerImageView;

import java.util.List;

/**
 * History ExpandableListView adapter
 */

public class HisListAdapter extends BaseExpandableListAdapter {
    private static String TAG = "HisListAdapter";
    /**
     * The defaults 3 and 4 are kept unless the stored resolution string parses into exactly two
     * parts.
     */
    private int resolutionX = 3;//分辨率 x
    private int resolutionY = 4;//分辨率 y
    private final int VIEW_TYPE;
    Context mContext;
    LayoutInflater inflater;
    private List<String> group;
    private List<List<HisDateItemBean>> child;

    private MyGridViewAdapter adapter;


    /**
     * The owner's handler; delete clicks post what 1007 to it with the entry's vid as obj.
     */
    private Handler mHandler;

    /**
     * Updated by the expand and collapse callbacks, and -1 until a group has been expanded or
     * collapsed.
     */
    private int expandIndex = -1;
    private int collapsIndex = -1;
    private boolean isExpand = false;

    public HisListAdapter(Handler mHandle, Context context, List<String> group,
                          List<List<HisDateItemBean>> child) {
        VIEW_TYPE = 2;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.group = group;
        this.child = child;
        this.mHandler = mHandle;
        String resolutionStr = GlobalConfigPreference.getInstance().getOtherResolution();
        if (resolutionStr != null) {
            // split takes a regex, so the star is placed in a character class to match it
            // literally. For example "16*9" gives 16 and 9, while a string with no star, or with
            // more than one, keeps the defaults. A part that is not an integer makes parseInt
            // throw out of the constructor.
            String[] bs = resolutionStr.split("[*]");
            if (bs.length == 2) {
                resolutionX = Integer.parseInt(bs[0]);
                resolutionY = Integer.parseInt(bs[1]);
                LogUtils.i("fanhm6", "resolutionX =" + resolutionX + ";Y=" + resolutionY);
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // child must have an entry for every group position; this indexes both levels directly.
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.onlinevideo_his_list_child_data_item2, null);
            holder = new ChildViewHolder();
            holder.gridview = (MyListView) view.findViewById(R.id.gridview);
            view.setTag(holder);

        } else {
            holder = (ChildViewHolder) view.getTag();
        }


        // The whole list for the date goes into one nested list, so childPosition is not needed
        // here.
        final List<HisDateItemBean> list = child.get(groupPosition);

        // A new inner adapter is created on every bind, even for a recycled row, and the adapter
        // field only keeps the most recent one.
        adapter = new MyGridViewAdapter(list);
        holder.gridview.setAdapter(adapter);
        // Taps are handled by each row's own click listener, set in MyGridViewAdapter.getView;
        // this item listener does nothing.
        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, because the single child row carries all of that date's
        // entries.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        GroupViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.onlinevideo_his_list_group_date_item, null);
            holder = new GroupViewHolder();
            holder.date = (TextView) view.findViewById(R.id.mGroupName);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        String date = group.get(groupPosition);
        // Group values are stored date strings, which MyDateUtils turns into display text before
        // they are shown.
        date = MyDateUtils.modifyMyTime(mContext, date);
        holder.date.setText(date);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when the data is replaced, so they are declared
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        expandIndex = groupPosition;
        isExpand = true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        collapsIndex = groupPosition;
        isExpand = false;
    }

    public class GroupViewHolder {
        TextView date;
    }

    public class ChildViewHolder {
        MyListView gridview;
    }

    /**
     * 更新所有ListView(内外)的数据
     */
    public void setData(List<String> grouplist, List<List<HisDateItemBean>> childlist) {
        // Only swaps the list references; the caller must call notifyDataSetChanged afterwards, as
        // HomeHistoryActivity does.
        this.group = grouplist;
        this.child = childlist;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private class MyGridViewAdapter extends BaseAdapter {
        /**
         * The same list object as the outer child entry for the group. A null list gives a count
         * of zero.
         */
        private List<HisDateItemBean> dataList;//girdview数据源

        public MyGridViewAdapter(List<HisDateItemBean> list) {
            this.dataList = list;
        }

        @Override
        public int getCount() {
            if (dataList == null) {
                return 0;
            }
            LogUtils.i(TAG, "GridView getcount=" + dataList.size());
            return dataList.size();
        }

        /**
         * getItem and getItemId return placeholders, because rows read dataList by position
         * directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            LogUtils.i(TAG, "Grid getView =" + position);

            final ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.leftdeleteview, null);
                holder = new ViewHolder(); // 创建Holder
                holder.img = (RoundCornerImageView) convertView.findViewById(R.id.img);
                holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                holder.item_time = (TextView) convertView.findViewById(R.id.item_time);
                holder.del = (TextView) convertView.findViewById(R.id.text_delete);
                holder.logo = (ImageView) convertView.findViewById(R.id.logo_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag(); // 取出holder
            }

            // position is final, so the click listeners below refer to the entry bound here.
            final HisDateItemBean data = dataList.get(position);
            LogUtils.d(TAG, "getView: index = " + data.getIndex() + " from = " + data.getFrom() + " type = " + data.getType());
            holder.text_title.setText(data.getItemname());
            holder.item_time.setText(data.getPublishTime());

            Glide.with(mContext).load(data.getPic()).
                    placeholder(R.drawable.default_image_horizontal).error(R.drawable.default_image_horizontal).into(holder.img);

            // Picks the source logo from the entry's from value. Anything that matches neither
            // known id, including null, gets the YouTube logo.
            if (Ivideoresource.sourceId_arre.equals(data.getFrom())) {
                holder.logo.setImageResource(R.drawable.arre_icon);
            } else if (Ivideoresource.SOURCEID_TWITCH.equals(data.getFrom())) {
                holder.logo.setImageResource(R.drawable.twitch_tag);
            } else {
                holder.logo.setImageResource(R.drawable.youtube_logo);
            }

            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list entry at click time; the owner of the handler deletes by that
                    // vid and reloads.
                    Message message = mHandler.obtainMessage();
                    // 1007: delete this history record
                    message.what = 1007;
                    message.obj = dataList.get(position).getVid();
                    mHandler.sendMessage(message);
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.i(TAG, "arg1 onclicked!");
                    LogUtils.i(TAG, "data.getHasPart()=" + data.getHasPart());
                    // Entries whose hasPart is "1" are sent straight to the TV as a one-item play
                    // list; all others open a detail screen.
                    if (data.getHasPart() != null && data.getHasPart().equals("1")) {
                        TempPlayListBean item = new TempPlayListBean();
                        item.setIndex("1");
                        item.setName(data.getItemname());
                        item.setLink(data.getLink());
                        boolean b = VideoCommonFun.getInstance().playOnTV(
                                item, mContext,
                                VideoCommonFun.getInstance().getScrPlayerInfo(mContext),
                                GlobalConfigPreference.getInstance().getSourceId());
                        // Only a successful cast refreshes the history record. The new record
                        // copies the entry but takes from from the current global source id and
                        // sets index to 1.
                        if (b) {
                            HisDateItemBean map = new HisDateItemBean();
                            map.setFrom(GlobalConfigPreference.getInstance().getSourceId());
                            map.setType("");
                            map.setPic(data.getPic());
                            map.setVid(data.getVid());
                            map.setItemname(data.getItemname());
                            map.setPosition(data.getPosition());
                            map.setIndex("1");
                            map.setHasPart(data.getHasPart());
                            map.setLink(data.getLink());
                            map.setPublishTime(data.getPublishTime());
                            map.setDetailUrl(data.getDetailUrl());
                            // type becomes the vid when there is one, and otherwise stays the
                            // empty string set above.
                            if (data.getVid() != null) {
                                map.setType(data.getVid());
                            }
                            VideoCommonFun.getInstance().saveHisData(
                                    map, mContext.getApplicationContext());
                        }
                    } else {
                        startAct(data);
                    }
                }
            });
            return convertView;
        }

    }

    private class ViewHolder {
        RoundCornerImageView img;
        ImageView logo;
        TextView text_title;
        TextView item_time;
        TextView del;
    }

    /**
     * Builds a VideoDataBean from the history entry, then opens the Twitch detail screen for
     * Twitch entries and the general video detail screen for all others.
     */
    private void startAct(HisDateItemBean mItemData) {
        LogUtils.i(TAG, "startAct--data.getFrom()=" + mItemData.getFrom());
        LogUtils.i(TAG, "startAct--data.getPosition()=" + mItemData.getPosition());

        VideoDataBean data = new VideoDataBean();
        data.setVid(mItemData.getVid());
        data.setPictureUrl(mItemData.getPic());
        data.setLink(mItemData.getLink());
        data.setTitle(mItemData.getItemname());
        data.setSourceId(mItemData.getFrom());
        // hasPart becomes true only when the stored flag is exactly "0"; null or any other value
        // gives false.
        data.setHasPart("0".equals(mItemData.getHasPart()));
        data.setChannelId(mItemData.getPosition());
        data.setDetailUrl(mItemData.getDetailUrl());

        if (Ivideoresource.SOURCEID_TWITCH.equals(data.sourceId)) {
            TwitchDetailActivity.startActivity(mContext, data);
            return;
        }

        VideoDetailActivity.startActivity(mContext, data);
    }
}
