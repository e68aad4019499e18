/*
 * Specialises the shakeable list for third-party videos by swapping in
 * ThirdPartShortVideoListPresenter and a ThirdVideoListListAdapter, and supplies the extra view
 * calls that this presenter makes. Push results come back as toasts or as a jump to the TV connect
 * page. The presenter finds the item to push through getVideoDataListIndex and getVideoData.
 * startPlay only stores the item instead of playing it locally.
 */
package com.ralsadex.tcast.main.shortvideo.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.main.shortvideo.VideoListAdapter;
import com.ralsadex.tcast.main.shortvideo.VideoListPresenter;
import com.ralsadex.tcast.main.shortvideo.contract.ThirdPartShortVideoListContract;
import com.ralsadex.tcast.main.shortvideo.presenter.ThirdPartShortVideoListPresenter;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.util.SkipHelper;

import java.util.List;

public class ThirdPartShortVideoListFragment extends ShakeableVideoListFragment implements ThirdPartShortVideoListContract.View {

    public static final String FUNCTION_ID_CHENGZI_VIDEO = "funtv";

    /**
     * Points at the same presenter as the parent's field, seen through the third-party contract;
     * that single object receives both the parent's onInit and this class's.
     */
    private ThirdPartShortVideoListContract.Presenter mPresenter;

    public static final String SOURCE_ID = "34";

    private CommonBean mData;

    public static ThirdPartShortVideoListFragment newInstance(String functionId, String landingTemplateId) {
        Bundle bundle = new Bundle();
        ThirdPartShortVideoListFragment fragment = new ThirdPartShortVideoListFragment();
        fillParams(functionId, landingTemplateId, bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected VideoListPresenter createBasePresenter() {
        return new ThirdPartShortVideoListPresenter(this, functionId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run the shake onInit; this second onInit sets the third-party
        // view and creates the display helper.
        mPresenter = (ThirdPartShortVideoListContract.Presenter) presenter;
        mPresenter.onInit(this);

    }

    @Override
    public void showToast(String tips) {
        // Skips the toast once the fragment is detached from a context.
        if (getContext() != null) {
            ToastUtils.showShort(tips);
        }
    }

    @Override
    public void showConnectTvDialog(boolean showTips) {
        FragmentActivity activity = getActivity();
        // Does not navigate while the activity is missing or finishing.
        if (activity != null && !activity.isFinishing()) {
            SkipHelper.skipConnectPage(activity, false, showTips);
        }
    }

    @Override
    public boolean isLocalPlaying() {
        // Always reports local playback as running, unlike the parent's ListPlayer state check.
        return true;
    }

    /**
     * Treats viewId as an index among the RecyclerView's laid-out children and returns that
     * child's adapter position. It returns -1 when the view is absent or has too few children; for
     * example, viewId 1 with three rows on screen gives the adapter position of the second row.
     */
    @Override
    public int getVideoDataListIndex(int viewId) {
        int index = -1;
        if (recyclerView != null) {

            recyclerView.findViewHolderForAdapterPosition(viewId);
            if (recyclerView.getChildCount() > viewId) {
                View childAt = recyclerView.getChildAt(viewId);
                index = recyclerView.getChildAdapterPosition(childAt);
            }
        }
        return index;
    }

    @Override
    public CommonBean getVideoData(int index) {
        CommonBean data = null;
        // Guards against a null list and against the -1 that getVideoDataListIndex can return.
        if (dataList != null && index >= 0 && dataList.size() > index) {
            data = dataList.get(index);
        }
        return data;
    }

    @Override
    protected void createListAdapter(List<CommonBean> data, VideoListAdapter.IItemClick itemClick, RecyclerView recyclerView) {
        adapter = new ThirdVideoListListAdapter(data, itemClick, recyclerView);
    }

    @Override
    public void startPlay(CommonBean data) {
        // Only records the item; no local playback starts here.
        this.mData = data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Both fields hold one presenter, so it receives onRelease from super.onDestroy and
            // again here.
            mPresenter.onRelease();
            mPresenter = null;
        }
    }

}
