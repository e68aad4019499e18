/*
 * Shows app entries in a RecyclerView, one row per AppsItemInfo, with icon, title, size and a
 * status control. Tapping a row opens the app's store detail screen. Tapping the status control
 * first checks the TV link through AppManagerProxy. Without a connection it goes to the connect
 * page, and without install support it shows a notice. Otherwise it opens or installs the app,
 * depending on the item's status. The first install attempt requires agreeing to a disclaimer, and
 * the agreement is kept in shared data under a fixed key.
 */
package com.ralsadex.tcast.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ralsadex.tcast.main.model.AppBean;
import com.ralsadex.tcast.main.model.AppsItemInfo;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.view.AppStatusView;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.OneLineItemHolder> {

    /**
     * Stored as passed in, not copied. May be null, and getItemCount then reports zero rows.
     */
    private List<AppsItemInfo> dataList;
    /**
     * Used for Glide loads and for the sourceId install path. Row dialogs and navigation use each
     * row view's own context instead.
     */
    private Context mContext;

    public AppListAdapter(List<AppsItemInfo> data, Context context) {
        this.dataList = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public OneLineItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tcast_app_list_item, parent, false);
        return new OneLineItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OneLineItemHolder holder, int position) {
        // Only called for positions below getItemCount, so a null list never reaches this get.
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    protected class OneLineItemHolder  extends RecyclerView.ViewHolder{
        final View mView;
        final ImageView mImageView;
        final TextView mName;
        final TextView mSubInfo;
        final AppStatusView mStatusView;

        private Context context;
        /**
         * Holds the item from the latest bind so the click listeners, created in onBind, act on
         * the row's current item after the holder is recycled.
         */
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
            appsItemInfo = item;
            AppBean appBean = item.getAppItemBean();
            mName.setText(appBean.title);
            // The same default image serves as placeholder while loading and as the fallback on
            // failure. dontAnimate skips Glide's transition so recycled rows swap icons at once.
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
            // Formats the app's size into a string resource and shows it as the subtitle line.
            mSubInfo.setText(mSubInfo.getResources().getString(R.string.tcast_app_size_str, appBean.size));
            mStatusView.setProgress(item.getProgress());
            mStatusView.setAppStatus(item.getStatus());
            // Listeners are set again on every bind and replace those of the row's earlier item.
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
     * Connection is checked before install support, so a disconnected user always lands on the
     * connect page, even when support is unknown.
     */
    private void statusBtnClick(Context context, AppsItemInfo info) {
        if(AppManagerProxy.getInstance().isConnect()){
            if(AppManagerProxy.getInstance().isSupportAppInstall()){
                tvAppControl(context, info);
            } else {
                showUnsupportTV(context);
            }
        } else {
            SkipHelper.skipConnectPage(context, false);
        }
    }

    /**
     * Status 17 opens the app on the TV and confirms with a dialog. Status 18 starts the install
     * flow. Any other status does nothing.
     */
    private void tvAppControl(Context context,AppsItemInfo item) {
        int status = item.getStatus();
        switch (status) {
            case 17:
                AppOperationBIAdapter.openApp(item.getAppItemBean().getAppItem());
                // The dialog has one button, and that button only closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.tcast_open_app_tip));
                builder.setPositiveButton(R.string.tcast_get_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case 18:
                // If the stored flag is false, the disclaimer is shown first. Agreeing saves the
                // flag as true and installs, so later taps skip the dialog. Disagreeing only
                // closes the dialog and installs nothing.
                if(!ShareData.getShareBooleanData("AGREE_APP_INSTALL_KEY")){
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
                                    installApp(item.getAppItemBean());
                                }
                            })
                            .show();
                } else {
                    installApp(item.getAppItemBean());
                }
        }

    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Without a sourceId the app item alone is
     * installed. Otherwise the link, sourceId, name and adapter context are passed. Any exception
     * is caught here and reported as a toast plus a log line, never rethrown.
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
     * Tells the user the connected TV does not support this, with a single cancel button.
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
