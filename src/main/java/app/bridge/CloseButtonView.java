/*
 * Draws a round close button: the bundled close icon scaled to the view's bounds when that asset
 * decodes, otherwise a translucent dark circle with a white cross. When built focusable, it draws
 * a yellow ring while focused and turns D-pad center and Enter key releases into clicks, so it
 * works from a remote or keyboard; its accessibility label is the localized common close string.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.View;

import kotlin.io.CloseableKt;

import com.prisazo.hyp.HypAndroidActivity;
import com.prisazo.hyp.i18n.AppLocale;
import com.prisazo.hyp.i18n.AppStringKey;
import com.prisazo.hyp.i18n.LocalizedStrings;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloseButtonView extends View {

    /**
     * Controls both whether the view can take focus and whether the ring and key handling apply.
     */
    public final boolean focusable;
    public final Paint fillPaint;
    public final Paint ringPaint;
    public final Paint crossPaint;
    public final Bitmap closeIcon;

    public CloseButtonView(@NotNull HypAndroidActivity context, boolean focusable) {
        super(context);
        this.focusable = focusable;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 89 of 255 gives roughly 35% opaque black.
        fillPaint.setColor(Color.argb(89, 0, 0, 0));
        fillPaint.setStyle(Paint.Style.FILL);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.rgb(255, 213, 79));
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStyle(Paint.Style.STROKE);
        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
        crossPaint.setStyle(Paint.Style.STROKE);
        // 图标加载失败时回退为绘制的关闭按钮
        Bitmap icon = null;
        try {
            // The stream is closed on both paths, with the decode error attached when decoding
            // throws.
            InputStream stream = context.getAssets().open("images/icon_close.png");
            Bitmap decoded;
            try {
                decoded = BitmapFactory.decodeStream(stream);
            } catch (Throwable th) {
                CloseableKt.closeFinally(stream, th);
                throw th;
            }
            CloseableKt.closeFinally(stream, null);
            // decodeStream can also return null for data it cannot decode, which keeps the drawn
            // fallback.
            icon = decoded;
        } catch (Throwable ignored) {
            icon = null;
        }
        closeIcon = icon;
        setContentDescription(LocalizedStrings.INSTANCE.getString(AppStringKey.CommonClose, java.util.Collections.emptyMap(), AppLocale.Companion.current()));
        setClickable(true);
        setFocusable(focusable);
        setFocusableInTouchMode(focusable);
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // The shorter side sets the radius: a 96x80 px view gets a 40 px circle.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        float density = getResources().getDisplayMetrics().density;
        if (closeIcon != null) {
            canvas.drawBitmap(closeIcon, (Rect) null, new RectF(0.0f, 0.0f, getWidth(), getHeight()), new Paint(Paint.ANTI_ALIAS_FLAG));
        } else {
            // At density 2 the inset is 28 px, so on a 96 px square the cross runs from (28,28) to
            // (68,68).
            float inset = 14 * density;
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, fillPaint);
            crossPaint.setStrokeWidth(2.2f * density);
            canvas.drawLine(inset, inset, getWidth() - inset, getHeight() - inset, crossPaint);
            canvas.drawLine(getWidth() - inset, inset, inset, getHeight() - inset, crossPaint);
        }
        if (focusable && isFocused()) {
            // The stroke is centered on its path, so shrinking the radius by half the stroke keeps
            // the ring inside: radius 48 px, stroke 6 px, drawn radius 45 px.
            ringPaint.setStrokeWidth(3.0f * density);
            canvas.drawCircle(
                    getWidth() / 2.0f,
                    getHeight() / 2.0f,
                    radius - ringPaint.getStrokeWidth() / 2.0f,
                    ringPaint
            );
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NotNull KeyEvent event) {
        // Unfocusable buttons pass every key to the default handling.
        if (focusable && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            performClick();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
