/*
 * Shows a list of TV apps as rows with an icon, a name and a ViewFlipper that shows either an open
 * button or edit controls (add-to-home and uninstall). The setters only swap the list reference or
 * the mode flag, so the caller must notify the adapter before rows rebind. Each bind reads the
 * current mode and installs or clears the click listeners for that mode. Clicks go to the
 * OnClickListener along with the item and the position captured when the row was bound.
 */
package com.ralsadex.tcast.appinstall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.List;

public class TVAppRecyclerViewAdapter extends RecyclerView.Adapter<TVAppRecyclerViewAdapter.ViewHolder> {
    /**
     * Indices passed to ViewFlipper.setDisplayedChild, so they must follow the order of the
     * flipper's children in the row layout.
     */
    private final int SHOW_EDIT_APPS_LAYOUT = 0;
    private final int SHOW_EDIT_OPEN_BUTTON = 1;

    private static final String TAG = "TVAppRVAdapter";
    private OnClickListener onClickListener;
    private List<MyTVAppsInfo> tvAppsInfoList;
    /**
     * Starts false, so rows start with the open button showing.
     */
    private boolean isEditAppState = false;

    public TVAppRecyclerViewAdapter(List<MyTVAppsInfo> items, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        tvAppsInfoList = items;
    }

    /**
     * Only the reference changes; rows are not refreshed until the caller notifies the adapter.
     */
    public void setTvAppsInfoList(List<MyTVAppsInfo> tvAppsInfoList) {
        this.tvAppsInfoList = tvAppsInfoList;
    }

    /**
     * Takes effect only on rows bound after this call, so it needs a notify to update visible
     * rows.
     */
    public void setEditAppState(boolean editAppState) {
        isEditAppState = editAppState;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tv_app_fragment_app_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // This index is captured by the edit-mode click listeners and passed to the callbacks as
        // the item's id.
        final int index = holder.getAdapterPosition();
        final MyTVAppsInfo tvAppsInfo = tvAppsInfoList.get(index);
        holder.mName.setText(tvAppsInfo.getAppName());
        // Icon is fitted and drawn with rounded corners
        Glide.with(holder.mImageView)
                .load(tvAppsInfo.getIconPath())
                .apply(RequestOptions.bitmapTransform(new FitCenter())
                        .placeholder(R.drawable.apk_default)
                        .fallback(R.drawable.apk_default)
                        .error(R.drawable.apk_default))
                .transform(new MultiTransformation<>(new FitCenter(),
                        new RoundedCorners(ConvertUtils.dp2px(12)))
                ).into(holder.mImageView);
        holder.open_app_on_tv.setText(R.string.open);
        holder.open_app_on_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onOpenButtonClick(tvAppsInfo);
                }
            }
        });
        // Each branch sets or clears every button listener because recycled holders keep the
        // listeners from their previous bind.
        if (isEditAppState) {
            holder.viewFlipper.setDisplayedChild(SHOW_EDIT_APPS_LAYOUT);
            // The open button is hidden in edit mode, and clearing its listener keeps it from
            // firing.
            holder.open_app_on_tv.setOnClickListener(null);
            holder.addToHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onAddHomeBtnClick(tvAppsInfo, index);
                    }
                }
            });
            holder.uninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onDeleteBtnClick(tvAppsInfo, index);
                    }
                }
            });
            // Both the drawable and the enabled state follow the same flag, so a disabled
            // add-to-home button stays on screen in its disabled look.
            holder.addToHome.setBackgroundResource(tvAppsInfo.isAddHomeBtnVisible()
                    ? R.drawable.app_list_item_add_to_home : R.drawable.app_list_item_add_to_home_dis);
            holder.addToHome.setEnabled(tvAppsInfo.isAddHomeBtnVisible());
            // INVISIBLE rather than GONE keeps the button's space, so system-app rows line up with
            // the others.
            holder.uninstall.setVisibility(tvAppsInfo.isSystemApp() ? View.INVISIBLE : View.VISIBLE);
        } else {
            holder.viewFlipper.setDisplayedChild(SHOW_EDIT_OPEN_BUTTON);
            // Clears the edit-mode listeners left by an earlier edit bind, since those buttons are
            // hidden now.
            holder.uninstall.setOnClickListener(null);
            holder.addToHome.setOnClickListener(null);
            holder.open_app_on_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onOpenButtonClick(tvAppsInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, whether it came from the constructor or the setter, or this
        // throws.
        return tvAppsInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final ImageView mImageView;
        ViewFlipper viewFlipper;
        final TextView mName;
        final TextView open_app_on_tv;

        ViewGroup editAppsLayout;
        ImageButton addToHome;
        ImageButton uninstall;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = (ImageView) mView.findViewById(R.id.iv_app_item_icon);
            mName = (TextView) mView.findViewById(R.id.tv_app_item_title);
            open_app_on_tv = (TextView) mView.findViewById(R.id.open_app_on_tv);
            editAppsLayout = (ViewGroup) mView.findViewById(R.id.edit_apps_layout);
            addToHome = (ImageButton) mView.findViewById(R.id.add_to_home);
            uninstall = (ImageButton) mView.findViewById(R.id.uninstall);
            viewFlipper = (ViewFlipper) mView.findViewById(R.id.view_flipper);
        }
    }

    /**
     * Copies the listed fields from a TVAppsInfo and adds a per-item flag that controls whether
     * the add-to-home button is enabled in edit mode.
     */
    public static class MyTVAppsInfo extends TVAppsInfo {
        private boolean addHomeBtnVisible;

        public MyTVAppsInfo(TVAppsInfo tvAppsInfo, boolean addHomeBtnVisible) {
            setAppName(tvAppsInfo.getAppName());
            setIconPath(tvAppsInfo.getIconPath());
            setPkgName(tvAppsInfo.getPkgName());
            setSystemApp(tvAppsInfo.isSystemApp());
            setVersionCode(tvAppsInfo.getVersionCode());
            setVersionName(tvAppsInfo.getVersionName());
            setCacheSize(tvAppsInfo.getCacheSize());
            setCodeSize(tvAppsInfo.getCodeSize());
            setDataSize(tvAppsInfo.getDataSize());
            this.addHomeBtnVisible = addHomeBtnVisible;
        }

        public boolean isAddHomeBtnVisible() {
            return addHomeBtnVisible;
        }

        public void setAddHomeBtnVisible(boolean addHomeBtnVisible) {
            this.addHomeBtnVisible = addHomeBtnVisible;
        }
    }

    /**
     * In the delete and add-home callbacks, id is the adapter position recorded when the row was
     * bound.
     */
    public interface OnClickListener {
        void onOpenButtonClick(MyTVAppsInfo appsInfo);

        void onDeleteBtnClick(MyTVAppsInfo appsInfo, int id);

        void onAddHomeBtnClick(MyTVAppsInfo appsInfo, int id);
    }
}
