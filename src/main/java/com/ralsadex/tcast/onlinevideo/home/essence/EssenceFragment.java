/*
 * A home feed screen that reads two config flags and uses them to build a PermissionController and
 * a DataLoader. It shows header, content and paged list data in a 20-span RecyclerView grid. The
 * loader reports back through this fragment's listener callbacks, which write into the shared
 * ContentDataHolder and notify the adapter. The span lookup and item decoration read that same
 * holder. The page counter and the loadingMore and refreshing flags decide whether an arriving
 * list page replaces the list or is appended to it. Opening an app item can first require storage
 * permissions, and the pending item is kept until the permission result arrives.
 */
package com.ralsadex.tcast.onlinevideo.home.essence;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.MainActivity;
import com.ralsadex.tcast.onlinevideo.home.essence.adapters.HomeEssenceAdapter;
import com.ralsadex.tcast.onlinevideo.search.SearchActivity;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BannerItem;
import unnamed.CardItem;
import unnamed.QrCodeNavigator;
import unnamed.AddedMoreAppsEvent;
import unnamed.PermissionController;
import unnamed.EssenceListener;
import unnamed.AppConfigProvider;
import unnamed.AppConfig;
import unnamed.EssenceClickListener;
import unnamed.LoaderFactory;
import unnamed.DataLoader;
import unnamed.ContentDataSource;
import unnamed.ContentDataHolder;
import unnamed.ContentResult;
import unnamed.HeaderData;
import unnamed.ModeUtils;
import unnamed.ListItem;
import unnamed.AppItem;
import unnamed.ChannelUtils;
import unnamed.DeviceUtils;
import unnamed.BiReporter;
import unnamed.NetworkUtils;
import com.ralsadex.tcast.util.DensityUtils;
import unnamed.Logger;
import unnamed.EventBus;
import unnamed.Subscribe;

/**
 * Serves as the DataLoader's callback target (EssenceListener), the adapter's click target
 * (EssenceClickListener) and the swipe-to-refresh handler, so loading results and user actions all
 * come back through this one instance.
 */
