/*
 * Small fixed-style label that copies a string through CopyPasteUtils when tapped. The caller
 * supplies the string with setCopyNo, and the label's text, size, color, background and centering
 * are set once in the constructor.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralsadex.bmcomm.utils.CopyPasteUtils;
import com.ralsadex.libaarwrapper.R;

public class CopyTextView extends AppCompatTextView implements View.OnClickListener {

    private Context context;
    private String copyNo;

    public CopyTextView(Context context) {
        this(context,null);
    }

    public CopyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initStyle();
    }

    private void initStyle() {
        setText("复制");
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
        setTextColor(ContextCompat.getColor(context,R.color.color_comm_text));
        setBackground(ContextCompat.getDrawable(context,R.drawable.bg_copy));
        setGravity(Gravity.CENTER);
        // Tapping copies whatever copyNo holds at the moment of the tap, so setCopyNo can be
        // called at any point before then.
        setOnClickListener(v -> CopyPasteUtils.copy(context,copyNo));
    }

    @Override
    public void onClick(View v) {
    }

    public void setCopyNo(String copyNo) {
        this.copyNo = copyNo;
    }

    /**
     * Overload that takes a drawable resource id and resolves it against the context passed to the
     * constructor.
     */
    public void setBackground(int resId){
        setBackground(ContextCompat.getDrawable(context,resId));
    }
}
