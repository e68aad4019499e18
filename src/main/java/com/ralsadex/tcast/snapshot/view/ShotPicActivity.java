/*
 * Screen that asks the connected device for a screenshot, shows it, and lets the user save or
 * share it. It implements the view side of ShotPicContract: button clicks go to ShotPicPresenter,
 * which calls back into the show methods. The progress bar's visibility works as the busy flag.
 * The data error, timeout, full storage and unsupported views act only while the bar is visible,
 * and the re-shoot button is ignored while it is. isFirstSnap makes the first re-shoot tap after
 * showPrepareView call startSnap, and later taps call reSnapShot.
 */
package com.ralsadex.tcast.snapshot.view;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.ImageUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.middleware.tcast.utils.DialogHelper;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcast.snapshot.ShareAppInfo;
import com.ralsadex.tcast.snapshot.model.ShotPicUtil;
import com.ralsadex.tcast.snapshot.contract.ShotPicContract;
import com.ralsadex.tcast.snapshot.presenter.ShotPicPresenter;
import com.ralsadex.tcast.socialshare.TShareManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.ralsadex.tcast.view.LetterSpacingTextView;
import com.ralsadex.tcast.view.RoundedImageView;
import com.ralsadex.tcast.view.TVBackOpItem;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

import java.io.File;
import java.util.List;

public class ShotPicActivity extends TCastBarActivity implements ShotPicContract.IShotPicView, View.OnClickListener {