public class EssenceFragment extends Fragment implements EssenceListener, EssenceClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "EssenceFragment";

    /**
     * Set in onAttach from the hosting activity rather than the Context passed in; it is null
     * before attach, and every later setup step depends on it.
     */
    private Context context;
    private AppConfigProvider appConfigProvider;
    private EmptyLayout emptyLayout;
    /**
     * Set by onRefresh and cleared in the replace path of onListLoaded, which is also where the
     * swipe spinner is stopped.
     */
    private boolean refreshing = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created on the first loadData call; the span lookups, onLoadFailed and every load callback
     * read it, so none of them may run before that call.
     */
    protected ContentDataHolder contentDataHolder;
    /**
     * Stays null until the first loadData; loadData uses that null as its marker for first-time
     * setup.
     */
    private HomeEssenceAdapter adapter;
    protected RecyclerView recyclerView;
    private TextView searchView;
    private DataLoader dataLoader;
    private PermissionController permissionController;
    private boolean oversea;
    private boolean horizontal;
    /**
     * Remembers the clicked item so onRequestPermissionsResult can open it once the user grants
     * access.
     */
    private AppItem appItem;

    /**
     * Set by the event subscriber and consumed by onHiddenChanged when the fragment becomes
     * visible again.
     */
    private boolean addedMoreApps = false;
    /**
     * The next page to request. loadData requests the current value and then increments it, so the
     * first load asks for page 1 and leaves page at 2.
     */
    private int page = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores getActivity() rather than the attach argument.
        this.context = getActivity();
    }

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initConfig must run before the PermissionController and DataLoader are built, because
        // both take the oversea and horizontal flags it sets.
        appConfigProvider = new AppConfig(context);
        initConfig();
        permissionController = new PermissionController(oversea, horizontal, context);
        View viewRoot = inflater.inflate(R.layout.fragment_home_essence, container, false);
        emptyLayout = viewRoot.findViewById(R.id.essence_fragment_empty);
        // Both the empty and error buttons retry through loadData; once the adapter exists, that
        // only requests the next page.
        emptyLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        swipeRefreshLayout = viewRoot.findViewById(R.id.swipeLayout);
        recyclerView = viewRoot.findViewById(R.id.contentRV);
        searchView = viewRoot.findViewById(R.id.seach);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                //事件上报
                BiReporter.reportEvent(getResources().getString(R.string.bi_search),"");
            }
        });

        View btnNavigateToQrCodeActivity = viewRoot.findViewById(R.id.bt_qrcode_navigation);
        btnNavigateToQrCodeActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "navigateToQRCode: navigateToQRCode!");
                //事件上报
                BiReporter.reportEvent(getResources().getString(R.string.bi_scan),"");

                FragmentActivity activity = getActivity();
                // Navigation happens only when the host activity implements QrCodeNavigator;
                // otherwise the click just reports the event.
                if(activity instanceof QrCodeNavigator) {
                    QrCodeNavigator qr = (QrCodeNavigator) activity;
                    qr.navigateToQrCode();
                }
            }
        });


        // The loader must exist before loadData below, which calls it straight away.
        dataLoader = LoaderFactory.create(oversea, this, context);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_bg));
        // loadData creates contentDataHolder and the adapter, so it must run before the span
        // lookup below can be queried.
        loadData();
        recyclerView.setAdapter(adapter);
        // Each row has 20 spans and each item's width comes from the holder; for example, an item
        // with span size 4 takes 4 of 20 spans, so five fit in a row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 20);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return contentDataHolder.getItem(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list is at its bottom. loadingMore
                // blocks further requests until onListLoaded appends the page and clears it.
                // page++ passes the current number and then advances it.
                if (!EssenceFragment.this.recyclerView.canScrollVertically(1) && !loadingMore) {
                    loadingMore = true;
                    dataLoader.loadPage(page++);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return viewRoot;
    }


    private void initConfig() {
        oversea = appConfigProvider.isOversea();
        horizontal = appConfigProvider.isHorizontal();
        Log.i(TAG, "initConfig: oversea:" + oversea + ",horizontal:" + horizontal);
        // Pushes the horizontal flag into static ModeUtils state so code outside this fragment
        // sees the same mode.
        ModeUtils.setHorizontal(horizontal);
    }

    private void loadData() {
        // First-time setup only: it builds the holder and adapter, then asks for header and
        // content, whose results come back through onHeaderLoaded and onContentLoaded.
        if (adapter == null) {
            contentDataHolder = new ContentDataSource(context);
            contentDataHolder.setChannel(ChannelUtils.getChannel());
            // The header counts as not loaded until onContentLoaded sets the real value.
            contentDataHolder.setHeaderSuccess(false);
            emptyLayout.b();
            adapter = new HomeEssenceAdapter(context, contentDataHolder, this, pageChangeListener);
            recyclerView.setAdapter(adapter);
            dataLoader.loadHeader();
            dataLoader.loadContent();

            // The grid switch depends on a static flag on MainActivity, read at the moment of
            // first setup.
            if (MainActivity.isGridMode) {
                applyGridLayout();
            }

        }
        // This runs on every call, including refresh and retry, so each call asks for the current
        // page and moves the counter on.
        dataLoader.loadPage(page);
        page++;
    }

    @Override
    public void onHeaderItemClick(View documentView, int position, HeaderData headerData) {
        permissionController.openHeader(headerData, position);
    }

    @Override
    public void onListItemClick(View image, ListItem listItem) {
        permissionController.openListItem(listItem);
    }

    @Override
    public void onHeaderLoaded(HeaderData headerData) {
        contentDataHolder.setHeader(headerData);
        emptyLayout.c();
        // Only adapter position 0 is refreshed when the header arrives.
        adapter.notifyItemChanged(0);
    }

    /**
     * Builds five banner entries whose title and picture URL are a single space, so the header
     * still has items to lay out when loading fails.
     */
    public HeaderData createHeaderPlaceholder() {
        List<BannerItem> bannerPlaceholderList = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            BannerItem item = new BannerItem();
            item.setTitle(" ");
            item.setPictureUrl(" ");
            bannerPlaceholderList.add(item);
        }
        return new HeaderData(bannerPlaceholderList);
    }

    /**
     * Returns six entries that all share one CardItem with empty title and picture: three built
     * with 0 and three with 1 as the second argument.
     */
    public List<ListItem> createListPlaceholder() {
        List<ListItem> listInfoPlaceholderList = new ArrayList<>();
        CardItem cardItem = new CardItem();
        cardItem.setTitle("");
        cardItem.setPictureUrl("");

        for (int i = 0; i < 3; ++i) {
            listInfoPlaceholderList.add(new ListItem(cardItem, 0));
        }

        for (int i = 0; i < 3; ++i) {
            listInfoPlaceholderList.add(new ListItem(cardItem, 1));
        }

        return listInfoPlaceholderList;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(context, context.getString(R.string.app_manager_tips_data_none), Toast.LENGTH_SHORT).show();
        emptyLayout.c();
        // The holder is cleared first so the placeholders replace, rather than add to, any earlier
        // data.
        contentDataHolder.clear();
        contentDataHolder.setHeader(createHeaderPlaceholder());
        adapter.notifyItemChanged(0);
        contentDataHolder.addListItems(createListPlaceholder());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onContentLoaded(boolean isHeaderSuccess, ContentResult contentResult) {
        contentDataHolder.setHeaderSuccess(isHeaderSuccess);
        contentDataHolder.setContentResult(contentResult);
        emptyLayout.c();
        // Guarded in case the loader reports before the adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Resetting to 1 makes loadData request page 1 again and leave the counter at 2. Because
        // loadingMore is not set, the result replaces the list.
        page = 1;
        loadData();
    }

    @Override
    public void onAppItemClick(View image, AppItem appItem) {
        this.appItem = appItem;

        // Runtime permissions apply only from Android M up. Items with id 1667 or 1668 skip the
        // storage check. Request code 3 is the one onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appItem.getId() == 1667 || appItem.getId() == 1668 || (PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                permissionController.openAppItem(appItem);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            }
        } else {
            permissionController.openAppItem(appItem);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d(TAG, "onHiddenChanged " + hidden);

        // The item at adapter position 5 is refreshed only once after an event, and only when the
        // fragment is shown again.
        if (addedMoreApps && !hidden) {
            adapter.notifyItemChanged(5);
            addedMoreApps = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so the subscriber is registered
        // only while resumed.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. It only sets the flag, and the adapter update waits until
     * onHiddenChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddedMoreAppsEvent(AddedMoreAppsEvent event) {
        Logger.d(TAG, "onAddedMoreAppsEvent");
        addedMoreApps = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by the scroll listener when a next-page request is sent.
     */
    private boolean loadingMore = false;

    @Override
    public void onListLoaded(List<ListItem> listItemList) {
        // Append path. positionStart is computed after the items are added; for example, 6 new
        // items and an item count of 26 give inserted range 20 to 25.
        if (loadingMore) {
            contentDataHolder.addListItems(listItemList);
            loadingMore = false;
            adapter.setDataHolder(contentDataHolder);
            int positionStart = adapter.getItemCount() - listItemList.size();
            adapter.notifyItemRangeInserted(positionStart, listItemList.size());
            // Returning here skips the refresh handling and the list reset below.
            return;
        }
        if (refreshing) {
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
        }
        // Replace path, used for the first load, refresh and retry: the old list is cleared before
        // the new page is added.
        contentDataHolder.clearList();
        contentDataHolder.addListItems(listItemList);
        adapter.setDataHolder(contentDataHolder);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 3) {
            // Only the first result is checked, which matches the write-storage permission, the
            // first entry in the request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.d(TAG, "Allowed:requestCode = PERMISSION_REQUEST_READ_EXTERNAL_STORAGE");
                permissionController.openAppItem(appItem);

            } else {
                Log.d(TAG, "Denied:requestCode = PERMISSION_REQUEST_READ_EXTERNAL_STORAGE");

                // The dialog cannot be dismissed by tapping outside. The positive button opens
                // this app's system settings page, where the permission can be granted by hand;
                // the negative button just closes it.
                AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.PermissionDialog)
                        .setTitle(R.string.permission_dialog_title)
                        .setMessage(R.string.storage_permission_dialog_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.camera_permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Log.d(TAG, "onClick: 跳转到设置页面！");
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Log.d(TAG, "getPackageName(): " + context.getPackageName());
                                // Builds a "package:" URI from this app's package name, which the
                                // app details settings action needs in order to open the right
                                // page.
                                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.uninstall_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 什么都不干
                            }
                        })
                        .show();

            }
        }
        // The superclass is called for every request code, after the code-3 handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 条件满足时将首页切换为方格布局
     */
    public void applyGridLayout() {
        // Switches only when the network is connected, the device is bound and the current Wi-Fi
        // is the bound one; otherwise the current layout is kept.
        if (!NetworkUtils.isConnected(context) || !(DeviceUtils.isDeviceBound() && NetworkUtils.isBoundWifi(context))) {
            return;
        }
        contentDataHolder.switchToGrid();
        // A new manager with the same 20-span lookup is set, so rows are laid out again after the
        // holder switches to grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 20);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return contentDataHolder.getItem(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.notifyDataSetChanged();
    }

    /**
     * 重空首页的RecyclerView的LayoutManager
     */
    public void resetGridLayout() {
        // Unlike applyGridLayout, this runs with no network or binding checks.
        contentDataHolder.resetGrid();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 20);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return contentDataHolder.getItem(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.notifyDataSetChanged();
    }

    private final int spanCount = 3;

    /**
     * Adds vertical spacing chosen by each item's span size in the grid.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int sideSpace;
        private int bottomSpace;
        private int topSpace;

        SpaceItemDecoration(Context context) {
            // Converted from dp to pixels once, so the spacing follows screen density.
            sideSpace = DensityUtils.dp2px(context, 19);
            bottomSpace = DensityUtils.dp2px(context, 12);
            topSpace = DensityUtils.dp2px(context, 9);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int currentPosition = parent.getChildAdapterPosition(view);
            // The cast holds because this fragment only ever sets GridLayoutManagers. Span size 4
            // gets no gap, 2 gets a top gap and 1 gets a bottom gap; other span sizes are not set
            // here.
            int spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(currentPosition);
            if (spanSize == 4) {
                outRect.set(0, 0, 0, 0);
                //遍历到2则 top 修改为topSpace
            } else if (spanSize == 2) {
                outRect.set(0, topSpace, 0, 0);
                //遍历到1则 bottom 修改为bottomSpace
            } else if (spanSize == 1) {
                outRect.set(0, 0, 0, bottomSpace);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
        }
    }

    /**
     * Handed to the adapter in loadData. All of its callbacks are empty, so page changes trigger
     * nothing here.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
