/*
 * Binds AppListItem rows to a RecyclerView, each row showing a title, an icon loaded from its URL
 * and a status view with status and progress. The item list is the caller's own object, so the
 * caller edits it and calls a notify method to redraw. Taps on the status view pass connection and
 * install-support checks before reaching ItemActionListener.onAppAction, and a dialog appears
 * instead when either check fails. Taps elsewhere on the row go to onAppDetail.
 */
package com.ralsadex.tcast.appinstall;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.view.AppStatusView;
import com.ixralor.main.R;

import java.util.List;

import unnamed.ImageLoader;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import unnamed.AppListItem;
import unnamed.ImageConfig;
import unnamed.InstallManager;

public class NowAppRecyclerViewAdapter extends RecyclerView.Adapter<NowAppRecyclerViewAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; getItemCount reads its current size.
     */
    private final List<AppListItem> items;
    private InstallManager appManager;
    private Context context;

    /**
     * May be null, in which case taps on rows do nothing.
     */
    private final ItemActionListener listener;

    /**
     * Callbacks for the two tap targets of a row: the status view and the rest of the row.
     */
    public interface ItemActionListener {
        void onAppAction(AppListItem item);
        void onAppDetail(AppListItem item);
    }
    public NowAppRecyclerViewAdapter(Context context, List<AppListItem> items, ItemActionListener listener) {
        this.items = items;
        this.listener = listener;
        appManager = InstallManager.getInstance();
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_list_item, parent, false);
        return new NowAppRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Set on every bind because holders are reused; the click listeners read holder.appItem
        // when tapped, so they act on the row currently shown.
        holder.appItem = items.get(position);
        final TempAppItemBean appItem = holder.appItem.getAppItemBean();
        if (holder.appItem != null) {
            holder.title.setText(appItem.getTitle());
            ImageLoader.getInstance().load(appItem.getIconUrl(), holder.icon, ImageConfig.appIconOptions);
        }

        // Shows the status and progress set by the fragment's updaters; a change becomes visible
        // only after a notify call rebinds the row.
        holder.statusView.setAppStatus(holder.appItem.getStatus());
        holder.statusView.setProgress(holder.appItem.getProgress());
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // When not connected, a dialog offers to open the connect screen; when
                    // connected without install support, a dialog offers only cancel.
                    if (appManager.isConnected()) {
                        if (appManager.isAppInstallSupported()) {
                            listener.onAppAction(holder.appItem);
                        } else {
                            new AlertDialog.Builder(context)
                                    .setMessage(R.string.unsupportfunction)
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.connect_tip)
                                .setMessage(R.string.string_connect_tips_message)
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.string_goto_connect, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // Dismisses first, then starts the connect screen with the
                                        // adapter's context.
                                        Connect2Activity.startConnectActivity(context);
                                    }
                                })
                                .show();
                    }
                }
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAppDetail(holder.appItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final ImageView icon;
        final TextView title;
        final AppStatusView statusView;
        /**
         * Not final, because each bind replaces it.
         */
        AppListItem appItem;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            icon = rootView.findViewById(R.id.iv_app_item_icon);
            title = rootView.findViewById(R.id.tv_app_item_title);
            statusView = rootView.findViewById(R.id.asv_app_item);
        }
    }
}
