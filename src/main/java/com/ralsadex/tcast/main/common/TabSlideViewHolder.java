/*
 * Binds a list of CommonBean tabs into a horizontally scrolling row whose item view is itself a
 * VPRecyclerView. The holder sets up a horizontal LinearLayoutManager and a spacing decoration
 * once. onBind then creates a TabPageAdapter on first use and swaps its data on later binds. Each
 * tab shows a title and a Glide-loaded picture. A tap sends two BI reports, then either shows a
 * toast or routes to the tabs screen with the tab's id, title, style and remote-cast flag.
 */
package com.ralsadex.tcast.main.common;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.view.VPRecyclerView;

import java.util.List;

/**
 * 横向滑动的 tab
 */
public class TabSlideViewHolder extends CommonViewHolder<List<CommonBean>> {

    /**
     * Created lazily on the first non-null bind, so the same adapter instance is reused when this
     * holder is rebound.
     */
    private TabPageAdapter mTabPageAdapter = null;

    private VPRecyclerView mRecyclerView;
    private boolean mFromRemoteCast = false;

    public TabSlideViewHolder(View itemView, boolean fromRemoteCast) {
        super(itemView);
        mFromRemoteCast = fromRemoteCast;
        // The inflated layout root must be a VPRecyclerView, or this cast throws.
        mRecyclerView = (VPRecyclerView) itemView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Outer edges get 16dp and the gaps between tabs get 20dp. With 3 tabs, position 0
                // gets left 16 and right 20, position 1 gets right 20, and position 2 gets right
                // 16. An adapter must be set before layout, because getAdapter() is dereferenced
                // here.
                int itemPosition = parent.getChildAdapterPosition(view);
                int tatalCount = parent.getAdapter().getItemCount();
                if (itemPosition == 0) {
                    outRect.left = ConvertUtils.dp2px(16);
                }

                if (itemPosition == tatalCount-1) {
                    outRect.right = ConvertUtils.dp2px(16);
                } else {
                    outRect.right = ConvertUtils.dp2px(20);
                }

            }
        });
    }

    public static TabSlideViewHolder createViewHolder(ViewGroup parent, boolean fromRemoteCast) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_home_page_tabs_recycler, parent, false);
        return new TabSlideViewHolder(inflate, fromRemoteCast);
    }

    @Override
    public void onBind(List<CommonBean> commonBeans) {
        // A null list leaves whatever the row already shows.
        if (commonBeans == null) {
            return;
        }
        if (mTabPageAdapter == null) {
            mTabPageAdapter = new TabPageAdapter(commonBeans, mFromRemoteCast);
            mRecyclerView.setAdapter(mTabPageAdapter);
        } else {
            // setNewInstance replaces the existing adapter's list with the given one instead of
            // creating a new adapter.
            mTabPageAdapter.setNewInstance(commonBeans);
        }
    }


    static class TabPageAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
        private static final String TAG = TabPageAdapter.class.getSimpleName();

        private ImageView image_ic;
        private TextView tv_title;

        /**
         * Copied from the holder so the click handler can block remote-cast navigation or pass the
         * flag along.
         */
        private boolean mFromRemoteCast = false;
        public TabPageAdapter(List<CommonBean> data, boolean fromRemoteCast) {
            super(R.layout.tcast_item_template_home_page_tabs, data);
            mFromRemoteCast = fromRemoteCast;
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonBean data) {
            image_ic = helper.getView(R.id.image_ic);
            tv_title = helper.getView(R.id.tv_title);
            String title = data.title;
            String pictureUrl = data.pictureUrl;
            tv_title.setText(title);
            GlideApp.with(image_ic.getContext())
                    .load(pictureUrl)
                    .into(image_ic);
            CommonBean finalData = data;
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //BI上报：首页运营位点击
                    CommonUtil.BIReport_Position_Click(finalData.getBIPostion() + "|" + finalData.title);

                    LogUtils.d(TAG, "itemView clickedItem: " + finalData);

                    //BI上报：短剧内容点击
                    CommonUtil.biReportShortDramaContentClick(
                            "Android", "1", finalData.title, "tabs",
                            String.valueOf(finalData.columnIndex) , String.valueOf(finalData.contentPosition), "", "");

                    // Function id "801" is refused with a toast only when the row was built for
                    // remote casting. Every other tab, and 801 outside remote casting, opens the
                    // tabs route.
                    if (finalData.functionId !=null && finalData.functionId.equals("801") && mFromRemoteCast) {
                        ToastUtils.showShort("暂不支持短视频，远程投屏");
                    } else {
                        // The "from" extra carries the remote-cast flag, and "style" carries the
                        // tab's style value.
                        ARouter.getInstance()
                                .build("/tcast/main/view/TabsActivity")
                                .withString("functionId", finalData.functionId)
                                .withString("functionName", finalData.title)
                                .withInt("style", finalData.style)
                                .withBoolean("from", mFromRemoteCast)
                                .navigation();
                    }
                }
            });

        }

    }
}
