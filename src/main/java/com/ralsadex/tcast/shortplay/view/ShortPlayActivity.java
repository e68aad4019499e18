/*
 * Hosts a DetailDramaFragment for one drama album and shows its title in a header text view.
 * onCreate first injects intent extras, then creates the presenter and adds the fragment
 * configured from those extras. Last, for a logged-out user not coming from the theater, it
 * restores the saved episode and position from local history. The fragment reports title changes
 * back through onUpdateTitle.
 */
package com.ralsadex.tcast.shortplay.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRecord;
import com.ralsadex.tcast.framework.history.repository.DramaHistoryRepository;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.shortplay.OnUpdateTitleListener;
import com.ralsadex.tcast.shortplay.fragment.DetailDramaFragment;
import com.ralsadex.tcast.shortplay.util.ShortPlayConst;
import com.ralsadex.tclsdk.TclSdkApi;

public class ShortPlayActivity extends BaseActivity implements ShortPlayContract.View,
    OnUpdateTitleListener {

  private static final String TAG = ShortPlayActivity.class.getSimpleName();

  private ShortPlayContract.Presenter mPresenter;
  private DetailDramaFragment mFragment;
  private TextView mTextTitle;

  String mAid;

  /* 来源页面，见 ShortPlayConst.FROM_PAGE_* */
  int mFromPage;

  String activityName;

  int mIndex = 1;

  /**
   * 单位毫秒
   */
  long mPlayPosition;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before initViews, which reads mAid, activityName, mFromPage, mIndex and
    // mPlayPosition.
    ARouter.getInstance().inject(this);
    setContentView(R.layout.tcast_short_play);

    initPresenter();
    initViews();
    loadPlayRecord();
  }

  private void initPresenter() {
    mPresenter = new ShortPlayPresenter(this);
    mPresenter.init();
  }

  private void initViews() {
    findViewById(R.id.app_back_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mTextTitle = (TextView) findViewById(R.id.app_video_title_tv);

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction ft = manager.beginTransaction();
    mFragment = DetailDramaFragment.build();

    // An empty album id is not passed on, so the fragment keeps its own value.
    if (!StringUtils.isEmpty(mAid)) {
      mFragment.setAid(mAid);
    }
    mFragment.setPageType(ShortPlayConst.TYPE_DRAMA_DETAIL);
    // A missing or empty activityName falls back to "3".
    mFragment.setActivityName(
        StringUtils.isEmpty(activityName) ? "3" : activityName, mFromPage);
    // Only a theater launch uses the intent's index and position; other launches keep the
    // fragment's defaults unless loadPlayRecord restores them.
    if (mFromPage == ShortPlayConst.FROM_PAGE_THEATER) {
      mFragment.setPlayIndexAndPosition(mIndex, mPlayPosition);
    }
    ft.add(R.id.app_short_play_layout, mFragment);
    // Unlike commit, this does not throw if the activity's state has already been saved.
    ft.commitAllowingStateLoss();

    mFragment.setOnUpdateTitleListener(this);
  }

  private void loadPlayRecord() {
    // Logged-in users and theater launches skip this lookup; it runs asynchronously, so it may set
    // the position after the fragment has been added.
    if (mFromPage != ShortPlayConst.FROM_PAGE_THEATER && !CA.of(TclSdkApi.class)
        .isLogin() && !StringUtils.isEmpty(mAid)) {
      // 未登录时读取本地历史记录
      DramaHistoryRepository.getInstance()
          .fetchDramaHistoryByAlbumId(mAid, new AsyncTaskCallback<DramaHistoryRecord>() {
            @Override
            public void onSuccess(DramaHistoryRecord record) {
              LogUtils.d(TAG, "fetchDramaHistoryByAlbumId record: " + record);
              if (record != null && mFragment != null) {
                // History keeps the index as a string and the position in whole seconds, so e.g.
                // "4" and 95 become episode 4 at 95000 ms.
                mFragment.setPlayIndexAndPosition(Integer.parseInt(record.getIndexNum()),
                    record.getPlayPosition() * 1000L);
              }
            }

            @Override
            public void onError() {

            }
          });
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      // The null check guards the case where onCreate never created the presenter.
      mPresenter.destroy();
    }
  }

  @Override
  public void onUpdateTitle(final String title) {
    // Empty titles are ignored, so the previous text stays.
    if (!StringUtils.isEmpty(title)) {
      mTextTitle.setText(title);
    }
  }
}
