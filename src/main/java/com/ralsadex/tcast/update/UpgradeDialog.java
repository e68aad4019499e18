/*
 * Shows an upgrade prompt dialog with a title, version name, content text and confirm and cancel
 * buttons. The constructor sets the layout and then calls initView, which initializes
 * DimensionUtil against a 1080x1920 reference, sizes the window and text, and finds and wires the
 * buttons. The public setters change texts after construction. In force-update mode the cancel
 * button and its spacer are hidden, and the back key finishes the hosting Activity.
 */
package com.ralsadex.tcast.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.util.DimensionUtil;
import com.ralsadex.tcast.view.AutoSplitTextView;
import com.ixralor.main.R;

public class UpgradeDialog extends Dialog {


	private TextView title;
	private TextView versionName;
	private TextView updatepoint;
	private AutoSplitTextView content;
	private Button mSureButton;
	private Button mCancleButton;
	private Window mWindow;
	private Context mContext;
	private OnClickListener mListener;
	private View mSpaceView;
	/**
	 * When true, the cancel button and spacer are gone and back finishes the Activity. It must
	 * hold its final value before initView runs, which is why the second constructor assigns it
	 * before calling initView.
	 */
	private boolean isForceUpdate = false;
	private DimensionUtil mUiUtil;

	/**
	 * Callbacks for the two buttons; each click calls the matching method and then dismisses the
	 * dialog.
	 */
	public interface OnClickListener {

		public void onPositiveButtonClick();

		public void onNegativeButtonClick();

	}

	public UpgradeDialog(Context context, OnClickListener mListener) {
		super(context, R.style.UpgradeDialog);
		setContentView(R.layout.dialog_upgrade);
		mWindow = getWindow();
		this.mContext = context;
		isForceUpdate = false;
		this.mListener = mListener;
		initView();
	}

	public UpgradeDialog(Context context,boolean isForceUpdate, OnClickListener mListener) {
		super(context, R.style.UpgradeDialog);
		setContentView(R.layout.dialog_upgrade);
		mWindow = getWindow();
		this.mContext = context;
		this.isForceUpdate = isForceUpdate;
		this.mListener = mListener;

		initView();
	}
	
