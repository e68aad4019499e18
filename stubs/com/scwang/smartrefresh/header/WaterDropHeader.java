// Stand-in for SmartRefreshLayout 1.x's WaterDropHeader (com.scwang.smartrefresh:SmartRefreshHeader, not served
// here, and no 2.x module has it): the served 2.x ClassicsHeader under that name.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class WaterDropHeader extends ClassicsHeader {
    public WaterDropHeader(Context context) {
        super(context);
    }
}
