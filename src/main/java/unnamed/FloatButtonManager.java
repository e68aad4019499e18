/*
 * Shows a floating remote-control button over an activity's content and opens the remote screen
 * when the button is tapped. The constructor builds the FloatView inside a full-screen FrameLayout
 * once. attach adds that container to the window's decor view and detach removes it; each is
 * guarded, so repeated calls do nothing. createLayoutParams places the button and also records the
 * drag limits that attach passes to the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.remotecontrol.FloatView;
import com.ralsadex.tcast.remotecontrol.MainRemoteActivity;
import com.ixralor.main.R;

public class FloatButtonManager {

    private FrameLayout container;
    private ViewGroup.LayoutParams containerParams;
    private ViewGroup decorView;
    private int maxX, maxY;
    private FloatView floatView;
    private Activity activity;
    private int buttonWidth, buttonHeight;

    public FloatButtonManager(Activity activity) {
        this.activity = activity;
        buttonWidth = CommonUtil.dpToPx(activity, 71.0);
        buttonHeight = CommonUtil.dpToPx(activity, 83.0);
        decorView = (ViewGroup) activity.getWindow().getDecorView();

        floatView = new FloatView(this.activity, buttonWidth, buttonHeight);
        // Up to half the button may go past the left edge, and its top may rise to half its height
        // above the bottom of the status bar.
        floatView.setMinBounds(-buttonWidth / 2, CommonUtil.getStatusBarHeight(activity) - buttonHeight / 2);
        floatView.setImageBitmap(
                CircleAnimator.decodeFrame(activity, R.drawable.ic_remote_control_normal));
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainRemoteActivity.launch(activity);
            }
        });

        container = new FrameLayout(activity);
        container.addView(floatView, createLayoutParams());
        containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Positions the button at the point stored by the application, clamped in place to maxX and
     * maxY, or at the right edge two-thirds of the way down when no point is stored. Example: on a
     * 1080×1920 display with a 200×240 px button, maxX is 980 and maxY is 1800, and the default
     * margins are 880 and 1280.
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
        NScreenApplication app = (NScreenApplication) activity.getApplication();
        Point pos = app.getScreenSize();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        maxX = width - buttonWidth / 2;
        maxY = height - buttonHeight / 2;
        if (pos == null) {
            flp.leftMargin = width - buttonWidth;
            flp.topMargin = height * 2 / 3;
        } else {
            if (pos.x > maxX) {
                pos.x = maxX;
            }
            if (pos.y > maxY) {
                pos.y = maxY;
            }
            flp.leftMargin = pos.x;
            flp.topMargin = pos.y;
        }
        return flp;
    }

    public void attach() {
        if (decorView.indexOfChild(container) < 0) {
            // maxX and maxY here come from the previous createLayoutParams call, made by the
            // constructor or by an earlier attach.
            floatView.setMaxBounds(maxX, maxY);
            container.updateViewLayout(floatView, createLayoutParams());
            decorView.addView(container, containerParams);
        }
    }

    public void detach() {
        if (decorView.indexOfChild(container) >= 0) {
            decorView.removeView(container);
        }
    }
}