	/**
	 * Switches mode after construction by toggling the spacer and cancel button together. The null
	 * checks only matter if this is called before initView has found those views.
	 */
	public void setForceUpdateFlg(boolean isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
		if(isForceUpdate){
			if(mSpaceView != null){
				mSpaceView.setVisibility(View.GONE);
			}
			
			if(mCancleButton != null){
				mCancleButton.setVisibility(View.GONE);
			}
			
		}else{
			if(mSpaceView != null){
				mSpaceView.setVisibility(View.VISIBLE);
			}
			if(mCancleButton != null){
				mCancleButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setPositiveButtonTxt(int id) {
		if (mSureButton != null) {
			mSureButton.setText(id);
		}
	}

	public void setNegativeButtonTxt(int id) {
		if (mCancleButton != null) {
			mCancleButton.setText(id);
		}
	}
	
	public void setVersionName(String versionNameStr){
		if(versionName != null){
			versionName.setText(versionNameStr);
		}
	}
	
	public void setUpradeTitle(int resId){
		if(title != null){
			title.setText(resId);
		}
	}

	public void setContent(int resId){
		if(content != null){
			content.setText(resId);
		}
	}

	public void setContent(String contentStr){
		if(content != null){
			content.setText(contentStr);
		}
	}

	/**
	 * Order matters here: DimensionUtil must be initialized before the sizing helpers call its
	 * conversions. The views can be found only because setContentView already ran in the
	 * constructor. Touches outside the dialog do not cancel it.
	 */
	private void initView() {
		setCanceledOnTouchOutside(false);

		mUiUtil=DimensionUtil.getInstance();
		mUiUtil.init(mContext, 1080, 1920);
		setDialogLocation();

		setTitleAttribute();

		setUpdatepoinTextViewAttribute();

		setContextTextViewAttribute();


		mSpaceView = mWindow.findViewById(R.id.space);
		mSureButton = (Button) mWindow.findViewById(R.id.bt_sure);
		mCancleButton = (Button) mWindow.findViewById(R.id.bt_cancel);

		// The spacer and cancel button are always shown or hidden as a pair, the same way
		// setForceUpdateFlg does it.
		if(isForceUpdate){
			mSpaceView.setVisibility(View.GONE);
			mCancleButton.setVisibility(View.GONE);
		}else{
			mSpaceView.setVisibility(View.VISIBLE);
			mCancleButton.setVisibility(View.VISIBLE);

		}



		mSureButton.setSelected(true);
		mSureButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// With no listener set, clicks do nothing and the dialog stays open; the same
				// holds for the cancel button.
				if (mListener != null) {
					mListener.onPositiveButtonClick();
					dismiss();
				}
			}
		});
		mCancleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onNegativeButtonClick();
					dismiss();
				}
			}
		});
	}

	private void setContextTextViewAttribute() {

		content=(AutoSplitTextView)mWindow.findViewById(com.happly.link.R.id.content);
		content.setTextSize(mUiUtil.px2sp(40));
	}

	private void setUpdatepoinTextViewAttribute() {

		RelativeLayout contentLayout=(RelativeLayout)mWindow.findViewById(R.id.contentLayout);

		// Adds 115 units of horizontal padding on each side, scaled by DimensionUtil, and no
		// vertical padding.
		contentLayout.setPadding(mUiUtil.getWidth(115f),0,mUiUtil.getWidth(115f),0);

	}

	private void setTitleAttribute() {
		title=(TextView)mWindow.findViewById(R.id.tv_new_version);
		title.setTextSize(mUiUtil.px2sp(55));

		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)title.getLayoutParams();
		// The margins are changed on the existing LayoutParams object without calling
		// setLayoutParams. They still apply because this runs in the constructor, before the
		// dialog is first laid out.
		layoutParams.bottomMargin=mUiUtil.getHeight(20f);

		versionName=(TextView)mWindow.findViewById(R.id.versionName);
		versionName.setTextSize(mUiUtil.px2sp(40));

		RelativeLayout.LayoutParams versionNameParams=(RelativeLayout.LayoutParams)versionName.getLayoutParams();
		versionNameParams.bottomMargin=mUiUtil.getHeight(92f);

	}

	private void setDialogLocation() {
		
		WindowManager.LayoutParams params = mWindow.getAttributes();

		params.gravity = Gravity.TOP;
		// The window width is the current screen width minus a scaled 126-unit margin on each
		// side. The window is anchored at the top, so the root's top margin sets its vertical
		// position.
		params.width=mUiUtil.getCurrentScreenWidth() -(mUiUtil.getWidth(126f)*2);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindow.setAttributes(params);

		View titleView = mWindow.findViewById(com.ralsadex.common.R.id.title);
		// The header height keeps a fixed ratio to the window width. For example, a 900-pixel-wide
		// window gives a 666-pixel header.
		titleView.getLayoutParams().height = (int) (params.width*0.74f);

		LinearLayout rootView = (LinearLayout) mWindow.findViewById(R.id.rootView);
		// The top margin is applied only when the root sits in a FrameLayout, because the cast
		// would fail for any other parent type.
		if(rootView !=null && rootView.getLayoutParams() instanceof FrameLayout.LayoutParams){
			FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
			rootParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
			rootParams.topMargin = mUiUtil.getHeight(192f);
			rootView.setLayoutParams(rootParams);
		}
	}
	
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back finishes the hosting Activity in force-update mode, which requires the
				// context to be an Activity. The event still goes to super, so the dialog's usual
				// back handling also runs.
				if (isForceUpdate && mContext != null) {
					Activity mActivity = (Activity) mContext;
					mActivity.finish();
				}
				break;
			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
