/*
 * Shows the user's queued song list in a RecyclerView, covered by a LoadSir state layer (loading,
 * empty, error). Reloading never returns data directly: loadOrderSong asks the IOperator host to
 * act and shows the loading page, and the list arrives later as a local broadcast carrying JSON
 * that KaraCmdReceiver parses into SongBean objects. Row taps and the disrupt button are forwarded
 * to the same IOperator. onCreateView must run initViews before initLoadService, because LoadSir
 * wraps mRecyclerView, and the receiver registered there is released in onDestroyView.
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
import android.widget.LinearLayout;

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

public class KaraUserOrderFragment extends BaseFragment {
    private static final String TAG = KaraUserOrderFragment.class.getSimpleName();

    private Context mContext;
    private KaraCmdReceiver mCmdReceiver = null;

    private RecyclerView mRecyclerView;
    private SongAdapter mOrderSongAdapter;
    private LoadService mLoadService = null;

    /**
     * Stays null when the no-argument constructor is used; every use is null-checked, so taps then
     * do nothing and a reload only shows the loading page.
     */
    private IOperator mOperator = null;

    public KaraUserOrderFragment() {
    }

    public KaraUserOrderFragment(IOperator operator) {
        this.mOperator = operator;
    }


    /**
     * The service is built only while mLoadService is null and wraps mRecyclerView, so initViews
     * must already have set the view; tapping a state page such as empty or error runs
     * loadOrderSong again.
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
        // The loading page stays up until a broadcast leads to the empty page or showSuccess.
        mLoadService.showCallback(LoadingCallback.class);
    }


    /**
     * Reload request: the result comes back asynchronously through KaraCmdReceiver, never as a
     * return value.
     */
    private void loadOrderSong() {
        if (mOperator != null) {
            mOperator.onEnterOrder();
        }

        // Relies on initLoadService having run, so this must only be reached after onCreateView.
        mLoadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_kara_user_order, container, false);
        mContext = getContext();
        initViews(view);

        initBroadcastReceiver();
        initLoadService();

        return view;
    }

    private void initViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.app_kara_order_recycler_view_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with an empty list, so no rows show before the first broadcast
        // replaces it.
        mOrderSongAdapter = new SongAdapter(2);
        List<SongBean> orderSongList = new ArrayList<>();
        mOrderSongAdapter.setSongBeanList(orderSongList);
        // Type 1 forwards the tapped SongBean to onTopSong and type 4 to onDeleteSong; any other
        // type is ignored.
        mOrderSongAdapter.setOnViewItemClickListener((type, view, data) -> {
            if (type == 1) {
                // 发送置顶歌曲命令
                if (mOperator != null) {
                    mOperator.onTopSong(data);
                }
            } else if (type == 4) {
                if (mOperator != null) {
                    mOperator.onDeleteSong(data);
                }
            }
        });

        mRecyclerView.setAdapter(mOrderSongAdapter);

        LinearLayout disruptSongLayout = rootView.findViewById(R.id.app_kara_order_disrupt_song);
        // Unlike the row actions, this sends no song; the host decides what to insert.
        disruptSongLayout.setOnClickListener(v -> {
            // 发送插播歌曲命令
            if (mOperator != null) {
                mOperator.onDisruptSong();
            }
        });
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
     * Registers only while mCmdReceiver is null, so a repeated call cannot register twice; it is
     * paired with destroyBroadcastReceiver in onDestroyView.
     */
    private void initBroadcastReceiver() {
        if (mCmdReceiver == null) {
            mCmdReceiver = new KaraCmdReceiver();
            IntentFilter intent = new IntentFilter();
            intent.addAction("ACTION_KARA_CMD_GET_SONG_LIST");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mCmdReceiver, intent);
        }
    }

    private void destroyBroadcastReceiver() {
        if (mCmdReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCmdReceiver);
            // Clearing the field lets the next onCreateView register a fresh receiver.
            mCmdReceiver = null;
        }
    }

    private class KaraCmdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_KARA_CMD_GET_SONG_LIST")) {
                // The list is read from the "getSongList" extra of the broadcast.
                String jsonStr = intent.getExtras().getString("getSongList");
                SongBean[] songBeans = null;
                // A parse failure is only logged and leaves songBeans null, so bad JSON ends up on
                // the same empty page as an empty array.
                try {
                    songBeans = (SongBean[]) JsonUtil.json2ObjectArray(jsonStr, SongBean.class);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }

                // For example, a payload of "[]" gives length 0 and shows EmptyCallback without
                // touching the adapter, so the previous rows stay underneath.
                if (songBeans == null || songBeans.length == 0) {
                    mLoadService.showCallback(EmptyCallback.class);
                    return;
                }

                // Arrays.asList gives a fixed-size list backed by the parsed array, which the
                // adapter then holds as its list.
                refreshOrderList(Arrays.asList(songBeans));
                mLoadService.showSuccess();
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item diffing.
     */
    private void refreshOrderList(List<SongBean> mSongList) {
        mOrderSongAdapter.setSongBeanList(mSongList);
        mOrderSongAdapter.notifyDataSetChanged();
    }


    /**
     * Host callbacks; none returns data, and the shown list changes only when a broadcast reaches
     * refreshOrderList.
     */
    public interface IOperator {

        void onEnterOrder();

        void onTopSong(SongBean songBean);

        void onDeleteSong(SongBean songBean);

        void onDisruptSong();
    }
}
