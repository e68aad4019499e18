package com.ralsadex.bmsearch.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws one frame of the switch from the automatic hint to the default hint as factor goes from 0
 * to 1.
 */
public interface IAutoHintDrawer {

    /**
     * @param defaultBound 默认提示文字的边界
     * @param autoX        自动提示文字绘制的起始X坐标
     * @param defX         默认提示文字绘制的起始X坐标
     * @param baseline     绘制时文字基线坐标
     * @param factor       当前状态比例。0为完全绘制自动提示文字，1为完全绘制默认提示文字。
     * @param autoHint     自动提示文字
     * @param defaultHint  默认提示文字
     * @param canvas       画布
     * @param defPaint     提示文字画笔
     */
    void draw(Rect defaultBound, float autoX, float defX, float baseline, float factor, String autoHint,
              String defaultHint, Canvas canvas, Paint defPaint);
}
