/*
 * Shows one of three visuals for the casting scan: a static frame, a running diffuse animation, or
 * a no-wifi icon. The view starts with the static frame. showScanning swaps in and starts the
 * animation. showNoWifi stops it and shows the icon. isStarted mirrors the last start or stop
 * call.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.tcast.R;

public class TCastStateView extends FrameLayout {
    private boolean isStarted = false;
    private DiffuseView diffuseView;

    private ImageView iv_scan_state_2;
   
    private ImageView no_wifi_imageview;
    
    private View layout_no_anim_frame;

    public TCastStateView(Context context) {
        super(context);
        init(context);
    }

    public TCastStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TCastStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.tcast_view_tcast_state, this);
        diffuseView = (DiffuseView) view.findViewById(R.id.diffuseView);
        layout_no_anim_frame = view.findViewById(R.id.layout_no_anim_frame);
       
        iv_scan_state_2 = (ImageView) view.findViewById(R.id.iv_scan_state_2);
        no_wifi_imageview = (ImageView)view.findViewById(R.id.no_wifi_imageview);
       
        // Initial state: the animation view is hidden and the static frame is shown, while the
        // no-wifi icon keeps whatever visibility the layout gives it.
        diffuseView.setVisibility(GONE);
        layout_no_anim_frame.setVisibility(VISIBLE);
    }


    public void showNoWifi() {
        // The animation is stopped before it is hidden, so it does not keep running while
        // invisible.
        stopScanning();
        layout_no_anim_frame.setVisibility(GONE);
        no_wifi_imageview.setVisibility(VISIBLE);
        diffuseView.setVisibility(GONE);
    }

    public void showScanning() {
        no_wifi_imageview.setVisibility(GONE);
        diffuseView.setVisibility(VISIBLE);
        layout_no_anim_frame.setVisibility(GONE);
        diffuseView.start();
        isStarted = true;
    }

    public void stopScanning() {
        diffuseView.stop();
        diffuseView.clearAnimation();
        // Visibility is left as it was, so a bare stopScanning after showScanning leaves the
        // frozen animation view on screen.
        isStarted = false;
    }

    public boolean isStarted() {
        return isStarted;
    }

}
