package com.ralsadex.common.view.highlightguidview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A guide laid over the whole screen: a mask with a hole around the view it points at, its tip
 * under the hole and an OK button. Style 1 cuts a rectangle, any other style a circle. The OK
 * button (and, when allowed, a touch outside it) removes the guide and tells the dismiss listener.
 */
public class HighLightGuideView extends FrameLayout {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private final Paint maskPaint = new Paint();
    private final LinearLayout tipBox;
    private final TextView tipView;
    private final Button okButton;
    private View target;
    private int padding;
    private int style;
    private boolean touchOutsideDismiss = true;
    private OnDismissListener onDismissListener;

    public static HighLightGuideView builder(Activity activity) {
        return new HighLightGuideView(activity);
    }

    private HighLightGuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        maskPaint.setColor(0xCC000000);
        tipBox = new LinearLayout(activity);
        tipBox.setOrientation(LinearLayout.VERTICAL);
        tipBox.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView = new TextView(activity);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        okButton = new Button(activity);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> dismiss());
        tipBox.addView(tipView);
        tipBox.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tipBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public HighLightGuideView setMaskColor(int colorRes) {
        maskPaint.setColor(getContext().getResources().getColor(colorRes));
        return this;
    }

    public HighLightGuideView setHighLisghtPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public HighLightGuideView addHighLightGuidView(View target, String tip) {
        this.target = target;
        tipView.setText(tip);
        return this;
    }

    public HighLightGuideView setHighLightStyle(int style) {
        this.style = style;
        return this;
    }

    public HighLightGuideView setTouchOutsideDismiss(boolean dismiss) {
        this.touchOutsideDismiss = dismiss;
        return this;
    }

    public HighLightGuideView setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    public HighLightGuideView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
    }

    /** Where the target sits in this view, grown by the padding. */
    private RectF highlightRect() {
        Rect r = new Rect();
        if (target == null || !target.getGlobalVisibleRect(r)) {
            return null;
        }
        int[] own = new int[2];
        getLocationOnScreen(own);
        r.offset(-own[0], -own[1]);
        r.inset(-padding, -padding);
        return new RectF(r);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RectF hole = highlightRect();
        int y = hole != null ? (int) hole.bottom : (bottom - top - tipBox.getMeasuredHeight()) / 2;
        tipBox.layout(0, y, right - left, y + tipBox.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        RectF hole = highlightRect();
        if (hole != null) {
            if (style == 1) {
                mask.addRect(hole, Path.Direction.CW);
            } else {
                mask.addCircle(hole.centerX(), hole.centerY(),
                        Math.max(hole.width(), hole.height()) / 2, Path.Direction.CW);
            }
        }
        canvas.drawPath(mask, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchOutsideDismiss && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }
}
