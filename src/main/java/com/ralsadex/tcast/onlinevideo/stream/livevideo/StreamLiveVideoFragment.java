/*
 * Shows live TV as two linked lists, categories in a ListView and their channels flattened into
 * one RecyclerView, fed by a StreamLivePresenter created in onCreate and started from
 * onCreateView. Results come back through onLoadLiveVideoData and onRefreshProgram, which store
 * the new lists and post a message so handleMessage rebinds and refreshes the adapters. Tapping a
 * category scrolls the channels to that category's first entry, while scrolling the channels
 * highlights the category of the top visible one; tapping a channel asks the presenter to display
 * it. Connection and push-confirmation dialogs go through a lazily fetched DialogHelper whose
 * buttons call back here.
 */
package com.ralsadex.tcast.onlinevideo.stream.livevideo;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLivePlayBean;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoCateBean;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoChannelBean;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.presenter.StreamLivePresenter;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stream live video fragment
 */
public class StreamLiveVideoFragment extends Fragment implements IStreamLiveView, DialogHelper.DialogListener {
    private static final String Tag = LogHelper.makeLogTag("SteamLiveFragment");

    /**
     * Message codes for handler: a full reload of both lists versus a refresh of the channel list
     * only.
     */
    private final static int DATA_RECEIVED = 1000;
    private final static int DATA_PROGRAM_REFRESH = 1001;

    private Context mContext;

    private ListView mChannelCataListView;
    private RecyclerView mChannelPgmsListView;

    private PopupWindow mPopWindow;
    /**
     * Start empty so the adapters built in initViews have a list to count; onLoadLiveVideoData
     * later replaces both references.
     */
    private List<TempLiveVideoCateBean> mCataList = new ArrayList<>();
    private List<TempLiveVideoChannelBean> mPgmsList = new ArrayList<>();

    private CatalogAdapter mChannelCatalogAdapter;
    private ChannelsRecycleAdapter mChannelsAdapter;

    private EmptyLayout mEmptyLayout;
    private StreamLivePresenter mPresenter;

    private DialogHelper mDialogHelper;

    /**
     * Types accepted by showDialog; any other value shows nothing.
     */
    public static final int DIALOG_TYPE_TOCONN = 1;
    public static final int DIALOG_TYPE_SENDED = 2;
    /**
     * Indices of the highlighted category and channel; -1 means none chosen yet.
     */
    private int mSelectCateItem = -1;
    private int mSelectPgmItem = -1;

