/*
 * Shows a rename screen whose field is prefilled from the tv_name string resource. The back button
 * closes the screen, and the cancel button empties the field and hides the soft keyboard.
 */
package com.ralsadex.tcast.more;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

public class TVRename extends BaseActivity{
	
	private TitleItem titleItem;
	private EditText edit;
	private Button cancel;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tvrename_settings);
		titleItem = (TitleItem)findViewById(R.id.tvrename_title);
		titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TVRename.this.finish();
			}
		});
		edit = (EditText)findViewById(R.id.edittext);
		edit.setText(R.string.tv_name);//显示TV的名称
		// Places the cursor after the prefilled text, so typing appends to it.
		edit.setSelection(edit.getText().length());
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false leaves every editor action to the default handling.
				return false;
			}
		});
		cancel = (Button)findViewById(R.id.cancel_rename);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the field, then hides the keyboard using the field's window token.
				// HIDE_NOT_ALWAYS keeps the keyboard open if it was shown with SHOW_FORCED.
				edit.setText("");
				InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(edit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}
}
