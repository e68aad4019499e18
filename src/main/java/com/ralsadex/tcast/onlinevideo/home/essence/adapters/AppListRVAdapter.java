/*
 * A RecyclerView adapter that shows at most eight TV apps as icon tiles, with one trailing "plus"
 * tile whenever the list is shorter than eight. getItemCount and getItemViewType decide how many
 * tiles there are and which kind sits at each position. onCreateViewHolder and onBindViewHolder
 * hand off to createItemViewHolder and bindItemViewHolder, which pick the layout and the listeners
 * by that view type. Tapping an app tile goes through openApp, which uses the shared store and
 * context fields.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.List;

import unnamed.BiReporter;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.InstallManager;

public class AppListRVAdapter extends RecyclerView.Adapter {
    private List<TVAppsInfo> apps;
    private Context context;
    private InstallManager store;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only builds subclasses of
        // AppListItemViewHolder.
        bindItemViewHolder((AppListItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Reports the open event and starts the app through the store, then shows a tip dialog whose
     * single button only dismisses it.
     */
    private void openApp(TVAppsInfo appInfo)
    {
        BiReporter.reportEvent("app_open_tv", appInfo.getAppItem().name);
        store.startApp(appInfo.getAppItem());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.open_app_tip));
        builder.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The values returned by getItemViewType and matched again in createItemViewHolder.
     */
    private static final int APP_ITEM_TYPE = 1;
    private static final int PLUS_ITEM_TYPE = 2;

    /**
     * Looks up the icon and delete-badge views once per inflated tile, so binding can reuse them
     * on every recycle.
     */
    public class AppItemViewHolder extends AppListItemViewHolder {
        public ImageView deleteIcon;
        public ImageView iconView;

        public AppItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(com.ralsadex.common.R.id.image);
            deleteIcon = (ImageView) itemView.findViewById(R.id.delete_icon);
        }
    }

    public class PlusItemViewHolder extends AppListItemViewHolder {
        public PlusItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class AppListItemViewHolder extends RecyclerView.ViewHolder {
        public AppListItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    @NonNull
    public AppListItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == APP_ITEM_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applist_view_item, parent, false);
            return new AppItemViewHolder(itemView);
        } else if (viewType == PLUS_ITEM_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applist_view_plus_item, parent, false);
            return new PlusItemViewHolder(itemView);
        }
        return null;
    }

    /**
     * App tiles take their data from apps at the same index, which works because the plus tile can
     * only sit at index apps.size(). Plus tiles get no binding.
     */
    public void bindItemViewHolder(@NonNull AppListItemViewHolder viewHolder, int position) {
        if (viewHolder instanceof AppItemViewHolder) {
            AppItemViewHolder appItemViewHolder = (AppItemViewHolder) viewHolder;
            final TVAppsInfo app = apps.get(position);
            // Listeners are set again on every bind because a recycled holder may have shown a
            // different app.
            appItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApp(app);
                }
            });
            ImageLoader.getInstance().displayImage(app.getIconPath(),
                    appItemViewHolder.iconView, ImageConfig.appIconOptions);
            // Returning true consumes the long press, so it never falls through to the click
            // listener.
            appItemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        } else if (viewHolder instanceof PlusItemViewHolder) {
        }
    }

    // At most 8 items; with fewer apps a trailing "plus" item is shown
    @Override
    public int getItemCount() {
        // For example, 3 apps give 4 items (positions 0–2 are apps, 3 is plus), 8 or 12 apps give
        // exactly 8 with no plus, and a null list gives 0.
        return apps != null ? (apps.size() < 8 ? apps.size() + 1 : 8) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The plus tile is the last position counted by getItemCount when there are fewer than 8
        // apps: with 5 apps, positions 0–4 are apps and position 5 is plus. The -1 result only
        // comes from a null list, which getItemCount reports as empty.
        if (apps != null) {
            if (apps.size() < 8) {
                if (position != apps.size()) {
                    return APP_ITEM_TYPE;
                } else {
                    return PLUS_ITEM_TYPE;
                }
            } else {
                return APP_ITEM_TYPE;
            }
        }
        return -1;
    }
}
