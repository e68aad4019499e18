/*
 * Wraps an inflated layout holding an edit field and a clear button into one search box. A single
 * outside TextWatcher receives the field's changes, except those made through setText, which
 * raises the fromUser flag so the inner watcher drops them. The clear button empties the field and
 * then notifies the ISearchClear listener. The clear button's visibility follows the field's
 * length on every change, whether or not an outside watcher is set.
 */
package com.ralsadex.tcast.onlinevideo.search.widget;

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

public class SearchButton extends LinearLayout{
    private ImageButton clear_icon;
    private View.OnClickListener mListener;
    private EditText edittext;
    private ISearchClear mySearchClear;
    private TextWatcher myTextWatcher;
    /**
     * Raised only around setText; while it is true, the inner watcher skips the outside watcher,
     * and afterTextChanged lowers it again when a watcher is set.
     */
    private boolean fromUser = false;

    public SearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tcast_searchbutton,this);
        clear_icon = findViewById(R.id.clear_icon);
        // Clearing goes through edittext.setText with fromUser false, so an outside watcher sees
        // the change to empty before onClear runs.
        clear_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                edittext.setText("");
                if (mySearchClear!=null)
                mySearchClear.onClear();
            }
        });
        edittext = findViewById(R.id.edittext);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != myTextWatcher){
                    if (fromUser) return;
                    myTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the watcher check, so the icon shows for any text and hides at
                // length zero even with no outside watcher.
                clear_icon.setVisibility((edittext.getText().length() > 0) ? View.VISIBLE:View.GONE);
                if (null != myTextWatcher){
                    if (fromUser) return;
                    myTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (null != myTextWatcher){
                    if (fromUser){
                        fromUser = false;
                        return;
                    }
                    myTextWatcher.afterTextChanged(editable);
                }
            }
        });
        // Clicks on the whole box go to the listener stored by setClickListener, which is read at
        // click time and so may be set later.
        setOnClickListener(view -> {
            if (mListener != null){
                mListener.onClick(view);
            }
        });
    }

    public void setOnSearchClearListener(ISearchClear listener){
        this.mySearchClear = listener;
    }

    public void setClickListener(OnClickListener listener){
        this.mListener = listener;
    }

    public void setText(String text){
        // programmatic changes are not forwarded to the external watcher
        fromUser = true;
        edittext.setText(text);
        // Lowered again here because afterTextChanged only resets the flag when an outside watcher
        // exists.
        fromUser = false;
    }

    public void forbidEdit(){
        edittext.setKeyListener(null);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener){
        edittext.setOnEditorActionListener(listener);
    }

    public interface ISearchClear{
        void onClear();
    }

    /**
     * Holds one watcher only; a second call replaces the first rather than adding to it.
     */
    public void addTextChangedListener(TextWatcher listener){
        myTextWatcher = listener;
    }

    public String getEditText(){
        return edittext.getText().toString();
    }
}
