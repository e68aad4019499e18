// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here):
// the 1.x spinner styles; SmartRefreshLayout hands each on to the served 2.x style of the same name.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout;

    public com.scwang.smart.refresh.layout.constant.SpinnerStyle toKernel() {
        switch (this) {
            case Scale: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale;
            case FixedBehind: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind;
            case FixedFront: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront;
            case MatchLayout: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.MatchLayout;
            default: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;
        }
    }
}
