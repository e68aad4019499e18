/*
 * A compound text field that inflates an EditText, a clear button and an underline, and reads the
 * hint and a password flag from styled attributes. Text changes keep the clear button visible only
 * while the field has text, and are passed on to at most one external TextWatcher. setText raises
 * a flag that makes the watcher callbacks for the change it causes skip the external watcher.
 * afterTextChanged then lowers the flag, so later user edits reach the watcher again.
 */
package com.ralsadex.tcast.settings.UserCenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralor.main.R;

public class EditLayout extends LinearLayout {

    private EditText editText;
    private Context context;
    /**
     * Raised by setText and lowered in afterTextChanged, which is the last callback for a single
     * text change.
     */
    private boolean suppressWatcher = false;
    private TextWatcher textWatcher;
    private View.OnClickListener clickListener;
    private View line;

    private ImageButton clearIcon;

    public EditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.editlayout, this);
        editText = (EditText) findViewById(R.id.edittext);

        if (attrs != null) {
            // Index 0 of the styleable is the hint. Index 1 is an int where only 1 turns on
            // password masking; the default 0 leaves the text visible.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.inputEdit);
            String hint = a.getString(0);
            editText.setHint(hint);
            int isPwd = a.getInt(1, 0);
            if (isPwd == 1)
                editText.setTransformationMethod(new PasswordTransformationMethod());
            a.recycle();
        }

        clearIcon = (ImageButton) findViewById(R.id.clear_icon);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        line = findViewById(R.id.line);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs before the suppression check, so the icon follows the text even when
                // setText changes it.
                clearIcon.setVisibility(editText.getText().length() > 0 ? VISIBLE : GONE);
                if (textWatcher != null) {
                    // While the flag is raised, the external watcher misses this callback; the
                    // flag is lowered only in afterTextChanged.
                    if (suppressWatcher) {
                        return;
                    }
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    if (suppressWatcher) {
                        return;
                    }
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textWatcher != null) {
                    if (suppressWatcher) {
                        // Lowering the flag here ends suppression after the one change that
                        // setText triggered, so the next edit is passed on.
                        suppressWatcher = false;
                        return;
                    }
                    textWatcher.afterTextChanged(s);
                }
            }
        });

        // A tap on the layout goes to whatever listener setClickListener last stored; with none
        // stored, taps do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });

    }

    public void setHint(int hintId) {
        editText.setHint(context.getString(hintId));
    }

    /**
     * Kept apart from setOnClickListener, because the constructor already uses that for the
     * forwarding listener.
     */
    public void setClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void setText(String text) {
        // The flag must be raised before setText so that all three watcher callbacks for this
        // change see it.
        suppressWatcher = true;
        editText.setText(text);
    }

    public void hideLine() {
        line.setVisibility(GONE);
    }

    public void disableEditing() {
        // A null KeyListener blocks keyboard input, but the current text is still shown.
        editText.setKeyListener(null);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    /**
     * Only one external watcher is held; each call replaces the previous one.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * The next text change sets the icon's visibility again, so call this after setText.
     */
    public void hideClearIcon() {
        clearIcon.setVisibility(GONE);
    }

}
