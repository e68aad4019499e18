// Stand-in for the NetEase quick-login SDK (closed, not served): its page that shows a carrier's agreement.
package com.netease.nis.quicklogin.ui;

import android.app.Activity;

public class ProtocolDetailActivity extends Activity {
}
