/*
 * Multi-type adapter for an app selection page built on CommonAdapter. The view type chooses the
 * holder: a one-line app row with size, a banner, a channel header with an optional "more" link,
 * or a compact app tile. App holders route taps on their status control through a connection check
 * to open or install on the TV. While connected, each such tap also broadcasts a local intent.
 * Installs are preceded by a BI position report and gated by a one-time disclaimer agreement saved
 * in shared data.
 */
package com.ralsadex.tcast.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.AppOperationBIAdapter;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.main.common.BannerViewHolderV2;
import com.ralsadex.tcast.main.common.CommonAdapter;
import com.ralsadex.tcast.main.common.CommonViewHolder;
import com.ralsadex.tcast.main.model.AppBean;
import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.video.CommonChannel;
import com.ralsadex.tcast.main.view.AppChannelActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import java.util.List;

public class AppSelectAdapter extends CommonAdapter {

    /**
     * View type values: 0 is the one-line row, 1 the banner, 2 the channel header and 3 the app
     * tile. onCreateViewHolder also maps any other value to the tile layout.
     */
    public static final int ONE_LINE_ITEM_WRAPPER = 0;

    public static final int BANNER_WRAPPER = 1;

    public static final int CHANNEL_WRAPPER = 2;

    public static final int ITEM_WRAPPER = 3;

    /**
     * Used for Glide icon loads and for the sourceId install path. Dialogs and navigation use each
     * holder's view context.
     */
    private Context mContext;

    /**
     * Null until a banner holder is created. Replaced each time one is created, so it always
     * points at the most recent banner holder.
     */
    private BannerViewHolderV2 mBannerViewHolder;

    public AppSelectAdapter(List<Data> list, Context context) {
        super(list);
        mContext= context;
    }

