/*
 * Shows the app version, links to the privacy and disclaimer pages, and a hidden switch for a test
 * domain. Tapping the version text swaps it between the formatted version name and the numeric
 * version code. Logo taps are counted while each follows the previous one within interval ms. Each
 * tap restarts a one-shot Timer, and when it fires with no newer tap the handler checks the count.
 * On exactly five it flips DomainPreference's test flag, shows a loading dialog and restarts the
 * app after three seconds. The static helpers read that same flag for other code.
 */
package com.ralsadex.tcast.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;
import com.ralsadex.tcast.databinding.ActivityAboutSettingsBinding;
import com.ralsadex.tcast.middleware.data.preference.DomainPreference;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.view.TclProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

public class AboutSettingsActivity extends BaseActivity {

    private String mVersionName;
    private String mVersionCode;
    /**
     * Taps in the current burst; the handler resets it to 0 after each timer firing.
     */
    private int count = 0;
    private Timer delayTimer;
    private TimerTask task;
    /**
     * Holds the time of the latest logo tap, so the gap is measured between consecutive taps, not
     * from the first one.
     */
    private long firstTime = 0;
    /**
     * 500 ms serves both as the largest gap that still counts as the same burst and as the timer
     * delay after the last tap.
     */
    private long interval = 500;

    private ActivityAboutSettingsBinding binding;
    // 是否已经点击过状态
    private boolean versionClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_settings);
        binding.aboutTitle.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            String pName = getPackageName();
            // If the package lookup fails, the version text stays unset and mVersionCode stays
            // null.
            String versionID = this.getPackageManager().getPackageInfo(pName, 0).versionName;
            mVersionCode = this.getPackageManager().getPackageInfo(pName, 0).versionCode + "";
            mVersionName = String.format(getString(R.string.version_string), versionID);
            //版本号
            binding.setVersion(mVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The tip views are shown only while the test flag is on; otherwise they keep their layout
        // visibility.
        if (DomainPreference.getInstance().getDomainTest()) {
            binding.domainTip.setVisibility(View.VISIBLE);
            binding.biMode.setVisibility(View.VISIBLE);
        }

        // Five quick taps on the logo toggle the test domain and restart the app
        binding.imgAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: taps at 0, 300, 700, 1100 and 1500 ms are each within 500 ms of the one
                // before, giving counts 1 to 5; a tap 600 ms after the previous one starts again
                // at 1.
                if ((currentTime - firstTime) <= interval) {
                    count++;
                } else {
                    count = 1;
                }
                // Restarting the timer on every tap means only the last tap's timer fires, 500 ms
                // after the burst ends.
                delay();
                firstTime = currentTime;
            }
        });

        /**
         * 点击版本号,切换
         */
        binding.versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // versionClicked false means the name is showing, true means the code is showing.
                if (versionClicked) {
                    binding.versionText.setText(mVersionName);
                    versionClicked = !versionClicked;

                } else {
                    binding.versionText.setText(mVersionCode);
                    versionClicked = !versionClicked;
                }
            }
        });
        //隐私协议
        binding.btToPrivacyPolicy.setText(getString(R.string.privacy));
        binding.btToPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIReportUtil.BIReport_Button_Click("隐私政策", null);
                Intent intent = new Intent(AboutSettingsActivity.this, CommonWebViewActivity.class);
                intent.putExtra("TITLE", getString(R.string.privacy));
                intent.putExtra("URL", HostConfig.NEW_PRIVACY_POLICY);
                startActivity(intent);
            }
        });

        //免责声明
        binding.btToDisclaimer.setText(getString(R.string.disclaimer));
        binding.btToDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BIReportUtil.BIReport_Button_Click("免责声明", null);
                Intent intent = new Intent(AboutSettingsActivity.this, CommonWebViewActivity.class);
                intent.putExtra("TITLE", getString(R.string.disclaimer));
                intent.putExtra("URL", HostConfig.DISCLAIMER);
                startActivity(intent);
            }
        });


    }

    private void delay() {
        // Both the pending task and its Timer are cancelled before new ones are made; Timer.cancel
        // also ends that timer's background thread.
        if (task != null) {
            task.cancel();
            delayTimer.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts a message and the
                // handler does the work on the main thread.
                Message msg = new Message();
                handler.sendMessage(msg);
            }
        };
        delayTimer = new Timer();
        delayTimer.schedule(task, interval);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Exactly five taps toggle the flag; a burst of four or six does nothing.
            if (count == 5) {
                boolean domainTest = DomainPreference.getInstance().getDomainTest();
                DomainPreference.getInstance().setDomainTest(!domainTest);
                showLoading();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SystemHelp.restart(AboutSettingsActivity.this);
                    }
                }, 3000);
            }
            // Stops the timer whose task just fired and resets the count so the next burst starts
            // fresh.
            delayTimer.cancel();
            count = 0;
            super.handleMessage(msg);
        }
    };

    private void showLoading() {
        TclProgressDialog tclProgressDialog = new TclProgressDialog(this, R.style.Dialog);
        tclProgressDialog.setMessage(getString(R.string.mode_switchdomain_loading));
        // Dismissing the dialog does not stop the restart, which is already posted.
        tclProgressDialog.setCanceledOnTouchOutside(true);
        tclProgressDialog.show();
    }

    /** The test domain that the logo's taps switch on: the older store screens ask its test channel. */
    public static boolean isTestEnvironment() {
        return DomainPreference.getInstance().getDomainTest();
    }

    /**
     * isEnabled returns the test flag itself, and isPublishMode returns its negation.
     */
    public static boolean isEnabled() {
        return isTestEnvironment();
    }

    public static boolean isPublishMode() {
        return !isTestEnvironment();
    }
}
