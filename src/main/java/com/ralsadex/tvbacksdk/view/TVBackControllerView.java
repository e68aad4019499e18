/*
 * Inflates a controller layout holding a surface, a visualizer, a touch control view and a toggle
 * checkbox, and tracks the surface's holder through its lifecycle callbacks. The holder field is
 * non-null only between surfaceCreated and surfaceDestroyed. setScreenMode switches the host
 * activity's system UI between full screen and normal, and resizes the control area to match.
 */
package com.ralsadex.tvbacksdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.tvbacksdk.R;
import com.ralsadex.tvbacksdk.view.visualizer.VisualizerView;

public class TVBackControllerView extends FrameLayout {
    private Context context;

    private View controlView;
    private AppCompatCheckBox toggleCheckBox;
    private VisualizerView visualizerView;
    private SurfaceView surfaceView;
    private DeviceControlView deviceControlView;

    /**
     * Set by surfaceCallback; it is null before the surface exists and after it is destroyed, so
     * any reader must check it.
     */
    private SurfaceHolder surfaceHolder = null;
    public TVBackControllerView(Context context) {
        super(context);
        bindViews(context);
    }



    public TVBackControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    private void bindViews(Context context) {
        this.context = context;
        LayoutInflater inflater =
                (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // the returned view is this container and the lookups below search its children.
        View view = inflater.inflate(R.layout.tvback_controller_layout,this);

        controlView = view.findViewById(R.id.control);
        surfaceView = (SurfaceView) view.findViewById(R.id.sv);
        visualizerView
                = (VisualizerView) view.findViewById(R.id.vv);
        deviceControlView = (DeviceControlView) view.findViewById(R.id.dcv);
        toggleCheckBox = (AppCompatCheckBox) view.findViewById(R.id.cb);

        // This local is used only to register the callback; the field above is filled when
        // surfaceCreated fires.
        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
    }

    SurfaceHolder.Callback surfaceCallback =new SurfaceHolder.Callback() {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceHolder = null;
        }
    };

    private void setScreenMode(boolean fullScreen){
        // The context given at construction must be an Activity, or this cast throws
        // ClassCastException.
        Activity activity = (Activity) context;
        if(fullScreen){
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from KitKat on, so older releases get only
            // the plain full-screen flag.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            toggleCheckBox.setVisibility(GONE);
            // The control area's current layout params are edited in place so that it fills the
            // parent.
            ViewGroup.LayoutParams layoutParams  = controlView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else {
            // Clearing the flags brings the system bars back, and the checkbox is shown again for
            // the windowed mode.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            toggleCheckBox.setVisibility(VISIBLE);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
            int width = dm.widthPixels;
            // 16:9 area at full screen width
            ViewGroup.LayoutParams layoutParams  = controlView.getLayoutParams();
            layoutParams.width = width;
            // Integer math truncates the height: a 1080-pixel width gives 9*1080/16 = 9720/16 =
            // 607, not 607.5.
            layoutParams.height = 9*width/16;
        }
    }
}
