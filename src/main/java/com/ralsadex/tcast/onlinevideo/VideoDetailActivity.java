/*
 * Shows one online video's details, lets the user cast an episode to a connected TV, and keeps
 * play history and favorites in a local database. onCreate reads the video, source and channel ids
 * from the launching intent and wires up the views. Each onResume calls fetchData, which requests
 * the details and up to nine related videos on two background threads. Their replies post messages
 * to mHandler, which runs on the main thread and fills the detail views, the episode selections
 * and the related grid. Casting goes through the static playOnTV, which sends a command string
 * built from player settings kept in the "playerinfo" preferences; updateSrcPlayerInfo and
 * saveScrPlayerInfo refresh those settings.
 */
package com.ralsadex.tcast.onlinevideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.databean.TempDetailBean;
import com.ralsadex.tcast.databean.TempDetailItemBean;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.databean.TempPlayerTypeListBean;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.onlinevideo.home.MyDateUtils;
import com.ralsadex.tcast.onlinevideo.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.onlinevideo.stream.MyRecyclerViewAdapter;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the selection callback so that SelectionsLayout can report a tapped episode through
 * onSelected.
 */
public class VideoDetailActivity extends BaseActivity implements SelectionsLayout.ISelectionClicked {

    private static final String TAG = VideoDetailActivity.class.getName();
    /**
     * Intent action this screen is started with, including by startDetailActivity for a related
     * video; the four keys below name the extras that onCreate reads.
     */
    public static final String ACTION = "com.ralsadex.globalnscreen.onlinevideo.videodetail";
    public static final String PICTURE_URL = "pictureUrl";
    public static final String CHANNELID = "channelId";
    public static final String SOURCEID = "sourceId";
    public static final String VID = "vid";

    /**
     * Message codes sent from the request callbacks to mHandler: detail data ready, and related
     * videos ready.
     */
    private final int MSG_LOAD_DETAIL_DATA_OVER = 0;
    private final int MSG_LOAD_REFERENCE_VIDEO = 1;

    private final int DEFAULT_REFERENCE_VIDEO_NUM = 9;

    private ImageLoader imageLoader;

    private LinearLayout select_layout;
    private LinearLayout reference_layout;
    /**
     * Cast player settings loaded from preferences in initData and passed to each playOnTV call
     * from this screen.
     */
    public TempPlayerTypeItemBean playerInfoBean;
    private String videoId;
    private String pictureUrl;
    private String channelId;
    private String sourceId;
    private TextView mDirTextViewTips;
    private TextView mActTextViewTips;
    private TextView mScoreTextViewTips;
    private TitleItem title;
    private TextView mDirTextView;
    private TextView mActTextView;
    private TextView mScoreTextView;
    private TextView mSummary;
    private TextView play_item;
    private TextView playBtn;
    private TextView play_tips;
    private Button shCangBtn;
    /**
     * Episode last tapped or restored from history; while null, the play button falls back to the
     * first entry of the first playlist.
     */
    private TempPlayListBean selectedItem;
    private LinearLayout play_layout;

    private Handler mHandler;


    /**
     * Null until the detail request succeeds; fetchData checks it so the details are requested
     * only while it is still null.
     */
    private TempDetailItemBean mTempDetailBean;
    private ImageView img;

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;


    private MyRecyclerViewAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so appending to it and then notifying the
     * adapter is enough to refresh the grid.
     */
    private List<TempSearchDatasBean> dataResourceLists = new ArrayList<TempSearchDatasBean>();


