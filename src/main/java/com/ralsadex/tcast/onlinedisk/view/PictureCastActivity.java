/*
 * Shows the user's online-disk images grouped by day in a refreshable list, paging through the
 * presenter. initialize wires pull-to-refresh, load-more, the RecyclerView and a LoadSir
 * loading/empty/error page, then creates the presenter, whose init requests page 1. Each response
 * comes back through onGetPicsSuccess or onGetPicsFail. A non-empty page goes to notifyData, which
 * groups it by day on an io thread and then, on the main thread, hands a copy to the adapter and
 * publishes the flattened files to BasicManager. mTimePicEntityList is shared between those
 * threads and guarded by the activity's own monitor. onDestroy nulls it under that monitor, so a
 * late grouping job stops.
 */
package com.ralsadex.tcast.onlinedisk.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.onlinedisk.adapter.PicWithTimeRecyclerViewAdapter;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.entity.MyMultiItemEntity;
import com.ralsadex.tcast.onlinedisk.data.entity.MyTimePicEntity;
import com.ralsadex.tcast.onlinedisk.data.resp.FileInfoResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.tcast.view.refresh.TFooter;
import com.ralsadex.tcast.view.refresh.THeader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p><b>Description：</b> 图片投屏页面 <br>
 */
public class PictureCastActivity extends TCastBarActivity implements PictureCastContract.View {

    private static final String TAG = PictureCastActivity.class.getSimpleName();

    private RefreshLayout mRefreshLayout;


    private RecyclerView mPicTimeRv;
    private PicWithTimeRecyclerViewAdapter mPicTimeAdapter;

    /**
     * Day groups accumulated over every loaded page, in display order. Guarded by this activity's
     * monitor and null after onDestroy.
     */
    private List<MyTimePicEntity> mTimePicEntityList = new ArrayList<>();
    /**
     * Scratch list holding the groups of the page being processed; it is cleared and refilled on
     * every makeTimePicEntityList call.
     */
    private List<MyTimePicEntity> mCurrentTimePicList = new ArrayList<>();


