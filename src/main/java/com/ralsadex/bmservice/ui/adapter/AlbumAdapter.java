/*
 * Banner adapter that shows a list of image URLs as square pictures. Each page is a
 * FixedRatioImageView built in code to fill the page. Before handing the URL to Glide with a
 * placeholder, binding checks that the view's context is a live activity. Pages bound while the
 * activity is finishing or destroyed are left as they were.
 */
package com.ralsadex.bmservice.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.ui.view.FixedRatioImageView;
import com.ralsadex.libaarwrapper.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AlbumAdapter extends BannerAdapter<String, AlbumAdapter.AlbumViewHolder>  {

    public AlbumAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public AlbumViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Views are created in code rather than inflated, so the layout params are set by hand to
        // fill the banner page.
        FixedRatioImageView imageView = new FixedRatioImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new AlbumAdapter.AlbumViewHolder(imageView);
    }

    @Override
    public void onBindView(AlbumViewHolder holder, String data, int position, int size) {

        Context context = holder.imageView.getContext();
        // Glide.with fails for a destroyed activity, so binding is skipped when the context is not
        // an Activity or the activity is going away. In that case a reused view keeps whatever
        // image it showed last.
        if (!(context instanceof Activity) || isDestroy((Activity) context)) {
            return;
        }

        // A ratio of 1 makes every page square, whatever the size of the source image.
        holder.imageView.setAspectRatio(1);

        Glide
                .with(holder.imageView.getContext())
                .load(data).placeholder(R.drawable.ic_placeholder)
                .into(holder.imageView);

    }

    public int dp2px(float px){
        return AutoSizeUtils.dp2px(getViewHolder().imageView.getContext(),px);
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        FixedRatioImageView imageView;

        public AlbumViewHolder(FixedRatioImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    /**
     * Returns true for a null, finishing or destroyed activity, and any of these cases stops the
     * image load above.
     */
    public static boolean isDestroy(Activity activity) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }
}