    /**
     * Opens another detail screen for a related video. The current screen's source id is passed on
     * instead of one taken from the video, so the new screen requests from the same source.
     */
    private void startDetailActivity(TempSearchDatasBean video){
        Intent intent = new Intent(VideoDetailActivity.ACTION);
        intent.putExtra(VideoDetailActivity.PICTURE_URL, video.getPictureUrl());
        intent.putExtra(VideoDetailActivity.CHANNELID, video.channelId);
        intent.putExtra(VideoDetailActivity.SOURCEID, this.sourceId);
        intent.putExtra(VideoDetailActivity.VID, video.vid);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(true);
        setContentView(R.layout.activity_video_detail);

        select_layout = (LinearLayout) findViewById(R.id.select_layout);
        play_layout = (LinearLayout) findViewById(R.id.play_layout);
        playBtn = (TextView) findViewById(R.id.play_btn);
        play_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected play button acts as a toggle: tapping it only clears the selection
                // and restores the tip. Otherwise the chosen episode plays, saved to history with
                // its own index, or the first item of the first playlist, saved with index "1".
                if (!playBtn.isSelected()) {
                    if (selectedItem != null) {
                        if (playOnTV(selectedItem, VideoDetailActivity.this, playerInfoBean)) {
                            saveHisData(selectedItem.getIndex());
                            play_tips.setText(R.string.playing_tips);
                        }
                    } else if (mTempDetailBean != null&&mTempDetailBean.getPlaylist()!=null&&mTempDetailBean.getPlaylist().length > 0
                            &&mTempDetailBean.getPlaylist()[0]!=null&&mTempDetailBean.getPlaylist()[0].getList()!=null&&
                            mTempDetailBean.getPlaylist()[0].getList().length > 0) {
                        if (playOnTV(mTempDetailBean.getPlaylist()[0].getList()[0], VideoDetailActivity.this, playerInfoBean)) {
                            saveHisData("1");
                            play_tips.setText(R.string.playing_tips);
                        }
                    }
                } else {
                    playBtn.setSelected(false);
                    play_tips.setText(R.string.play_tips);
                }

            }
        });
        shCangBtn = (Button) findViewById(R.id.button1);
        // Hidden until details arrive; updateDetailInfoInFrag sets its state from the favorites
        // table and then shows it.
        shCangBtn.setVisibility(View.GONE);
        shCangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state mirrors whether the video is in the favorites table, so a tap
                // flips it and writes the matching change.
                if (shCangBtn.isSelected()) {
                    shCangBtn.setSelected(false);
                    deleteMyFavorData();
                } else {
                    shCangBtn.setSelected(true);
                    saveMyfavorData();
                }
            }
        });
        title = (TitleItem) findViewById(R.id.detail_title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img = (ImageView) findViewById(R.id.img);
        mDirTextViewTips = (TextView) findViewById(R.id.directNameTips);
        mDirTextView = (TextView) findViewById(R.id.directName);
        mActTextViewTips = (TextView) findViewById(R.id.actorNameTips);
        mActTextView = (TextView) findViewById(R.id.actorName);
        mScoreTextViewTips = (TextView) findViewById(R.id.scoreTips);
        mScoreTextView = (TextView) findViewById(R.id.score);
        TextView referenceTitle = (TextView) findViewById(R.id.reference_title);
        mSummary = (TextView) findViewById(R.id.summaryCon);
        play_item = (TextView) findViewById(R.id.play_item);
        play_tips = (TextView) findViewById(R.id.play_tips);
        TextView selectTitle = (TextView) findViewById(R.id.select_title);

        //get Data from intent
        try {
            // Any extra may be null if the launcher left it out; fetchData then skips the requests
            // that need the video or source id.
            Intent intent = getIntent();
            videoId = intent.getStringExtra(VID);
            sourceId = intent.getStringExtra(SOURCEID);
            channelId = intent.getStringExtra(CHANNELID);
            pictureUrl = intent.getStringExtra(PICTURE_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        reference_layout = (LinearLayout)findViewById(R.id.reference_layout);

        recyclerView = (RecyclerView) findViewById(R.id.gridview);

        // Must come after the extras are read, because it loads the poster from pictureUrl, and
        // before onResume, because the request callbacks post to the handler it creates.
        initData();

        // Three related videos per row.
        gridLayoutManager = new GridLayoutManager(this, 3);

        adapter = new MyRecyclerViewAdapter(dataResourceLists, imageLoader, this);
        adapter.setOnItemClickListener(new MyRecyclerViewAdapter.RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes the same list the adapter draws from.
                startDetailActivity(dataResourceLists.get(postion));
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        needFloatRemote = true;



    }
    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every return to the screen; fetchData itself decides whether anything needs
        // requesting.
        fetchData();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    /**
     * Skips both requests while related videos are present, so returning to this screen does not
     * reload it. dataResourceLists is filled only by the related-video reply, so if that reply was
     * empty, the related videos are asked for again on every resume; the details only until a
     * reply has loaded them.
     */
    private void fetchData(){
        //重新刷新页面　不用重新获取数据　不用刷新recycle　
        if(dataResourceLists.size()<=0) {
            // The two requests run on separate threads and do not depend on each other, so either
            // reply may arrive first.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the worker thread, so details that have already arrived are not
                    // requested again.
                    if (mTempDetailBean == null && videoId != null && sourceId != null) {
                        RequestUtil.getInstance(getApplicationContext()).getDetailInfo(sourceId, channelId, videoId, new RequestUtil.RequestDataCB() {
                            @Override
                            public void onSuccessResponse(List list) {
                                if (list != null && list.size() > 0) {
                                    // Only the first element of the reply is read. Its error code
                                    // must equal the success code; otherwise the message is only
                                    // logged and the screen keeps its placeholders.
                                    TempDetailBean data = (TempDetailBean) list.get(0);
                                    if (RequestUtil.SUCCESS_CODE.equals(data.getErrcode())) {
                                        mTempDetailBean = data.getData();
                                        // The view work is handed to mHandler because this
                                        // callback is not assumed to run on the main thread.
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = MSG_LOAD_DETAIL_DATA_OVER;
                                        mHandler.sendMessage(msg);
                                    } else {
                                        Log.i(TAG, "getDetailInfo error = " + data.getErrmsg());
                                    }
                                }
                            }

                            // Failures are dropped without any message; a later resume asks again
                            // only while no related video has been loaded.
                            @Override
                            public void onErrorResponse() {
                            }
                        });
                    }

                }
            }).start();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (videoId != null && sourceId != null) {

                        // Asks for nine related videos for this source and video.
                        RequestUtil.getInstance(getApplicationContext()).getReferenceVideoInfo(sourceId, videoId, 9, new RequestUtil.RequestDataCB() {

                            @Override
                            public void onSuccessResponse(List list) {
                                List<TempSearchDatasBean> tmp = list;
                                if (tmp != null && tmp.size() > 0) {
                                    // Appended before the message is sent, so the grid sees the
                                    // new entries when the handler calls notifyDataSetChanged.
                                    dataResourceLists.addAll(tmp);
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = MSG_LOAD_REFERENCE_VIDEO;
                                    mHandler.sendMessage(msg);
                                } else {
                                    Log.i(TAG, "getReferenceInfo error ");
                                }
                            }

                            @Override
                            public void onErrorResponse() {
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Also loads the player settings and shows the poster from the intent straight away, before
     * the detail reply can replace it.
     */
    private void initData() {
        playerInfoBean = getScrPlayerInfo(this);

        this.imageLoader = ImageLoader.getInstance();
        if (pictureUrl != null && !"".equals(pictureUrl)) {
            imageLoader.displayImage(pictureUrl, img, ImageLoaderUtil.mTVLivePosterDisplayOption);
        }


        // Created on the main thread from onCreate, so its messages are handled there and may
        // touch views; the messages come from the two request replies.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_LOAD_DETAIL_DATA_OVER:
                        updateView();
                        break;
                    case MSG_LOAD_REFERENCE_VIDEO:
                        // The related section stays hidden until at least one related video
                        // arrives.
                        reference_layout.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }

        };
    }

    /**
     * The history restore must run before updateSelections, which reads selectedItem to choose the
     * index it passes on.
     */
    private void updateView() {
        updateDetailInfoInFrag(mTempDetailBean);
        if (hasSelections()) {
            select_layout.setVisibility(View.VISIBLE);
            updateLastPlayRecord();
            updateSelections();
        } else {
            select_layout.setVisibility(View.GONE);
        }
    }

    //get play record from local db
    private void updateLastPlayRecord() {
        // The stored index must parse as an integer. It is the 1-based episode number, so only
        // values from 1 to length restore a selection. For example, with 10 entries, indices 1 to
        // 10 select tempPlayList[index - 1], while 0 or 11 leave selectedItem unchanged.
        if (!selectionsHasDetails()) {
            // Looks up the history row that saveHisData stored for this video id.
            HisDateItemBean mHisDateItemBean = OnlineVideoSQLiteUtil.queryDBTableByVid(this, "HistoryTableName", videoId);
            Log.d(TAG, "updateLastPlayRecord mHisDateItemBean = " + mHisDateItemBean);
            if (mHisDateItemBean != null) {
                Log.d(TAG, "updateLastPlayRecord mHisDateItemBean.getIndex() = " + mHisDateItemBean.getIndex());
                TempPlayListBean[] tempPlayList = mTempDetailBean.getPlaylist()[0].getList();
                int index = Integer.parseInt(mHisDateItemBean.getIndex());
                if (index > 0 && index <= tempPlayList.length) {
                    selectedItem = tempPlayList[index - 1];
                    play_tips.setText(R.string.last_play);
                    String text = getResources().getString(R.string.play_items);
                    text = String.format(text, index);
                    play_item.setText(text);
                }
            }
        }
    }


    /**
     * 填充详情到界面里
     *
     * @param detailBean
     */
    private void updateDetailInfoInFrag(TempDetailItemBean detailBean) {
        if (detailBean == null) {
            Log.v(TAG, "updateDetailInfoInFrag--- mTempDetailBea== null");
        } else {

            //图片链接
            String url = detailBean.getPictureUrl();
            Log.d(TAG, "url = " + url + ", pictureUrl = " + pictureUrl);
            // Reloads the poster only when the detail reply has a non-empty url that differs from
            // the one shown. Storing it in pictureUrl keeps a repeated call from loading it again.
            if (url != null && !"".equals(url) && !url.equals(pictureUrl)) {
                pictureUrl = url;
                imageLoader.displayImage(url, img, ImageLoaderUtil.mTVLivePosterDisplayOption);
            }

            //节目名称
            if (detailBean.getTitle() != null && !detailBean.getTitle().equals("")) {
                title.setTitle(detailBean.getTitle());
            } else {
                Log.v(TAG, "updateDetailInfoInFrag no video name");
            }

            //导演
            if (detailBean.getDirector() != null && !detailBean.getDirector().equals("")) {
                // Director, starring and score each show the shared placeholder text when the
                // reply has null or empty text.
                mDirTextView.setText(detailBean.getDirector());
            } else {
                mDirTextView.setText(getResources().getString(R.string.history_detail_info_none));
            }

            //主演
            if (detailBean.getStarring() != null && !detailBean.getStarring().equals("")) {
                mActTextView.setText(detailBean.getStarring());
            } else {
                mActTextView.setText(getResources().getString(R.string.history_detail_info_none));
            }

            //评分
            if (detailBean.getScore() != null && !detailBean.getScore().equals("")) {
                mScoreTextView.setText(detailBean.getScore());
            } else {
                mScoreTextView.setText(getResources().getString(R.string.history_detail_info_none));
            }

            //简介
            if (detailBean.getDesc() != null && !detailBean.getDesc().equals("")) {
                //剧集简介
                TextView summary_title = (TextView) findViewById(R.id.summary_title);
                summary_title.setVisibility(View.VISIBLE);
                String summaryText = detailBean.getDesc().trim();
                mSummary.setText(summaryText);
                // Posted so it runs after layout, when getLineCount reflects the wrapped text. A
                // summary longer than three lines is cut to three, and the more link is shown.
                mSummary.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("summary", "mSummary.getLineCount() = " + mSummary.getLineCount());
                        if (mSummary.getLineCount() > 3) {
                            mSummary.setMaxLines(3);
                            visibleMore();
                        }
                    }
                });
            } else {
                mSummary.setText(getResources().getString(R.string.detail_info_summary_none));
            }
            // The favorite button becomes usable only here, after details exist, so
            // saveMyfavorData can normally store a title and picture.
            shCangBtn.setSelected(isMyFavorData());
            shCangBtn.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the more link. A tap removes the ellipsis and, through setSingleLine(false), lifts the
     * line limit so the whole summary shows, then hides the link.
     */
    private void visibleMore(){
        TextView more = (TextView) findViewById(R.id.more);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSummary.setEllipsize(null);
                mSummary.setSingleLine(false);
                more.setVisibility(View.GONE);
            }
        });
    }
    private void updateSelections() {
        // Reads the first playlist only; hasSelections has already checked that it holds more than
        // one entry.
        TempPlayListBean[] tempPlayList = mTempDetailBean.getPlaylist()[0].getList();
        // -1 means no current entry. A restored or tapped item's index string is parsed as its
        // number, so "3" is passed to SelectionsLayout as 3.
        int index = -1;
        if (selectedItem != null) {
            index = Integer.parseInt(selectedItem.getIndex());
        } else if (!selectionsHasDetails()) {
            String text = getResources().getString(R.string.play_items);
            // With nothing selected, the label shows the index of the first entry, which is what
            // the play button would cast.
            text = String.format(text, mTempDetailBean.getPlaylist()[0].getList()[0].getIndex());
            play_item.setText(text);
        }

        // Each call adds a new SelectionsLayout to select_layout, with this screen as the listener
        // for onSelected.
        SelectionsLayout test = new SelectionsLayout(this, tempPlayList, this, index, selectionsHasDetails());
        select_layout.addView(test);

    }

    /**
     * True only for the channel ids "004" and "001". For those channels, the history restore and
     * the episode label are skipped, and the flag is passed on to SelectionsLayout.
     */
    private boolean selectionsHasDetails() {
        return "004".equals(channelId) || "001".equals(channelId);
    }

    /**
     * A missing or empty first playlist has no selections. Only more than one entry counts as
     * having selections.
     */
    private boolean hasSelections() {
        return mTempDetailBean != null && mTempDetailBean.getPlaylist() != null && mTempDetailBean.getPlaylist().length > 0
                && mTempDetailBean.getPlaylist()[0] != null && mTempDetailBean.getPlaylist()[0].getList() != null
                && mTempDetailBean.getPlaylist()[0].getList().length > 1;
    }

    /**
     * Builds the history row for this video with the given 1-based episode index. The source id is
     * the fallback for from and is replaced by the player type when the details carry one; type
     * holds the vid from the details. Callers reach it only after a cast of an entry taken from
     * loaded details.
     */
    private void saveHisData(String index) {
        HisDateItemBean mHisDateItemBean = new HisDateItemBean();
        mHisDateItemBean.setFrom(sourceId);
        mHisDateItemBean.setType("");
        mHisDateItemBean.setPic(mTempDetailBean.getPictureUrl());
        mHisDateItemBean.setVid(videoId);
        mHisDateItemBean.setItemname(mTempDetailBean.getTitle());
        mHisDateItemBean.setPosition(channelId);
        mHisDateItemBean.setIndex(index);
        mHisDateItemBean.setHasPart("0");

        if (mTempDetailBean != null) {
            if (mTempDetailBean.getPlayertype() != null) {
                mHisDateItemBean.setFrom(mTempDetailBean.getPlayertype());
            }

            if (mTempDetailBean.getVid() != null) {
                mHisDateItemBean.setType(mTempDetailBean.getVid());
            }
        }
        saveHisData(mHisDateItemBean, getApplicationContext());
    }

    /**
     * Stamps the row with the current date time and its first eight characters as the date part,
     * so getCurrentDateTime must return at least eight characters. Earlier rows matching the vid,
     * and rows matching the url, are cleared before the new row is inserted.
     */
    public static void saveHisData(HisDateItemBean data, Context context) {
        String receivetime = MyDateUtils.getCurrentDateTime();
        String dateTime = receivetime.substring(0, 8);

        data.setReceivedtime(receivetime);
        data.setReceivedDatetime(dateTime);

        OnlineVideoSQLiteUtil.deleteDBTable(context, "HistoryTableName", data.getVid());
        OnlineVideoSQLiteUtil.deleteDBTable_allnet(context, "HistoryTableName", data.getUrl());
        OnlineVideoSQLiteUtil.insertDBTableList(context, "HistoryTableName", data);
    }

    /**
     * Follows the same field rules as saveHisData: from falls back to the source id, and type
     * falls back to an empty string, when the details lack those values.
     */
    private void saveMyfavorData() {
        HisDateItemBean mHisDateItemBean = new HisDateItemBean();
        mHisDateItemBean.setFrom(sourceId);
        mHisDateItemBean.setType("");

        mHisDateItemBean.setVid(videoId);

        mHisDateItemBean.setPosition(channelId);
        if (mTempDetailBean != null) {
            Log.i(TAG, "mTempDetailBean is null");
            if (mTempDetailBean.getPictureUrl() != null) {
                mHisDateItemBean.setPic(mTempDetailBean.getPictureUrl());
            }
            if (mTempDetailBean.getTitle() != null) {
                mHisDateItemBean.setItemname(mTempDetailBean.getTitle());
            }
            if (mTempDetailBean.getPlayertype() != null) {
                mHisDateItemBean.setFrom(mTempDetailBean.getPlayertype());
            }
            if (mTempDetailBean.getVid() != null) {
                mHisDateItemBean.setType(mTempDetailBean.getVid());
            }
        }

        // Stamped the same way as history rows: the full date time, plus its first eight
        // characters as the date part.
        String receivetime = MyDateUtils.getCurrentDateTime();
        String dateTime = receivetime.substring(0, 8);

        mHisDateItemBean.setReceivedtime(receivetime);
        mHisDateItemBean.setReceivedDatetime(dateTime);


        // The delete before the insert is keyed by the same vid that isMyFavorData and
        // deleteMyFavorData use.
        OnlineVideoSQLiteUtil.deleteDBTable(getApplicationContext(), "MyFavoriteTableName", mHisDateItemBean.getVid());
        OnlineVideoSQLiteUtil.insertDBTableList(getApplicationContext(), "MyFavoriteTableName", mHisDateItemBean);
    }

    private void deleteMyFavorData() {
        OnlineVideoSQLiteUtil.deleteDBTable(getApplicationContext(), "MyFavoriteTableName", videoId);
    }

    /**
     * Read when details load, to set the favorite button's selected state.
     */
    private boolean isMyFavorData() {
        return OnlineVideoSQLiteUtil.queryListIsExist(getApplicationContext(), "MyFavoriteTableName", videoId);
    }

    /**
     * Reads the "playerinfo" preferences in private mode. Each key falls back to its default
     * until saveScrPlayerInfo has written it, and the keys must match those written there.
     */
    public static TempPlayerTypeItemBean getScrPlayerInfo(Context context) {
        TempPlayerTypeItemBean bean = new TempPlayerTypeItemBean();
        SharedPreferences userInfo = context.getSharedPreferences("playerinfo", Context.MODE_PRIVATE);
        bean.setPlayertype(userInfo.getString("playertype", "5"));
        bean.setPlayername(userInfo.getString("playername", ""));
        bean.setApkurl(userInfo.getString("apkurl", "http://soft.vod.example/files/player/qqlive_tv.apk"));
        bean.setRuntype(userInfo.getString("runtype", "2"));
        bean.setPackgename(userInfo.getString("packgename", ""));
        bean.setClassname(userInfo.getString("classname", ""));
        bean.setAction(userInfo.getString("action", "com.tencent.qqlivetv.open"));
        bean.setSourcename(userInfo.getString("sourcename", ""));

        return bean;
    }

    /**
     * Casts without saving history or updating any screen; the result of playOnTV is not used.
     */
    public static void playOnTVoverSea(TempPlayListBean bean, Context context, TempPlayerTypeItemBean playerInfo) {
        if (VideoDetailActivity.playOnTV(bean, context, playerInfo)) {

        }
    }

    /**
     * Returns true only when a TV is connected and reports online sharing support, which means
     * command 224 was handed to MainService; it does not confirm playback. Otherwise it opens the
     * connect screen or shows the unsupported toast and returns false, and callers then skip
     * saving history.
     */
    public static boolean playOnTV(TempPlayListBean bean, Context context, TempPlayerTypeItemBean playerInfo) {
        boolean result = true;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("filmname", bean.getName());
        // The click is counted for analytics before the connection check, so failed attempts are
        // counted too.
        MobclickAgent.onEvent(context, "cast_click_sum", map);
        if (TCLDeviceManager.getInstance().isConnected()) {
            SearchDeviceService.getFunctionCode();
            // Callers may pass null, in which case the saved preferences are read.
            if (playerInfo == null) {
                playerInfo = VideoDetailActivity.getScrPlayerInfo(context);
            }
            Log.i(TAG,"SearchDeviceService.isIsSupportOLShare() = "+SearchDeviceService.isIsSupportOLShare());
            if (SearchDeviceService.isIsSupportOLShare()) {
                // Eight fields are joined with ">>" in a fixed order: runtype, player name, apk
                // url, package, class, action, episode link and player type. Empty fields keep
                // their separators, so with the default runtype and an empty player name the
                // command starts "2>>>>", and the link stays the seventh field.
                MainService.sendCommand(224, playerInfo.getRuntype()
                        + ">>" + playerInfo.getPlayername() + ">>"
                        + playerInfo.getApkurl() + ">>" + playerInfo.getPackgename() + ">>" + playerInfo.getClassname() + ">>"
                        + playerInfo.getAction() + ">>" + bean.getLink() + ">>"
                        + playerInfo.getPlayertype());
                Log.i(TAG, "send 224-->" + playerInfo.getRuntype()
                        + ">>" + playerInfo.getPlayername() + ">>"
                        + playerInfo.getApkurl() + ">>" + playerInfo.getPackgename() + ">>" + playerInfo.getClassname() + ">>"
                        + playerInfo.getAction() + ">>" + bean.getLink() + ">>"
                        + playerInfo.getPlayertype());
                Toast.makeText(context, context.getString(R.string.sending),
                        Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(context, context.getString(R.string.unsupportfunction),
                        Toast.LENGTH_LONG).show();
                result = false;
            }
        } else {
            Connect2Activity.startConnectActivity(context);
            result = false;
        }
        return result;
    }

    @Override
    public void onSelected(TempPlayListBean data) {
        selectedItem = data;
        if (!selectionsHasDetails()) {
            String text = getResources().getString(R.string.play_items);
            text = String.format(text, data.getIndex());
            play_item.setText(text);
        }

        if (VideoDetailActivity.playOnTV(data, this, playerInfoBean)) {
            saveHisData(data.getIndex());
            play_tips.setText(R.string.playing_tips);
        }
    }

    /**
     * @Description: 更新投放设备信息
     */
    public static void updateSrcPlayerInfo(final Context context, final String sourceId) {
        // Both arguments must be non-null, otherwise nothing happens. The request runs on a new
        // thread, and failures are ignored, leaving the saved settings as they were.
        if (sourceId != null && context != null) {
            new Thread(new Runnable() {
                public void run() {

                    RequestUtil.getInstance(context).getPlayerTypeInfo(new RequestUtil.RequestDataCB() {

                        @Override
                        public void onSuccessResponse(List list) {
                            if (list != null && list.size() > 0) {
                                TempPlayerTypeListBean data = (TempPlayerTypeListBean) list.get(0);
                                // The whole list goes to the application object before matching,
                                // so it is kept even if no entry matches.
                                saveAllPlayerInfo(data, context);

                                for (TempPlayerTypeItemBean playerInfo : data.getData()) {

                                    // Entries are matched by player type against the given source
                                    // id. If several match, each save overwrites the previous one,
                                    // so the last match wins.
                                    if (sourceId.equals(playerInfo.getPlayertype())) {
                                        saveScrPlayerInfo(playerInfo, context);

                                    }
                                }


                            }
                        }

                        @Override
                        public void onErrorResponse() {
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Writes the keys that getScrPlayerInfo reads. commit writes synchronously, so a later read
     * sees the new values. A null getter value removes its key, and getScrPlayerInfo then returns
     * that key's default.
     */
    public static void saveScrPlayerInfo(TempPlayerTypeItemBean player, Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("playerinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString("playertype", player.getPlayertype());
        editor.putString("playername", player.getPlayername());
        editor.putString("apkurl", player.getApkurl());
        editor.putString("runtype", player.getRuntype());
        editor.putString("packgename", player.getPackgename());
        editor.putString("classname", player.getClassname());
        editor.putString("action", player.getAction());
        editor.putString("sourcename", player.getSourcename());
        editor.commit();
    }

    public static void saveAllPlayerInfo(TempPlayerTypeListBean player, Context context) {
        // The cast requires the application class to be NScreenApplication.
        NScreenApplication app = (NScreenApplication) context.getApplicationContext();
        app.setPlayListInfoBean(player);
    }

}
