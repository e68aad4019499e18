/*
 * Shows the activity entries passed in the launching intent as a scrolling list, or an empty-state
 * page when there are none. onCreate wires the title bar's back button, registers the list with a
 * LoadSir service, reads the parcelable list and then either fills the RecyclerView or switches to
 * the empty callback. Entries are flattened into one list of header rows carrying a creation time
 * and item rows carrying an ActivityInfo, and the adapter picks each row's layout and holder from
 * its view type. Tapping an item row opens that entry's URL in ActivityBrowserActivity.
 */
package com.ralsadex.tcast.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.allnet.activity.ActivityBrowserActivity;
import com.ralsadex.tcast.me.data.ActivityInfo;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.bmdialog.utils.CornerTransform;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCenterActivity extends TCastFloatActivity {
    /**
     * Key under which callers put an ArrayList of parcelable ActivityInfo; onCreate reads it with
     * getParcelableArrayListExtra.
     */
    public static final String EXTRA_ACTIVITY_INFO_LIST = "EXTRA_ACTIVITY_INFO_LIST";
    private RecyclerView listView;
    /**
     * Switches listView's area between the list and the empty page; it is built in onCreate before
     * showListView or showTCastEmpty runs, and both of them dereference it.
     */
    private LoadService loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_activity_center);
        TitleItem titleItem = findViewById(R.id.titleItem);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.listView);

        EmptyCallback emptyCallback = new EmptyCallback.Builder()
                .setImg(R.drawable.tcast_pic_activity)
                .setTitle(getString(R.string.tcast_activity_list_empty))
                .build();

        // Registering hands listView's display to LoadSir, so later showSuccess and showCallback
        // calls decide whether the list or the empty callback is visible.
        loadService = new LoadSir.Builder()
                .addCallback(emptyCallback)
                .build()
                .register(listView);
        Intent intent = getIntent();
        ArrayList<ActivityInfo> activityInfoList = intent.getParcelableArrayListExtra(EXTRA_ACTIVITY_INFO_LIST);

        // A missing extra, which gives null, and an empty list both lead to the empty page.
        if (activityInfoList != null && activityInfoList.size() != 0) {
            showListView(activityInfoList, new OnItemClickListener() {
                @Override
                public void onClick(CusAdapter.ItemData data) {
                    final ActivityInfo activityInfo = data.getActivityInfo();
                    navigateToActivityDetail(activityInfo);
                }
            });
        } else {
            showTCastEmpty();
        }
    }

    /**
     * Passes this activity as the starting context and the entry's URL unchanged; no check on the
     * URL is made here.
     */
    private void navigateToActivityDetail(ActivityInfo activityInfo) {
        ActivityBrowserActivity.openBrowserByActivity(this, activityInfo.getUrl());
    }

    /**
     * showCallback looks the page up by class, so EmptyCallback has to be among the callbacks
     * added to the builder in onCreate.
     */
    private void showTCastEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * Can be called again to refresh: the layout manager and adapter are created only on the first
     * call, and later calls swap the rows and request a full rebind.
     */
    private void showListView(ArrayList<ActivityInfo> activityInfoList, final OnItemClickListener onItemClickListener) {
        loadService.showSuccess();
        if (listView.getLayoutManager() == null) {
            listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        }
        List<CusAdapter.Data> dataList = wrapDataV2(activityInfoList);
        // The cast holds because this class only ever sets a CusAdapter on listView.
        CusAdapter adapter = (CusAdapter) listView.getAdapter();
        if (adapter == null) {
            adapter = new CusAdapter();
            adapter.setData(dataList, onItemClickListener);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(dataList, onItemClickListener);
            adapter.notifyDataSetChanged();
        }
    }

    private List<CusAdapter.Data> wrapData(ArrayList<ActivityInfo> activityInfoList) {
        List<CusAdapter.Data> result = new ArrayList<>();
        if (activityInfoList != null) {
            Map<String, List<CusAdapter.Data>> groupMap = new HashMap<>();
            int activityNum = activityInfoList.size();
            for (int i = 0; i < activityNum; i++) {
                ActivityInfo activityInfo = activityInfoList.get(i);
                String createTime = activityInfo.getCreateTime();

                if (TextUtils.isEmpty(createTime))
                    createTime = getString(R.string.tcast_unknow_time);

                if (!groupMap.containsKey(createTime)) {
                    groupMap.put(createTime, new ArrayList<CusAdapter.Data>());
                }

                List<CusAdapter.Data> activityList = groupMap.get(createTime);

                CusAdapter.ItemData itemData = new CusAdapter.ItemData();
                itemData.setActivityInfo(activityInfo);

                activityList.add(itemData);
            }

            for (Map.Entry<String, List<CusAdapter.Data>> entry : groupMap.entrySet()) {
                String groupKey = entry.getKey();

                CusAdapter.GroupData groupData = new CusAdapter.GroupData();
                groupData.setText(groupKey);

                result.add(groupData);

                result.addAll(entry.getValue());
            }
        }
        return result;
    }

    /**
     * Produces rows in input order, a header with the creation time followed by that entry's item,
     * so headers are not merged: two entries with the same time give header, item, header, item.
     */
    private List<CusAdapter.Data> wrapDataV2(ArrayList<ActivityInfo> activityInfoList) {
        List<CusAdapter.Data> result = new ArrayList<>();
        if (activityInfoList != null) {
            Map<String, List<CusAdapter.Data>> groupMap = new HashMap<>();
            int activityNum = activityInfoList.size();
            for (int i = 0; i < activityNum; i++) {
                ActivityInfo activityInfo = activityInfoList.get(i);
                String createTime = activityInfo.getCreateTime();

                // TextUtils.isEmpty treats both null and the empty string as missing, and such
                // entries get the localized unknown-time text as their header.
                if (TextUtils.isEmpty(createTime))
                    createTime = getString(R.string.tcast_unknow_time);

                CusAdapter.GroupData groupData = new CusAdapter.GroupData();
                groupData.setText(createTime);

                result.add(groupData);

                CusAdapter.ItemData itemData = new CusAdapter.ItemData();
                itemData.setActivityInfo(activityInfo);

                result.add(itemData);
            }

            for (Map.Entry<String, List<CusAdapter.Data>> entry : groupMap.entrySet()) {
                String groupKey = entry.getKey();

                CusAdapter.GroupData groupData = new CusAdapter.GroupData();
                groupData.setText(groupKey);

                result.add(groupData);

                result.addAll(entry.getValue());
            }
        }
        return result;
    }

    /**
     * Holds the flattened row list and the click listener set through setData; each row's view
     * type chooses between the date layout and the entry layout.
     */
    private static final class CusAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List<Data> mDataList;
        private OnItemClickListener mOnItemClickListener;
        /**
         * Created lazily from the first parent's context and reused for every later holder.
         */
        private LayoutInflater mInflate;

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (mInflate == null) {
                mInflate = LayoutInflater.from(parent.getContext());
            }

            BaseViewHolder viewHolder;

            // Only VIEW_TYPE_GROUP gets the date layout; any other type value falls through to the
            // entry layout.
            if (Data.VIEW_TYPE_GROUP == viewType) {
                final View itemView = mInflate.inflate(R.layout.tcast_item_date, parent, false);
                viewHolder = new GroupViewHolder(itemView);
            } else {
                final View itemView = mInflate.inflate(R.layout.tcast_item_activity_list, parent, false);
                // The holder keeps the listener that is current when it is created; a later
                // setData does not reach holders that already exist.
                viewHolder = new ItemViewHolder(itemView, mOnItemClickListener);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            Data data = mDataList.get(position);
            // The holder was created for this position's view type, so the raw onBind call
            // receives the matching Data subclass.
            holder.onBind(data);
        }

        @Override
        public int getItemViewType(int position) {
            return mDataList.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until setData runs, so getItemViewType and onBindViewHolder are
            // never asked to read a null list.
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Does not notify the RecyclerView itself; callers replacing data on an attached adapter
         * must call notifyDataSetChanged, as showListView does.
         */
        public void setData(List<Data> dataList, OnItemClickListener onItemClickListener) {
            this.mDataList = dataList;
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * Base row type; each subclass fixes viewType in its constructor, and getItemViewType
         * returns those values directly as RecyclerView view types.
         */
        private static class Data {
            public static final int VIEW_TYPE_GROUP = 1;
            public static final int VIEW_TYPE_ITEM = 2;
            private int viewType;

            public int getViewType() {
                return viewType;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }
        }

        private static final class GroupData extends Data {
            private String text;

            public GroupData() {
                setViewType(VIEW_TYPE_GROUP);
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        private static final class ItemData extends Data {
            private ActivityInfo activityInfo;

            public ItemData() {
                setViewType(VIEW_TYPE_ITEM);
            }

            public ActivityInfo getActivityInfo() {
                return activityInfo;
            }

            public void setActivityInfo(ActivityInfo activityInfo) {
                this.activityInfo = activityInfo;
            }
        }
    }

    /**
     * Lets the adapter bind every row through one onBind call while each subclass receives its own
     * Data type.
     */
    private abstract static class BaseViewHolder<T extends CusAdapter.Data> extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void onBind(T data);
    }

    private static final class ItemViewHolder extends BaseViewHolder<CusAdapter.ItemData> {
        private TextView title;
        private ImageView image;
        private TextView des;
        private OnItemClickListener mOnItemClickListener;

        public ItemViewHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.image = itemView.findViewById(R.id.image);
            this.des = itemView.findViewById(R.id.des);
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onBind(final CusAdapter.ItemData data) {
            final ActivityInfo activityInfo = data.getActivityInfo();
            String title = activityInfo.getTitle();
            String pictureUrl = activityInfo.getPictureUrl();
            String sTitle = activityInfo.getsTitle();
            this.title.setText(title);
            // Corner radius in pixels derived from 8 dp, so the rounding looks the same across
            // screen densities.
            float radius = ConvertUtils.dp2px(8);
            //只是绘制左上角和右上角圆角
            CornerTransform transformations = new CornerTransform(radius, radius, 0, 0);
            Glide.with(image.getContext())
                    .load(pictureUrl)
                    .transform(transformations)
                    .into(image);
            this.des.setText(sTitle);

            // A fresh listener per bind captures this row's data, so a recycled view reports the
            // entry it currently shows, not the one it showed first.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored when no listener was present when this holder was
                    // created.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onClick(data);
                }
            });
        }
    }

    private static final class GroupViewHolder extends BaseViewHolder<CusAdapter.GroupData> {
        private TextView text;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.tv_date);
        }

        /**
         * Shows the header text, which is a creation time or the unknown-time string.
         */
        @Override
        public void onBind(CusAdapter.GroupData data) {
            String text = data.getText();
            this.text.setText(text);
        }
    }

    /**
     * Receives the tapped item row; onCreate's implementation opens the row's ActivityInfo URL.
     */
    interface OnItemClickListener {

        void onClick(CusAdapter.ItemData data);
    }
}
