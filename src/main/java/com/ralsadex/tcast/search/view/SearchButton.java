/*
 * A search field with a clear button that passes text changes on to a single outside TextWatcher.
 * Changes caused by setText are not passed on, because setText sets fromUser, which blocks
 * forwarding for that one change and is reset in afterTextChanged. The clear icon is visible only
 * while the field has text. Clicks on the whole view go to the listener given to setClickListener.
 */
package com.ralsadex.tcast.search.view;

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

import com.ralsadex.tcast.R;

public class SearchButton extends LinearLayout {
    private ImageButton clear_icon;
    private EditText edittext;
    private View.OnClickListener mListener;
    private TextWatcher myTextWatcher;
    /**
     * Set only by setText, despite the name, and true for exactly one change cycle.
     */
    private boolean fromUser = false;

    public SearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.searchbutton, this);
        clear_icon = (ImageButton) findViewById(R.id.clear_icon);
        clear_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edittext.setText("");
            }
        });
        edittext = findViewById(R.id.edittext);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (myTextWatcher != null) {
                    if (fromUser) {
                        return;
                    }else{
                        myTextWatcher.beforeTextChanged(s, start, count, after);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the watcher check, so the icon follows every change, including those
                // from setText and the clear button.
                clear_icon.setVisibility(edittext.getText().length() > 0 ? VISIBLE : GONE);
                if (myTextWatcher != null) {
                    if (fromUser) {
                        return;
                    }else{
                        myTextWatcher.onTextChanged(s, start, before, count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // fromUser is reset here, in the last callback of a change, even when no watcher
                // is set; otherwise the next typed change would not be forwarded.
                if (fromUser || myTextWatcher != null) {
                    if (fromUser) {
                        fromUser = false;
                        return;
                    }else{
                        myTextWatcher.afterTextChanged(s);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mListener !=null){
                    mListener.onClick(v);
                }
            }
        });
    }

    public void setClickListener(View.OnClickListener listener){
        this.mListener=listener;
    }

    public void setText(String text){
        fromUser = true;
        edittext.setText(text);
    }

    public void forbidEdit() {
        // Removing the key listener stops typing from editing the field, while setText still
        // changes it.
        edittext.setKeyListener(null);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        edittext.setOnEditorActionListener(listener);
    }

    /**
     * Replaces any earlier watcher rather than adding one; passing null stops forwarding.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        myTextWatcher = textWatcher;
    }

    public String getEditText() {
        return edittext.getText().toString();
    }

    /**
     * The index must lie within the current text length, or EditText throws
     * IndexOutOfBoundsException.
     */
    public void setSelection(int cInstant) {
        if (edittext != null) {
            edittext.setSelection(cInstant);
        }
    }
}
