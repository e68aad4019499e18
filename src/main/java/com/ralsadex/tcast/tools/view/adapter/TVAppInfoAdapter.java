/*
 * Shows a vertical list of TV apps, one row per AppInfoEntity, with a rounded icon, a title and an
 * action label that reads open or update/install. The owner fills the list with
 * setAppInfoEntityList and then notifies the adapter itself. On each bind, the adapter decides
 * whether the app counts as open by looking up the action URL's package name in the entity's
 * other_apps map. It then hands that flag, the action view, the position and the entity to the
 * registered OnItemClickListener, so the owner can attach its own click handling. A current-item
 * index is kept apart from the list and is only read back through getCurrentItem.
 */
package com.ralsadex.tcast.tools.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.tools.data.entity.AppInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class TVAppInfoAdapter extends RecyclerView.Adapter<TVAppInfoAdapter.ItemViewHolder> {


    /**
     * Holds the three row views, looked up once per inflated item_tv_appinfo row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView title;
        TextView action;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.tv_app_info_img);
            title = itemView.findViewById(R.id.tv_app_info_title);
            action = itemView.findViewById(R.id.tv_app_info_action);
        }
    }

    /**
     * The adapter owns this list; incoming lists are copied into it rather than kept.
     */
    private List<AppInfoEntity> mAppInfoEntityList = new ArrayList<>();
    private Context mContext;

    public TVAppInfoAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Index read by getCurrentItem; it is not checked or adjusted when the list is replaced.
     */
    private int mCurrentItem;

    /**
     * A null list is ignored and keeps the old rows. Nothing here notifies the view, so callers
     * must call notifyDataSetChanged afterwards.
     */
    public void setAppInfoEntityList(List<AppInfoEntity> entityList) {
        if (entityList != null) {
            mAppInfoEntityList.clear();
            mAppInfoEntityList.addAll(entityList);
        }
    }

    /**
     * Returns null when the index is at or past the end, for example index 3 with three rows.
     */
    public AppInfoEntity getCurrentItem() {
        if (mCurrentItem < mAppInfoEntityList.size()) {
            return mAppInfoEntityList.get(mCurrentItem);
        }
        return null;
    }

    public void setCurrentItem(int position) {
        mCurrentItem = position;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_tv_appinfo, parent, false);
        return new ItemViewHolder(view);
    }

    private OnItemClickListener mItemClickListener;

    public void setOnViewItemClickListener(OnItemClickListener itemListener) {
        mItemClickListener = itemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        AppInfoEntity entity = mAppInfoEntityList.get(position);
        if (entity != null) {
            // The icon is center-cropped and given 6 dp rounded corners; the default APK drawable
            // shows while loading, for a null URL and on failure.
            Glide.with(mContext)
                    .load(entity.getUrl())
                    .apply(
                      RequestOptions
                              .bitmapTransform(new CenterCrop())
                              .placeholder(R.drawable.apk_default)
                              .fallback(R.drawable.apk_default)
                              .error(R.drawable.apk_default)
                    )
                    .transform(new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCorners(ConvertUtils.dp2px(6))
                    ))
                    .into(holder.img);
            holder.title.setText(entity.getTitle());
            boolean isOpen = false;
            // Example: an action URL with package name com.example.app, and an other_apps map
            // containing that key, gives isOpen true and the open label. A missing map or action
            // URL leaves isOpen false.
            if (entity.getOther_apps() != null && entity.getActionUrl() != null) {
                isOpen = entity.getOther_apps().containsKey(entity.getActionUrl().getPackage_name());
            }
            holder.action.setText(isOpen ? R.string.open : R.string.update_install);
            // The listener is called during binding, not on tap, so it must be set before the
            // first bind; the owner uses the passed action view to wire up clicks.
            mItemClickListener.onItemClick(isOpen, holder.action, position, entity);
        }

    }

    @Override
    public int getItemCount() {
        return mAppInfoEntityList == null ? 0 : mAppInfoEntityList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(boolean isOpen, View view, int position, AppInfoEntity infoEntity);
    }
}
