/*
 * Adds a collapsible control panel, plus volume and settings buttons, to the base remote-control
 * screen. The show and hide buttons run expand and shrink animations on the panel. This activity
 * listens to both animations, locking those two buttons while one plays and removing the panel
 * only once shrinking ends. Volume and settings taps set controlState.userAction and then call
 * remoteController; any click not matched here goes to the base class.
 */
package cn.synoto.client.peer.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.synoto.client.R;
import cn.synoto.client.peer.activity.base.RemoteControlActivityBase;
import cn.synoto.sdk.common.client.util.NetworkChecker;

public class RemoteControlActivity extends RemoteControlActivityBase implements Animation.AnimationListener
{
    private View      controlPanel;
    private Animation expandAnimation;
    private View      hideButton;
    private boolean   controlShown = true;
    private View      settingButton;
    private Animation shrinkAnimation;
    private View      showButton;
    private View      volumeDownButton;
    private View      volumeUpButton;

    @Override
    protected void onScreenChanged(boolean isLandscape)
    {
        NetworkChecker.check(session.getTarget());
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The panel stays visible during the shrink so the animation can be seen, and becomes GONE
        // only after it ends.
        if (animation == shrinkAnimation) controlPanel.setVisibility(View.GONE);
        showButton.setEnabled(true);
        hideButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Disabling both toggle buttons while either panel animation runs stops a second tap from
        // starting the other animation midway.
        showButton.setEnabled(false);
        hideButton.setEnabled(false);
    }

    @Override
    public void onClick(View v)
    {
        // The view with id android.R.id.copy is dismissed on tap: it is hidden, disabled so it
        // ignores further taps, and given a fade-out.
        if (v.getId() == android.R.id.copy)
        {
            v.setVisibility(View.GONE);
            v.setEnabled(false);
            v.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        }
        else if (v.getId() == R.id.btn_ctrl_show)
        {
            // Visibility must be restored before the expand animation starts, because
            // onAnimationEnd set it to GONE after the last shrink.
            controlPanel.setVisibility(View.VISIBLE);
            controlPanel.startAnimation(expandAnimation);
        }
        else if (v.getId() == R.id.btn_ctrl_hide)
        {
            controlPanel.startAnimation(shrinkAnimation);
        }
        else if (v.getId() == R.id.button_setting)
        {
            // Each remote command sets controlState.userAction first, so the flag is already true
            // when the controller call runs.
            controlState.userAction = true;
            remoteController.openSettings();
        }
        else if (v.getId() == R.id.button_volume_up)
        {
            controlState.userAction = true;
            remoteController.volumeUp();
        }
        else if (v.getId() == R.id.button_volume_dn)
        {
            controlState.userAction = true;
            remoteController.volumeDown();
        }
        else super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must run first: this class never sets a content view itself, so the views looked up
        // below come from the layout the base class provides.
        super.onCreate(savedInstanceState);
        expandAnimation = AnimationUtils.loadAnimation(this, R.anim.rc_ctrl_expand);
        shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.rc_ctrl_shrink);
        // Both animations share this activity as their listener, which is how onAnimationStart and
        // onAnimationEnd get called for each.
        expandAnimation.setAnimationListener(this);
        shrinkAnimation.setAnimationListener(this);
        controlPanel = findViewById(android.R.id.tabs);
        findViewById(android.R.id.copy).setOnClickListener(this);
        showButton = findViewById(R.id.btn_ctrl_show);
        hideButton = findViewById(R.id.btn_ctrl_hide);
        volumeUpButton = findViewById(R.id.button_volume_up);
        volumeDownButton = findViewById(R.id.button_volume_dn);
        settingButton = findViewById(R.id.button_setting);
        showButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }
}
