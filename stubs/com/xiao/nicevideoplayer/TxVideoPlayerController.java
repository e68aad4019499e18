package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the NiceVideoPlayer library's controller (not served here), with the members its
 * callers use under the names they call: the cover picture, the title and the centre start key
 * over the player; its listener hears when playing starts.
 */
public class TxVideoPlayerController extends FrameLayout {

    /** Hears when the video starts playing. */
    public interface a {
        void a();
    }

    private final ImageView cover;
    private final TextView title;
    private final TextView centerStart;
    private a playStateListener;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        centerStart = new TextView(context);
        centerStart.setText("\u25B6");
        addView(centerStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
    }

    public void setPlayStateListener(a listener) {
        playStateListener = listener;
    }

    /** The cover picture's view. */
    public ImageView i() {
        return cover;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setmCenterStartShow(boolean show) {
        centerStart.setVisibility(show ? VISIBLE : GONE);
    }

    void onPlaying() {
        centerStart.setVisibility(GONE);
        if (playStateListener != null) {
            playStateListener.a();
        }
    }
}
