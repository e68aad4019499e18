/*
 * Draws plain String text itself. A single line is centered, and every line except the last is
 * stretched to the padded width by spreading the spare space evenly between characters. The last
 * line is drawn left-aligned from the padding. Any other CharSequence, such as styled text, falls
 * back to normal TextView drawing.
 */
package com.ralsadex.bmdialog.comm;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 调整文本显示样式
 */

public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTextColor(int color) {
        // onDraw paints with getPaint() directly, so the paint's color must follow setTextColor.
        // Otherwise the custom-drawn text keeps whatever color the paint last had.
        super.setTextColor(color);
        getPaint().setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a String is drawn here; spans and other CharSequence types need TextView's own
        // rendering.
        if (!(getText() instanceof String)) {
            super.onDraw(canvas);
            return;
        }

        String content = (String) getText();
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // y轴
            int baseLine = layout.getLineBaseline(i) + getPaddingTop();
            // 开始位置偏移
            int lineStart = layout.getLineStart(i);
            // 结束位置偏移
            int lineEnd = layout.getLineEnd(i);

            // With a single line, the text is centered across the full measured width, with
            // padding not subtracted, and drawing stops there.
            if (layout.getLineCount() == 1) {
                String singleLine = content.substring(lineStart, lineEnd);
                float width = StaticLayout.getDesiredWidth(singleLine, getPaint());
                drawCenterText(canvas, singleLine, baseLine, width);
                return;
            }

            // 不处理最后一行
            if (i == layout.getLineCount() - 1) {
                // The last line runs to the end of content and is drawn from the left padding
                // without stretching.
                String lastLine = content.substring(lineStart);
                canvas.drawText(lastLine, getPaddingLeft(), baseLine, getPaint());
                break;
            } else {
                // Every line before the last, including the first, is justified character by
                // character.
                String line = content.substring(lineStart, lineEnd);
                float width = StaticLayout.getDesiredWidth(line, getPaint());
                drawScaledText(canvas, line, baseLine, width);
            }
        }
    }

    /**
     * 居中显示单行
     *
     * @param canvas   画布
     * @param baseLine y轴
     * @param width    当前长度
     */
    private void drawCenterText(Canvas canvas, String text, float baseLine, float width) {
        if (text.length() < 1) {
            return;
        }

        // 计算居中后的起始x
        float start = (getMeasuredWidth() - width) / 2;

        canvas.drawText(text, start, baseLine, getPaint());
    }


    /**
     * 两端对齐绘制一行文本
     */
    private void drawScaledText(Canvas canvas, String line, float y, float lineWidth) {
        // An empty line draws nothing.
        if (line.length() < 1) {
            return;
        }

        // 索引的间隙总数
        int indexGapCount = line.length() - 1;

        // 平均每个通用索引间的空白区域
        float x = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / indexGapCount;

        // 开始绘制的位置
        float startPos = getPaddingLeft();

        // Example: measured width 300, padding 10 and 10, line width 250, 6 characters. The 5 gaps
        // each get (300-250-20)/5 = 6 px, so the line ends at 290, the right padding edge.
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));

            // 当前字符的宽度
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startPos, y, getPaint());

            startPos += cw + x;
        }
    }
}
