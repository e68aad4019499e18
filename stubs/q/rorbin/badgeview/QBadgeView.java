// Stand-in for q.rorbin:badgeview (QBadgeView), which this registry does not serve: a small red
// number badge drawn over the top-start corner of the view it is bound to. Only the members the
// app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    private boolean mExactMode;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(100);
        setBackground(bg);
        setVisibility(GONE);
    }

    /** Puts the badge in the target's parent, over the target's corner. */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null && getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(this, lp);
            setX(target.getX());
            setY(target.getY());
        }
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        int px = (int) (isDpValue ? padding * getResources().getDisplayMetrics().density : padding);
        setPadding(px, px, px, px);
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        return this;
    }

    /** Moves the badge by offset (dp when isDpValue) from the target's corner. */
    public QBadgeView setGravityOffset(float offset, boolean isDpValue) {
        float px = isDpValue ? offset * getResources().getDisplayMetrics().density : offset;
        setTranslationX(px);
        setTranslationY(px);
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        ((GradientDrawable) getBackground()).setColor(color);
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    public QBadgeView setExactMode(boolean exactMode) {
        mExactMode = exactMode;
        return this;
    }

    /** 0 hides the badge, a negative number shows a dot without a count; above 99 shows "99+" unless exact mode is on. */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        if (badgeNumber == 0) {
            setVisibility(GONE);
        } else if (badgeNumber < 0) {
            setText("");
            setVisibility(VISIBLE);
        } else {
            setText(!mExactMode && badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
            setVisibility(VISIBLE);
        }
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
    }
}
