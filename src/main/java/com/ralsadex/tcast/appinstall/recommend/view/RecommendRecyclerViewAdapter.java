/*
 * Feeds a RecyclerView with a mixed list of typed wrappers, one row per wrapper, and picks a
 * holder class from the integer that each wrapper's type() returns. Each holder inflates its own
 * layout and looks up its child views once in its constructor. onBindViewHolder then calls the
 * holder's bindSelf with the wrapper at that position, which refills those views. User actions in
 * the rows are not handled here; they are forwarded to the single OnUserInteractionListener given
 * at construction. The install control on an app row is the exception: it first asks the
 * AppManagerProxy singleton whether a TV is connected and supports installs. Page movements of the
 * banner are relayed to an optional ViewPager page listener.
 */
package com.ralsadex.tcast.appinstall.recommend.view;

import android.content.Context;
import android.content.DialogInterface;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.appinstall.AppsItemInfo;
import com.ralsadex.tcast.appinstall.recommend.model.BannerWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.InstalledWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.ItemWrapper;
import com.ralsadex.tcast.appinstall.recommend.model.TypedWrapper;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.databean.app.TempAppItemBean;
import com.ralsadex.tcast.util.BannerDefaultImageLoader;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ralsadex.tcast.util.MyLogger;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcast.view.TVBackOpItem;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class RecommendRecyclerViewAdapter extends RecyclerView.Adapter<RecommendRecyclerViewAdapter.MainHolder> {

    /**
     * Common base that lets the adapter bind any row the same way. Each subclass casts the wrapper
     * to the concrete kind its view type implies, so a wrapper whose type() disagrees with its
     * class fails with a ClassCastException at bind time.
     */
    protected abstract static class MainHolder extends RecyclerView.ViewHolder {
        public MainHolder(View itemView) {
            super(itemView);
        }

        abstract void bindSelf(TypedWrapper wrapper);
    }

    /**
     * Row for the image carousel. The item view itself is cast to Banner, so the root of the
     * inflated layout must be a Banner.
     */
    protected class BannerHolder extends MainHolder {

        private Banner mBanner;

        public BannerHolder(View itemView) {
            super(itemView);
            mBanner = (Banner) itemView;
            mBanner.setIndicator(new CircleIndicator(itemView.getContext()));
            mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // The relay is attached only if a page listener was passed to the adapter constructor.
            // Holders are created after that constructor has run, so the field is already set
            // here. Each callback passes its arguments through unchanged.
            if (mOnPageChangeListener != null) {
                mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float offset, int offsetPixels) {
                        mOnPageChangeListener.onPageScrolled(position, offset, offsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        mOnPageChangeListener.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        mOnPageChangeListener.onPageScrollStateChanged(state);
                    }
                });
            }
            // The image adapter is installed once per holder; bindSelf only swaps the data list.
            mBanner.setAdapter(new BannerDefaultImageLoader());
        }

        @Override
        void bindSelf(final TypedWrapper wrapper) {
            final BannerWrapper bannerWrapper = (BannerWrapper) wrapper;
            List<String> picUrls = bannerWrapper.getPosters();
            // getPosters() must not return null, because its size is read here before the list is
            // handed to the banner.
            MyLogger.yLog().i("picUrls-->" + picUrls.size());
            mBanner.setDatas(picUrls);
            // A new click listener is set on each bind, so a click reports the wrapper bound now
            // rather than the one bound when the holder was created. The position passed on is the
            // banner's page index.
            mBanner.setOnBannerListener(new OnBannerListener<String>() {
                @Override
                public void OnBannerClick(String data, int position) {
                    mListener.onBannerItemSelected(position, bannerWrapper);
                }
            });
        }
    }

    /**
     * Row with three navigation buttons whose targets are decided by the receiving listener.
     */
    protected class Navigateholder extends MainHolder {
        private TVBackOpItem mInstallBtn;
        private TVBackOpItem mGameBtn;
        private TVBackOpItem mClassifyBtn;

        public Navigateholder(View itemView) {
            super(itemView);
            mInstallBtn = (TVBackOpItem) itemView.findViewById(R.id.app_installed);
            mGameBtn = (TVBackOpItem) itemView.findViewById(R.id.app_game);
            mClassifyBtn = (TVBackOpItem) itemView.findViewById(R.id.app_classify);
        }

        @Override
        void bindSelf(TypedWrapper wrapper) {
            // One listener serves all three buttons, and the receiver tells them apart by the
            // clicked view, for example by its id.
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onBtnClick(v);
                    }
                }
            };
            mInstallBtn.setOnClickListener(onClickListener);
            mGameBtn.setOnClickListener(onClickListener);
            mClassifyBtn.setOnClickListener(onClickListener);
        }

    }

    /**
     * Row whose content comes entirely from its layout, so binding has nothing to fill.
     */
    protected class RecommendHolder extends MainHolder {

        public RecommendHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindSelf(TypedWrapper wrapper) {
        }

    }

    /**
     * Row showing apps installed on the TV: a subtitle with the count, up to four app icons, and a
     * manager entry.
     */
    protected class InstallHolder extends MainHolder {

        private TextView mSubTitle;
        private LinearLayout mManagerLayout;
        private LinearLayout mInstalledLayout;

        public InstallHolder(View itemView) {
            super(itemView);
            mSubTitle = (TextView) itemView.findViewById(R.id.app_subtitle_installed);
            mManagerLayout = (LinearLayout) itemView.findViewById(R.id.app_manager_ly);
            mInstalledLayout = (LinearLayout) itemView.findViewById(R.id.installed_layout);
            // The manager entry's listener does not depend on the bound data, so it is set once
            // here instead of on every bind.
            mManagerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onBtnClick(v);
                    }
                }
            });
        }

        @Override
        void bindSelf(TypedWrapper wrapper) {
            // The source size is logged before the connection check, so the source list must be
            // non-null even when no TV is connected.
            MyLogger.yLog().i("InstallHolder" + ((InstalledWrapper) wrapper).getSource().size());
            // When no TV is connected, the icons and count from any earlier bind are cleared
            // before returning.
            if (!mAppManagerProxy.isConnect()) {//若未连接TV端,不显示TV端已安装的应用
                mInstalledLayout.removeAllViews();
                mSubTitle.setText("");
                return;
            }
            InstalledWrapper installedWrapper = (InstalledWrapper) wrapper;
            List<TVAppsInfo> source = installedWrapper.getSource();
            // Icons from an earlier bind of this recycled holder are removed first; otherwise they
            // would accumulate on every rebind.
            mInstalledLayout.removeAllViews();
            // The subtitle shows the full count, while only the first four entries get icons. With
            // 7 apps the text formats 7 and appsize is 4; with 2 apps both are 2.
            mSubTitle.setText(String.format(mContext.getString(R.string.app_installed_subtitle), source.size()));
            int appsize = source.size() >= 4 ? 4 : source.size();
            for (int i = 0; i < appsize; i++) {
                TVAppsInfo appsInfo = source.get(i);
                // A null entry is skipped without pulling in a later one, so if one of the first
                // four entries is null only three icons appear.
                if (null == appsInfo) {
                    continue;
                }
                AppItemView appItemView = new AppItemView(mContext);
                ImageLoader.getInstance().displayImage(appsInfo.getIconPath(), appItemView.mAppImg, ImageLoaderUtil.getGrayDisplayOption(mContext));
                appItemView.mAppText.setText(appsInfo.getAppName());
                // The info is kept in the tag so the click listener below can read back which app
                // was tapped.
                appItemView.setTag(appsInfo);
                // A width of zero with weight 1.0 makes the icons share the row width equally;
                // three icons each take a third.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);

                appItemView.setLayoutParams(lp);
                mInstalledLayout.addView(appItemView);
                appItemView.setOnClickListener(new View.OnClickListener() {//安装在TV端应用点击事件
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.onInstalledContentInteraction((TVAppsInfo)v.getTag());
                        }
                    }
                });
            }
        }

    }

    /**
     * The list reference passed in is kept as is, so changes the caller makes to it show up here
     * once the adapter is notified.
     */
    private List<TypedWrapper> mValues;
    private final OnUserInteractionListener mListener;
    /**
     * Singleton queried at bind time and at click time, so the connection state used is the one
     * current at that moment.
     */
    private AppManagerProxy mAppManagerProxy;
    private Context mContext;
    /**
     * May be null, in which case banners relay no page events.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public RecommendRecyclerViewAdapter(Context context, List<TypedWrapper> items,
                                        OnUserInteractionListener listener,
                                        ViewPager.OnPageChangeListener onPageChangeListener) {
        mValues = items;
        mListener = listener;
        mAppManagerProxy = AppManagerProxy.getInstance();
        mContext = context;
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * The value returned here is the viewType that onCreateViewHolder switches on, so each
     * wrapper's type() has to match one of its cases.
     */
    @Override
    public int getItemViewType(int position) {
        return mValues.get(position).type();
    }

    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainHolder viewHolder = null;
        // Each type value selects one holder class and one layout; the values used are the powers
        // of two from 2 through 64.
        switch (viewType) {
            case 8:
                viewHolder = new BannerHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.simple_app_banner, parent, false));
                break;
            case 2:
                viewHolder = new Navigateholder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_app_navigate, parent, false));
                break;
            case 32:
                viewHolder = new InstallHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_install_navigate, parent, false));
                break;
            case 4:
                viewHolder = new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.app_list_item, parent, false));
                break;
            case 16:
                viewHolder = new RecommendHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_recommend_navigate, parent, false));
                break;
            case 64:
                // The error row also receives the parent so it can size itself against the
                // RecyclerView's height.
                viewHolder = new RecommendErrorHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_recommend_error, parent, false), parent);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MainHolder holder, int position) {
        // The holder and wrapper kinds match because this holder was created from the type() of a
        // wrapper of the same kind.
        holder.bindSelf(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Row shown when recommendations fail to load, offering a refresh button.
     */
    public class RecommendErrorHolder extends MainHolder {

        public RecommendErrorHolder(View itemView, ViewGroup parent) {
            super(itemView);

            // The row's height fills the space left below the banner and the function list. With a
            // parent 1600 px high, a banner of 400 px and a list of 300 px, the row is 900 px.
            // getDimension returns pixels as a float, and the cast drops the fraction. The
            // parent's height is read only when the holder is created, so later resizes are not
            // reflected.
            int parentHeight = parent.getHeight();
            int height = (int) (parentHeight - mContext.getResources().getDimension(R.dimen.height_app_banner)
                    - mContext.getResources().getDimension(R.dimen.height_app_function_list));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            itemView.setLayoutParams(lp);
            Button refreshBtn = (Button) itemView.findViewById(R.id.bt_refresh);
            refreshBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Refreshing is left entirely to the listener; the row itself keeps no state.
                    if (null != mListener) {
                        mListener.onRecommendErrorFreshBtnClick();
                    }
                }
            });
        }

        @Override
        void bindSelf(TypedWrapper wrapper) {

        }

    }

    /**
     * Row for one recommended app: icon, title, size, and a status view that shows install state
     * and progress and also acts as the install control.
     */
    protected class ItemHolder extends MainHolder {

        final View mView;
        final ImageView mImageView;
        final TextView mName;
        final TextView mSubInfo;
        final AppStatusView mStatusView;

        public ItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImageView = (ImageView) mView.findViewById(R.id.iv_app_item_icon);
            mName = (TextView) mView.findViewById(R.id.tv_app_item_title);
            mSubInfo = (TextView) mView.findViewById(R.id.tv_app_item_info);
            mStatusView = (AppStatusView) mView.findViewById(R.id.asv_app_item);
        }

        @Override
        void bindSelf(TypedWrapper wrapper) {
            ItemWrapper itemWrapper = (ItemWrapper) wrapper;
            final AppsItemInfo source = itemWrapper.getSource();
            final TempAppItemBean itemInfo = source.getAppItemBean();
            if (null != source) {
                mName.setText(itemInfo.getTitle());
                ImageLoader.getInstance().displayImage(
                        itemInfo.getIconUrl(),
                        mImageView,
                        ImageLoaderUtil.getGrayDisplayOption(mContext));
            }

            // The app size is inserted into a format string resource.
            mSubInfo.setText(mSubInfo.getResources().getString(R.string.app_size_str, itemInfo.getSize()));
            // Status and progress are read from the wrapped item on every bind, so rebinding the
            // row is what brings them up to date.
            mStatusView.setAppStatus(source.getStatus());
            mStatusView.setProgress(source.getProgress());

            // A click on the status view is resolved in order. With no listener, nothing happens.
            // If a TV is connected and supports installs, the item goes to onTVInteraction. If it
            // is connected without install support, a notice with only a cancel button appears. If
            // no TV is connected, a prompt appears whose positive button closes it and opens the
            // connect screen.
            mStatusView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        if ((mAppManagerProxy.isConnect())) {//已连接TV端
                            if (mAppManagerProxy.isSupportAppInstall()) {//TV端支持安装应用
                                mListener.onTVInteraction(source);
                            } else {//TV端不支持安装应用
                                new AlertDialog.Builder(mContext).setMessage(R.string.unsupportfunction).setNegativeButton(R.string.cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        } else {//未连接TV端
                            new AlertDialog.Builder(mContext).setTitle(R.string.connect_tip)
                                    .setMessage(R.string.string_connect_tips_message)
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton(R.string.string_goto_connect, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The dialog is dismissed first, then the connect screen is
                                    // started from the adapter's context.
                                    Connect2Activity.startConnectActivity(mContext);
                                }
                            }).show();
                        }

                    }
                }
            });

            // A click elsewhere on the row forwards the item without any connection check, unlike
            // the status view.
            mView.setOnClickListener(new View.OnClickListener() {//Item点击事件
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onContentInteraction(source);
                    }
                }
            });
        }

    }


    /**
     * Callbacks the adapter uses for every user action in its rows.
     */
    public interface OnUserInteractionListener {

        /**
         * Receives the tapped banner page index and the wrapper that banner was bound to.
         */
        void onBannerItemSelected(int position, BannerWrapper bannerWrapper);

        void onContentInteraction(AppsItemInfo item);

        /**
         * Called with the TVAppsInfo stored in the tapped icon's tag.
         */
        void onInstalledContentInteraction(TVAppsInfo info);

        /**
         * Reached only when a TV is connected and reports install support.
         */
        void onTVInteraction(AppsItemInfo item);

        /**
         * Shared by the three navigation buttons and the manager entry; the view passed in
         * identifies which one was pressed.
         */
        void onBtnClick(View view);

        void onRecommendErrorFreshBtnClick();

    }

}
