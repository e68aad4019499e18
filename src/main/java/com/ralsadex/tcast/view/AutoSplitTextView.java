/*
 * Text view that rewrites its own text with hard line breaks so each line fits the padded width
 * and nothing is ellipsized. This happens only once the view already has a size and is measured
 * with EXACTLY width and height. onMeasure calls splitText with "1." as the indent template,
 * replaces the text only when the result is non-empty, then measures normally. setAutoSplitEnabled
 * switches the rewrite off.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends AppCompatTextView {

    private boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // getWidth and getHeight come from the previous layout, so the first measure pass,
            // with both still zero, never splits.
            if (getWidth() > 0 && getHeight() > 0 && autoSplitEnabled) {
                String text = splitText(this, "1.");
                if (!TextUtils.isEmpty(text)) {
                    setText(text);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 在每行末尾拼接换行符，以避免出现省略号
     */
    public String splitText(TextView tv, String numberOrder) {
        String rawText = tv.getText().toString(); // 原文
        Paint tvPaint = tv.getPaint(); // paint，包含字体等信息
        float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); // 控件可用宽度

        // 序号，避免换行时顶格
        String mNumberOrder = "";
        if (!TextUtils.isEmpty(numberOrder)) {
            float tvNumberOrderWidth = tvPaint.measureText(numberOrder);
            // The indent is a run of spaces at least as wide as numberOrder; it stays empty when
            // numberOrder is empty or not narrower than the available width.
            if (tvNumberOrderWidth < tvWidth) {
                float width = 0;
                while (width < tvNumberOrderWidth) {
                    mNumberOrder += " ";
                    width = tvPaint.measureText(mNumberOrder);
                }
            }
        }

        // 将原文按行拆分
        String rawTextLines[] = rawText.replaceAll("\r", "").split("\n");
        // Carriage returns are dropped before splitting on \n; split discards trailing empty
        // lines, which the final check below accounts for.
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int h = 0; h != rawTextLine.length(); h++) {
                    char ch = rawTextLine.charAt(h);
                    // A width below 0.1 marks the start of a visual line; at h 0 no indent is
                    // added, so only wrapped continuation lines are indented.
                    boolean lineStart = lineWidth < 0.1f;
                    if (lineStart) {
                        // 如果是行首，处理序号
                        if (h != 0) {
                            sbNewText.append(mNumberOrder);
                            lineWidth += tvPaint.measureText(mNumberOrder);
                        }
                    }
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    // The lineStart exception puts at least one character on every visual line
                    // even if it alone overflows, so the h-- below cannot loop forever.
                    if (lineWidth <= tvWidth || lineStart) {
                        sbNewText.append(ch);
                    } else {
                        // 如果是行尾，手动加换行符
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Reprocesses the overflowing character as the first of the next line.
                        // Example: width 100, characters 30 wide, indent 12: three characters
                        // reach 90, the fourth gives 120, so a break is added and it restarts at
                        // 12 + 30 = 42.
                        h--;
                    }
                }
            }
            sbNewText.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // Every line received a trailing \n; the last one is removed unless the raw text
            // itself ended with one, so "ab" stays "ab" while "ab\n" keeps its break.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }
}
