/*
 * Simulates letter spacing by inserting a non-breaking space between characters and horizontally
 * scaling each of those spaces. setText stores the raw text and updateText rebuilds the displayed
 * spannable, so getText returns the text without the spacers. setSpacing rebuilds the text with
 * the new scale, and the constructors read text and spacing from XML attributes.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.ixralor.main.R;

public class LetterSpacingTextView extends AppCompatTextView {

    /**
     * spacing has an initializer, so it is reset to 0 after the superclass constructor returns;
     * text has none, so any value stored through setText during that constructor is kept.
     */
    private float spacing = 0f;

    private CharSequence text;

    public LetterSpacingTextView(Context context) {
        super(context);
        text = "";
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (text == null) text = "";
        initAttributes(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (text == null) text = "";
        initAttributes(context, attrs);
    }

    public float getSpacing() {
        return spacing;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LetterSpacingTextView);
        // getString gives null when the attribute is missing; the text already stored is then kept.
        String customText = attributes.getString(0);
        if (customText != null) text = customText;
        // Index 1 is read as a float with a default of 0, and setSpacing then rebuilds the
        // displayed text.
        setSpacing(attributes.getFloat(1, 0));
        attributes.recycle();
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        updateText();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        updateText();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    private void updateText() {
        if (this == null) return;
        if (text != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char charAtIndex = text.charAt(i);
                builder.append(charAtIndex);
                // A spacer goes only between characters: "abc" becomes a, space, b, space, c,
                // which is five characters.
                if (i + 1 < text.length()) builder.append("\u00A0");
            }
            SpannableString finalText = new SpannableString(builder.toString());
            if (builder.toString().length() > 1) {
                // The spacers sit at the odd indexes, so "abc" gets spans at 1 and 3. The scale is
                // (spacing + 1) / 10, so spacing 0 gives 0.1 and spacing 9 gives a full-width
                // space.
                for (int i = 1; i < builder.toString().length(); i+=2) {
                    finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Calling super.setText bypasses the override, so the stored raw text is not replaced
            // by the spaced version.
            super.setText(finalText, BufferType.SPANNABLE);
        }
    }
}
