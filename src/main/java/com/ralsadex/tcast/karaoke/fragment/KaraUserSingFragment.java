/*
 * Shows the user's sung-song history list in a RecyclerView under a LoadSir state layer, and lets
 * a row be added back through the host. Each reload calls IOperator.onEnterSing and shows the
 * loading page. The data arrives later as a local broadcast with JSON under "getHistorySongList",
 * which KaraCmdReceiver parses and either shows as the empty page or puts into the adapter.
 * initViews must run before initLoadService because LoadSir wraps mRecyclerView. The receiver
 * registered in onCreateView is released in onDestroyView.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.karaoke.adapter.SongAdapter;
import com.ralsadex.tcast.karaoke.bean.SongBean;
import com.ralsadex.tcast.karaoke.util.JsonUtil;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KaraUserSingFragment extends BaseFragment {
    private static final String TAG = KaraUserSingFragment.class.getSimpleName();

    private Context mContext;
    private KaraCmdReceiver mCmdReceiver = null;

    private RecyclerView mRecyclerView;
    private SongAdapter mOrderSongAdapter;
    private LoadService mLoadService = null;

    /**
     * Null with the no-argument constructor; each call through it is null-checked, so adds are
     * then dropped.
     */
    private IOperator mOperator = null;

    public KaraUserSingFragment() {
    }

    public KaraUserSingFragment(IOperator operator) {
        this.mOperator = operator;
    }


    /**
     * Built only once while mLoadService is null; tapping an empty or error page reloads through
     * loadOrderSong.
     */
    private void initLoadService() {
        if (null == mLoadService) {
            mLoadService = new LoadSir.Builder()
                    .addCallback(new LoadingCallback())
                    .addCallback(new EmptyCallback())
                    .addCallback(new ErrorCallback())
                    .build()
                    //注册View onClickListener
                    .register(mRecyclerView, v -> {
                        loadOrderSong();
                    });
        }
        mLoadService.showCallback(LoadingCallback.class);
    }


    /**
     * Despite the name, this asks the host for the sing list through onEnterSing; the answer comes
     * only through KaraCmdReceiver.
     */
    private void loadOrderSong() {
        if (mOperator != null) {
            mOperator.onEnterSing();
        }

        // Needs mLoadService, so it must only run after onCreateView has called initLoadService.
        mLoadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_kara_user_sing, container, false);
        mContext = getContext();
        initViews(view);

        initBroadcastReceiver();
        initLoadService();

        return view;
    }

    private void initViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.app_kara_sing_recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is built with 3 rather than the 2 used for the order list, and starts with
        // an empty list until the first broadcast.
        mOrderSongAdapter = new SongAdapter(3);
        List<SongBean> singSongList = new ArrayList<>();
        mOrderSongAdapter.setSongBeanList(singSongList);

        // Only type 2 is handled, forwarding the tapped SongBean to onAddSong; all other tap types
        // are ignored.
        mOrderSongAdapter.setOnViewItemClickListener((type, view, data) -> {
            if (type == 2) {
                // 发送添加歌曲命令
                if (mOperator != null) {
                    mOperator.onAddSong(data);
                }
            }
        });
        mRecyclerView.setAdapter(mOrderSongAdapter);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        loadOrderSong();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyBroadcastReceiver();
    }

    /**
     * Listens for ACTION_KARA_CMD_SING_SONG_LIST only; the null check keeps repeat calls from
     * registering twice.
     */
    private void initBroadcastReceiver() {
        if (mCmdReceiver == null) {
            mCmdReceiver = new KaraCmdReceiver();
            IntentFilter intent = new IntentFilter();
            intent.addAction("ACTION_KARA_CMD_SING_SONG_LIST");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mCmdReceiver, intent);
        }
    }

    private void destroyBroadcastReceiver() {
        if (mCmdReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCmdReceiver);
            // Nulling the field lets a recreated view register again.
            mCmdReceiver = null;
        }
    }

    private class KaraCmdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_KARA_CMD_SING_SONG_LIST")) {
                // The sing list travels under the "getHistorySongList" extra, not the
                // "getSongList" key used by the order list.
                String jsonStr = intent.getExtras().getString("getHistorySongList");
                SongBean[] songBeans = null;
                // Parse errors are logged and treated like an empty result, because songBeans
                // stays null.
                try {
                    songBeans = (SongBean[]) JsonUtil.json2ObjectArray(jsonStr, SongBean.class);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }

                // An empty or unparsable payload shows EmptyCallback and leaves the adapter's old
                // rows in place beneath it.
                if (songBeans == null || songBeans.length == 0) {
                    mLoadService.showCallback(EmptyCallback.class);
                    return;
                }

                refreshOrderList(Arrays.asList(songBeans));
                mLoadService.showSuccess();
            }
        }
    }

    /**
     * Swaps in the whole list and refreshes every row.
     */
    private void refreshOrderList(List<SongBean> mSongList) {
        mOrderSongAdapter.setSongBeanList(mSongList);
        mOrderSongAdapter.notifyDataSetChanged();
    }


    /**
     * Host callbacks: onEnterSing starts a reload, onAddSong passes the chosen row.
     */
    public interface IOperator {

        void onEnterSing();

        void onAddSong(SongBean songBean);
    }
}
