/*
 * Lists the entries of the database table "MyFavoriteTableName" and lets the user play, open or
 * delete each one. onResume and updateUi call getData, which queries the table into dataItem and
 * posts MSG_UPDATE. The handler then either shows a no-record tip or hands the new list to
 * MyGridViewAdapter and shows the list. A row tap either sends the entry to playOnTV or opens a
 * detail screen through startAct. The delete label removes the entry by vid and reloads through
 * updateUi, and Glide loading is paused while the list flings and resumed when it stops.
 */
package com.ralsadex.tcast.me.favorites;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.me.HisDateItemBean;
import com.ralsadex.tcast.middleware.data.preference.GlobalConfigPreference;
import com.ralsadex.tcast.onlinevideo.VideoCommonFun;
import com.ralsadex.tcast.onlinevideo.view.TwitchDetailActivity;
import com.ralsadex.tcast.onlinevideo.view.VideoDetailActivity;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;
import java.util.List;

public class HomeFavoriteActivity extends BaseActivity {
    private static final String TAG = "HomeFavoriteActivity";
    private ListView mHisConList;
    private List<HisDateItemBean> dataItem = new ArrayList<HisDateItemBean>();
    private MyGridViewAdapter mHisListAdapter;
    /**
     * Must stay equal to the literal case 32 in mHandler, which matches on the number rather than
     * on this field.
     */
    private static int MSG_UPDATE = 32;

