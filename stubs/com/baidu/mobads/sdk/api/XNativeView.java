// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The SDK's video view for a native video ad.
 */
public class XNativeView extends FrameLayout {

    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView view);
    }

    public XNativeView(Context context) {
        super(context);
    }

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeItem(NativeResponse response) { }
    public void setNativeVideoListener(INativeVideoListener listener) { }
    public void setNativeViewClickListener(INativeViewClickListener listener) { }
    public void setShowProgress(boolean show) { }
    public void setProgressBarColor(int color) { }
    public void setProgressBackgroundColor(int color) { }
    public void setProgressHeightInDp(int height) { }
    public void setUseDownloadFrame(boolean use) { }
    public void setVideoMute(boolean mute) { }
    public void render() { }
    public void pause() { }
    public void resume() { }
}
