/*
 * A search box widget inflates R.layout.searchbutton into this LinearLayout and wires its
 * EditText, a clear button and a click listener for the whole view. One outside TextWatcher can be
 * attached; the internal watcher forwards events to it, except for text written through setText.
 * The fromUser flag carries that suppression from setText to the next afterTextChanged callback.
 * The clear button is shown only while the field holds text.
 */
package com.ralsadex.tcast.onlinevideo.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralor.main.R;

public class SearchButton extends LinearLayout
{
	private OnClickListener mListener;
	private TextWatcher myTextWatcher;
	/**
	 * True only between a setText call and the afterTextChanged that follows it; while true, no
	 * watcher events reach myTextWatcher.
	 */
	private boolean fromUser = false;
	private ImageButton clear_icon;
	private EditText edittext;
	
	public SearchButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.searchbutton, this);

		clear_icon = (ImageButton)findViewById(R.id.clear_icon);
		clear_icon.setOnClickListener(new OnClickListener(){

			public void onClick(View v)
			{
				edittext.setText("");
			}
			
		});
		edittext = (EditText)findViewById(R.id.edittext);
		edittext.addTextChangedListener(new TextWatcher(){
		
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// Runs on every edit, typed or programmatic, so the clear icon tracks the text:
				// "a" shows it, "" hides it.
				clear_icon.setVisibility(edittext.getText().length() > 0 ? View.VISIBLE:View.GONE);
				if(myTextWatcher != null && !fromUser)
					myTextWatcher.onTextChanged(s, start, before, count);
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				if(myTextWatcher != null && !fromUser)
					myTextWatcher.beforeTextChanged(s, start, count, after);
			}
			
		
			public void afterTextChanged(Editable s)
			{
				{
					// afterTextChanged is the last callback of a change, so the flag is cleared
					// here. Example: setText("abc") skips before and on, then resets fromUser, and
					// the outside watcher sees nothing.
					if(fromUser)
						fromUser = false;
					else if(myTextWatcher != null)
						myTextWatcher.afterTextChanged(s);
				}
			}
		
		});
		this.setOnClickListener(new OnClickListener()
		{
			
			public void onClick(View v)
			{
				if(mListener != null)
					mListener.onClick(v);
			}
		});
	}

	public void setClickListener(OnClickListener listener)
	{
		mListener = listener;
	}
	
	public void setText(String text)
	{
		// Set before the EditText changes, so that change's watcher callbacks see the flag already
		// raised.
		fromUser = true;
		edittext.setText(text);
	}
	public void forbidEdit()
	{
		edittext.setKeyListener(null);
	}
	public void setOnEditorActionListener(TextView.OnEditorActionListener listener)
	{
		edittext.setOnEditorActionListener(listener);
	}
	public void addTextChangedListener(TextWatcher listener)
	{
		// Only one outside watcher is held; a second call replaces the first.
		myTextWatcher = listener;
		
	}
	/**
	 * get the string from edittext
	 */
	public String getEditText(){
		return edittext.getText().toString();
	}
}