    private ShotPicPresenter mShotPicPresenter;
    private TVBackOpItem mOpShare, mOpSave;
    private ProgressBar mSnapProgress;
    private TextView mLoadingTxt;
    private ImageView mSnapContainer, mSnapCover, mReSnapShot;
    private LetterSpacingTextView mShotPicTxt;
    private Context mContext;
    /**
     * Set by showPrepareView and cleared on the next capture tap, so only that tap calls
     * startSnap.
     */
    private boolean isFirstSnap = false;
    private View mShareView;
    /**
     * Created on the first showShareView call and reused afterwards; onDestroy dismisses it if it
     * is still showing.
     */
    private AlertDialog mShareDialog = null;
    /**
     * The current share targets and content Uri, replaced on each showShareView call and read when
     * an item is clicked, so a click always uses the latest pair.
     */
    private List<ShareAppInfo> mShareAppInfoList;
    private Uri mShareUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.tcast_activity_shot_pic);
        initView();
        // The presenter is created after initView, so any callback fired from onInit uses views
        // that are already bound.
        mShotPicPresenter = new ShotPicPresenter(this);
        mShotPicPresenter.onInit();
    }

    private void initView() {
        TitleItem mTitleItem = (TitleItem) findViewById(R.id.shot_pic_title);
        mTitleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOpShare = (TVBackOpItem) findViewById(R.id.op_share);
        mOpSave = (TVBackOpItem) findViewById(R.id.op_save);
        mSnapProgress = (ProgressBar) findViewById(R.id.shot_pic_progress);
        mLoadingTxt = (TextView) findViewById(R.id.loading_tips);
        mSnapContainer = (ImageView) findViewById(R.id.shot_pic_container);
        mSnapCover = (ImageView) findViewById(R.id.shot_pic_cover);
        mReSnapShot = (ImageView) findViewById(R.id.shot_pic_reshot);
        mShotPicTxt = (LetterSpacingTextView) findViewById(R.id.shot_pic_snap);
        mOpShare.setOnClickListener(this);
        mOpSave.setOnClickListener(this);
        mReSnapShot.setOnClickListener(this);
        setViewTag(mOpSave, "截屏-保存此图片");
        setViewTag(mOpShare, "截屏-分享此图片");
        setViewTag(mReSnapShot, "截屏按钮");
    }

    private void setViewTag(View v,String tag){
        TrackTools.setTag(v,new ClickData(tag));
    }

    /**
     * Resets the screen to the placeholder image with the progress bar and text hidden; the cover
     * and the buttons are handled separately by updateLoading or setOpEnabled.
     */
    private void showDefaultImg() {
        mSnapProgress.setVisibility(View.GONE);
        mLoadingTxt.setVisibility(View.GONE);
        mSnapContainer.setVisibility(View.VISIBLE);
        mSnapContainer.setImageResource(R.drawable.tcast_default_image_horizontal_long);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left open on a
        // finishing activity.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        super.onDestroy();
        mShotPicPresenter.onRelease();
    }

    @Override
    public Context getContext() {
        // Hands out the application context, not this activity, so what the presenter keeps from
        // it is not tied to the activity's lifetime.
        return getApplicationContext();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showProgressBar() {
        LogUtils.i("showProgressBar");
        // Views are switched on only while the bar is hidden, so repeated calls change nothing.
        if (mSnapProgress.getVisibility() == View.GONE) {
            mSnapProgress.setVisibility(View.VISIBLE);
            mLoadingTxt.setVisibility(View.VISIBLE);
            mSnapCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDataErrorView() {
        LogUtils.i("showDataErrorView");
        // Acts only while loading is shown: an error that arrives after a result or another error
        // has already hidden the bar is ignored, so no second toast appears.
        if (mSnapProgress.getVisibility() == View.VISIBLE) {
            updateLoading(false);
            showDefaultImg();
            showToast(mContext.getString(R.string.tcast_loaderror));
        }
    }

    @Override
    public void showTimeOutView() {
        LogUtils.i("showTimeOutView");
        // Same guard as showDataErrorView; only the toast text differs.
        if (mSnapProgress.getVisibility() == View.VISIBLE) {
            updateLoading(false);
            showDefaultImg();
            showToast(mContext.getString(R.string.tcast_timeout));
        }
    }

    @Override
    public void showTVStorageFullView() {
        LogUtils.i("showTVStorageFullView");
        // Same guard as showDataErrorView; only the toast text differs.
        if (mSnapProgress.getVisibility() == View.VISIBLE) {
            updateLoading(false);
            showDefaultImg();
            showToast(mContext.getString(R.string.tcast_no_storage));
        }

    }

    @Override
    public void showScreenShots(Bitmap bmp) {
        LogUtils.i("showScreenShots");
        // A null bitmap leaves the loading state as it is, so the progress bar stays visible until
        // another callback clears it.
        if (null != bmp) {
            updateLoading(false);
            mSnapContainer.setVisibility(View.VISIBLE);
            mSnapContainer.setImageBitmap(bmp);
            mShotPicTxt.setText(mContext.getString(R.string.tcast_shot_pic_retry));
        }
    }

    @Override
    public void showTVUnsupportView() {
        LogUtils.i("showTVUnsupportView");
        // Same guard as showDataErrorView; only the toast text differs.
        if (mSnapProgress.getVisibility() == View.VISIBLE) {
            updateLoading(false);
            showDefaultImg();
            showToast(mContext.getString(R.string.tcast_unsupportfunction));
        }

    }

    @Override
    public void showNetworkUnavailable() {
        LogUtils.i("showNetworkUnavailable");
        ShotPicUtil.CreateAlertDialog(mContext);
    }

    @Override
    public void showAutoShare() {

    }

    @Override
    public void showShareView(List<ShareAppInfo> shareAppList, Uri uri) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        mShareAppInfoList = shareAppList;
        mShareUri = uri;

        // The dialog and its content are built once; later calls show it again, replace
        // mShareAppInfoList and mShareUri, which the click handler reads at click time, and hand
        // the new list to the adapter.
        if (mShareDialog == null) {
            mShareDialog = builder.create();
        }

        // show runs before the content view is set below, because AlertDialog installs its own
        // window content when it is first shown, and setting mShareView afterwards keeps the
        // custom layout in place.
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.show();
        }

        if (mShareView == null) {
            mShareView = LayoutInflater.from(mContext).inflate(R.layout.tcast_dialog_tvback_share, null);
            if (mShareDialog != null) {
                Window window = mShareDialog.getWindow();
                window.setContentView(mShareView);
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                WindowManager.LayoutParams params = window.getAttributes();
                // Lifts the bottom-anchored dialog 8 dp off the screen edge, converted to pixels
                // for the device density.
                params.y = ConvertUtils.dp2px(8);
                window.setAttributes(params);
            }
            final RecyclerView shareRecyclerView = (RecyclerView) mShareView.findViewById(R.id.share_recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //false：保持默认顺序  true：逆序
            layoutManager.setReverseLayout(false);
            shareRecyclerView.setLayoutManager(layoutManager);
            // Orientation 0 is DividerItemDecoration.HORIZONTAL, which matches the horizontal
            // layout manager.
            shareRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 0));
            ShareAdapter shareAdapter = new ShareAdapter(shareAppList);
            shareAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void itemClick(View view) {

                    // The row's adapter position indexes mShareAppInfoList, which is replaced
                    // together with the adapter's list in showShareView; a result of -1, meaning
                    // no position, is logged and ignored.
                    int position = shareRecyclerView.getChildAdapterPosition(view);
                    if (position >= 0) {
                        ShareAppInfo tempAppInfo = mShareAppInfoList.get(position);
                        // An explicit ComponentName sends the Uri straight to the chosen activity
                        // without the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        ComponentName cn = new ComponentName(tempAppInfo.getPackageName(),
                                tempAppInfo.getLauncherClassName());
                        intent.setComponent(cn);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        intent.putExtra(Intent.EXTRA_STREAM, mShareUri);
                        startActivity(intent);
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                        }
                    } else {
                        LogUtils.i("RecyclerView position < 0");
                    }
                }
            });
            shareRecyclerView.setAdapter(shareAdapter);
        } else {
            // On later calls the existing adapter's list is swapped and redrawn; the click
            // listener set earlier still works because it reads mShareAppInfoList and mShareUri
            // when clicked.
            RecyclerView shareRecyclerView = (RecyclerView) mShareView.findViewById(R.id.share_recycler_view);
            ShareAdapter shareAdapter = (ShareAdapter) shareRecyclerView.getAdapter();
            if (shareAdapter != null) {
                shareAdapter.mShareAppsList = shareAppList;
                shareAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSocialShareView(File file) {
        TShareManager.getDefaultShareManagerInstance().shareImageFile(this, file);
    }

    @Override
    public void showPrepareView() {
        showDefaultImg();
        mOpShare.setOpEnabled(false);
        mOpSave.setOpEnabled(false);
        isFirstSnap = true;
    }

    @Override
    public void showProgressUpdate(int progress, int total) {
        // Integer percent: progress 3 of total 8 gives 300 / 8 = 37, shown as the formatted string
        // followed by %.
        mLoadingTxt.setText(String.format(mContext.getString(R.string.tcast_tvback_shotpic_loading),
                (progress * 100 / total)) + "%");
    }

    @Override
    public void screenShotsLoadingStart() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.op_share) {
            mShotPicPresenter.share();
        } else if (v.getId() == R.id.op_save) {
            mShotPicPresenter.save();
            // Save is disabled after a click so the same picture is not saved twice;
            // updateLoading(false) enables it again after the next capture or error.
            mOpSave.setOpEnabled(false);
        } else if (v.getId() == R.id.shot_pic_reshot) {
            // With no connected device, a connect dialog is shown instead of starting a capture.
            if (!TCLDeviceManager.getInstance().isConnected()) {
                showToConnectDeviceAlter();
            } else {
                // A visible progress bar means a capture is under way, so extra taps are dropped.
                if (mSnapProgress.getVisibility() == View.VISIBLE) return;
                mLoadingTxt.setText(R.string.tcast_tvback_shotpic_ing);
                updateLoading(true);
                // The first capture after showPrepareView calls startSnap and hides the
                // placeholder; later captures call reSnapShot.
                if (isFirstSnap) {
                    mShotPicPresenter.startSnap();
                    mSnapContainer.setVisibility(View.GONE);
                    isFirstSnap = false;
                } else {
                    mShotPicPresenter.reSnapShot();
                }

            }

        }
    }

    /**
     * Switches the loading overlay and the buttons together: while loading, share and save are
     * disabled and the re-shoot button is shown as selected; ending loading enables share and save
     * again.
     */
    private void updateLoading(boolean isLoading) {
        mSnapCover.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mSnapProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mLoadingTxt.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mOpShare.setOpEnabled(!isLoading);
        mOpSave.setOpEnabled(!isLoading);
        mReSnapShot.setSelected(isLoading);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result on to TShareManager, which showSocialShareView also uses.
        TShareManager.getDefaultShareManagerInstance().onActivityResult(getApplicationContext(), requestCode, resultCode, data);
    }

    private DialogHelper dialogHelper;

    public void showToConnectDeviceAlter() {
        // Created on first use with a main-thread Handler and reused for later connect prompts.
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(this, new Handler(Looper.getMainLooper()));
        }
        dialogHelper.showConnectDialog();
    }


    /**
     * Receives the clicked row view; the listener works out the position from it.
     */
    public interface OnItemClickListener {
        void itemClick(View view);
    }

    /**
     * Adapter over the share targets; showShareView replaces its list field directly and then
     * calls notifyDataSetChanged.
     */
    public class ShareAdapter extends RecyclerView.Adapter {

        private List<ShareAppInfo> mShareAppsList;
        private OnItemClickListener mItemClickListener;

        public ShareAdapter(List<ShareAppInfo> mShareAppsList) {
            this.mShareAppsList = mShareAppsList;
            LogUtils.i(mShareAppsList.size());
        }



        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout width and height set on the item's root are not
            // applied and RecyclerView supplies default params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tcast_item_tvback_share, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (mShareAppsList == null || mShareAppsList.size() == 0) return;


            ShareAppInfo itemInfo = mShareAppsList.get(position);
            myViewHolder.mItemImg.setImage(ImageUtils.drawable2Bitmap(itemInfo.getIconDrawable())
                    , ConvertUtils.dp2px(13), 15);
            myViewHolder.mItemText.setText(itemInfo.getAppName());
            // A new click listener is set on each bind, so a recycled row forwards its own view to
            // the current mItemClickListener.
            if (mItemClickListener != null) {
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.itemClick(v);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so no rows are bound.
            return mShareAppsList != null && mShareAppsList.size() > 0 ? mShareAppsList.size() : 0;
        }


        /**
         * Holds the icon and label views so binding does not look them up again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView mItemImg;
            public TextView mItemText;

            public MyViewHolder(View view) {
                super(view);
                mItemImg = (RoundedImageView) view.findViewById(R.id.item_pic);
                mItemText = (TextView) view.findViewById(R.id.item_text);
            }
        }
    }
}
