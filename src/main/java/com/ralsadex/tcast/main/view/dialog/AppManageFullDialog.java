/*
 * Shows a full-screen alert card by inflating a layout and adding it into the activity's content
 * view, not by opening a separate dialog window. The setters only store texts, an icon name and a
 * listener, and each returns this so calls can be chained. show() then builds the views, applies
 * the stored values, makes the window fullscreen and fades and scales the card in. The confirm
 * button calls the listener and then dismiss(), which animates out, removes the view and clears
 * the fullscreen flag. The stored values are read only when show() builds the views, so set them
 * before calling show().
 */
package com.ralsadex.tcast.main.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.AppActivity;

public class AppManageFullDialog {
    private Context context;
    private View dialogView;
    private View backgroundView;
    private View alertView;
    private ImageView iconImageView;
    private TextView titleTextView;
    private TextView messageTextView;
    private Button confirmButton;

    private String iconName;
    private String titleText;
    private String messageText;
    private String confirmText;

    private OnConfirmListener confirmListener;

    /**
     * The constructor defaults are inline Chinese literals, while the setters fall back to string
     * resources when given null.
     */
    public AppManageFullDialog(Context context) {
        this.context = context;

        this.titleText = "温馨提示";
        this.messageText = "";
        this.confirmText = "我知道了";
        // A null icon name makes initViews hide the icon view.
        this.iconName = null;
    }

    public AppManageFullDialog setTitle(String title) {
        // Passing null restores a resource string rather than keeping the previous title.
        this.titleText = title == null ?
                context.getString(R.string.tcast_full_dialog_tips) :
                title;
        return this;
    }

    public AppManageFullDialog setMessage(String message) {
        // Null becomes an empty string, so the message view shows no text.
        this.messageText = message == null ? "" : message;
        return this;
    }

    public AppManageFullDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText == null ?
                context.getString(R.string.tcast_miracast_i_known_tip) :
                confirmText;
        return this;
    }

    public AppManageFullDialog setIcon(String iconName) {
        // Holds the name of a drawable resource, which is looked up when show() runs; null or an
        // unknown name hides the icon.
        this.iconName = iconName;
        return this;
    }

    public AppManageFullDialog setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public void show() {
        // Only an AppActivity can host the overlay; any other context makes show() return silently
        // with nothing inflated, and dismiss() is then a no-op too.
        if (context == null || !(context instanceof AppActivity)) {
            return;
        }

        AppActivity activity = (AppActivity) context;
        createDialogView(activity);
        // The overlay goes into the activity's content frame, so it draws above the activity's own
        // layout inside the same window.
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);

        Window window = activity.getWindow();
        if (window != null) {
            // Fullscreen hides the status bar while the overlay is up; dismiss() clears the flag
            // when its animation ends.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Each call inflates and adds a new view, and the view fields then refer to the newest
        // one.
        decorView.addView(dialogView);
        showAnimation();
    }

    private void createDialogView(AppActivity activity) {
        // Inflating with a null parent drops the layout root's XML layout params, which is why
        // MATCH_PARENT params are set explicitly next.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.tcast_dialog_full_screen, null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        initViews(dialogView);
        // Must run after initViews, because confirmButton is only assigned there.
        setupClickListeners();
    }

    private void initViews(View view) {
        backgroundView = view.findViewById(R.id.background_view);
        // Returning true consumes every touch, so taps never reach the activity beneath, and
        // tapping outside the card does not dismiss it.
        backgroundView.setOnTouchListener((View v, MotionEvent event) -> true);
        backgroundView.setClickable(true);
        backgroundView.setFocusable(true);
        backgroundView.setFocusableInTouchMode(true);

        alertView = view.findViewById(R.id.alert_view);
        // Returning false leaves the card's touches unconsumed, so its children such as the button
        // still handle them.
        alertView.setOnTouchListener((View v, MotionEvent event) -> false);

        iconImageView = view.findViewById(R.id.icon_image_view);
        if (iconName != null) {
            // getIdentifier returns 0 when the app package has no drawable with that name; the
            // icon is then hidden instead of left blank.
            int resourceId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            if (resourceId != 0) {
                iconImageView.setImageResource(resourceId);
                iconImageView.setVisibility(View.VISIBLE);
            } else {
                iconImageView.setVisibility(View.GONE);
            }
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        titleTextView = view.findViewById(R.id.title_text_view);
        titleTextView.setText(titleText);

        messageTextView = view.findViewById(R.id.message_text_view);
        messageTextView.setText(messageText);

        confirmButton = view.findViewById(R.id.confirm_button);
        confirmButton.setText(confirmText);

        int red = Color.parseColor("#FF1D28");
        confirmButton.setTextColor(red);

        // Start state for showAnimation: the background is invisible and the card is transparent
        // at 80% scale.
        backgroundView.setAlpha(0f);
        alertView.setAlpha(0f);
        alertView.setScaleX(0.8f);
        alertView.setScaleY(0.8f);
    }

    private void setupClickListeners() {
        // The listener runs while the overlay is still attached, and the fade-out starts only
        // after it returns.
        confirmButton.setOnClickListener(v -> {
            // 先调用监听器回调
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            // 再消失弹窗
            dismiss();
        });
    }

    // 显示动画
    private void showAnimation() {
        // Both animations last 300 ms and start together; the background fade uses the default
        // interpolator, while the card uses accelerate-decelerate.
        ValueAnimator bgAnimator = ValueAnimator.ofFloat(0f, 1f);
        bgAnimator.setDuration(300);
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue(); // 用局部变量接收值
                backgroundView.setAlpha(alpha);
            }
        });
        bgAnimator.start();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(alertView, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(alertView, "scaleY", 0.8f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(alertView, "alpha", 0f, 1f);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue(); // 用局部变量接收值
                // Progress from 0 to 1 maps the scale from 0.8 to 1.0; at 0.5 the scale is 0.9 and
                // the alpha is 0.5.
                alertView.setScaleX(0.8f + 0.2f * progress);
                alertView.setScaleY(0.8f + 0.2f * progress);
                alertView.setAlpha(progress);
            }
        });
        animator.start();
    }

    // 关闭弹窗
    public void dismiss() {
        // Returns early when show() never built the view, for example because the context was not
        // an AppActivity.
        if (dialogView == null || context == null) {
            return;
        }

        // This runs the show animation in reverse over 200 ms, and one value drives everything: at
        // 0.25 the background and card alpha are 0.25 and the card scale is 0.85.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue(); // 用局部变量接收值
                backgroundView.setAlpha(alpha);
                alertView.setScaleX(0.8f + 0.2f * alpha);
                alertView.setScaleY(0.8f + 0.2f * alpha);
                alertView.setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed only if it is still attached. The fullscreen flag is cleared
                // only inside this branch, and only when the context is an AppCompatActivity.
                if (dialogView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) dialogView.getParent()).removeView(dialogView);

                    if (context instanceof AppCompatActivity) {
                        AppCompatActivity activity = (AppCompatActivity) context;
                        Window window = activity.getWindow();
                        if (window != null) {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Called when confirm is tapped, just before the overlay animates out.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
