/*
 * Two-button dialog without a title that shows a prompt and two button labels taken from string
 * resource IDs given to the constructor. The texts are applied in onCreate. A click on either
 * button calls the matching listener method, when a listener was given, and then dismisses the
 * dialog.
 */
package com.ralsadex.tcast.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixralor.main.R;

/**
 * 共用的双按钮对话框
 * */
@Deprecated
public class UpdateDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	/** 对话框上提示语对应该的资源ID*/
	private int tipId;
	
	/** 对话框上positive按钮字串对应的资源ID*/
	private int positiveStrId;
	
	/** 对话框上negative按钮字串对应的资源ID*/
	private int negativeStrId;
	
	
	private TextView tips_content;
	
	private Button positive_btn;
	
	private Button negative_btn;
	
	/**
	 * May be null; clicks then only dismiss the dialog.
	 */
	private IDialogButtonOnclickListener onclickListener;

	/**
	 * @param context
	 * 			android.content.Context，应提供Activity的Context类实例
	 * @param contentId
	 * 			提示语的String资源ID
	 * @param positiveStrId
	 * 			positive按钮的String资源ID
	 * @param negativeStrId
	 * 			negative按钮的String资源ID
	 * @param listener
	 * 			回调监听器
	 * */
	public UpdateDialog(Context context, int contentId, int positiveStrId, int negativeStrId, IDialogButtonOnclickListener listener){
		super(context);
		mContext = context;
		tipId = contentId;
		this.positiveStrId = positiveStrId;
		this.negativeStrId = negativeStrId;
		onclickListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        tips_content = (TextView)findViewById(R.id.tips_content);
        // setText(int) treats the value as a string resource ID, so each constructor argument must
        // be a valid resource ID.
        tips_content.setText(tipId);
        
        positive_btn = (Button)findViewById(R.id.positive_btn);
        positive_btn.setText(positiveStrId);
        positive_btn.setOnClickListener(this);
        
        negative_btn = (Button)findViewById(R.id.negative_btn);
        negative_btn.setText(negativeStrId);
        negative_btn.setOnClickListener(this);
    }
	
	@Override
	public void onClick(View view){
		switch(view.getId()){
			case R.id.positive_btn:
				if(null != onclickListener){
					onclickListener.positiveBtnOnclick();
				}
				// Dismissed after the callback whether or not a listener is set, so the callback
				// runs while the dialog is still showing.
				dismiss();
				break;
			case R.id.negative_btn:
				if(null != onclickListener){
					onclickListener.negativeBtnOnclick();
				}
				dismiss();
				break;
			default:
				break;
		}
	}

}
