/*
 * Shows a list of VideoDataBean items, one thumbnail and title per row, using a single layout for
 * every row. setInitData replaces the list and setData appends to it. Each row's click is
 * throttled to one per second and opens a Twitch or YouTube detail screen chosen by the item's
 * sourceId; any other sourceId does nothing on click.
 */
package com.ralsadex.tcast.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.OneTypeItemResourceBinding;
import com.ralsadex.tcast.onlinevideo.view.TwitchDetailActivity;
import com.ralsadex.tcast.onlinevideo.view.VideoDetailActivity;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.util.Ivideoresource;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class OneTypeItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = "OneTypeItemAdapter";
    private List<VideoDataBean> searchVideoDataBeanList = new ArrayList<>();
    private Context mContext;

    public OneTypeItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so only the new range is announced: with 10 rows held and 5
     * added, this calls notifyItemRangeInserted(10, 5). A null list is ignored.
     */
    public void setData(List<VideoDataBean> list) {
        LogUtils.d(TAG, "setData: list = " + list);
        if (list == null) {
            return;
        }
        int startLength = searchVideoDataBeanList.size();
        searchVideoDataBeanList.addAll(list);
        notifyItemRangeInserted(startLength, list.size());
    }

    /**
     * Clears and refills the list, then asks the RecyclerView to redraw every row.
     */
    public void setInitData(List<VideoDataBean> list) {
        LogUtils.d(TAG, "setData: list = " + list);
        searchVideoDataBeanList.clear();
        searchVideoDataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the holder then
        // binds it as OneTypeItemResourceBinding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_type_item_resource, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder<OneTypeItemResourceBinding>(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The item is read at the holder's adapter position rather than at the position argument.
        int adapterPosition = holder.getAdapterPosition();
        VideoDataBean entity = searchVideoDataBeanList.get(adapterPosition);

        // A null entry sets nothing, so the recycled holder keeps the image, title and click
        // handling it last showed.
        if (entity != null) {
            Glide.with(mContext).load(searchVideoDataBeanList.get(adapterPosition).getPictureUrl()).placeholder(R.drawable.default_image_online).error(R.drawable.default_image_online).into(((OneTypeItemResourceBinding) holder.getBinding()).typeResImg);
            ((OneTypeItemResourceBinding) holder.getBinding()).typeResTitle.setText(searchVideoDataBeanList.get(adapterPosition).getTitle());

            // throttleFirst passes the first click and drops any further clicks on the same layout
            // within 1000 ms, so a double tap opens only one detail screen.
            RxView.clicks(((OneTypeItemResourceBinding) holder.getBinding()).typeResLayout).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new DisposableObserver<kotlin.Unit>() {
                        @Override
                        public void onNext(Unit unit) {
                            if (Ivideoresource.SOURCEID_TWITCH.equals(entity.sourceId)) {
                                TwitchDetailActivity.startActivity(mContext, entity);
                            } else if (Ivideoresource.sourceId_youtube.equals(entity.sourceId)) {
                                VideoDetailActivity.startActivity(mContext, entity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return searchVideoDataBeanList == null ? 0 : searchVideoDataBeanList.size();
    }

}
