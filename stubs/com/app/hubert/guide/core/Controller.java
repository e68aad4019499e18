// Stand-in for NewbieGuide (com.app.hubert.guide, JitPack only, not served here):
// shows a guide's pages over the activity, once per label (a count kept in SharedPreferences).
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = prefs.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        if (builder.guidePages.isEmpty()) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        showPage(0);
    }

    public void showPage(int position) {
        if (position < 0 || position >= builder.guidePages.size()) {
            return;
        }
        removeCurrent();
        index = position;
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        current = new GuideLayout(builder.activity, builder.guidePages.get(position));
        content.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(position);
        }
    }

    public void showNextPage() {
        if (index + 1 < builder.guidePages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        removeCurrent();
        index = -1;
    }

    public void resetLabel(String label) {
        prefs.edit().putInt(label, 0).apply();
    }

    private void removeCurrent() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    /** One page: the dimmed background with its highlights cut out, its layout and its guides. */
    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            if (page.getLayoutRes() != 0) {
                View layout = LayoutInflater.from(context).inflate(page.getLayoutRes(), this, false);
                addView(layout);
                for (int id : page.getClickToDismissIds()) {
                    View v = layout.findViewById(id);
                    if (v != null) {
                        v.setOnClickListener(x -> showNextPage());
                    }
                }
            }
            post(this::addRelativeGuides);
        }

        private void addRelativeGuides() {
            for (HighLight h : page.getHighLights()) {
                if (h.getOptions() != null && h.getOptions().relativeGuide != null) {
                    addView(h.getOptions().relativeGuide.getGuideLayout(this, h.getRectF(this), h.getView()));
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight h : page.getHighLights()) {
                RectF r = h.getRectF(this);
                switch (h.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, h.getRound(), h.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(r, clear);
                        break;
                }
                if (h.getOptions() != null && h.getOptions().onHighlightDrewListener != null) {
                    h.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, r);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            for (HighLight h : page.getHighLights()) {
                if (h.getOptions() != null && h.getOptions().onClickListener != null
                        && h.getRectF(this).contains(event.getX(), event.getY())) {
                    h.getOptions().onClickListener.onClick(this);
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                showNextPage();
            }
            return true;
        }
    }
}
