// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter (com.scwang.smartrefresh, not served here; the served
// 2.x module is built on the old support library): the served 2.x ClassicsFooter under that name.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;

public class BallPulseFooter extends ClassicsFooter {
    public BallPulseFooter(@NonNull Context context) {
        super(context);
    }
}
