// Stand-in for the NetEase quick-login SDK (closed, not served): its login page (never started here); r tells which carrier the number is from.
package com.netease.nis.quicklogin.ui;

import android.app.Activity;

public class YDQuickLoginActivity extends Activity {
    public boolean r;
}
