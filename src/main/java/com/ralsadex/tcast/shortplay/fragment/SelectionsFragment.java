/*
 * Shows one page of a short drama's episodes as a five-column grid and highlights the episode that
 * is playing. Each time the view is created, it asks SelectionsPresenter for the page, and the
 * presenter hands the result back through notifySelection, which replaces the adapter's list.
 * Tapping an episode moves the highlight and broadcasts ACTION_CMD_SELECTION_DRAMA locally for
 * whichever component plays it. The host pushes play-position changes back in through
 * refreshSelectionsData or notifyIndexSetChanged.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.shortplay.adapter.ShortSelectionAdapter;
import com.ralsadex.tcast.shortplay.data.entity.VideoPageEntity;
import com.ralsadex.tcast.shortplay.data.entity.VideoPageTotalEntity;

import java.util.ArrayList;

public class SelectionsFragment  extends BaseFragment implements SelectionsContract.View {
    private final static String TAG = SelectionsFragment.class.getSimpleName();

    private Context mContext;

    private RecyclerView mRecyclerView;

    private  ShortSelectionAdapter mSelectionAdapter;

    private SelectionsContract.Presenter mPresenter;

    /**
     * Zero-based page position of this grid; the presenter adds one when it requests the page.
     */
    private  int  mIndex;

    /**
     * 当前播放的集合
     */
    private int  mPlayIndex = -1;

    /**
     * Album id sent with every page request; onCreate treats null here as the sign that the state
     * must come from the arguments.
     */
    private   String mAid  ;

    /**
     * For the system, which re-creates the fragment with this constructor; onCreate then reads the
     * state back from the arguments.
     */
    public SelectionsFragment() {
    }

    /**
     * Keeps the values in fields for immediate use and also in the arguments, so a copy re-created
     * through the empty constructor gets the same page, play index and album.
     */
    public SelectionsFragment(int position, int playIndex, String aid ) {
        mIndex = position;
        mPlayIndex = playIndex;
        mAid = aid;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("playIndex", playIndex);
        args.putString("aid", aid);
        setArguments(args);
    }

    private void initPresenter() {
        mPresenter = new SelectionsPresenter(this);
        mPresenter.init();
        // Runs from onCreateView, so every new view starts a fresh request; the grid stays empty
        // until notifySelection delivers the result.
        mPresenter.loadSelectionData(mIndex, mAid);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment that the system re-created lacks its album; its state is in the arguments.
        if (mAid == null) {
            mIndex = requireArguments().getInt("position");
            mPlayIndex = requireArguments().getInt("playIndex");
            mAid = requireArguments().getString("aid");
        }
        // Kept for optSelectionDrama, which needs a context to reach LocalBroadcastManager.
        mContext = getContext();
        LogUtils.d(TAG, " onCreate position: "+mIndex+ ", playIndex: "+ mPlayIndex+ ", aid: "+ mAid );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_selections, container, false);
        initViews(view);
        initPresenter();
        LogUtils.d(TAG, " onCreateView position: "+mIndex+", playIndex: "+ mPlayIndex);
        return view;

    }

    private void initViews(View view) {
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        mRecyclerView = view.findViewById(R.id.app_short_selection_recycler_view_list);

        int maxColumn = 5;
        int hOriginOffset = getResources().getDimensionPixelSize(R.dimen.tcast_common_margin_horizontal_outer);
        // hOffset is the width left over after five item widths. With a 1080 px screen, 200 px
        // items and a 20 px outer margin: hOffset = 80, hNormalMargin = 80 / 5 = 16 and
        // hInnerOffset = (80 - 40) / 4 = 10.
        int hOffset = screenWidth - getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_item_width) * maxColumn;
        int hNormalMargin = hOffset / maxColumn;
        int hInnerOffset = (hOffset - hOriginOffset * 2) / (maxColumn - 1);
        int vOffset = getResources().getDimensionPixelSize(R.dimen.tcast_detail_exist_windwo_count_v_offset);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int left = 0;
                int right = 0;
                int top = 0;
                int bottom = 0;
                // For a view that is being removed, getChildAdapterPosition returns
                // RecyclerView.NO_POSITION (-1). Then col is -1, the switch leaves left and right
                // at 0, and top still gets vOffset because -1 < maxColumn.
                int position = parent.getChildAdapterPosition(view);

                int col = position % maxColumn;

                // Only the first row gets a top offset, while every row gets vOffset below it, so
                // the rows end up one vOffset apart.
                if (position < maxColumn) {
                    top = vOffset;
                }
                bottom = vOffset;

                // With the example numbers, the columns get (left, right) of (20, -4), (14, 2),
                // (5, 5), (2, 14) and (-4, 20). The outer edges receive hOriginOffset, and the
                // gaps between columns 0 and 1 and between columns 3 and 4 each sum to
                // hInnerOffset = 10. Columns 0, 1, 3 and 4 each take hNormalMargin = 16 in total,
                // while column 2 takes hInnerOffset.
                switch (col) {
                    case 0:
                        left = hOriginOffset;
                        right = hNormalMargin - hOriginOffset;
                        break;
                    case 1:
                        left = hInnerOffset - (hNormalMargin - hOriginOffset);
                        right = hNormalMargin - left;
                        break;
                    case 2:
                        left = hInnerOffset / 2;
                        right = left;
                        break;
                    case 3:
                        right = hInnerOffset - (hNormalMargin - hOriginOffset);
                        left = hNormalMargin - right;
                        break;
                    case 4:
                        right = hOriginOffset;
                        left = hNormalMargin - right;
                        break;
                    default:
                        break;
                }

                outRect.set(left, top, right, bottom);
            }
        });

        // The span count matches maxColumn, so the decoration's position % maxColumn equals the
        // grid column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with the play index known at creation, so the highlight is set before
        // any data arrives.
        mSelectionAdapter = new ShortSelectionAdapter(1, mPlayIndex);
        ArrayList<VideoPageEntity> emptyList = new ArrayList<>();
        // 设置默认数据为空列表，等接口请求成功的时候再设置
        mSelectionAdapter.setSelectionBeanList(emptyList);

        mSelectionAdapter.setOnViewItemClickListener((viewType, v, position, selectionBean) -> {
            // Compares adapter positions, not episode indexes. getPositionByIndex maps the current
            // play index to its row, and a tap on that row returns early, so the playing episode
            // is not requested again.
            int oldPlayIndex = mSelectionAdapter.getPlayIndex();
            int oldPositionInGroup = mSelectionAdapter.getPositionByIndex(oldPlayIndex);
            if(oldPositionInGroup == position){
                return;
            }
            // Only the old and the new rows are redrawn instead of the whole grid; the broadcast
            // follows so the player can switch to the tapped episode.
            mSelectionAdapter.setPlayIndex(selectionBean.getIndex());
            mSelectionAdapter.notifyItemChanged(oldPositionInGroup);
            mSelectionAdapter.notifyItemChanged(position);
            optSelectionDrama(selectionBean);
        });
        mRecyclerView.setAdapter(mSelectionAdapter);

    }

    /**
     * Sent in-process only, through LocalBroadcastManager. Receivers registered for
     * ACTION_CMD_SELECTION_DRAMA read the episode index, album id, video id, permission flag and
     * coin price from these extras.
     */
    @Override
    public void optSelectionDrama(VideoPageEntity item) {
        Intent intent = new Intent("ACTION_CMD_SELECTION_DRAMA");
        intent.putExtra("index", item.getIndex());
        intent.putExtra("albumId", item.getAid());
        intent.putExtra("videoId", item.getVid());
        intent.putExtra("has_permission", item.hasPermission());
        intent.putExtra("currencyNum", item.getCurrencyNum());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * A result that arrives before initViews has built the adapter is dropped, as is a null body.
     * Otherwise the whole list is replaced and redrawn.
     */
    @Override
    public void notifySelection(VideoPageTotalEntity body) {
        if(mSelectionAdapter != null){
            if(body != null){
                mSelectionAdapter.setSelectionBeanList(body.getList());
                mSelectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Moves the highlight to currentPlayIndex and redraws only that row when it is on this page
     * (-1 means it is not). It then reloads the page, so notifySelection redraws everything with
     * fresh data.
     */
    public void refreshSelectionsData( int  currentPlayIndex ) {
        this.mPlayIndex  = currentPlayIndex;
        if(mSelectionAdapter != null){
            mSelectionAdapter.setPlayIndex(mPlayIndex );
            int currentPositionInGroup = mSelectionAdapter.getPositionByIndex(currentPlayIndex);
            if(currentPositionInGroup != -1){
                mSelectionAdapter.notifyItemChanged(currentPositionInGroup);
            }
            LogUtils.d(TAG, "refreshSelectionsData currentPlayIndex: "+currentPlayIndex+", currentPositionInGroup: "+ currentPositionInGroup);
        }

        if(mPresenter != null){
            mPresenter.loadSelectionData(mIndex, mAid);
        }
    }

    /**
     * Unlike refreshSelectionsData, this sends no request; it redraws the whole grid so that both
     * the old and the new highlighted rows update.
     */
    public  void notifyIndexSetChanged(final int  newIndex){
            // 刷新选集 设置对应播放位置
        mPlayIndex = newIndex;
            if(mSelectionAdapter != null){
                int oldPlayIndex = mSelectionAdapter.getPlayIndex();
                LogUtils.d(TAG, "notifyUpdateSelections oldPlayIndex:"+ oldPlayIndex+ ", currentPlayIndex: " + newIndex );
                mSelectionAdapter.setPlayIndex(newIndex);
                mSelectionAdapter.notifyDataSetChanged();
            }
    }

}