    private PictureCastContract.Presenter mPresenter;
    private LoadService mLoadService;
    /**
     * Number of the page last requested: reset to 1 by refresh and advanced by load-more.
     * onGetPicsSuccess reads it to tell a first page from a later one.
     */
    private int mPageNum = 1;
    /**
     * Set false when a load-more or refresh gesture or a retry starts, and set back to true by loadState or
     * refreshState.
     */
    private boolean isLoadMored = true;
    /**
     * refreshState only acts while this is false, so the first automatic load never toggles the
     * list's visibility.
     */
    private boolean isRefreshed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_picture_cast);
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Using the same monitor as makeTimePicEntityList means a grouping job on the io thread
        // either completes before this point or sees the nulls and returns false.
        synchronized (this) {
            if (mTimePicEntityList != null) {
                mTimePicEntityList.clear();
                mTimePicEntityList = null;
            }
            if (mCurrentTimePicList != null) {
                mCurrentTimePicList.clear();
                mCurrentTimePicList = null;
            }
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    private void initialize() {
        ScreenUtils.setNonFullScreen(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));
        mRefreshLayout = findViewById(R.id.pics_refresh_layout);
        mRefreshLayout.setRefreshHeader(new THeader(this));
        mRefreshLayout.setRefreshFooter(new TFooter(this));
        // A refresh restarts at page 1, which makes onGetPicsSuccess discard the accumulated
        // groups.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefreshed = false;
            mPageNum =1;
            mPresenter.loadData(mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMored = false;
            // The page number is advanced before the request, so the success callback sees the
            // page it asked for.
            mPageNum = mPageNum + 1;
            mPresenter.loadData(mPageNum);
        });
        mPicTimeRv = findViewById(R.id.b_pic_rv);
        // Default child params are overridden to fill the width and wrap the height.
        mPicTimeRv.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        // The adapter starts without data; notifyData or an empty first page supply its list.
        mPicTimeAdapter = new PicWithTimeRecyclerViewAdapter(this, null);
        mPicTimeRv.setAdapter(mPicTimeAdapter);

        // The retry handler reloads the current page. It marks a refresh pending so that
        // refreshState shows the list again on success or hides it on failure.
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(this, v -> {
                    isRefreshed = false;
                    mPresenter.loadData(mPageNum);
                    mLoadService.showCallback(LoadingCallback.class);
                });
        // The loading page stays up until the first response arrives.
        mLoadService.showCallback(LoadingCallback.class);
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new PictureCastPresenter(this);
        mPresenter.init();
    }

    @Override
    public void onGetPicsSuccess(FileInfoResp fileInfoResp) {
        // Both finish calls run on every success, whatever gesture or retry started the request.
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
        refreshState(0);
        loadState();
        mLoadService.showSuccess();
        if(fileInfoResp == null) {
            return;
        }
        // Page 1 replaces everything, so both the accumulated groups and the selection published
        // to BasicManager are reset before the new page is added.
        if (mPageNum == 1) {
            synchronized (this) {
                mTimePicEntityList.clear();
            }
            BasicManager.getInstance().setSelectedFileInfoList(null);
        }
        FileInfo[] fileInfoArray = fileInfoResp.getInfo();
        if (fileInfoArray == null || fileInfoArray.length == 0) {
            // An empty page ends paging; a later page keeps the list, an empty page 1 empties it.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            if (mPageNum == 1) {
                mPicTimeAdapter.setList(new ArrayList<>());
                mPicTimeAdapter.notifyDataSetChanged();
            }
        }else {
            notifyData(fileInfoArray);
        }

    }

    @Override
    public void onGetPicsFail() {
        // State 1 hides the list only if a refresh or retry was pending. A failed load-more is
        // just finished by loadState, and in every case the error page is then shown.
        refreshState(1);
        loadState();
        mLoadService.showCallback(ErrorCallback.class);
    }

    public void notifyData( FileInfo[] fileInfoArray) {

        // Grouping runs on an io thread and the adapter update runs on the main thread. The
        // Boolean result is not checked in onNext.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean cleanDataResult = makeTimePicEntityList(fileInfoArray);
                if (!emitter.isDisposed()) {
                    emitter.onNext(cleanDataResult);
                }
            }
        }).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The adapter receives a copy of the list, so later grouping does not
                        // change what it shows.
                        List<MyTimePicEntity> shownList;
                        synchronized (PictureCastActivity.this) {
                            shownList = new ArrayList<>(mTimePicEntityList);
                        }
                        mPicTimeAdapter.setList(shownList);
                        mPicTimeAdapter.notifyDataSetChanged();
                        // Flattens the groups in display order: for example, groups holding 3 and
                        // 2 files give a 5-item list, which becomes BasicManager's selected file
                        // list.
                        List<FileInfo> fInfoList = new ArrayList<>();
                        for (MyTimePicEntity entity: shownList) {
                            List<FileInfo> list = entity.getMyMultiItemEntity().getList();
                            fInfoList.addAll(list);
                        }
                        BasicManager.getInstance().setSelectedFileInfoList(fInfoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Groups one page by day, then appends the groups to mTimePicEntityList. Returns false once
     * the activity has been destroyed, else true.
     */
    public synchronized boolean makeTimePicEntityList(FileInfo[] fileInfoArray) {
        // Grouping needs no shared state, so it happens before the lists are checked for null.
        Map<String, List<FileInfo>> fileListMap = queryFileListByTime(fileInfoArray);
        if (mTimePicEntityList == null || mCurrentTimePicList == null) {
            return false;
        }
        mCurrentTimePicList.clear();
        if (fileListMap != null && !fileListMap.isEmpty() ) {
            String time;
            for (Map.Entry<String, List<FileInfo>> infoEntry : fileListMap.entrySet()) {
                time = infoEntry.getKey();
                List<FileInfo> fileInfoList = infoEntry.getValue();
                MyTimePicEntity timePicEntity = new MyTimePicEntity(time, new MyMultiItemEntity(fileInfoList));
                mCurrentTimePicList.add(timePicEntity);
            }
        }

        //判断新获取数据和存储集合是否有相同的年月日
        if (mTimePicEntityList.size() > 0 &&  mCurrentTimePicList.size() > 0) {
            MyTimePicEntity oldEntity = mTimePicEntityList.get(mTimePicEntityList.size()-1);
            MyTimePicEntity newEntity = mCurrentTimePicList.get(0);
            if (oldEntity != null && newEntity != null) {
                if (oldEntity.getFileTime().equals(newEntity.getFileTime())) {
                    MyMultiItemEntity oldItemEntity = oldEntity.getMyMultiItemEntity();
                    MyMultiItemEntity newItemEntity = newEntity.getMyMultiItemEntity();
                    if (oldItemEntity != null && newItemEntity != null) {
                        List<FileInfo> oldFList = oldItemEntity.getList();
                        List<FileInfo> newFList = newItemEntity.getList();
                        // The joined list is a new list, so neither the old nor the new file list
                        // is changed in place.
                        List<FileInfo> mFList = new ArrayList<>();
                        mFList.addAll(oldFList);
                        mFList.addAll(newFList);
                        oldItemEntity.setList(mFList);
                        oldEntity.setMyMultiItemEntity(oldItemEntity);
                        mTimePicEntityList.set(mTimePicEntityList.size() -1 , oldEntity);
                        mCurrentTimePicList.remove(0);
                    }
                }
            }
        }
        mTimePicEntityList.addAll(mCurrentTimePicList);
        return true;
    }

    public Map<String, List<FileInfo>> queryFileListByTime(FileInfo[] fileInfoArray) {
        // Keys are zero-padded year-month-day strings, so comparing them as strings follows
        // calendar order; reversing the comparison puts the latest day first.
        Map<String, List<FileInfo>> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String day1, String day2) {
                //时间逆序排序
                return day2.compareTo(day1);
            }
        });
        for (FileInfo info : fileInfoArray) {
            // server_mtime is read as seconds since the epoch: 90 gives 90000 ms. The long literal
            // makes the product a long, and SimpleDateFormat uses the device's default time zone,
            // so the key is the local calendar day.
            String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date(info.getServer_mtime() * 1000L));
            if (map.containsKey(key)) {
                // The cast holds because every value is put into the map as an ArrayList in the
                // branch below.
                ArrayList<FileInfo> temp = (ArrayList<FileInfo>) map.get(key);

                if (temp != null) {
                    temp.add(info);
                }
            } else {
                ArrayList<FileInfo> temp = new ArrayList<FileInfo>();
                temp.add(info);
                map.put(key, temp);
            }
        }
        return map;
    }

    /**
     * State 0 means success and restores a hidden list; state 1 means failure and hides it.
     * Nothing happens unless a refresh or retry is pending.
     */
    private void refreshState(int state) {
        if (!isRefreshed) {
            mRefreshLayout.finishRefresh();
            isRefreshed = true;
            if (state == 0) {
                if (mPicTimeRv.getVisibility() == View.GONE) {
                    mPicTimeRv.setVisibility(View.VISIBLE);
                }
            }else if(state == 1) {
                mPicTimeRv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * This finishes the load-more footer only when a load-more gesture started the request, then
     * clears the pending flag.
     */
    private void loadState() {
        if (!isLoadMored) {
            mRefreshLayout.finishLoadMore();
            isLoadMored = true;
        }
    }

    public void goBack (View view) {
        finish();
    }


}
