package com.ralsadex.tcast.update;

/**
 * 弹窗上两个按钮的监听回调
 * */
public interface IDialogButtonOnclickListener {
	/** 点击双按钮对话框的positive按钮时的回调*/
	void positiveBtnOnclick();
	
	/** 点击双按钮对话框的Negative按钮时的回调*/
	void negativeBtnOnclick();
    
}
