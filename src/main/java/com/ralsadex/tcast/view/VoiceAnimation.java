/*
 * Shows a dialog that plays a frame animation in its image view while it is visible. onCreate
 * builds the FrameAnimationUtil; onStart then starts the animation and onStop stops it. As a
 * result, start and stop only show and dismiss the dialog, and the dialog lifecycle drives the
 * animation.
 */
package com.ralsadex.tcast.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ralsadex.tcast.util.FrameAnimationUtil;
import com.ixralor.main.R;

public class VoiceAnimation extends Dialog {

	private Context mContext;
	private ImageView img;
	private FrameAnimationUtil animationUtil;
	public VoiceAnimation(Context context) {
		super(context, R.style.Dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.voice_animation_layout);
		img = (ImageView) this.findViewById(R.id.animation_img);
		animationUtil = new FrameAnimationUtil(img, mContext);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		animationUtil.startAnimation();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		animationUtil.stop();
	}

	public void start() {
		show();
	}
	
	public void stop(){
		dismiss();
	}
}
