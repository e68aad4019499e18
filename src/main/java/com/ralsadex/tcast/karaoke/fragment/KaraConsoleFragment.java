/*
 * Shows a list of recommended songs fetched over the network with an app token that arrives by
 * local broadcast. The receiver stores the token and starts a fetch. Results are converted from
 * SongDetail to SongBean and placed in the adapter. A LoadSir wrapper around the list switches
 * between loading, empty, error and success views. Taps on list items are forwarded to the
 * IOperator given at construction. The token outlives the view, so a recreated view fetches again
 * without waiting for a new broadcast.
 */
package com.ralsadex.tcast.karaoke.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.karaoke.adapter.SongAdapter;
import com.ralsadex.tcast.karaoke.bean.SongBean;
import com.ralsadex.tcast.karaoke.bean.SongDetail;
import com.ralsadex.tcast.karaoke.fragment.data.api.RecommendApi;
import com.ralsadex.tcast.karaoke.fragment.data.resp.RecommendResp;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName KaraConsoleFragment
 * @Description 点唱平台控制台页
 */
public class KaraConsoleFragment extends BaseFragment {

    private static final String TAG = KaraConsoleFragment.class.getSimpleName();
    /**
     * Taken from the inflated view in onCreateView. It must be set before initBroadcastReceiver
     * uses it, and it is reused for unregistering.
     */
    private Context mContext = null;

    private SongAdapter mHotSongAdapter = null;
    private RecyclerView mRecyclerView = null;

    private KaraCmdReceiver mCmdReceiver = null;
    private IOperator mOperator = null;
    /**
     * Cleared in onDestroyView so the next view builds a new wrapper around its own RecyclerView.
     * While it is null, fetch results update only the adapter.
     */
    private LoadService mLoadService = null;
    /**
     * Set only by KaraCmdReceiver and never cleared, so it survives view recreation and is reused
     * by the retry handler.
     */
    private String mAppToken = null;

    /**
     * 点唱平台控制台页的操作监听
     */
    public interface IOperator {
        /**
         * 添加歌曲
         * @param songBean 流行热歌Bean
         */
        void onAddSong(SongBean songBean);

        /**
         * 添加歌曲并置顶
         * @param songBean 流行热歌Bean
         */
        void onAddAndTopSong(SongBean songBean);
    }

    public KaraConsoleFragment() {
    }

    /**
     * With the no-argument constructor mOperator stays null, and item taps are silently dropped.
     */
    public KaraConsoleFragment(IOperator operator) {
        mOperator = operator;
    }

    private void initLoadService() {
        if(mLoadService == null) {
            // register wraps mRecyclerView, so initViews must have run first. The lambda is the
            // retry handler for a tap on the empty or error view: it refetches only when a token
            // is known and returns to loading either way.
            mLoadService = new LoadSir.Builder()
                    .addCallback(new LoadingCallback())
                    .addCallback(new EmptyCallback())
                    .addCallback(new ErrorCallback())
                    .build()
                    .register(mRecyclerView, view -> {
                        if(mAppToken != null) {
                            getRecommendSong(mAppToken);
                        }
                        mLoadService.showCallback(LoadingCallback.class);
                    });
        }
        // Loading stays until a fetch finishes. A token kept from an earlier view fetches again now.
        mLoadService.showCallback(LoadingCallback.class);
        if(mAppToken != null) {
            getRecommendSong(mAppToken);
        }
    }

