/*
 * Shows the watch-history screen. Each time the activity resumes, getData reads all history dates
 * and their entries from the local database. It merges entries whose formatted dates match into a
 * sorted map and rebuilds the parallel datelist and dateItems lists. It then posts MSG_UPDATE to
 * mHandler, which either shows a no-record tip or binds the lists to HisListAdapter, expands every
 * group and blocks group clicks so the groups stay open. The same handler takes delete requests
 * (what 1007) from the adapter's rows, removes the record by vid and reloads.
 */
package com.ralsadex.tcast.me.history;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.MyDateUtils;
import com.ralsadex.tcast.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.me.HisDateItemBean;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 视频历史主界面类
 */


public class HomeHistoryActivity extends BaseActivity {

    private static final String TAG = "VideoHistoryActivity";
    private ExpandableListView mHisConList;
    private HisListAdapter mHisListAdapter;
    /**
     * Message code for refreshing the views after getData. mHandler also handles 3003 and 1007.
     */
    private static final int MSG_UPDATE = 0x20;

    /**
     * datelist and dateItems are parallel: index i of dateItems holds the entries of date key i.
     * The adapter keeps references to these same lists.
     */
    private List<String> datelist = new ArrayList<String>();
    private List<List<HisDateItemBean>> dateItems = new ArrayList<List<HisDateItemBean>>();
    /**
     * Ordered by plain String.compareTo, so groups appear in ascending lexical order of the
     * formatted date keys.
     */
    private Map<String, List<HisDateItemBean>> dataItem = new TreeMap<String, List<HisDateItemBean>>(new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    });
    private TextView textTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlinevideo_his_activity_main);
        needFloatRemote = true;
        initView();
    }


    /**
     * 初始化窗口控件
     */
    private void initView() {
        LogUtils.v(TAG, "initView");
        textTips = (TextView) findViewById(R.id.notxt);
        textTips.setVisibility(View.GONE);
        mHisConList = (ExpandableListView) findViewById(R.id.hisCon);
        mHisConList.setVisibility(View.GONE);

        // Image loading pauses while the list flings and resumes when it comes to rest. Errors
        // thrown by Glide are printed and ignored.
        mHisConList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.d(TAG, "onScrollStateChanged: scrollState = " + scrollState);
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                        try {
                            Glide.with(HomeHistoryActivity.this).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        try {
                            Glide.with(HomeHistoryActivity.this).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // mHandler is a field initializer, so it already exists by the time onCreate passes it
        // here.
        mHisListAdapter = new HisListAdapter(mHandler, this, datelist, dateItems);
        if (mHisConList != null) {
            int groupCount = mHisConList.getCount();
            for (int i = 0; i < groupCount; i++) {
                //展开所有分组
                mHisConList.expandGroup(i);
            }
            //去掉点击动作
            mHisConList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }

        TitleItem titleLayer = (TitleItem) findViewById(R.id.titleLayer);
        titleLayer.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 获取历史记录数据
     */
    private void getData() {
        // The map is cleared first so that entries from an earlier load are not counted twice.
        dataItem.clear();

        // This local list shadows the field, which is reached through this.datelist below.
        List<String> datelist = OnlineVideoSQLiteUtil.queryDBTableALLVideoDate(this.getApplicationContext(), "HistoryTableName");

        if (datelist != null && datelist.size() != 0) {
            LogUtils.v(TAG, "--- getData--- datelist.size()= " + datelist.size());
            int size = datelist.size();

            for (int i = 0; i < size; i++) {
                LogUtils.i(TAG, "detaildata.i=" + datelist.get(i));
                List<HisDateItemBean> mHisDate = OnlineVideoSQLiteUtil.queryDBTableALLDateByData(this.getApplicationContext(), "HistoryTableName", datelist.get(i));
                if (null != mHisDate) {
                    LogUtils.v(TAG, "--- getData--- mHisDate.size()= " + mHisDate.size());
                    for (int i1 = 0; i1 < mHisDate.size(); i1++) {
                        LogUtils.v(TAG, "--- getData--- i1= " + i1 + " : " + mHisDate.get(i1).getItemname());
                    }
                    // Different stored dates that format to the same key share one group, with
                    // their entries appended in query order.
                    String date = MyDateUtils.formatDateTime(datelist.get(i));
                    List<HisDateItemBean> mdata = dataItem.get(date);
                    if (mdata == null) {
                        mdata = new ArrayList<HisDateItemBean>();
                    }
                    mdata.addAll(mHisDate);
                    dataItem.put(date, mdata);
                }
            }
            // The lists are cleared and refilled in place rather than replaced, which keeps the
            // adapter's references to them valid.
            this.datelist.clear();
            dateItems.clear();
            Set<String> keys = dataItem.keySet();//得到Map中所有的key
            Iterator it = keys.iterator();//得到map所有key的迭代器
            while (it.hasNext()) {
                String key = (String) it.next(); //获得每个key
                LogUtils.i("MyDateUtils", "date3=" + key);
                this.datelist.add(key);
                dateItems.add(dataItem.get(key));

            }
        } else {
            LogUtils.v(TAG, "--- getData---  datelist == null || datelist.size()==0");
            // With no dates only datelist is cleared; MSG_UPDATE then finds it empty and shows the
            // no-record tip.
            this.datelist.clear();
        }

        // Posting queues the view update on the handler's looper, which belongs to the thread that
        // created the activity.
        mHandler.sendEmptyMessage(MSG_UPDATE);
    }


    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    if (datelist == null || datelist.size() == 0) {
                        LogUtils.v(TAG, "mHandler--- MSG_UPDATE---  datelist == null || datelist.size()==0");
                        String nullSet = getResources().getString(R.string.his_no_record);
                        setTextTips(nullSet);
                    } else {
                        LogUtils.v(TAG, "mHandler--- MSG_UPDATE--- ");
                        if (dateItems != null && dateItems.size() > 0) {
                            mHisListAdapter.setData(datelist, dateItems);

                            // setAdapter runs on every refresh and starts with all groups
                            // collapsed, which is why every group is expanded again below.
                            mHisConList.setAdapter(mHisListAdapter);
                            mHisListAdapter.notifyDataSetChanged();
                            textTips.setVisibility(View.GONE);
                            mHisConList.setVisibility(View.VISIBLE);
                        }

                        if (mHisConList != null && mHisListAdapter != null) {
                            int groupCount = mHisConList.getCount();
                            for (int i = 0; i < groupCount; i++) {
                                //展开所有分组
                                mHisConList.expandGroup(i);
                            }
                            mHisConList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;  //true-点击不响应
                                }
                            });
                        }
                    }
                    break;
                case 3003:
                    updateUi();
                    break;
                case 1007:
                    // delete the record with the given vid
                    String vid = (String) msg.obj;
                    OnlineVideoSQLiteUtil.deleteDBTable(HomeHistoryActivity.this, "HistoryTableName", vid);
                    updateUi();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and this plain
            // Handler does nothing there.
            return false;
        }
    });


    private void setTextTips(String info) {
        mHisConList.setVisibility(View.GONE);
        textTips.setVisibility(View.VISIBLE);
        textTips.setText(info);
    }

    // 更新历史页面
    public void updateUi() {
        LogUtils.v(TAG, "updateUi ");
        // Reloads only once initView has created the adapter.
        if (mHisListAdapter != null) {
            getData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up history that was added while another screen was in
        // front.
        getData();
    }


    @Override
    public void onDestroy() {
        LogUtils.v(TAG, "onDestroy");
        super.onDestroy();
        System.gc();
    }
}
