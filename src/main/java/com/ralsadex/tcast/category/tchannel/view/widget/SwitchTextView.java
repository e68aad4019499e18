package com.ralsadex.tcast.category.tchannel.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The category switch of the main screen's top bar: each click flips its checked state (shown as
 * the selected state) and tells the listener, which reads isChecked().
 */
public class SwitchTextView extends AppCompatTextView {

    public interface OnClickCheckedListener {
        void onClickChecked();
    }

    private boolean checked;
    private OnClickCheckedListener onClickCheckedListener;

    public SwitchTextView(Context context) {
        this(context, null);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            checked = !checked;
            setSelected(checked);
            if (onClickCheckedListener != null) {
                onClickCheckedListener.onClickChecked();
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        onClickCheckedListener = listener;
    }
}
