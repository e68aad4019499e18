/*
 * A FrameLayout holding a titled, horizontal list of TV apps and a done button. The inner adapter
 * shows up to eight apps plus a trailing plus tile and has an edit mode. A long press on any icon
 * enters edit mode, which shows delete badges and the done button; deleting removes the app from
 * storage and from the list, and done leaves edit mode. Outside edit mode, tapping an icon starts
 * the app with a tip dialog, and the plus tile posts an event. The adapter is an inner class that
 * uses doneButton and the view's context, so it needs an ApplistView whose views initView has
 * already set up.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.view;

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

import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStorage;
import unnamed.BiReporter;
import com.ralsadex.tcast.util.DensityUtils;
import unnamed.EventBus;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.InstallManager;
import unnamed.MessageEvent;

public class ApplistView extends FrameLayout {
    private RecyclerView recyclerView;
    private View doneButton;
    private AppListRVAdapter adapter;

    public ApplistView(Context context) {
        this(context, null);
    }

    public ApplistView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplistView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the XML root's layout params are not applied; addView then
        // gives it this FrameLayout's default params.
        View rootView = inflate(context, R.layout.applist_view, null);
        TextView titleView = rootView.findViewById(R.id.tv_essence_channel);
        titleView.setText(R.string.app_title);
        doneButton = rootView.findViewById(R.id.doneBtn);
        recyclerView = rootView.findViewById(R.id.applist_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        addView(rootView);
    }

    public void setAdapter(AppListRVAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Adds a left inset to each item: 16dp before the first one and 7dp before every later one,
     * with nothing on the other sides.
     */
    static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private ItemSpacingDecoration() {

        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(DensityUtils.dp2px(parent.getContext(), 16.0F), 0, 0, 0);
            } else {
                outRect.set(DensityUtils.dp2px(parent.getContext(), 7.0F), 0, 0, 0);
            }
        }

        /**
         * Only calls the superclass and draws nothing of its own.
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }

    /**
     * As an inner class, it can only be built through an ApplistView instance, and its constructor
     * touches that view's doneButton.
     */
    public class AppListRVAdapter extends RecyclerView.Adapter {
        private List<TVAppsInfo> apps;
        private InstallManager store;
        private AppStorage storage;
        /**
         * Shared by the actions and by binding. It controls the delete badges and the done button,
         * and it blocks launching apps and the picker.
         */
        private boolean editMode = false;
        /**
         * The key passed to storage.removeApp when an app is deleted.
         */
        private String key;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((AppListItemViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Wires the done button, clamps the list to eight, and fills in icon paths. These steps
         * must run before the adapter is attached, because binding reads actions and apps.
         */
        public AppListRVAdapter(List<TVAppsInfo> apps, String key, InstallManager store) {
            this.store = store;
            this.key = key;
            storage = new AppStorage(getContext());
            actions = new AppListActions();
            // Each new adapter replaces the done button's listener with its own.
            doneButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.exitEditMode();
                }
            });
            doneButton.setVisibility(editMode ? VISIBLE : INVISIBLE);

            // Only the first 8 apps are shown
            if(apps != null && apps.size() > 8) {
                // Copying here means later deletions leave the caller's list alone. With eight or
                // fewer apps, the caller's list is kept and deleteApp removes from it directly.
                this.apps = new ArrayList<>();
                for(int i= 0;i<8;i++) {
                    this.apps.add(apps.get(i));
                }
            } else {
                this.apps = apps;
            }
            // Gives each shown app the icon path of the store app with the same package name.
            syncIconPaths(this.apps, this.store.getApps());
        }

        /**
         * Compares every source app against every target app, and the first match by package name
         * wins. Source apps with no match keep their current icon path.
         */
        private void syncIconPaths(List<TVAppsInfo> source, List<TVAppsInfo> target) {
            for(int i = 0;i<source.size();i++) {
                for(int j = 0;j<target.size();j++) {
                    if(source.get(i).getPkgName().equals(target.get(j).getPkgName())) {
                        source.get(i).setIconPath(target.get(j).getIconPath());
                        break;
                    }
                }
            }
        }

        private static final int APP_ITEM_TYPE = 1;
        private static final int PLUS_ITEM_TYPE = 2;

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
                return new AppListRVAdapter.AppItemViewHolder(itemView);
            } else if (viewType == PLUS_ITEM_TYPE) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applist_view_plus_item, parent, false);
                return new AppListRVAdapter.PlusItemViewHolder(itemView);
            }
            return null;
        }

        /**
         * The user actions, gated on editMode: launching and opening the picker do nothing while
         * editing, and deleting only works while editing.
         */
        class AppListActions {

            private AppListActions() {
            }

            public void launchApp(TVAppsInfo appInfo) {
                if (editMode) {
                    return;
                }
                if (store != null) {
                    openApp(appInfo);
                }
            }

            public void enterEditMode() {
                editMode = true;
                refreshList();
            }

            /**
             * Removes the app under key in storage and from the in-memory list, then shows a toast
             * of its name followed by a resource string. For example, deleting from 8 apps leaves
             * 7, so the plus tile comes back and the count stays 8.
             */
            public void deleteApp(TVAppsInfo appInfo) {
                if (editMode) {
                    storage.removeApp(key, appInfo);
                    apps.remove(appInfo);
                    Toast.makeText(getContext(), appInfo.getAppName() + ApplistView.this.getContext().getResources().
                            getString(R.string.delete_app_finish_toast), Toast.LENGTH_SHORT).show();
                    refreshList();
                }
            }

            public void exitEditMode() {
                editMode = false;
                refreshList();
            }

            public void openAppPicker() {
                if (editMode) {
                    return;
                }
                // Posts a MessageEvent on the default EventBus and leaves the reaction to its
                // subscribers.
                EventBus.getDefault().post(new MessageEvent(3435));
            }
        }

        /**
         * Set in the constructor, so it is ready before any holder is bound.
         */
        private AppListActions actions;

        /**
         * Listeners go on iconView rather than the whole tile. The badge's visibility is reapplied
         * on every bind, which is how refreshList shows or hides the badges.
         */
        public void bindItemViewHolder(@NonNull AppListItemViewHolder viewHolder, int position) {
            if (viewHolder instanceof AppListRVAdapter.AppItemViewHolder) {
                AppListRVAdapter.AppItemViewHolder appItemViewHolder = (AppListRVAdapter.AppItemViewHolder) viewHolder;
                final TVAppsInfo app = apps.get(position);
                appItemViewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.launchApp(app);
                    }
                });
                ImageLoader.getInstance().displayImage(app.getIconPath(),
                        appItemViewHolder.iconView, ImageConfig.appIconOptions);
                appItemViewHolder.iconView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        actions.enterEditMode();
                        return true;
                    }
                });
                appItemViewHolder.deleteIcon.setVisibility(editMode ? VISIBLE : INVISIBLE);
                appItemViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.deleteApp(app);
                    }
                });
            } else if (viewHolder instanceof AppListRVAdapter.PlusItemViewHolder) {
                ((PlusItemViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.openAppPicker();
                    }
                });
            }
        }

        /**
         * Rebinding every holder updates all badge visibilities, and the done button follows the
         * same flag.
         */
        private void refreshList() {
            notifyDataSetChanged();
            doneButton.setVisibility(editMode ? VISIBLE : INVISIBLE);
        }

        @Override
        public int getItemCount() {
            // Re-evaluated after each deletion, so the count follows the shrinking list.
            return apps != null ? (apps.size() < 8 ? apps.size() + 1 : 8) : 0;
        }

        @Override
        public int getItemViewType(int position) {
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

        private void openApp(TVAppsInfo appInfo)
        {
            // The event label is the bi_home string followed directly by the app name.
            BiReporter.reportEvent("app_open_tv",
                    ApplistView.this.getContext().getResources().getString(R.string.bi_home) + appInfo.getAppItem().name);
            store.startApp(appInfo.getAppItem());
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
    }
}
