/*
 * Shows a horizontal row of TV apps, at most eight, ending in an add tile when there are fewer
 * than eight, with an edit mode for removing apps. init inflates the row and sets its spacing; a
 * caller then builds an AppListRVAdapter through this view, because the adapter wires the view's
 * done button, and passes it to setAdapter. Every tap goes through MyClickListener, which checks
 * isDeletingApp. Normally an icon opens the app on the TV and the add tile posts a sticky event. A
 * long press enters edit mode, delete icons remove apps from the SQLite list and from the adapter,
 * and the done button ends the mode.
 */
package com.ralsadex.tcast.home.essence.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.home.essence.adapters.MarkedAppListSQLiteOpenHelper;
import com.ralsadex.tcast.onlinevideo.eventbusEvent.EnterTvAppFragmentEvent;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.DensityUtils;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplistView extends FrameLayout {
    private RecyclerView applistRV;
    private AppListRVAdapter appListRVAdapter;
    /**
     * Context that Glide loads icons with; set once in init.
     */
    private Context mContext;
    /**
     * Belongs to this view, but its click handler and visibility are set by the adapter.
     */
    private View doneBtn;

    public ApplistView(@NonNull Context context) {
        this(context, null);
    }

    public ApplistView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplistView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without a parent, then added as this FrameLayout's child at the end of init.
        View root = View.inflate(context, R.layout.applist_view, null);
        TextView titleView = root.findViewById(R.id.tv_essence_channel);
        titleView.setText(R.string.app_title);

        doneBtn = root.findViewById(R.id.doneBtn);

        applistRV = root.findViewById(R.id.applist_rv);
        applistRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        applistRV.addItemDecoration(new MyAppListItemDecoration());
        addView(root);
    }

    public void setAdapter(AppListRVAdapter appListRVAdapter) {
        // Keeps the adapter as well as attaching it; the list and the edit state live in the
        // adapter.
        this.appListRVAdapter = appListRVAdapter;
        applistRV.setAdapter(appListRVAdapter);
    }

    /**
     * this adapter should hold the data that we can modify the app list.
     */

    public class AppListRVAdapter extends RecyclerView.Adapter<AppListRVAdapter.AppListItemViewHolder> {
        private static final String TAG = "AppListRVAdapter";
        /**
         * Holds at most eight apps: a new list of the first eight, or the caller's own list when
         * it has eight or fewer, in which case deletions also shrink the caller's list.
         */
        private List<TVAppsInfo> tvAppsInfos;
        private AppManagerProxy appManagerProxy;
        /**
         * Device key for removals from the marked-app database.
         */
        private String deviceMAC;
        private MarkedAppListSQLiteOpenHelper sqLiteOpenHelper;
        private MyClickListener myClickListener;
        private static final int APP_ITEM_TYPE = 1;
        private static final int PLUS_ITEM_TYPE = 2;
        /**
         * Edit-mode flag, read by binding and by every click handler.
         */
        private boolean isDeletingApp = false;

        /**
         * As an inner class it needs an ApplistView whose init has already run, because it wires
         * doneBtn right away.
         */
        public AppListRVAdapter(List<TVAppsInfo> list, String deviceMac, AppManagerProxy appManagerProxy) {

            this.appManagerProxy = appManagerProxy;
            deviceMAC = deviceMac;
            sqLiteOpenHelper = new MarkedAppListSQLiteOpenHelper(ApplistView.this.getContext());
            myClickListener = new MyClickListener();

            doneBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    myClickListener.onDoneButtonClick();
                }
            });

            // Starts hidden, since a new adapter is never in edit mode.
            doneBtn.setVisibility(isDeletingApp ? VISIBLE : INVISIBLE);

            // Example: 12 apps keep the first eight in a copy; 5 apps are used as passed.
            if (list != null && list.size() > 8) {
                tvAppsInfos = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    tvAppsInfos.add(list.get(i));
                }
            } else {
                tvAppsInfos = list;
            }

            if (tvAppsInfos != null) {
                // Icon paths are copied onto these entries from the proxy's current list.
                addIconPath(tvAppsInfos, this.appManagerProxy.getTVAppsInfoList());
            }
        }

        /**
         * For each adapter app, the first provider entry with the same package name supplies its
         * icon path, and apps with no match keep their own. The cost is adapter size times
         * provider size.
         */
        private void addIconPath(List<TVAppsInfo> adapterAppList, List<TVAppsInfo> providerAppList) {
            for (int i = 0; i < adapterAppList.size(); i++) {

                for (int j = 0; j < providerAppList.size(); j++) {
                    if (adapterAppList.get(i).getPkgName().equals(providerAppList.get(j).getPkgName())) {
                        adapterAppList.get(i).setIconPath(providerAppList.get(j).getIconPath());
                        break;
                    }
                }
            }
        }

        @NonNull
        @Override
        public AppListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Types come from getItemViewType: 1 inflates an app tile, 2 the add tile.
            if (viewType == APP_ITEM_TYPE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.applist_view_item, parent, false);
                return new AppItemViewHolder(v);
            } else if (viewType == PLUS_ITEM_TYPE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.applist_view_plus_item, parent, false);
                return new PlusItemViewHolder(v);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull AppListItemViewHolder holder, int position) {
            // Listeners are set anew on each bind and capture the entry at this position, so a
            // recycled holder acts on its new app.
            if (holder instanceof AppItemViewHolder) {
                AppItemViewHolder appItemViewHolder = (AppItemViewHolder) holder;
                final TVAppsInfo tvAppsInfo = tvAppsInfos.get(position);
                appItemViewHolder.appIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myClickListener.onAppIconClick(tvAppsInfo);
                    }
                });
                // Loads the icon path set by addIconPath, with a tenth-size thumbnail first and
                // the default icon shown while it loads.
                Glide.with(mContext)
                        .load(tvAppsInfo.getIconPath())
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.apk_default)
                        .into(appItemViewHolder.appIcon);
                appItemViewHolder.appIcon.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        myClickListener.onAppIconLongClick();
                        // Returning true consumes the long press, so the tap's click does not also
                        // fire.
                        return true;
                    }
                });
                // Follows the mode; myNotifyDataChanged rebinds every tile, so all delete icons
                // switch together.
                appItemViewHolder.deleteIcon.setVisibility(isDeletingApp ? VISIBLE : INVISIBLE);
                appItemViewHolder.deleteIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myClickListener.onDeleteAppButtonClick(tvAppsInfo);
                    }
                });
            } else if (holder instanceof PlusItemViewHolder) {
                // The whole add tile is clickable, and it has no other state.
                View root = ((PlusItemViewHolder) holder).itemView;
                root.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myClickListener.onAddMoreButtonClick();
                    }
                });

            }
        }

        /**
         * Every mode change and every deletion go through here, so the tiles and the done button
         * stay in step.
         */
        private void myNotifyDataChanged() {
            this.notifyDataSetChanged();
            doneBtn.setVisibility(isDeletingApp ? VISIBLE : INVISIBLE);
        }

        @Override
        public int getItemCount() {
            // Example: 5 apps give 6 items with the add tile at position 5; 8 apps give 8 items
            // and no add tile; a null list gives 0. Deleting one of eight brings the add tile
            // back.
            if (tvAppsInfos != null) {
                if (tvAppsInfos.size() < 8) {
                    return tvAppsInfos.size() + 1;
                } else {
                    return 8;
                }
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (tvAppsInfos != null) {
                if (tvAppsInfos.size() < 8) {
                    // The add tile sits at position size, one past the last app, and only when
                    // fewer than eight apps are held.
                    if (position != tvAppsInfos.size()) {
                        return APP_ITEM_TYPE;
                    } else {
                        return PLUS_ITEM_TYPE;
                    }
                } else {
                    return APP_ITEM_TYPE;
                }
            } else {
                return -1;
            }
        }

        /**
         * Reports an analytics event with the home label and the app name, asks the proxy to open
         * the app, then shows a tip dialog whose button only closes it.
         */
        private void openAppOnTV(final TVAppsInfo tvAppsInfo) {
            BIReportUtil.BIReport_App_Operation("app_open_tv", ApplistView.this.getContext().getResources().getString(R.string.bi_home) + tvAppsInfo.getAppItem().name);
            appManagerProxy.openApp(tvAppsInfo.getAppItem());
            AlertDialog.Builder builder = new AlertDialog.Builder(ApplistView.this.getContext());
            builder.setMessage(ApplistView.this.getContext().getString(R.string.open_app_tip));
            builder.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

        /**
         * Some clicks in the list will trigger different functions at the same time.
         * We use myClickListener to provide a uniform entry for clicks.
         */
        private class MyClickListener {
            public void onAppIconClick(TVAppsInfo tvAppsInfo) {
                // Taps open nothing while editing, so removing apps never launches them.
                if (isDeletingApp) {
                    return;
                }

                // A null proxy passed to the constructor turns opening off.
                if (appManagerProxy != null) {
                    openAppOnTV(tvAppsInfo);
                }
            }

            public void onAppIconLongClick() {
                isDeletingApp = true;
                myNotifyDataChanged();
            }

            public void onDeleteAppButtonClick(TVAppsInfo tvAppsInfo) {
                if (!isDeletingApp) {
                    return;
                }

                // Removes the app from this device's stored list first, then from the adapter's
                // list by equals, then confirms with a toast and rebinds.
                sqLiteOpenHelper.removeApp(deviceMAC, tvAppsInfo);
                tvAppsInfos.remove(tvAppsInfo);
                Toast.makeText(ApplistView.this.getContext(), tvAppsInfo.getAppName() + ApplistView.this.getContext().getResources().getString(R.string.delete_app_finish_toast), Toast.LENGTH_SHORT).show();
                myNotifyDataChanged();
            }

            public void onDoneButtonClick() {
                isDeletingApp = false;
                myNotifyDataChanged();
            }

            public void onAddMoreButtonClick() {
                // Ignored while editing, like icon taps.
                if (isDeletingApp) {
                    return;
                }

                // Posted sticky, so a subscriber that registers after the post still receives it.
                EventBus.getDefault().postSticky(new EnterTvAppFragmentEvent(3435));
            }
        }

        /**
         * different item type in recyclerview
         */

        public class PlusItemViewHolder extends AppListItemViewHolder {
            /**
             * Adds nothing; its class alone tells onBindViewHolder to bind the add tile.
             */
            public PlusItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public class AppItemViewHolder extends AppListItemViewHolder {
            public ImageView appIcon;
            public ImageView deleteIcon;

            public AppItemViewHolder(@NonNull View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(R.id.image);
                deleteIcon = itemView.findViewById(R.id.delete_icon);
            }
        }

        public class AppListItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Common base, so one adapter type parameter covers both kinds of tile.
             */
            public AppListItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Sets a left inset only: position 0 gets 16dp and every other tile 7dp, converted to pixels
     * for the screen density.
     */
    private static class MyAppListItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // For a view being removed this can be NO_POSITION (-1), which falls to the 7dp case.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition == 0) {
                outRect.set(DensityUtils.dp2px(parent.getContext(), 16), 0, 0, 0);
            } else {
                outRect.set(DensityUtils.dp2px(parent.getContext(), 7), 0, 0, 0);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }
}