    private void initViews(View view) {
        // 加载热门歌曲列表
        mRecyclerView = view.findViewById(R.id.app_recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with an empty list so the adapter can be attached before any data arrives.
        mHotSongAdapter = new SongAdapter(1);
        List<SongBean> songList = new ArrayList<>();
        mHotSongAdapter.setSongBeanList(songList);
        mHotSongAdapter.setOnViewItemClickListener((type, item, data) -> {
            // Click type 3 means add and move to the top, and type 2 means plain add. Other types
            // are ignored, as are taps while no operator is set.
            if(type == 3) {
                if(mOperator != null) {
                    mOperator.onAddAndTopSong(data);
                }
            }else if(type == 2) {
                if(mOperator != null) {
                    mOperator.onAddSong(data);
                }
            }
        });
        mRecyclerView.setAdapter(mHotSongAdapter);
    }

    private void initBroadcastReceiver() {
        // The null check prevents a second registration. destroyBroadcastReceiver nulls the field,
        // so each new view registers again.
        if(mCmdReceiver == null) {
            mCmdReceiver = new KaraCmdReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // Only the token action is registered. Song-list broadcasts from KaraService never
            // reach this receiver.
            intentFilter.addAction("ACTION_KARA_CMD_GET_TOKEN");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mCmdReceiver, intentFilter);
        }
    }

    private void destroyBroadcastReceiver() {
        if(mCmdReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCmdReceiver);
            mCmdReceiver = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_kara_console, container, false);
        mContext = view.getContext();
        // Order matters: views first so mRecyclerView exists, then the receiver, then the load
        // wrapper that needs the RecyclerView and may fetch with a stored token.
        initViews(view);
        initBroadcastReceiver();
        initLoadService();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops later token broadcasts from starting fetches for a destroyed view.
        // Clearing mLoadService makes late results skip the state views.
        destroyBroadcastReceiver();
        mLoadService = null;
    }

    /**
     * 从网络中获取热歌列表
     */
    private void getRecommendSong(String appToken) {
        ApiSubscriber recommendSubscriber = new ApiSubscriber<RecommendResp>() {
            @Override
            public void onNext(RecommendResp resp) {
                // A null response or null data changes nothing, so the page keeps showing loading
                // until a retry or a new token.
                if(resp != null && resp.getData() != null) {
                    refreshSongList(resp.getData().getSongs());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(TAG, e.getMessage());
                // Once the view is gone mLoadService is null, and an error is only logged.
                if(mLoadService != null)
                    mLoadService.showCallback(ErrorCallback.class);
            }
        };
        RecommendApi recommendApi = new RecommendApi("100034", appToken);
        // Runs asynchronously. Each call starts a new request, so two token broadcasts in a row
        // produce two fetches, and the later result to arrive decides what the list shows.
        ApiExecutor.execute(recommendApi.build(), recommendSubscriber);
    }

    private void refreshSongList(List<SongDetail> songDetails) {
        List<SongBean> songBeanList = new ArrayList<>();
        for (int i = 0; i < songDetails.size(); i++) {
            SongDetail songDetail = songDetails.get(i);
            SongBean songBean = new SongBean();
            songBean.setSongId(songDetail.getSong_id());
            songBean.setSongName(songDetail.getSong_name());
            songBean.setSingerName(songDetail.getSinger_name());
            songBean.setCoverUrl(songDetail.getAlbum_img());
            // Boolean flags become int markers. For example, need_vip true and has_mv false give
            // vip 1 and hasMv 0.
            songBean.setVip(songDetail.isNeed_vip() ? 1 : 0);
            songBean.setHasMv(songDetail.isHas_mv() ? 1 : 0);
            songBeanList.add(songBean);
        }
        if (mLoadService != null) {
            // A result with zero songs shows the empty view instead of a blank list. Any song at
            // all shows the list.
            if (songBeanList.size() > 0) {
                mLoadService.showSuccess();
            } else {
                mLoadService.showCallback(EmptyCallback.class);
            }
        }
        // The adapter gets a new list object each time, and the full refresh replaces every row.
        mHotSongAdapter.setSongBeanList(songBeanList);
        mHotSongAdapter.notifyDataSetChanged();
    }

    /**
     * 接收客户端点歌程序指令
     */
    private class KaraCmdReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so this check always passes for intents from
            // that registration. The token is stored before fetching so retries can reuse it.
            if(intent.getAction().equals("ACTION_KARA_CMD_GET_TOKEN")) {
                Bundle bundle = intent.getExtras();
                mAppToken = bundle.getString("getAppToken");
                getRecommendSong(mAppToken);
            }
        }
    }
}
