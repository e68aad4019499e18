/*
 * Shows the user's selected online-disk pictures in a swipeable pager and lets them cast the
 * current one to a connected TV. A cast click asks the presenter for the file's metadata, and the
 * success callback builds a download URL, checks the file extension against the configured picture
 * types, and hands the URL to the image player. Three position fields tie these steps together:
 * the page on screen, the page that was requested, and the page actually on the TV. Pinch and drag
 * gestures on the cast page are mirrored to the TV. A device observer keeps the connect icon in
 * step with the connection state.
 */
package com.ralsadex.tcast.onlinedisk.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.onlinedisk.adapter.PicPagerAdapter;
import com.ralsadex.tcast.onlinedisk.data.entity.FileDetail;
import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;
import com.ralsadex.tcast.onlinedisk.data.entity.Filter;
import com.ralsadex.tcast.onlinedisk.data.resp.FileDetailResp;
import com.ralsadex.tcast.onlinedisk.manager.BasicManager;
import com.ralsadex.tcast.onlinedisk.viewpager.MyViewPager;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.util.ToastUtils;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLImagePlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PictureDetailActivity extends TCastFloatActivity implements PictureDetailContract.View {
  private static final String TAG = PictureCastActivity.class.getSimpleName();

  // 当前点击item的位置
  int currentPosition;

  private PictureDetailContract.Presenter mPresenter;

  private ImageView mBackView;
  private TextView mTitle;
  private TextView mCastTv;
  private ImageView mConnectNavi;

  private MyViewPager mViewPager;
  private PicPagerAdapter mPicturePagerAdapter;

  // 当前选中的图片位置
  private int selectedPosition;
  // 当前投屏的图片位置，默认-1
  private int castedPosition = -1;
  // 请求投屏时选中的图片位置
  private int requestedPosition = -1;

  /**
   * Connection callbacks may arrive off the main thread, so the icon update is posted to the UI
   * thread.
   */
  private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
    @Override public void onDeviceConnected(TCLDeviceInfo info) {
      runOnUiThread(() -> mConnectNavi.setSelected(true));
    }

    @Override public void onDeviceDisConnect(TCLDeviceInfo info) {
      runOnUiThread(() -> mConnectNavi.setSelected(false));
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tcast_activity_picture_cast_detail);
    // Paired with the unRegister in onDestroy so the observer no longer holds this activity after
    // it is destroyed.
    TCLDeviceManager.getInstance().register(mTCLDeviceObserver);
    initialize();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mTCLDeviceObserver != null) {
      TCLDeviceManager.getInstance().unRegister(mTCLDeviceObserver);
    }
    if (mPresenter != null) {
      mPresenter.destroy();
    }
  }

  private void initialize() {
    ScreenUtils.setNonFullScreen(this);
    BarUtils.setStatusBarLightMode(this, true);
    BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));

    // Starts out equal to the opened item, so casting without swiping sends the tapped picture.
    selectedPosition = currentPosition;

    mBackView = findViewById(R.id.p_detail_back);
    mBackView.setOnClickListener(v -> finish());

    mTitle = findViewById(R.id.p_detail_title);
    mCastTv = findViewById(R.id.p_detail_tv_cast);
    mConnectNavi = findViewById(R.id.p_detail_connect_navigation);
    mConnectNavi.setSelected(TCLDeviceManager.getInstance().isConnected());
    // throttleFirst keeps only the first click in each 500 ms window, so a double tap opens the
    // connect page once.
    RxView.clicks(mConnectNavi).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> CA.of(
        TCastApi.class).getConnectDevicePageRoute().navigation());

    mViewPager = findViewById(R.id.p_detail_viewpager);
    List<FileInfo> fileInfoList = BasicManager.getInstance().getSelectedFileInfoList();
    // With a null or empty list there is no adapter and no cast handler, but the presenter is
    // still created below.
    if (fileInfoList != null && !fileInfoList.isEmpty()) {
      mPicturePagerAdapter = new PicPagerAdapter(this, fileInfoList);
      mPicturePagerAdapter.setInteractionListener(mInteractionListener);
      mViewPager.setPageMargin(
          getResources().getDimensionPixelOffset(R.dimen.tcast_activity_horizontal_margin));
      mViewPager.setAdapter(mPicturePagerAdapter);
      mViewPager.setCurrentItem(currentPosition);
      mViewPager.addOnPageChangeListener(mOnPageChangeListener);
      // currentPosition must be a valid index into fileInfoList, or get throws
      // IndexOutOfBoundsException.
      mTitle.setText(fileInfoList.get(currentPosition).getServer_filename());

      RxView.clicks(mCastTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> {
        if (!TCLDeviceManager.getInstance().isConnected()) {
          SkipHelper.skipConnectPage(this, false);
        } else {
          List<Long> fsids = new ArrayList<>();
          fsids.add(fileInfoList.get(selectedPosition).getFs_id());
          // Remembered so the position is still known when the asynchronous metadata reply
          // arrives, even if the user swipes meanwhile: request on page 2, swipe to 3, and page 2
          // is still recorded as cast.
          requestedPosition = selectedPosition;
          // mPresenter is read when the click happens; initPresenter runs at the end of
          // initialize, before any click can be handled.
          mPresenter.getPicMetas(fsids);
          showFloatView();
        }
      });
    }

    // Called after the views are wired; onDestroy checks mPresenter for null, so its order
    // relative to the views only matters for the click handler.
    initPresenter();
  }

  private void initPresenter() {
    mPresenter = new PictureDetailPresenter(this);
    mPresenter.init();
  }

  @Override public void onGetPicMetasSuccess(FileDetailResp data) {
    // Only the first entry is used, matching the single fs_id sent from the cast click.
    if (data != null && !data.getList().isEmpty()) {
      FileDetail fileDetail = data.getList().get(0);
      // The access token is appended as a query parameter to the returned dlink to form the URL
      // the TV downloads.
      final String realUrl = fileDetail.getDlink() + "&access_token=" + BasicManager.getInstance()
          .getAccessToken();
      // The extension keeps its leading dot and is lowercased, so "photo.JPG" gives ".jpg". A name
      // with no dot gives -1 and nothing happens, with no toast.
      int pos = fileDetail.getFilename().lastIndexOf(".");
      if (pos >= 0) {
        String ext = fileDetail.getFilename().substring(pos).toLowerCase();
        String[] type = getSupportPicTypes();
        if (type != null && Arrays.asList(type).contains(ext)) {
          castPicture(realUrl);
        } else {
          // 本地没有支持的类型时，重新拉取配置后再判断
          BasicManager.getInstance().getConfigCast(new BasicManager.ConfigFilterCallback() {
            @Override public void onGetConfigFilter(Filter filter) {
              String[] type2 = getSupportPicTypes();
              if (type2 != null && Arrays.asList(type2).contains(ext)) {
                castPicture(realUrl);
              } else {
                ToastUtils.showCenter(PictureDetailActivity.this, "当前图片不支持投屏");
              }
            }

            @Override public void onErrorGetConfig() {
              ToastUtils.showCenter(PictureDetailActivity.this, "当前图片不支持投屏");
            }
          });
        }
      }
    }
  }

  private void castPicture(String url) {
    TCLImagePlayerProxy.getInstance().cast(url, 0);
    // castedPosition changes only after a cast is sent, so gestures are mirrored only for the page
    // now on the TV.
    castedPosition = requestedPosition;
    ToastUtils.showCenter(this, "已投屏");
  }

  /**
   * Returns null when no filter is loaded yet, which the callers treat as not supported.
   */
  private String[] getSupportPicTypes() {
    Filter filter = BasicManager.getInstance().getFilter();
    if (filter != null) {
      return filter.getPic();
    }
    return null;
  }

  @Override public void onGetPicMetasFail() {
    ToastUtils.showCenter(this, "请求图片下载地址失败");
  }

  private ViewPager.OnPageChangeListener mOnPageChangeListener =
      new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override public void onPageSelected(int position) {
          selectedPosition = position;
          if (mTitle != null) {
            List<FileInfo> fileInfos = BasicManager.getInstance().getSelectedFileInfoList();
            // The title is read from BasicManager's list again rather than from the adapter, so
            // both must hold the same items in the same order.
            mTitle.setText(fileInfos.get(selectedPosition).getServer_filename());
          }
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
      };

  public PicPagerAdapter.InteractionListener mInteractionListener =
      new PicPagerAdapter.InteractionListener() {
        @Override public void onScale(int position, float scale, float focusX, float focusY) {
          // Paging is disabled while the picture is zoomed in past 1.0, so pinch and pan gestures
          // are not taken as swipes.
          mViewPager.setScroll(scale <= 1.0F);
          if (position == castedPosition) {
            TCLImagePlayerProxy.getInstance().zoom(scale, focusX, focusY);
          }
        }

        @Override public void onRotate(int position, float degrees, float focusX, float focusY,
            boolean clockwise) {
        }

        @Override public void onMoveBy(int position, float dx, float dy) {
          if (position == castedPosition) {
            // Float offsets are truncated toward zero before sending, so a move of 3.7 becomes 3
            // and a move of -0.9 becomes 0.
            TCLImagePlayerProxy.getInstance().moveBy((int) (dx), (int) (dy));
          }
        }
      };
}
