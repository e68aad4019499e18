/*
 * Builds the tools screen as one RecyclerView whose rows are ToolsAdapterItem entries. The
 * constructor maps each row type to a layout, and convert binds each row through a per-type
 * handler. Most function-grid rows host a nested grid adapter that is created on the first bind
 * and cached in a field, so later binds only hand it new data. Recent apps live in one list owned
 * here; notifyRecentAppChanged refills it and switches between the list and a notice view. Clicks
 * from rows and nested grids are reported through one OnFunctionClickListener set with
 * setListener, which may still be null.
 */
package com.ralsadex.tcast.tools.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.middleware.glide.CustomGlideUrl;
import com.ralsadex.tcast.middleware.glide.GlideApp;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.ui.adapter.GridSpacingItemDecoration;
import com.ralsadex.tcast.util.ImageUtils;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcastsdk.mediacontroller.bean.RecentAppInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Also serves as the shared item-click listener of the two-, three- and four-column grids; see
 * onItemClick.
 */
public class ToolsAdapter extends BaseMultiItemQuickAdapter<ToolsAdapterItem, BaseViewHolder> implements OnItemClickListener {
    private static final String TAG = ToolsAdapter.class.getSimpleName();

    /**
     * Receiver of the clicks the rows report; each call site checks it for null, so clicks before
     * setListener are dropped.
     */
    private OnFunctionClickListener mListener;
    /**
     * Nested grid adapters, one per row type, each created on that row's first bind and reused
     * afterwards; mLineFourCfAdapter serves the common-function row and mLineFourAdapter the plain
     * four-column row.
     */
    public ChildAdapter mLineFourAdapter;
    private ChildAdapter mLineFourCfAdapter;
    private ChildAdapter mLineThreeAdapter;
    private TwoChildAdapter mLineTwoAdapter;
    public RecommendAdapter mRecommendAdapter;

    private RecentAppAdapter mRecentAppAdapter;
    /**
     * The single recent-app list; it is final and only ever cleared and refilled, so the adapter
     * built over it and changeRecentAppVisible work from the same contents.
     */
    private final List<RecentAppInfo> mRecentAppList = new ArrayList<>();

    /**
     * Views of the bound recent-app row, kept so notifyRecentAppChanged can toggle them without a
     * rebind; both are null until that row is first bound.
     */
    private RelativeLayout mNoticeLayout;
    private RecyclerView mRecentAppRv;

    /**
     * Callbacks the host implements. onClick and onCommonCfClick carry the tapped Function,
     * onDetailClick and onInstallClick carry a recommended app, and onRecentAppClick carries the
     * entry with its position in the recent-app list.
     */
    public interface OnFunctionClickListener {
        void onClick(Function function);
        void onCommonCfClick(Function function);
        void onDetailClick(AppsItemInfo itemInfo);

        void onInstallClick(AppsItemInfo itemInfo);

        void onMoreClick();

        void onRecentAppClick(RecentAppInfo entity, int pos);

        /**
         * Reported when the recent-app row's ra_layout_get_again view is tapped.
         */
        void onAgainClick();
    }

