/*
 * Renders the footer row of a paged list. getRootView inflates a layout holding five status views,
 * and convert shows at most one of them for the status the adapter reports. The hasNet flag starts
 * as true and decides whether a Fail status shows the general failure view or the network-failure
 * view.
 */
package com.ralsadex.bmsearch.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.libaarwrapper.R;

import java.util.Objects;

public final class LoadMoreView extends BaseLoadMoreView {

    /**
     * 网络状态默认true，如果网络失败，则可以调用本方法
     * @param hasNet
     */
    public void setHasNet(boolean hasNet) {
        this.hasNet = hasNet;
    }
    public boolean isHasNet() {
        return hasNet;
    }
    /**
     * Only convert reads this, and only on a Fail status. It keeps its value until set again, so
     * later failures show the network view until it is set back to true.
     */
    private boolean hasNet = true;


    @NonNull
    @Override public View getLoadComplete(@NonNull BaseViewHolder holder) {
        // Each getter finds its view by id in the inflated layout and throws NullPointerException
        // if the layout has no view with that id.
        return Objects.requireNonNull(holder.findView(R.id.tv_name_complete));
    }

    @NonNull
    @Override public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.tv_name_success));
    }

    @NonNull
    @Override public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.tv_name_fail));
    }

    @NonNull
    public View getLoadNetFailView(@NonNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.tv_name_net_fail));
    }

    @NonNull
    @Override public View getLoadingView(@NonNull BaseViewHolder holder) {
        return Objects.requireNonNull(holder.findView(R.id.tv_name_loading));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, int position, @NonNull LoadMoreStatus loadMoreStatus) {
        // All five views are hidden first because the same holder is reused across statuses. A
        // status not handled in the switch leaves the footer blank.
        getLoadingView(helper).setVisibility(View.GONE);
        getLoadComplete(helper).setVisibility(View.GONE);
        getLoadFailView(helper).setVisibility(View.GONE);
        getLoadNetFailView(helper).setVisibility(View.GONE);
        getLoadEndView(helper).setVisibility(View.GONE);
        switch (loadMoreStatus) {
            case Loading:
                getLoadingView(helper).setVisibility(View.VISIBLE);
                break;
            case Complete:
                getLoadComplete(helper).setVisibility(View.VISIBLE);
                break;
            case Fail:
                if (isHasNet()) {
                    getLoadFailView(helper).setVisibility(View.VISIBLE);
                    getLoadNetFailView(helper).setVisibility(View.GONE);
                } else {
                    getLoadNetFailView(helper).setVisibility(View.VISIBLE);
                    getLoadFailView(helper).setVisibility(View.GONE);
                }
                break;
            case End:
                getLoadEndView(helper).setVisibility(View.VISIBLE);
                break;
        }
    }

    @NonNull
    @Override public View getRootView(@NonNull ViewGroup parent) {
       // attachToRoot is false, so the adapter adds the row to the parent, not the inflater.
       return LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout, parent, false);
    }
}
