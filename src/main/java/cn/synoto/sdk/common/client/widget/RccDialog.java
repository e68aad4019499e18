package cn.synoto.sdk.common.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import cn.synoto.sdk.common.client.util.ImageCache;
import cn.synoto.sdk.common.client.util.ImageListenerFactory;

/**
 * The SDK's dialog (written for this project from its callers; the alert, inquire, edit and update
 * dialogs build on it): an icon, a title, a message, an optional view and check box, and up to three
 * buttons (android.R.id.button1 positive, button2 negative, button3 neutral).
 */
public class RccDialog extends Dialog {

    protected final LinearLayout root;
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView messageView;
    protected final FrameLayout customPanel;
    protected final CheckBox checkBox;
    private final LinearLayout buttonBar;
    private static RequestQueue sIconQueue;

    private static synchronized RequestQueue iconQueue(Context context) {
        if (sIconQueue == null) {
            sIconQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sIconQueue;
    }

    public RccDialog(Context context, int theme) {
        super(context, theme);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        root.addView(iconView, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF212121);
        root.addView(titleView);
        ScrollView scroll = new ScrollView(context);
        messageView = new TextView(context);
        messageView.setId(android.R.id.message);
        messageView.setTextColor(0xFF424242);
        scroll.addView(messageView);
        root.addView(scroll);
        customPanel = new FrameLayout(context);
        customPanel.setId(android.R.id.custom);
        root.addView(customPanel);
        checkBox = new CheckBox(context);
        checkBox.setId(android.R.id.checkbox);
        checkBox.setVisibility(View.GONE);
        root.addView(checkBox);
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonBar);
        setContentView(root);
    }

    public RccDialog(Context context) {
        this(context, 0);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String title) {
        setTitle((CharSequence) title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Changes the text while the dialog shows. */
    public void updateMessage(String message) {
        setMessage(message);
    }

    public void setMessageText(CharSequence message) {
        setMessage(message);
    }

    public void setMovementMethod(MovementMethod method) {
        messageView.setMovementMethod(method);
    }

    public void setIcon(int resId) {
        if (resId != 0) {
            iconView.setImageResource(resId);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void setIconUrl(String url) {
        if (url != null) {
            iconView.setVisibility(View.VISIBLE);
            new ImageLoader(iconQueue(getContext()), ImageCache.getInstance())
                    .get(url, ImageListenerFactory.create(iconView, 0, 0));
        }
    }

    public void setView(View view) {
        customPanel.removeAllViews();
        if (view != null) {
            customPanel.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCheckBox(boolean shown, String text, Boolean checked) {
        checkBox.setVisibility(shown ? View.VISIBLE : View.GONE);
        checkBox.setText(text);
        checkBox.setChecked(checked != null && checked);
    }

    public boolean isChecked() {
        return checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /** Adds a button; a click tells the listener and, when dismissOnClick, closes the dialog. */
    public Button setButton(final int which, CharSequence text, final DialogInterface.OnClickListener listener,
            final boolean dismissOnClick) {
        int id = which == BUTTON_POSITIVE ? android.R.id.button1 : which == BUTTON_NEGATIVE ? android.R.id.button2
                : android.R.id.button3;
        Button b = (Button) buttonBar.findViewById(id);
        if (b == null) {
            b = new Button(getContext());
            b.setId(id);
            buttonBar.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        b.setText(text);
        b.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(RccDialog.this, which);
            }
            if (dismissOnClick) {
                dismiss();
            }
        });
        return b;
    }

    /** The button of DialogInterface.BUTTON_POSITIVE/NEGATIVE/NEUTRAL, or a view of the dialog by id. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findButton(int whichOrId) {
        int id = whichOrId == BUTTON_POSITIVE ? android.R.id.button1 : whichOrId == BUTTON_NEGATIVE ? android.R.id.button2
                : whichOrId == BUTTON_NEUTRAL ? android.R.id.button3 : whichOrId;
        return (T) root.findViewById(id);
    }

    public void setDefaultButton(int which) {
        View button = findButton(which);
        if (button != null) {
            button.requestFocus();
        }
    }

    public void setViewVisibility(int id, int visibility) {
        View v = findButton(id);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    /** The building of an RccDialog (the subclasses' builders make their own kind). */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {
        protected final Context context;
        protected final int theme;
        private CharSequence title;
        private CharSequence message;
        private MovementMethod movementMethod;
        private int icon;
        private String iconUrl;
        private View view;
        private boolean cancelable = true;
        private boolean checkShown;
        private String checkText;
        private Boolean checked;
        private OnKeyListener keyListener;
        private final CharSequence[] buttonText = new CharSequence[3];
        private final DialogInterface.OnClickListener[] buttonListener = new DialogInterface.OnClickListener[3];
        private final boolean[] buttonDismiss = {true, true, true};

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public B setTitle(CharSequence title) {
            this.title = title;
            return (B) this;
        }

        public B setTitle(int resId) {
            return setTitle(context.getText(resId));
        }

        public B setTitleResource(int resId) {
            return setTitle(resId);
        }

        public B setMessage(CharSequence message) {
            this.message = message;
            return (B) this;
        }

        public B setMovementMethod(MovementMethod method) {
            movementMethod = method;
            return (B) this;
        }

        public B setIcon(int icon) {
            this.icon = icon;
            return (B) this;
        }

        public B setIconUrl(String url) {
            iconUrl = url;
            return (B) this;
        }

        public B setView(View view) {
            this.view = view;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCheckBox(boolean shown, String text, Boolean checked) {
            checkShown = shown;
            checkText = text;
            this.checked = checked;
            return (B) this;
        }

        public B setOnKeyListener(OnKeyListener listener) {
            keyListener = listener;
            return (B) this;
        }

        private B button(int index, CharSequence text, DialogInterface.OnClickListener l, boolean dismiss) {
            buttonText[index] = text;
            buttonListener[index] = l;
            buttonDismiss[index] = dismiss;
            return (B) this;
        }

        public B setPositiveButton(int text, DialogInterface.OnClickListener l) {
            return button(0, context.getText(text), l, true);
        }

        public B setPositiveButton(int text, DialogInterface.OnClickListener l, boolean dismiss) {
            return button(0, context.getText(text), l, dismiss);
        }

        public B setNegativeButton(int text, DialogInterface.OnClickListener l) {
            return button(1, context.getText(text), l, true);
        }

        public B setNeutralButton(int text, DialogInterface.OnClickListener l) {
            return button(2, context.getText(text), l, true);
        }

        protected RccDialog newDialog() {
            return new RccDialog(context, theme);
        }

        protected <D extends RccDialog> D fill(D d) {
            d.setTitle(title);
            d.setMessage(message);
            if (movementMethod != null) {
                d.setMovementMethod(movementMethod);
            }
            d.setIcon(icon);
            d.setIconUrl(iconUrl);
            d.setView(view);
            d.setCancelable(cancelable);
            if (checkShown) {
                d.setCheckBox(true, checkText, checked);
            }
            if (keyListener != null) {
                d.setOnKeyListener(keyListener);
            }
            int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < 3; i++) {
                if (buttonText[i] != null) {
                    d.setButton(which[i], buttonText[i], buttonListener[i], buttonDismiss[i]);
                }
            }
            return d;
        }

        public RccDialog create() {
            return fill(newDialog());
        }
    }
}
