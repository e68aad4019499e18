/*
 * Hosts two reminder pages, instant and scheduled, in a tabbed pager, and drives one shared send
 * button for whichever page is showing. Send results come back through the ReminderContract.View
 * callbacks. onSendStart switches the button to its loading child. The success and failure
 * callbacks switch it back, show a toast and log an analytics event, and on success they also
 * store the nickname and close the screen. The uid and nickname arrive as routed intent extras,
 * and a stored nickname takes priority over the routed one. Locale handling depends on the
 * platform level: on O and above it is applied to the base context, and below O it is applied in
 * onViewCreated.
 */
package com.ralsadex.overseasmemo.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.android.material.tabs.TabLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.overseasmemo.R;
import com.ralsadex.overseasmemo.databinding.ActivityReminderBinding;
import com.ralsadex.overseasmemo.utils.ReminderFirebaseUtil;
import com.ralsadex.overseasmemo.utils.SoftboardUtils;
import com.ralsadex.overseasmemo.utils.StatusBarUtils;
import com.ralsadex.overseasmemo.view.adapter.ReminderPagerAdapter;
import com.ralsadex.overseasmemo.view.fragment.LiveReminderFragment;
import com.ralsadex.overseasmemo.view.fragment.ScheduleReminderFragment;
import com.ralsadex.tcast.middleware.data.preference.ReminderPreference;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ReminderActivity extends BaseActivity implements ReminderContract.View {

    public static final int TEXT_LIMIT_NUM = 250;

    /**
     * These are child indexes inside vfSend: 0 shows the send icon and 1 shows the loading state.
     * They must match the order of the flipper's children in the layout.
     */
    private static final int VF_SEND_ICON = 0;
    private static final int VF_SEND_LOADING = 1;
    ActivityReminderBinding mBinding;

    private ViewFlipper vfSend;
    private ImageView ivSend;
    /**
     * Pager position of the visible page. onPageSelected updates it and the send click reads it to
     * pick which fragment sends; 0 is instant and 1 is scheduled.
     */
    private int mCurrentPage = 0;

    private ScheduleReminderFragment scheduleReminderFragment;
    private LiveReminderFragment liveReminderFragment;

    /**
     * Resolved values returned by getNickName and getUid; initData sets them once.
     */
    private String mNickName;
    private String mUid;

    /**
     * ARouter.inject fills this from the intent extra of the same name. It is package-private so
     * the generated injector in this package can write to it.
     */
    @Autowired
    String uid;
    @Autowired
    String nickname;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Below O the locale is updated on the running activity here, because attachContext only
        // swaps the base context on O and above.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            CommonUtil.updateLocal(this);
        }
        mBinding = ActivityReminderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        StatusBarUtils.StatusBarLightMode(this);
        // Injection must run before initData, which copies uid and nickname. If the order were
        // reversed, mUid and the nickname fallback would both read null.
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(attachContext(base));
    }

    /**
     * On O and above this returns the context from CommonUtil.updateResources instead of the base
     * one; below O it returns the base context unchanged.
     */
    public Context attachContext(Context baseContext) {
        Context context;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context = CommonUtil.updateResources(baseContext);
        } else {
            context = baseContext;
        }
        return context;
    }

    private void initView() {
        ViewPager viewPager = mBinding.viewPager;
        TabLayout tab = mBinding.tab;
        ivSend = findViewById(R.id.iv_send);
        vfSend = findViewById(R.id.vf_send);

        findViewById(R.id.ll_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // List order fixes the pager positions: index 0 is the instant page and 1 is the scheduled
        // one. onPageSelected, the tab titles and the send click all rely on this.
        List<Fragment> fragmentList = new ArrayList<>();

        liveReminderFragment = new LiveReminderFragment();
        scheduleReminderFragment = new ScheduleReminderFragment();

        fragmentList.add(liveReminderFragment);
        fragmentList.add(scheduleReminderFragment);

        ReminderPagerAdapter reminderPagerAdapter = new ReminderPagerAdapter(this, fragmentList, getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(reminderPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires on every scroll step, so the soft keyboard closes as soon as the user
                // starts swiping between pages.
                SoftboardUtils.hideKeyboard(ReminderActivity.this, getWindow().getDecorView().getWindowToken());
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                if (position == 0) {
                    ReminderFirebaseUtil.logEvent(ReminderActivity.this, "CLICK_REMINDER_INSTANT", "clicked");
                } else if (position == 1) {
                    ReminderFirebaseUtil.logEvent(ReminderActivity.this, "CLICK_REMINDER_SCHEDULE", "clicked");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Linking the tabs to the pager creates one tab per adapter page, so the custom tab views
        // below can only be attached after this call.
        tab.setupWithViewPager(viewPager);

        TabLayout.Tab tabAt0 = tab.getTabAt(0);
        if (tabAt0 != null) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_custom_tab, null);
            textView.setText(reminderPagerAdapter.getmTitles()[0]);
            // Tab 0 keeps the layout's own text colour while tab 1 starts grey. From then on the
            // selection listener switches each tab between red and grey.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_instant, 0, 0, 0);
            tabAt0.setCustomView(textView);
        }

        TabLayout.Tab tabAt1 = tab.getTabAt(1);
        if (tabAt1 != null) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_custom_tab, null);
            textView.setText(reminderPagerAdapter.getmTitles()[1]);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_schedule, 0, 0, 0);
            tabAt1.setCustomView(textView);
        }

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The title is re-read by position so the custom view's text matches the adapter's
                // title. Only the colour differs between select and unselect.
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setText(reminderPagerAdapter.getmTitles()[tab.getPosition()]);
                    textView.setTextColor(Color.RED);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setText(reminderPagerAdapter.getmTitles()[tab.getPosition()]);
                    textView.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // One button serves both pages. The tap goes to the fragment for mCurrentPage, and any
        // other position does nothing.
        vfSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentPage == 0) {
                    liveReminderFragment.sendReminder();
                } else if (mCurrentPage == 1) {
                    scheduleReminderFragment.sendReminder();
                }
            }
        });
    }

    private void initData() {
        /**
         * 如果nick为空时获取默认nick
         */
        mNickName = ReminderPreference.getInstance().getNickName();
        // A nickname stored by an earlier successful send wins. The routed nickname is only used
        // when none is stored, and it may itself be null.
        if (StringUtils.isEmpty(mNickName)) {
            mNickName = nickname;
        }
        mUid = uid;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * The selected state styles the icon and the enabled state gates taps, so passing false marks
     * the icon unselected and makes the flipper ignore clicks.
     */
    public void setSendBtnState(boolean isSelected) {
        ivSend.setSelected(isSelected);
        vfSend.setEnabled(isSelected);
    }

    @Override
    public void onSendStart() {
        // This is posted to the main looper because the callback may arrive on another thread, and
        // views may only be changed on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                vfSend.setDisplayedChild(VF_SEND_LOADING);
            }
        });
    }

    @Override
    public void onSendLiveSuccess(String nickname) {
        // The nickname is saved here so the next visit's initData picks it up. The analytics event
        // below is logged at once, before the posted runnable has run.
        ReminderPreference.getInstance().putNickName(nickname);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                vfSend.setDisplayedChild(VF_SEND_ICON);
                Toast.makeText(ReminderActivity.this, R.string.reminder_toast_send_success, Toast.LENGTH_SHORT).show();
                // The screen closes only on success, so after a failure the user stays on the page
                // and can send again.
                finish();
            }
        });
        ReminderFirebaseUtil.logEvent(ReminderActivity.this, "STATUS_INSTANT_SENT", "instant_sent");
    }

    @Override
    public void onSendLiveFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                vfSend.setDisplayedChild(VF_SEND_ICON);
                Toast.makeText(ReminderActivity.this, R.string.reminder_toast_send_failed, Toast.LENGTH_SHORT).show();
            }
        });
        ReminderFirebaseUtil.logEvent(ReminderActivity.this, "STATUS_INSTANT_FAILURE", "instant_failure");
    }

    @Override
    public void onSendScheduleSuccess(String nickname) {
        ReminderPreference.getInstance().putNickName(nickname);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                vfSend.setDisplayedChild(VF_SEND_ICON);
                Toast.makeText(ReminderActivity.this, R.string.reminder_toast_send_success, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        ReminderFirebaseUtil.logEvent(ReminderActivity.this, "STATUS_SCHEDULE_SENT", "schedule_sent");
    }

    @Override
    public void onSendScheduleFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                vfSend.setDisplayedChild(VF_SEND_ICON);
                Toast.makeText(ReminderActivity.this, R.string.reminder_toast_send_failed, Toast.LENGTH_SHORT).show();
            }
        });
        ReminderFirebaseUtil.logEvent(ReminderActivity.this, "STATUS_SCHEDULE_FAILURE", "schedule_failure");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when SoftboardUtils judges that the touch
        // should dismiss it for the focused view. The event is still dispatched normally
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (SoftboardUtils.isShouldHideKeyboard(v, ev)) {
                SoftboardUtils.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context that the contract requires.
        return this;
    }
}