    /**
     * Runs list updates through messages; created without an explicit Looper, it uses the Looper
     * of the thread that builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATA_RECEIVED:
                    // setData is needed because onLoadLiveVideoData assigns new list objects to
                    // mCataList and mPgmsList, so the adapters would otherwise still hold the old
                    // ones; the full reload also hides the loading view.
                    mChannelCatalogAdapter.setData(mCataList);
                    mChannelsAdapter.setData(mPgmsList);
                    mChannelCatalogAdapter.notifyDataSetChanged();
                    mChannelsAdapter.notifyDataSetChanged();
                    mEmptyLayout.hide();
                    break;
                case DATA_PROGRAM_REFRESH:
                    mChannelsAdapter.setData(mPgmsList);
                    mChannelsAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.i(Tag, "live fragment onCreate");
        mContext = getActivity();
        super.onCreate(savedInstanceState);
        mPresenter = new StreamLivePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i(Tag, "live fragment onCreateView");

        View view = inflater.inflate(R.layout.fragment_stream_livevideo, null);
        initViews(view);
        // Setup runs after initViews so the adapters and mEmptyLayout exist by the time results
        // arrive.
        mPresenter.setup();
        return view;
    }

    private void initViews(View view) {
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.live_emptyLayout);
        // The empty and error buttons retry the same way: show loading again and rerun the
        // presenter setup.
        mEmptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.showLoading();
                mPresenter.setup();
            }
        });

        mEmptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.showLoading();
                mPresenter.setup();
            }
        });

        mEmptyLayout.showLoading();

        mChannelCataListView = (ListView) view.findViewById(R.id.channel_catalog);
        mChannelPgmsListView = (RecyclerView) view.findViewById(R.id.channel_program);

        mChannelCatalogAdapter = new CatalogAdapter(mCataList, mContext);
        mChannelCataListView.setAdapter(mChannelCatalogAdapter);

        mChannelPgmsListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mChannelPgmsListView.setItemAnimator(new DefaultItemAnimator());
        mChannelsAdapter = new ChannelsRecycleAdapter(mContext, mPgmsList, this);
        mChannelPgmsListView.setAdapter(mChannelsAdapter);

        mChannelsAdapter.setOnItemClickListener(new ChannelsRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                Log.i(Tag, "position " + position + " selected");
                // The presenter plays the tapped channel, and the adapter redraws with that row
                // highlighted.
                mPresenter.display(mPgmsList.get(position));

                mSelectPgmItem = position;
                mChannelsAdapter.setSelectItem(position);
                mChannelsAdapter.notifyDataSetChanged();

            }
        });

        mChannelCataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // scroll the channel list to the first channel of the chosen category
                int num = 0;
                int pos;
                // num counts the channels of every category before i; e.g. categories holding 3, 5
                // and 2 channels and a tap on index 2 give num = 3 + 5 = 8. This equals the
                // channel position only if mPgmsList lists channels grouped in category order.
                for (pos = 0; pos < i; pos++) {
                    TempLiveVideoCateBean cate = mCataList.get(pos);
                    num = num + cate.getChannels().length;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mChannelPgmsListView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(num, 0);

                // The first channel of the chosen category also becomes the selected channel.
                mSelectPgmItem = num;
                mChannelsAdapter.setSelectItem(mSelectPgmItem);
                mChannelsAdapter.notifyDataSetChanged();
                // The catalog is redrawn only when the category actually changes.
                if (mSelectCateItem != i) {
                    mSelectCateItem = i;
                    mChannelCatalogAdapter.setSelectItem(mSelectCateItem);
                    mChannelCatalogAdapter.notifyDataSetChanged();
                }

            }
        });

        mChannelPgmsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // highlight the category of the first visible channel
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = 0;
                int cateIndex = 0;

                // NO_POSITION comes back when nothing is laid out, such as an empty list, so there
                // is no category to follow.
                position = layoutManager.findFirstVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                cateIndex = mPgmsList.get(position).getCateIndex();
                // Skipping an unchanged category keeps each scroll step from redrawing the
                // catalog.
                if (cateIndex == mSelectCateItem) {
                    return;
                }

                mSelectCateItem = cateIndex;
                mChannelCatalogAdapter.setSelectItem(mSelectCateItem);
                mChannelCatalogAdapter.notifyDataSetChanged();

            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.i(Tag, "live fragment onActivityCreated");
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onLoadLiveVideoData(List<TempLiveVideoCateBean> cataList, List<TempLiveVideoChannelBean> programList) {
        // Either list being null counts as no data and shows the empty state instead.
        if (cataList != null && programList != null) {
            Log.i(Tag, "fragment onloadliveVideoData list1=" + cataList.size() + " list2=" + programList.size());
            mCataList = cataList;
            mPgmsList = programList;
            // Removing a pending DATA_RECEIVED first collapses quick repeated loads into a single
            // rebind.
            handler.removeMessages(DATA_RECEIVED);
            handler.sendEmptyMessage(DATA_RECEIVED);
        } else {
            mEmptyLayout.showEmpty();
        }
    }


    @Override
    public void showDialog(int type) {
        // The helper is fetched on first use; the dialog listener callbacks below rely on it
        // having been set here.
        if (null == mDialogHelper) {
            mDialogHelper = HelperFactory.getDialogHelper();
        }

        if (type == DIALOG_TYPE_TOCONN) {
            mDialogHelper.showConnectionDialog(mContext, this);
        } else if (type == DIALOG_TYPE_SENDED) {
            mDialogHelper.showTipMessageDialog(mContext, R.string.push_live_watch_tv, this);
        }

    }

    @Deprecated
    @Override
    public void showPopWindow(final int position) {

        // A fresh popup and source list bound to LiveplaySrcAdapter are built on each call.
        View popContentView = LayoutInflater.from(mContext).inflate(R.layout.livevideo_url_select, null);
        ListView listview = (ListView) popContentView.findViewById(R.id.livevideo_url_list);

        List<TempLivePlayBean> list = new ArrayList<>();
        LiveplaySrcAdapter adapter = new LiveplaySrcAdapter(mContext, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                // Picking a source stores it on the channel at the captured position, refreshes
                // the channel list through the presenter, closes the popup and then plays that
                // channel.
                mPgmsList.get(position).setCurPlayList(list.get(pos));
                mPresenter.refreshRecycleView();
                mPopWindow.dismiss();

                mPresenter.display(mPgmsList.get(position));

                mSelectPgmItem = position;
                mChannelsAdapter.setSelectItem(mSelectPgmItem);
                mChannelsAdapter.notifyDataSetChanged();

            }
        });

        // Full-screen and focusable; a background drawable is set along with setOutsideTouchable
        // so touches outside the content can dismiss it.
        mPopWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);

        View rootView = getView();
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        Log.i(Tag, "fragment show pop");

    }

    @Override
    public void onRefreshProgram() {
        // Same collapsing of pending messages as for DATA_RECEIVED, but only the channel adapter
        // is rebound.
        handler.removeMessages(DATA_PROGRAM_REFRESH);
        handler.sendEmptyMessage(DATA_PROGRAM_REFRESH);
    }

    @Override
    public void showToast(final String message) {
        // The toast is posted to run 500 ms later on the handler rather than immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }, 500);

    }

    @Override
    public Context context() {
        return mContext;
    }

    /**
     * The loading and retry hooks from LoadDataView are left empty; this screen shows those states
     * through mEmptyLayout.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        mEmptyLayout.showError();
    }


    //***************************actions of Dialog listener **********************************//
    @Override
    public void onNegativeSelected(View view) {
        mDialogHelper.dismiss();
    }

    @Override
    public void onPositiveSelected(View view) {
        // The positive choice closes the dialog and hands off to the connection screen, passing
        // null through to the presenter.
        mDialogHelper.dismiss();
        mPresenter.navigateToConnectionActivity(mContext, null);
    }
}
