// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here):
// the kernel handed to 1.x headers and footers; the code keeps none of its members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