    private TextView textTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_myfavorites_main);
        needFloatRemote = true;
        initView();
    }

    /**
     * Created with the looper of the thread that builds the activity, the main thread, so
     * handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 3003 triggers a full reload through updateUi.
                case 3003:
                    updateUi();
                    break;
                case 32:
                    // An empty or null result shows the fav_no_record text; setTextTips also hides
                    // the list.
                    if (dataItem == null || dataItem.size() == 0) {
                        LogUtils.v(TAG,
                                "mHandler--- MSG_UPDATE---  datelist == null || datelist.size()==0");
                        setTextTips(getResources().getString(R.string.fav_no_record));
                    } else {
                        LogUtils.v(TAG, "mHandler--- MSG_UPDATE--- ");
                        if (dataItem != null && dataItem.size() > 0) {
                            // The adapter gets the list here because getData replaced the dataItem
                            // field with a new list; until this call the adapter still holds the
                            // old, cleared one.
                            mHisListAdapter.setData(dataItem);
                            mHisConList.setAdapter(mHisListAdapter);
                            mHisListAdapter.notifyDataSetChanged();
                            textTips.setVisibility(View.GONE);
                            mHisConList.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void initView() {
        LogUtils.v(TAG, "initView");
        textTips = (TextView) findViewById(R.id.notxt);
        // Both the tip and the list start hidden; MSG_UPDATE handling shows exactly one of them.
        textTips.setVisibility(View.GONE);
        mHisConList = (ListView) findViewById(R.id.hisCon);
        mHisConList.setVisibility(View.GONE);
        mHisConList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.d(TAG, "onScrollStateChanged: scrollState = " + scrollState);
                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:
                        try {
                            // Glide.with throws when the activity is already destroyed, so the
                            // catch keeps a late scroll callback from crashing the screen.
                            Glide.with(HomeFavoriteActivity.this).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 由于用户的操作，屏幕产生惯性滑动时
                    case SCROLL_STATE_FLING:
                        // 是当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时，停止加载
                        try {
                            Glide.with(HomeFavoriteActivity.this).pauseRequests();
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
        // The adapter starts on the same list object as dataItem, which is why getData's clear and
        // notify empty the rows before the query replaces the field.
        mHisListAdapter = new MyGridViewAdapter(this, dataItem);
        // Row taps are handled by the click listener each row view gets in getView; this one only
        // logs.
        mHisConList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("devlog7", "HomeFavoriteActivity-click--jumpIntoDetail");
            }
        });
        TitleItem title = findViewById(R.id.titleLayer);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFavoriteActivity.this.finish();
            }
        });
    }

    /**
     * clear() empties the list the adapter still holds and tells the adapter, then the field is
     * replaced by the query result. The adapter sees the new list only when MSG_UPDATE is handled.
     * The query runs on the calling thread.
     */
    private void getData() {
        dataItem.clear();
        mHisListAdapter.notifyDataSetChanged();
        dataItem = OnlineVideoSQLiteUtil.queryDBTableALLName(getApplicationContext(),
                "MyFavoriteTableName");
        mHandler.sendEmptyMessage(MSG_UPDATE);
    }


    /**
     * Swaps the list for a text message.
     */
    private void setTextTips(String tips) {
        mHisConList.setVisibility(View.GONE);
        textTips.setVisibility(View.VISIBLE);
        textTips.setText(tips);
    }

    /**
     * The null check keeps a reload from running before initView has built the adapter, since
     * getData calls notifyDataSetChanged on it.
     */
    public void updateUi() {
        LogUtils.v(TAG, "updateUi ");
        if (mHisListAdapter != null) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.v(TAG, "onResume");
        // Reloads on every resume, so changes made on other screens show when the user comes back.
        getData();
    }

    @Override
    public void onDestroy() {
        LogUtils.v(TAG, "onDestroy");
        super.onDestroy();
        System.gc();
    }


    /**
     * Binds HisDateItemBean entries to rows inflated from leftdeleteview; getItem and getItemId
     * return fixed values, so the row listeners read dataList by position instead.
     */
    private class MyGridViewAdapter extends BaseAdapter {
        private List<HisDateItemBean> dataList;
        private Context mContext;


        public void setData(List<HisDateItemBean> dateList) {
            this.dataList = dateList;
        }

        MyGridViewAdapter(Context context, List<HisDateItemBean> dateList) {
            this.dataList = dateList;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            if (dataList == null)
                return 0;
            LogUtils.i(TAG, "GridView getcount=" + dataList.size());
            return dataList.size();
        }

        @Override
        public View getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LogUtils.i(TAG, "Grid getView =" + position);
            // Child views are looked up once per inflated row and kept in the tag; a recycled row
            // reuses them.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.leftdeleteview, null);

                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.logo_img = (ImageView) convertView.findViewById(R.id.logo_img);
                holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                holder.item_time = (TextView) convertView.findViewById(R.id.item_time);
                holder.del = (TextView) convertView.findViewById(R.id.text_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Listeners are set again on each bind, so a recycled row acts on its current
            // position, not the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtils.i(TAG, "arg1 onclicked!");
                    LogUtils.i(TAG, "data.getHasPart()=" + dataList.get(position).getHasPart());
                    // A hasPart of exactly "1" plays directly: a one-item TempPlayListBean with
                    // index "1", the entry's name and link goes to playOnTV with the current
                    // player info and source id; any other value, null included, opens a detail
                    // screen.
                    if (dataList.get(position).getHasPart() != null && dataList.get(position).getHasPart().equals("1")) {
                        TempPlayListBean tempPlaylist = new TempPlayListBean();
                        tempPlaylist.setIndex("1");
                        tempPlaylist.setName(dataList.get(position).getItemname());
                        tempPlaylist.setLink(dataList.get(position).getLink());
                        VideoCommonFun.getInstance().playOnTV(tempPlaylist, mContext, VideoCommonFun.getInstance().getScrPlayerInfo(mContext), GlobalConfigPreference.getInstance().getSourceId());
                    } else {
                        startAct(dataList.get(position));
                    }
                }
            });
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by vid, then updateUi reloads the whole table, so the list or the
                    // no-record tip reflects the removal.
                    OnlineVideoSQLiteUtil.deleteDBTable(HomeFavoriteActivity.this,
                            "MyFavoriteTableName",
                            dataList.get(position).getVid());
                    updateUi();
                }
            });

            HisDateItemBean bean = dataList.get(position);
            // Constants sit on the left of equals, so a null getFrom falls through to the default
            // logo.
            if (Ivideoresource.sourceId_arre.equals(bean.getFrom())) {
                holder.logo_img.setImageResource(R.drawable.arre_icon);
            } else if (Ivideoresource.SOURCEID_TWITCH.equals(bean.getFrom())) {
                holder.logo_img.setImageResource(R.drawable.twitch_tag);

            } else {
                holder.logo_img.setImageResource(R.drawable.youtube_logo);
            }
            holder.text_title.setText(bean.getItemname());
            holder.item_time.setText(bean.getPublishTime());
            //判断页面状态
            if (HomeFavoriteActivity.this.isDestroyed() || HomeFavoriteActivity.this.isFinishing()) {
                return convertView;
            }
            // The same default drawable serves as placeholder while loading and as the image when
            // the load fails.
            Glide.with(mContext)
                    .load(bean.getPic())
                    .placeholder(R.drawable.default_image_horizontal)
                    .error(R.drawable.default_image_horizontal)
                    .into(holder.img);
            return convertView;

        }
    }

    /**
     * 跳转到各应用源详情页
     */

    private void startAct(HisDateItemBean bean) {
        // Copies the favorite's fields into a VideoDataBean; setHasPart gets true only when the
        // stored value is exactly "0", and the row tap reaches this method only when it is not
        // "1".
        VideoDataBean item = new VideoDataBean();
        item.setVid(bean.getVid());
        item.setPictureUrl(bean.getPic());
        item.setLink(bean.getLink());
        item.setTitle(bean.getItemname());
        item.setSourceId(bean.getFrom());
        item.setHasPart("0".equals(bean.getHasPart()));
        item.setChannelId(bean.getPosition());
        item.setDetailUrl(bean.getDetailUrl());
        // The SOURCEID_TWITCH source opens TwitchDetailActivity; every other source opens
        // VideoDetailActivity.
        if (Ivideoresource.SOURCEID_TWITCH.equals(item.sourceId)) {
            TwitchDetailActivity.startActivity(this, item);
        } else {
            VideoDetailActivity.startActivity(this, item);
        }
    }

    private class ViewHolder {
        ImageView img;
        ImageView logo_img;
        TextView text_title;
        TextView item_time;
        TextView del;
    }
}