    /**
     * Does nothing before a banner row exists, so callers may call it early without a null check.
     */
    public void setBannerHasUpdate(boolean hasUpdate) {
        if(mBannerViewHolder == null) {
            return;
        }
        mBannerViewHolder.setBannerHasUpdate(hasUpdate);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("appdev","onCreateViewHolder viewType " + viewType);
        Context context = parent.getContext();
        switch (viewType) {
            case ONE_LINE_ITEM_WRAPPER:
                return new AppSelectAdapter.OneLineItemHolder(LayoutInflater.from(context).inflate(R.layout.tcast_app_list_item, parent, false));
            case BANNER_WRAPPER:
                // Kept in mBannerViewHolder so setBannerHasUpdate can reach the live banner.
                mBannerViewHolder = BannerViewHolderV2.createBannerViewHolder(parent);
                return mBannerViewHolder;
            case CHANNEL_WRAPPER:
                return new AppSelectAdapter.ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.tcast_view_app_channel, parent, false));
            case ITEM_WRAPPER:
                return new AppSelectAdapter.ItemHolder(LayoutInflater.from(context).inflate(R.layout.tcast_item_app, parent, false));
            default:
                return new AppSelectAdapter.ItemHolder(LayoutInflater.from(context).inflate(R.layout.tcast_item_app, parent, false));
        }
    }

    /**
     * Header row for a channel: shows its title and, when the channel has rt text, a "more" link
     * to the full channel list.
     */
    class ChannelViewHolder extends CommonViewHolder<CommonChannel> {
        private TextView tv_channel_name;
        private TextView layout_more;

        public ChannelViewHolder(View view) {
            super(view);
            tv_channel_name = view.findViewById(R.id.tv_channel_name);
            layout_more = view.findViewById(R.id.layout_more);
        }

        @Override
        public void onBind(CommonChannel data) {
            tv_channel_name.setText(data.title);
            // When hasRT is true, the link shows data.rt as its text. A click reports the
            // channel's BI position, then opens AppChannelActivity with the title, channel id and
            // type.
            if (data.hasRT()) {
                layout_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.BIReport_Position_Click(data.getBIPostion());
                        // Concatenating with "" turns the type into the String the activity start
                        // method receives.
                        AppChannelActivity.startActivity(v.getContext(),data.title,data.channelId, "" + data
                                .type);
                    }
                });
                layout_more.setText(data.rt);
                layout_more.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the link's space, so the header layout does not
                // shift between channels.
                layout_more.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Compact app tile with icon, title and status control, but no size line.
     */
    protected class ItemHolder extends CommonViewHolder<AppsItemInfo> {
        private View mView;
        final ImageView mImageView;
        final TextView mName;
        final AppStatusView mStatusView;

        private Context context;
        private AppsItemInfo appsItemInfo;

        public ItemHolder(View view) {
            super(view);
            mView = view;
            context = mView.getContext();
            mImageView = mView.findViewById(R.id.app_img);
            mName = mView.findViewById(R.id.app_text);
            mStatusView = mView.findViewById(R.id.asv_app_item);
        }

        @Override
        public void onBind(AppsItemInfo item) {
            // A null item leaves the views and appsItemInfo as they were after the previous bind.
            // The listeners below are still attached.
            if(item != null){
                appsItemInfo = item;
                AppBean appBean = item.getAppItemBean();
                mName.setText(appBean.title);
                RequestOptions options = new RequestOptions();
                options
                        .placeholder(R.drawable.tcast_default_image)
                        .error(R.drawable.tcast_default_image)
                        .dontAnimate();
                // Crops the icon to fill the view and rounds its corners by 13dp converted to
                // pixels. The default image shows while loading and on failure.
                Glide.with(mContext)
                        .load(appBean.iconUrl)
                        .apply(options)
                        .transform(new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCorners(ConvertUtils.dp2px(13))))
                        .into(mImageView);
                mStatusView.setProgress(item.getProgress());
                mStatusView.setAppStatus(item.getStatus());
            }

            // Both listeners read appsItemInfo when clicked, not at bind time, so they act on the
            // item most recently bound to this holder.
            mStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusBtnClick(context, appsItemInfo);
                }
            });

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonBean commonBean = appsItemInfo.getAppItemBean();
                    StoreAppDetailActivity.startActivity(context, commonBean.title, commonBean.packageName, commonBean.sourceId);
                }
            });
        }
    }

    /**
     * Full-width app row: same as the tile, plus a subtitle with the app size from a format
     * string.
     */
    protected class OneLineItemHolder extends CommonViewHolder<AppsItemInfo> {
        final View mView;
        final ImageView mImageView;
        final TextView mName;
        final TextView mSubInfo;
        final AppStatusView mStatusView;

        private Context context;
        private AppsItemInfo appsItemInfo;

        public OneLineItemHolder(View view) {
            super(view);
            mView = view;
            context = mView.getContext();
            mImageView = mView.findViewById(R.id.iv_app_item_icon);
            mName = mView.findViewById(R.id.tv_app_item_title);
            mSubInfo = mView.findViewById(R.id.tv_app_item_info);
            mStatusView = mView.findViewById(R.id.asv_app_item);
        }

        public void onBind(AppsItemInfo item){

            if(item != null){
                appsItemInfo = item;
                AppBean appBean = item.getAppItemBean();
                mName.setText(appBean.title);
                RequestOptions options = new RequestOptions();
                options
                        .placeholder(R.drawable.tcast_default_image)
                        .error(R.drawable.tcast_default_image)
                        .dontAnimate();
                Glide.with(mContext)
                        .load(appBean.iconUrl)
                        .apply(options)
                        .transform(new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCorners(ConvertUtils.dp2px(13))))
                        .into(mImageView);
                // Fills the size into the format string resource for the subtitle line.
                mSubInfo.setText(mSubInfo.getResources().getString(R.string.tcast_app_size_str, appBean.size));
                mStatusView.setProgress(item.getProgress());
                mStatusView.setAppStatus(item.getStatus());
            }

            mStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusBtnClick(context, appsItemInfo);
                }
            });

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonBean commonBean = appsItemInfo.getAppItemBean();
                    StoreAppDetailActivity.startActivity(context, commonBean.title, commonBean.packageName, commonBean.sourceId);
                }
            });
        }
    }

    /**
     * Not connected leads to the connect page. Connected without install support shows a notice.
     * Connected with support hands off to tvAppControl. In both connected cases the
     * "open_tv_show_float_action" broadcast follows, and LocalBroadcastManager delivers it only to
     * receivers inside this app.
     */
    private void statusBtnClick(Context context, AppsItemInfo info) {
        if(AppManagerProxy.getInstance().isConnect()){
            if(AppManagerProxy.getInstance().isSupportAppInstall()){
                tvAppControl(context, info);
            } else {
                showUnsupportTV(context);
            }
            Intent intent = new Intent("open_tv_show_float_action");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            SkipHelper.skipConnectPage(context, false);
        }
    }

    /**
     * Status 17 opens the app on the TV and confirms with a short toast. Status 18 runs the
     * install flow. Any other status does nothing.
     */
    private void tvAppControl(Context context,AppsItemInfo item) {
        int status = item.getStatus();
        switch (status) {
            case 17:
                AppOperationBIAdapter.openApp(item.getAppItemBean().getAppItem());
                ToastUtils.showShort(R.string.tcast_open_app_tip);
                break;
            case 18:
                // The disclaimer appears only while the stored flag is false. Agreeing saves true
                // before installing, so later installs go straight to the else branch. Disagreeing
                // only closes the dialog, with no report and no install.
                if(!ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY")) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.tcast_disclaimer))
                            .setMessage(context.getString(R.string.tcast_disclaimer_content))
                            .setNegativeButton(R.string.tcast_disagree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.tcast_agree, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ShareData.setShareBooleanData("AGREE_APP_INSTALL_KEY", true);
                                    dialog.dismiss();
                                    // The BI report runs before installApp, so it is sent whether
                                    // or not the install call later fails.
                                    CommonUtil.BIReport_Position_Operation(item.getAppItemBean().getBIPostion(), "\u5b89\u88c5");
                                    installApp(item.getAppItemBean());
                                }
                            })
                            .show();
                } else {
                    CommonUtil.BIReport_Position_Operation(item.getAppItemBean().getBIPostion(), "\u5b89\u88c5");
                    installApp(item.getAppItemBean());
                }

        }
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty. Without a sourceId the app item alone is
     * installed. Otherwise the link, sourceId, name and adapter context are passed. Exceptions are
     * caught and shown as a toast plus a log line, not rethrown.
     */
    private void installApp(AppBean item){
        try {
            if(TextUtils.isEmpty(item.sourceId)){
                AppOperationBIAdapter.installApp(item.getAppItem());
            } else {
                AppOperationBIAdapter.installApp(item.link, item.sourceId, item.getAppItem().name, mContext);
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.tcast_install_error);
            LogUtils.e("installApp error:" + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Notice shown when the connected TV lacks install support, with one cancel button that closes
     * it.
     */
    private void showUnsupportTV(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.tcast_unsupportfunction)
                .setNegativeButton(R.string.tcast_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        }).show();
    }
}
