/*
 * Shows a carousel of ad images with one full-size ImageView for each AdResourceEntity.
 * onCreateHolder builds each page view in code. onBindView loads the entity's downloaded file into
 * that view with Glide and wires a tap that reports the entity and its position to the listener
 * set through setOnBannerItemClickListener.
 */
package com.ralsadex.bmcomm.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.libad.model.AdResourceEntity;
import com.ralsadex.liblog.TLog;
import com.ralsadex.networkapi.download.DownloadApi;
import com.youth.banner.adapter.BannerAdapter;

import java.io.File;
import java.util.List;

public class AdBannerImageAdapter extends BannerAdapter<AdResourceEntity, AdBannerImageAdapter.BannerViewHolder> {
    /**
     * Optional. While it is null, a tap is only logged.
     */
    private OnBannerItemClickListener onBannerItemClickListener;

    public AdBannerImageAdapter(List<AdResourceEntity> datas) {
        super(datas);
    }

    //创建ViewHolder，可以用layoutInflater，也可用new
    //可以自己设置ImageView的参数eg：宽高、scaleType
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and trims whatever overflows, so images of other aspect
        // ratios leave no blank bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }
    //绑定数据
    @Override
    public void onBindView(BannerViewHolder holder, AdResourceEntity adResourceEntity, int position, int size) {
        // The entity holds only a local path. DownloadApi turns it into the File that Glide loads,
        // and the placeholder drawable shows until the image arrives.
        File file =  DownloadApi.getDownloadFile(adResourceEntity.getLocalPath());
        Glide.with(holder.imageView.getContext())
                .load(file)
                .placeholder(new PlaceHolderDrawable(holder.imageView.getContext()))
                .into(holder.imageView);
        // The listener is set again on every bind and replaces the one left from the view's
        // previous item, so a recycled view reports its current position.
        holder.imageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                TLog.d("DeviceLis","position = "+position);
                // Position was captured at bind time. If the data list has since shrunk below it,
                // the tap is ignored instead of indexing out of range.
                if(position>=0&&position<mDatas.size()){
                    if(onBannerItemClickListener!=null){
                        onBannerItemClickListener.onBannerItemClick(mDatas.get(position),position);
                    }
                }
            }
        });
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(AdResourceEntity adResourceEntity,int position);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }
}
