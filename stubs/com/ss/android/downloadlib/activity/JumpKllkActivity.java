// Stand-in for an Activity of the CSJ / Pangle ad SDK (closed, not served): the class the app names when it
// turns off screen adaptation for the SDK's own screens. It shows nothing.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class JumpKllkActivity extends Activity {
}