    /**
     * Shows the recent-app list when it has entries and the notice layout when it is empty, so
     * exactly one of the two is visible; each view is skipped while it is still null, before the
     * recent-app row has been bound.
     */
    private void changeRecentAppVisible() {
        if (mRecentAppRv != null) {
            if (mRecentAppList != null) {
                mRecentAppRv.setVisibility(mRecentAppList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
        if (mNoticeLayout != null) {
            if (mRecentAppList != null) {
                mNoticeLayout.setVisibility(mRecentAppList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * TYPE_LINE_FOUR and TYPE_COMMON_FUNCTION share one layout; their handlers differ in whether
     * the group title is shown and which callback a tap reaches.
     */
    public ToolsAdapter(List<ToolsAdapterItem> data) {
        super(data);
        addItemType(ToolsAdapterItem.TYPE_LINE_ONE, R.layout.tcast_tcast_fragment_tools_group_type_line_one);
        addItemType(ToolsAdapterItem.TYPE_LINE_TWO, R.layout.tcast_tcast_fragment_tools_group_type_line_two);
        addItemType(ToolsAdapterItem.TYPE_LINE_THREE, R.layout.tcast_tcast_fragment_tools_group_type_line_three);
        addItemType(ToolsAdapterItem.TYPE_LINE_FOUR, R.layout.tcast_tcast_fragment_tools_group_type_line_four);
        addItemType(ToolsAdapterItem.TYPE_RECOMMEND_LIST, R.layout.tcast_tcast_fragment_tools_group_type_recommend_list);
        addItemType(ToolsAdapterItem.TYPE_RECOMMEND_CHANNEL, R.layout.tcast_tcast_fragment_tools_group_type_recommend_channel);
        addItemType(ToolsAdapterItem.TYPE_RECENT_APP, R.layout.tcast_tcast_fragment_tools_group_type_line_recent_app);
        addItemType(ToolsAdapterItem.TYPE_COMMON_FUNCTION, R.layout.tcast_tcast_fragment_tools_group_type_line_four);
    }

    public void setListener(OnFunctionClickListener listener) {
        mListener = listener;
    }

    /**
     * Dispatches on the item's type; a type with no case here, such as a group style equal to none
     * of the constants, binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder holder, ToolsAdapterItem item) {

        switch (item.getItemType()) {
            case ToolsAdapterItem.TYPE_LINE_ONE:
                handleTypeLineOne(holder, item);
                break;
            case ToolsAdapterItem.TYPE_LINE_TWO:
                handleTypeLineTwo(holder, item);
                break;
            case ToolsAdapterItem.TYPE_LINE_THREE:
                handleTypeLineThree(holder, item);
                break;
            case ToolsAdapterItem.TYPE_LINE_FOUR:
                handleTypeLineFour(holder, item);
                break;
            case ToolsAdapterItem.TYPE_RECOMMEND_LIST:
                handleTypeRecommendList(holder, item);
                break;
            case ToolsAdapterItem.TYPE_RECOMMEND_CHANNEL:
                handleTypeRecommendChannel(holder, item);
                break;
            case ToolsAdapterItem.TYPE_RECENT_APP:
                handleTypeRecentApp(holder, item);
                break;
            case ToolsAdapterItem.TYPE_COMMON_FUNCTION:
                handleCommonFunction(holder, item);
                break;
        }
    }
    /**
     * Binds the same four-column grid as handleTypeLineFour, but shows the group title and sends
     * taps to onCommonCfClick without the one-second guard of onItemClick. Layout manager, spacing
     * decoration and adapter are set up once, because adding the decoration on every bind would
     * stack the spacing; later binds only swap the function list in.
     */
    private void handleCommonFunction(BaseViewHolder holder, ToolsAdapterItem item) {
        if (item == null || item.getGroup() == null || item.getGroup().getName() == null) {
            return;
        }
        RecyclerView rv = (RecyclerView) holder.getView(R.id.group_rv);
        TextView tx = holder.getView(R.id.group_title);
        tx.setVisibility(View.VISIBLE);
        tx.setText(item.getGroup().getTitle());
        if (mLineFourCfAdapter == null) {
            rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rv.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(16), true));
            rv.setHasFixedSize(true);
            mLineFourCfAdapter = new ChildAdapter(item.getGroup().getFunctionList());
            rv.setAdapter(mLineFourCfAdapter);
            mLineFourCfAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mListener != null) {
                    Function data = (Function) adapter.getData().get(position);
                    mListener.onCommonCfClick(data);
                }
            });
        } else {
            mLineFourCfAdapter.setNewInstance(item.getGroup().getFunctionList());
        }
    }

    /**
     * Time of the last grid tap seen by onItemClick, shared by every grid that uses this adapter
     * as its listener.
     */
    long mLastTime;

    /**
     * Binds the recent-app row only for the group named "tools_5", the same name ToolsAdapterItem
     * maps to this type. Stores the list and notice views in fields, sets their visibility from
     * the current list and wires the retry layout to onAgainClick.
     */
    private void handleTypeRecentApp(BaseViewHolder holder, ToolsAdapterItem item) {
        if (item == null || item.getGroup() == null || item.getGroup().getName() == null) {
            return;
        }
        if (item.getGroup().getName().equals("tools_5")) {
            TextView textView = holder.getView(R.id.ra_group_title);
            textView.setText(item.getGroup().getTitle());
            mRecentAppRv = holder.getView(R.id.ra_group_rv);
            mNoticeLayout = holder.getView(R.id.ra_notice_layout);
            changeRecentAppVisible();
            RelativeLayout relativeLayout = holder.getView(R.id.ra_layout_get_again);
            relativeLayout.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAgainClick();
                }
            });
            // A list that does not show the current adapter (a new holder's) gets a new one over the
            // same shared list.
            if (mRecentAppAdapter == null || mRecentAppRv.getAdapter() != mRecentAppAdapter) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecentAppRv.setLayoutManager(linearLayoutManager);
                mRecentAppAdapter = new RecentAppAdapter(mRecentAppList);
                mRecentAppRv.setAdapter(mRecentAppAdapter);
                mRecentAppAdapter.setOnItemClickListener((adapter, view, position) -> {
                    RecentAppInfo entity = (RecentAppInfo) adapter.getData().get(position);
                    if (mListener != null && entity != null) {
                        mListener.onRecentAppClick(entity, position);
                    }
                });
            } else {
                // Same list view as before: hand the list back to the existing adapter.
                mRecentAppAdapter.setNewInstance(mRecentAppList);
            }
        }
    }

    /**
     * Shows only the first function of the group as title and subtitle; an empty or null list
     * leaves the row unbound. Taps on the layout pass throttleFirst, so of several taps within 500
     * ms only the first reaches onClick.
     */
    private void handleTypeLineOne(BaseViewHolder holder, ToolsAdapterItem item) {
        if (!ObjectUtils.isEmpty(item.getGroup().getFunctionList())) {
            holder.setText(R.id.tv_title, item.getGroup().getFunctionList().get(0).getFunctionName());
            holder.setText(R.id.tv_sub_title, item.getGroup().getFunctionList().get(0).getSubTitle());
            RxView.clicks(holder.getView(R.id.layout)).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                        if (mListener != null) {
                            mListener.onClick(item.getGroup().getFunctionList().get(0));
                        }
                    });
        }
    }

    /**
     * Two-column grid using TwoChildAdapter with 0 dp decoration spacing; built once, later binds
     * replace its data, and taps go through onItemClick.
     */
    private void handleTypeLineTwo(BaseViewHolder holder, ToolsAdapterItem item) {
        RecyclerView rv = (RecyclerView) holder.getView(R.id.group_rv);
        if (mLineTwoAdapter == null) {
            rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rv.setHasFixedSize(true);
            mLineTwoAdapter = new TwoChildAdapter(item.getGroup().getFunctionList());
            rv.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(0), false));
            rv.setAdapter(mLineTwoAdapter);
            mLineTwoAdapter.setOnItemClickListener(this);
        } else {
            mLineTwoAdapter.setNewInstance(item.getGroup().getFunctionList());
        }
    }

    /**
     * Three-column grid with 12 dp spacing; built once, later binds are given the new list, and
     * taps go through onItemClick.
     */
    private void handleTypeLineThree(BaseViewHolder helper, ToolsAdapterItem item) {
        RecyclerView rv = (RecyclerView) helper.getView(R.id.recycler_view);
        if (mLineThreeAdapter == null) {
            rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rv.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(12), true));
            rv.setHasFixedSize(true);
            mLineThreeAdapter = new ChildAdapter(item.getGroup().getFunctionList());
            rv.setAdapter(mLineThreeAdapter);
            mLineThreeAdapter.setOnItemClickListener(this);
        } else {
            mLineThreeAdapter.setNewInstance(item.getGroup().getFunctionList());
        }
    }

    /**
     * Four-column grid that hides the title view of the layout it shares with the common-function
     * row; built once, later binds replace its data, and taps go through onItemClick.
     */
    private void handleTypeLineFour(BaseViewHolder holder, ToolsAdapterItem item) {
        if (item == null || item.getGroup() == null || item.getGroup().getName() == null) {
            return;
        }
        RecyclerView rv = (RecyclerView) holder.getView(R.id.group_rv);
        TextView tx = holder.getView(R.id.group_title);
        tx.setVisibility(View.GONE);
        if (mLineFourAdapter == null) {
            rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rv.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(16), true));
            rv.setHasFixedSize(true);
            mLineFourAdapter = new ChildAdapter(item.getGroup().getFunctionList());
            rv.setAdapter(mLineFourAdapter);
            mLineFourAdapter.setOnItemClickListener(this);
        } else {
            mLineFourAdapter.setNewInstance(item.getGroup().getFunctionList());
        }
    }

    /**
     * Vertical list of recommended apps. A row click reports onDetailClick and a child-view click
     * reports onInstallClick, each with the AppsItemInfo at that position. Built once; later binds
     * call setNewInstance with the item's list.
     */
    private void handleTypeRecommendList(BaseViewHolder helper, ToolsAdapterItem item) {
        RecyclerView rv = (RecyclerView) helper.getView(R.id.group_recommend_rv);
        if (mRecommendAdapter == null) {
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setHasFixedSize(true);
            mRecommendAdapter = new RecommendAdapter(item.getRecommendList());
            rv.setAdapter(mRecommendAdapter);
            mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mListener != null) {
                    AppsItemInfo data = (AppsItemInfo) adapter.getData().get(position);
                    mListener.onDetailClick(data);
                }
            });
            mRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (mListener != null) {
                    AppsItemInfo data = (AppsItemInfo) adapter.getData().get(position);
                    mListener.onInstallClick(data);
                }
            });
        } else {
            mRecommendAdapter.setNewInstance(item.getRecommendList());
        }
    }

    /**
     * Sets the channel title, and shows the more view with its text and click handler only when
     * hasRT() is true; otherwise the view is hidden, so a recycled holder never shows an earlier
     * channel's more text.
     */
    private void handleTypeRecommendChannel(BaseViewHolder helper, ToolsAdapterItem item) {
        helper.setText(R.id.recommend_title, item.getRecommendChannel().title);
        if (item.getRecommendChannel().hasRT()) {
            helper.setText(R.id.recommend_more, item.getRecommendChannel().rt);
            helper.getView(R.id.recommend_more).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMoreClick();
                }
            });
            helper.setVisible(R.id.recommend_more, true);
        } else {
            helper.setVisible(R.id.recommend_more, false);
        }
    }

    /**
     * Any tap within 1000 ms of the previous tap, whether that tap was accepted or not, is dropped
     * and still moves mLastTime, so steady tapping keeps being ignored. Example: taps at 0, 600,
     * 1300 and 2400 ms; 0 passes, 600 and 1300 are dropped (gaps of 600 and 700 ms), and 2400
     * passes (gap of 1100 ms).
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d(TAG, "onItemClick: ");
        long currentTime = System.currentTimeMillis();
        // Because of the absolute value, taps are also dropped when the clock has moved back by
        // less than a second.
        if (Math.abs(currentTime - mLastTime) < 1000) {
            mLastTime = currentTime;
            return;
        }
        mLastTime = currentTime;
        if (mListener != null) {
            mListener.onClick( (Function) adapter.getData().get(position));
        }
    }

    /**
     * Replaces the recent-app contents in place; list must not be null, since addAll would throw.
     * Visibility is updated even before the adapter exists, and the adapter is refreshed only once
     * the row has created it.
     */
    public void notifyRecentAppChanged(List<RecentAppInfo> list) {
        if (mRecentAppList != null) {
            mRecentAppList.clear();
            mRecentAppList.addAll(list);
        }
        changeRecentAppVisible();
        if (mRecentAppAdapter != null) {
            mRecentAppAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Cell of the two-column grid showing name, subtitle and icon; the item_new view is visible
     * only for function id "208".
     */
    static class TwoChildAdapter extends BaseQuickAdapter<Function, BaseViewHolder> {

        public TwoChildAdapter(List<Function> data) {
            super(R.layout.tcast_tcast_fragment_tools_group_item_two, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Function item) {
            helper.setText(R.id.item_title, item.getFunctionName());
            helper.setText(R.id.item_sub_title,item.getSubTitle());
            helper.setVisible(R.id.item_new, item.getFunctionId().equals("208"));
            Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.item_icon));
        }
    }

    /**
     * Cell of the three-column, four-column and common-function grids.
     */
    static class ChildAdapter extends BaseQuickAdapter<Function, BaseViewHolder> {
        /**
         * The badge of the icon bound last; each icon also keeps its own badge in its tag.
         */
        private Badge mBadge = null;

        public ChildAdapter(List<Function> data) {
            super(R.layout.tcast_tcast_fragment_tools_group_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Function item) {
            helper.setText(R.id.item_name, item.getFunctionName());
            ImageView imageView = (ImageView) helper.getView(R.id.item_icon);
            // Read on every bind; while the stored flag is false the "212" cell shows a badge, and
            // once it is true no cell does.
            boolean boolData = ShareData.getShareBooleanData("tv_back_new_function", false);
            // Each icon keeps its own badge in a tag, so a rebind reuses it instead of adding one.
            mBadge = (Badge) imageView.getTag(R.id.item_icon);
            if ("212".equals(item.getFunctionId()) && !boolData) {
                if (mBadge == null) {
                    mBadge = new QBadgeView(imageView.getContext()).bindTarget(imageView);
                    imageView.setTag(R.id.item_icon, mBadge);
                }
                // Places the badge at the icon's top-start corner with number -1 and a padding of
                // 5, given in dp.
                mBadge.setBadgeNumber(-1).setBadgeGravity(Gravity.START | Gravity.TOP)
                        .setBadgePadding(5, true);
            } else {
                // Any cell other than "212" hides the badge its icon got before.
                if (mBadge != null) {
                    mBadge.hide(false);
                }
            }
            Glide.with(getContext()).load(item.getIcon()).into(imageView);
        }
    }

    /**
     * Row of the recommended-app list.
     */
    static class RecommendAdapter extends BaseQuickAdapter<AppsItemInfo, BaseViewHolder> {

        public RecommendAdapter(List<AppsItemInfo> data) {
            super(R.layout.tcast_tcast_fragment_tools_group_time_recommend, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, AppsItemInfo item) {
            // Sets progress before status on the install view on each bind.
            AppStatusView appStatusView = helper.getView(R.id.recommend_item_install);
            appStatusView.setProgress(item.getProgress());
            appStatusView.setAppStatus(item.getStatus());

            helper.setText(R.id.recommend_item_name, item.getAppItemBean().title);
            helper.setText(R.id.recommend_item_des, item.getAppItemBean().sTitle);
            // Placeholder and error share the default image, and dontAnimate lets a recycled row
            // swap its icon without animation.
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.tcast_default_image)
                    .error(R.drawable.tcast_default_image)
                    .dontAnimate();
            // The icon is center-cropped before its corners are rounded by 13 dp.
            Glide.with(getContext()).load(item.getAppItemBean().iconUrl)
                    .apply(mRequestOptions).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(13)))).into((ImageView)helper.getView(R.id.recommend_item_icon));

        }
    }

    /**
     * Horizontal recent-app cell. Glide loads the icon first, and if that fails the icon is
     * downloaded again directly; the image view's item_icon tag holds the URL it should currently
     * show.
     */
    static class RecentAppAdapter extends BaseQuickAdapter<RecentAppInfo, BaseViewHolder> {
        /**
         * Number of direct download attempts before giving up.
         */
        private static final int RETRY_COUNT = 3;

        public RecentAppAdapter(List<RecentAppInfo> data) {
            super(R.layout.tcast_tcast_fragment_tools_group_recent_app_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RecentAppInfo item) {
            if (item != null) {
               loadAppIcon(helper, item);
            }
        }

        /**
         * Downloads on the io scheduler and delivers on the main thread. Attempts run until one
         * returns a bitmap or RETRY_COUNT attempts fail. With two failures and then a success,
         * count goes 0, 1, 2 and the third call breaks out. With three failures count reaches 3
         * and nothing is emitted. An exception thrown inside the create block reaches onError and
         * is only logged.
         */
        private void loadAppIconWithHttp(ImageView img, String url) {
            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                        Bitmap bitmap = null;
                        int count=0;
                        do {
                              bitmap = ImageUtils.getNetWorkBitmap(url);
                              if(bitmap!=null){
                                  break;
                              }
                              count++;
                        }while (count<RETRY_COUNT);

                        // No bitmap is emitted once the subscription is disposed or when every
                        // attempt returned null.
                        if (!emitter.isDisposed()&&bitmap!=null) {
                            emitter.onNext(bitmap);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            // The view may show another app by now (recycled while downloading).
                            if (!Objects.equals(url, img.getTag(R.id.item_icon))) {
                                return;
                            }
                            // The downloaded bitmap gets the same placeholder, center crop and 15
                            // dp rounding as the Glide path.
                            GlideApp.with(getContext())
                                    .load(bitmap)
                                    .placeholder(R.drawable.tcast_recent_app_placeholder_icon)
                                    .transform(
                                            new MultiTransformation<>(
                                                    new CenterCrop(),
                                                    new RoundedCorners(
                                                            ConvertUtils.dp2px(15))))
                                    .into(img);

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(TAG, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        /**
         * Tags the view with the icon URL before loading, so a late direct download for an earlier
         * item can see that it no longer applies.
         */
        public void loadAppIcon(BaseViewHolder helper, RecentAppInfo item) {
            ImageView img = helper.getView(R.id.item_icon);
            img.setTag(R.id.item_icon, item.getIcon());
            GlideApp.with(getContext())
                    .load(new CustomGlideUrl( item.getIcon(),item.getPackageName()))
                    .placeholder(R.drawable.tcast_recent_app_placeholder_icon)
                    .transform(
                            new MultiTransformation<>(
                                    new CenterCrop(),
                                    new RoundedCorners(
                                            ConvertUtils.dp2px(15))))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        // Returning true keeps Glide from passing the failure on to the target, so
                        // the placeholder stays until the direct download delivers.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // fall back to downloading the icon directly
                            loadAppIconWithHttp(img, item.getIcon());
                            return true;
                        }

                        // Returning false lets Glide set the drawable on the view as usual.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(img);

        }
    }
}
