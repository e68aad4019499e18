// Stand-in for NewbieGuide (com.app.hubert.guide, JitPack only, not served here):
// told of each guide page shown.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
