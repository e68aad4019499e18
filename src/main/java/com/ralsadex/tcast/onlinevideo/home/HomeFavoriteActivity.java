/*
 * Lists the user's favourites from the "MyFavoriteTableName" table in a grid and lets the user
 * open them or delete them. Each onResume calls getData, which reloads the table into dataItem and
 * posts MSG_UPDATE; the handler then rebinds the adapter or shows the LoadSir empty page. Edit
 * mode is switched by openEdit and shows a delete bar. The row checkboxes, the check-all box and
 * the delete button share deleteList, a map keyed by vid. Deleting removes each selected vid from
 * the table and then reloads.
 */
package com.ralsadex.tcast.onlinevideo.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.detail.GestureVideoDetailActivity;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeFavoriteActivity extends TCastFloatActivity {

    private static final String TAG = "HomeFavoriteActivity";
    private GridView mHisConList;
    private MyGridViewAdapter mHisListAdapter;
    /**
     * Posted to sync the edit button label with editMode and to toggle the delete bar.
     */
    private static final int SHOW_DEL = 1000;
    private static int MSG_UPDATE = 32;

    /**
     * getData replaces this reference, so the adapter keeps the old list until MSG_UPDATE calls
     * setData.
     */
    private List<HisDateItemBean> dataItem = new ArrayList<HisDateItemBean>();
    private LoadService loadService;

    private TextView delete,openEdit;
    private CheckBox allCheck;
    private RelativeLayout del_container;
    /**
     * Used as a set of selected vids: key and value are both the vid, so selecting an item twice
     * keeps one entry.
     */
    private Map<String, String> deleteList = new HashMap<String, String>();
    // 删除列表是否开启
    private boolean editMode = false;

    /**
     * Bound to the main looper so every message is handled on the UI thread, even when posted from
     * elsewhere.
     */
    private Handler mHandler = new InternalHandler(this ,Looper.getMainLooper());

    private static class InternalHandler extends Handler {

        /**
         * Holds the activity weakly so a queued message does not keep a finished activity
         * reachable.
         */
        private final WeakReference<HomeFavoriteActivity> mActivity;

        public InternalHandler(HomeFavoriteActivity activity ,Looper looper) {
            super(looper);
            mActivity = new WeakReference<HomeFavoriteActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null && mActivity.get() != null) {
                HomeFavoriteActivity activity = mActivity.get();
                if (activity != null) {
                    activity.handMessage(msg);
                }
            }
        }

    }

    public void handMessage(Message msg) {

        if (msg.what == 3003) {// reload the data
            updateUi();

        } else if (msg.what == MSG_UPDATE) {

            // An empty or null result switches to the empty page and hides the edit button.
            if (dataItem == null || dataItem.size() == 0) {
                Log.v(TAG, "mHandler--- MSG_UPDATE---  datelist == null || datelist.size()==0");
                setNodataVisible();
            } else {
                Log.v(TAG, "mHandler--- MSG_UPDATE--- ");
                if (dataItem != null && dataItem.size() > 0) {
                    // setData and setAdapter are both needed because getData pointed dataItem at a
                    // new list.
                    mHisListAdapter.setData(dataItem);
                    mHisConList.setAdapter(mHisListAdapter);
                    mHisListAdapter.notifyDataSetChanged();
                    loadService.showSuccess();
                    mHisConList.setVisibility(View.VISIBLE);
                    openEdit.setVisibility(View.VISIBLE);
                }
            }
        } else if (msg.what == SHOW_DEL) {

            if(editMode){
                openEdit.setText(getResources().getString(R.string.tcast_cancel));
            }else{
                openEdit.setText(getResources().getString(R.string.tcast_edit));
            }
            if (del_container != null) {
                // Toggles the bar. When it opens, check-all and the delete button are synced from
                // deleteList. openEdit clears that map just before posting, so the bar normally
                // opens with delete disabled and its label unchanged.
                if (del_container.getVisibility() != View.VISIBLE) {
                    del_container.setVisibility(View.VISIBLE);
                    // The size>0 guard stops an empty list from showing as all selected, since 0
                    // == 0.
                    allCheck.setChecked(deleteList.size() > 0 && deleteList.size() == dataItem.size());
                    if (deleteList != null && deleteList.size() > 0) {
                        // Label gets the count, e.g. three selected gives delete text, left
                        // parenthesis, 3, right parenthesis.
                        delete.setText(getString(R.string.tcast_delete) + getString(R.string.tcast_left_parenthesis) + deleteList.size() + getString(R.string.tcast_right_parenthesis));
                        delete.setClickable(true);
                    } else {
                        delete.setText(getString(R.string.tcast_delete));
                        delete.setClickable(false);
                    }
                } else {
                    del_container.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_home_myfavorites_main);
        deleteList.clear();
        initView();
        Log.i("dev_user_a","45px="+px2sp(this,45)+"sp");
    }


    /**
     * Divides by density and rounds half up, e.g. 100px at density 2.75 gives (int)(36.36+0.5) =
     * 36.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding with scaledDensity, which includes the user's font scale; 45px at 3.0 gives
     * 15.
     */
    public static int px2sp(Context context, float pxValue) {
        final float scale = context
                .getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }
    private void initView() {
        Log.v(TAG, "initView");

        del_container = (RelativeLayout) findViewById(R.id.del_container);
        del_container.setVisibility(View.GONE);
        delete = (TextView) findViewById(R.id.delect_record);
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deleting everything asks for confirmation first; a partial selection is deleted
                // at once.
                if (allCheck.isChecked()) {
                    showSureDialog();
                } else {
                    onDeleteHandle();
                }
            }

        });
        allCheck = (CheckBox) findViewById(R.id.check_all);
        allCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Check-all fills deleteList with every vid or clears it. notifyDataSetChanged
                // rebinds the rows so their checkboxes read the map again.
                if (allCheck.isChecked()) {
                    for (int i = 0; i < dataItem.size(); i++) {
                        deleteList.put(dataItem.get(i).getVid(), dataItem.get(i).getVid());
                    }
                } else {
                    deleteList.clear();
                }
                mHisListAdapter.notifyDataSetChanged();
            }

        });
        mHisConList = (GridView) findViewById(R.id.hisCon);
        EmptyCallback.Builder builder = new EmptyCallback.Builder();
        EmptyCallback callback = builder.
                setImg(R.drawable.tcast_pic_collect)
                .setTitle(getString(R.string.tcast_empty_collect))
                .setSubTitle(getString(R.string.tcast_try_to_collect))
                .build();
        // Registering the grid with LoadSir lets the empty callback replace it in place when there
        // is no data.
        loadService = new LoadSir.Builder()
                .addCallback(callback)
                .build().register(mHisConList);
        mHisConList.setVisibility(View.GONE);
        mHisListAdapter = new MyGridViewAdapter(this, dataItem);
        mHisConList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HisDateItemBean hisDateItemBean = dataItem.get(position);
                // In edit mode a tap toggles the row checkbox. Its listener updates deleteList,
                // and setItemChecked mirrors the state into the grid.
                if (editMode) {
                    ViewHolder holder = (ViewHolder) view.getTag();
                    holder.select.toggle();
                    mHisConList.setItemChecked(position, holder.select.isChecked());
                } else {
                    jumpIntoDetail(hisDateItemBean);
                    Log.i("dev_user_b","HomeFavoriteActivity-click--jumpIntoDetail");
                }
            }

        });
        mHisConList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // 这里执行震动
                vibrator.vibrate(100);
                // performClick toggles editMode before the check below, so a long press while not
                // editing enters edit mode and selects the row. A long press while editing leaves
                // edit mode without a toggle. openEdit is assigned later in initView, but this
                // callback only runs after initView has finished.
                openEdit.performClick();
                if (editMode) {
                    ViewHolder holder = (ViewHolder) view.getTag();
                    holder.select.toggle();
                    mHisConList.setItemChecked(position, holder.select.isChecked());
                }
                return true;
            }

        });
        //openEdit
        openEdit = (TextView) findViewById(R.id.open_edit);
        openEdit.setOnClickListener(new View.OnClickListener()  {

                    @Override
                    public void onClick(View v) {
                        // Every switch into or out of edit mode drops the current selection.
                        editMode = editMode ? false : true;
                        deleteList.clear();
                        mHandler.sendEmptyMessage(SHOW_DEL);
                        mHisListAdapter.notifyDataSetChanged();
                    }
        });

        ImageView imageview_back = (ImageView) findViewById(R.id.imageview_back);
        imageview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 展示清空确认对话框
     */
    private void showSureDialog() {
        // Confirmation dialog for the check-all case; only the positive button runs the delete.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle("清空");
        builder.setMessage("确认清空所有收藏吗");
        builder.setPositiveButton(R.string.tcast_clear_ok, (dialog, i) -> {
            onDeleteHandle();
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.tcast_cancel, (dialog, i)
                -> {
            dialog.dismiss();
        });
        CommonDialog commonDialog = builder.create();
        commonDialog.show();
    }

    /**
     * Deletes each selected vid's row from the favourites table and builds comma-prefixed id and
     * name strings, e.g. ",a,b". It then closes the delete bar and reloads from the database.
     */
    private void onDeleteHandle() {

        final StringBuilder delListId = new StringBuilder();
        final StringBuilder delListName = new StringBuilder();
        Iterator<?> iterator = deleteList.keySet().iterator();
        while (iterator.hasNext()) {
            final String key = (String) iterator.next();
            OnlineVideoSQLiteUtil.deleteDBTable(HomeFavoriteActivity.this,
                    "MyFavoriteTableName", key);
            delListId.append(",");
            delListId.append(key);
            for (int i = 0; i < dataItem.size(); i++) {
                if (dataItem.get(i).getVid().equals(key)) {
                    delListName.append(",");
                    delListName.append(dataItem.get(i).getItemname());
                }
            }
        }
        // The message is handled after editMode is set to false below, so the handler sets the
        // label back to edit; the bar is visible here, so it gets hidden.
        mHandler.sendEmptyMessage(SHOW_DEL);
        editMode = false;
        updateUi();

    }

    private void getData() {
        // Clearing and notifying empties the list the adapter still holds before dataItem is
        // pointed at the new query result.
        dataItem.clear();
        mHisListAdapter.notifyDataSetChanged();
        dataItem = OnlineVideoSQLiteUtil.queryDBTableALLName(getApplicationContext(), "MyFavoriteTableName");
        mHandler.sendEmptyMessage(MSG_UPDATE);
    }

    private void setNodataVisible() {
        mHisConList.setVisibility(View.GONE);
        loadService.showCallback(EmptyCallback.class);
        openEdit.setVisibility(View.INVISIBLE);

    }

    public void jumpIntoDetail(HisDateItemBean hisDateItemBean) {
        if (hisDateItemBean!=null){
            // Items whose from value is "313" open the short-play page through ARouter with
            // albumId set to the vid and fromPage set to 1; all others open the gesture video
            // detail page.
            if (hisDateItemBean.getFrom().equals("313")){
                ARouter.getInstance().build("/tcast/shortplay/ShortPlayActivity")
                        .withString("albumId",hisDateItemBean.getVid())
                        .withInt("fromPage",1).navigation();
            }else {
                GestureVideoDetailActivity.startActivity(this,hisDateItemBean.getFrom(),hisDateItemBean.getVid());
            }
        }else{
            Log.d("HomeFavoriteActivity", "jumpIntoDetail ---hisDateItemBean is null");
        }
    }

    /**
     * Does nothing until initView has created the adapter.
     */
    public void updateUi() {
        Log.v(TAG, "updateUi ");
        if (mHisListAdapter != null) {
            getData();
        }
    }

    private class MyGridViewAdapter extends BaseAdapter {

        private List<HisDateItemBean> dataList;
        private Context mContext;

        public void setData(List<HisDateItemBean> dataList) {
            this.dataList = dataList;
        }

        public MyGridViewAdapter(Context mContext, List<HisDateItemBean> dataList) {
            this.dataList = dataList;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty.
            if (dataList == null) return 0;
            Log.i(TAG, "GridView getcount=" + dataList.size());
            return dataList.size();
        }

        @Override
        public View getItem(int arg0) {
            // getItem and getItemId are placeholders; the click handler reads dataItem directly.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.i(TAG, "Grid getView =" + position);
            ViewHolder holder = null;
            // View holder pattern: a recycled row keeps its holder in the tag, so findViewById
            // runs only once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.tcast_mygridview_item, null);
                holder = new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                holder.crawler = (TextView)convertView.findViewById(R.id.crawler);
                holder.select = (CheckBox) convertView.findViewById(R.id.select);
                holder.score = convertView.findViewById(R.id.score);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HisDateItemBean hisDateItemBean = dataList.get(position);
            holder.text_title.setText(hisDateItemBean.getItemname());
            holder.score.setText(hisDateItemBean.getScore());
            //设置图片

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.tcast_default_image_home)
                    .error(R.drawable.tcast_default_image_home)
                    .dontAnimate();
            Glide.with(mContext)
                    .load(hisDateItemBean.getPic())
                    .apply(options)
                    .into(holder.img);
            //设置爬虫来源
            if ("1".equals(hisDateItemBean.getIsCrawler())) {
                String sourceName = hisDateItemBean.getSourceName();
                if (!TextUtils.isEmpty(sourceName)) {
                    holder.crawler.setText(sourceName);
                }else{
                    holder.crawler.setText(mContext.getString(R.string.tcast_all_net));
                }
                holder.crawler.setVisibility(View.VISIBLE);
            }else{
                holder.crawler.setVisibility(View.GONE);
            }

            if (editMode) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.GONE);
            }
            // The listener is replaced before setChecked below, so the setChecked call fires this
            // row's listener and not the stale one left by a recycled row. That call re-puts or
            // removes the same vid and refreshes the delete label.
            holder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        deleteList.put(dataList.get(position).getVid(), dataList.get(position).getVid());
                    } else {
                        deleteList.remove(dataList.get(position).getVid());
                    }
                    if (deleteList != null && deleteList.size() > 0) {
                        delete.setText(getString(R.string.tcast_delete) + getString(R.string.tcast_left_parenthesis) + deleteList.size() + getString(R.string.tcast_right_parenthesis));
                        delete.setClickable(true);
                    } else {
                        delete.setText(getString(R.string.tcast_delete));
                        delete.setClickable(false);
                    }
                    // Keeps check-all in step, e.g. 3 of 3 selected ticks it and 2 of 3 clears it.
                    if (deleteList.size() == dataList.size()) {
                        allCheck.setChecked(true);
                    } else {
                        allCheck.setChecked(false);
                    }
                }

            });
            // A row counts as checked exactly when its vid is in deleteList, so selection survives
            // scrolling and rebinding.
            String temp = deleteList.get(dataList.get(position).getVid());
            Log.i(TAG, "deletelist=" + deleteList.toString() + " pos=" + position);
            if (temp == null) {
                holder.select.setChecked(false);
            } else {
                holder.select.setChecked(true);
            }

            return convertView;
        }
    }

    private class ViewHolder {
        ImageView img;
        TextView text_title;
        TextView crawler;
        CheckBox select;
        //评分
        TextView score;
    }

    /**
     * Multiplies by density and rounds half up, e.g. 10dp at density 3 gives (int)(30+0.5) = 30.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onResume() {
        // Page start and end calls pair up in onResume and onPause for the analytics page timing.
        MobclickAgent.onPageStart("HomeFavoriteActivity");
        super.onResume();
        Log.v(TAG, "onResume");
        // Reloads on every resume so favourites changed on other screens appear.
        getData();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("HomeFavoriteActivity");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
     */
    public static void startNewInstance(Context context) {
        Intent i = new Intent(context, HomeFavoriteActivity.class);
        context.startActivity(i);
    }

}
