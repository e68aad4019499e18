/*
 * Karaoke control screen with a two-page swipe pager (console and user pages), a tab bar and a
 * back button, plus a bound KaraService. Each fragment reports user actions through an IOperator
 * callback, and the activity forwards each one to the service only while the connection is up.
 * onCreate sets up the presenter, pager and views, then binds the service. The binding completes
 * later, asynchronously, in the ServiceConnection. onDestroy releases the presenter and unbinds.
 */
package com.ralsadex.tcast.karaoke.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.karaoke.adapter.MyFragmentAdapter;
import com.ralsadex.tcast.karaoke.bean.SongBean;
import com.ralsadex.tcast.karaoke.core.service.KaraService;
import com.ralsadex.tcast.karaoke.fragment.KaraConsoleFragment;
import com.ralsadex.tcast.karaoke.fragment.KaraUserFragment;

import java.util.ArrayList;
import java.util.List;

public class KaraConsoleActivity extends BaseActivity implements KaraConsoleContract.View, View.OnClickListener {

    private KaraConsoleContract.Presenter mPresenter;
    private ViewPager2 mViewPager;
    private ImageView mConsoleIV;
    private ImageView mUserIv;
    private LinearLayout mConsoleTab;
    private LinearLayout mUserTab;
    private ImageView mBackIv;
    private TextView mTitleTv;
    private Fragment mUserFragment;
    private Fragment mConsoleFragment;

    /**
     * True from onServiceConnected until a disconnect or onDestroy; every forward to the service
     * checks it together with mKaraService.
     */
    private boolean mBound = false;
    /**
     * Set as soon as bindService is called, before any connection exists, so that onDestroy
     * unbinds even if the service never connected.
     */
    private boolean mBindRequested = false;
    private KaraService mKaraService;
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBound = true;
            // The cast assumes the service returns its KaraBind binder; any other binder type
            // would throw ClassCastException here.
            KaraService.KaraBind binder = (KaraService.KaraBind) iBinder;
            mKaraService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // mKaraService keeps its old reference, so the mBound flag alone stops further calls
            // after a disconnect.
            mBound = false;
        }
    };

    private void initPresenter() {
        // The presenter receives this activity as its view and is initialised at once, before any
        // views are looked up.
        mPresenter = new KaraConsolePresenter(this);
        mPresenter.init();
    }

    private void initPager() {
        mViewPager = findViewById(R.id.app_vp_container);

        // Insertion order fixes the page indices: the console fragment is 0 and the user fragment
        // is 1, which pageChange and onClick rely on.
        List<Fragment> fragments = new ArrayList<>();
        mConsoleFragment = new KaraConsoleFragment(new KaraConsoleFragment.IOperator() {
            @Override
            public void onAddAndTopSong(SongBean songBean) {
                // Actions taken before the connection arrives, or after a disconnect, are dropped
                // without queuing or feedback.
                if (mBound && mKaraService != null) {
                    mKaraService.addAndTopSong(songBean);
                }
            }

            @Override
            public void onAddSong(SongBean songBean) {
                if (mBound && mKaraService != null) {
                    mKaraService.addSong(songBean);
                }
            }
        });
        mUserFragment = new KaraUserFragment(new KaraUserFragment.IOperator() {
            @Override
            public void onEnterOrder() {
                if (mBound && mKaraService != null) {
                    // Entering the order page asks the service for the current song list; entering
                    // the sing page asks for the history list.
                    mKaraService.getSongList();
                }
            }

            @Override
            public void onEnterSing() {
                if (mBound && mKaraService != null) {
                    mKaraService.getHistorySongList();
                }
            }

            @Override
            public void onAddSong(SongBean songBean) {
                if (mBound && mKaraService != null) {
                    mKaraService.addSong(songBean);
                }
            }

            @Override
            public void onTopSong(SongBean songBean) {
                if (mBound && mKaraService != null) {
                    mKaraService.topSong(songBean);
                }
            }

            @Override
            public void onDeleteSong(SongBean songBean) {
                if (mBound && mKaraService != null) {
                    mKaraService.delSong(songBean);
                }
            }

            @Override
            public void onDisruptSong() {
                if (mBound && mKaraService != null) {
                    mKaraService.disruptSong();
                }
            }
        });

        fragments.add(mConsoleFragment);
        fragments.add(mUserFragment);
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mViewPager.setAdapter(adapter);
        // Swipes keep the tab icons and title in step with the page shown.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pageChange(position);
            }
        });
    }

    private void initViews() {
        mConsoleIV = findViewById(R.id.app_kara_console_iv);
        mUserIv = findViewById(R.id.app_kara_user_iv);
        mConsoleTab = findViewById(R.id.app_kara_console_layout);
        mUserTab = findViewById(R.id.app_kara_user_layout);
        mBackIv = findViewById(R.id.app_kara_iv_back);
        mTitleTv = findViewById(R.id.app_kara_tv_title);
        mBackIv.setOnClickListener(this);
        mConsoleTab.setOnClickListener(this);
        mUserTab.setOnClickListener(this);
    }

    /**
     * Position 0 selects the console icon and title; any other position selects the user icon and
     * title. For example, position 1 gives console unselected, user selected, and the user tab
     * title. pageChange uses the views looked up in initViews, so those must exist before a page
     * is selected.
     */
    private void pageChange(int position) {
        mConsoleIV.setSelected(position == 0);
        mUserIv.setSelected(position != 0);
        mTitleTv.setText(getString(position == 0 ? R.string.tcast_kara_console : R.string.tcast_kara_user_text_tab));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_kara_console);
        initPresenter();
        initPager();
        initViews();
        // Binding comes last; BIND_AUTO_CREATE starts the service if needed, and mKaraService is
        // only set later in onServiceConnected.
        bindKaraService();
    }

    private void bindKaraService() {
        Intent intent = new Intent(this, KaraService.class);
        bindService(intent, mConn, Context.BIND_AUTO_CREATE);
        mBindRequested = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        // Unbinding a connection that is not bound throws IllegalArgumentException, so the
        // unbind follows whether bindService was called, not whether the service is connected.
        if (mBindRequested && mConn != null) {
            unbindService(mConn);
            mBindRequested = false;
            // A client's own unbind does not trigger onServiceDisconnected, so the flag is cleared
            // here by hand.
            mBound = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_kara_iv_back) {
            finish();
        } else if (v.getId() == R.id.app_kara_console_layout) {
            // pageChange runs at once for the tap. setCurrentItem may run it again through
            // onPageSelected, but with the same position and therefore the same result.
            pageChange(0);
            mViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.app_kara_user_layout) {
            pageChange(1);
            mViewPager.setCurrentItem(1);
        }
    }
}
