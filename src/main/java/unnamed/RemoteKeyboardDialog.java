/*
 * Presents a full-screen text input whose contents are mirrored to the remote device as the user
 * types. Each text change sends the whole current text through RemoteKeyProxy.sendText, and
 * pendingText keeps that latest value. show attaches the text watcher and stretches the window;
 * hide detaches the watcher and clears the field. Tapping the mask area hides the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixralor.main.R;

public class RemoteKeyboardDialog extends Dialog {
    private Context context;
    private FrameLayout maskLayout;
    private EditText inputField;
    private RemoteKeyProxy controller;
    /**
     * Latest text sent; it is null after hide or after a null change, which the delete-key handler
     * treats as empty.
     */
    private String pendingText;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence contents, int start, int before, int count) {
            // The proxy is fetched lazily on the first change and reused after that.
            if (controller == null) {
                controller = RemoteKeyProxy.getInstance();
            }
            if (contents != null) {
                String text = contents.toString();
                pendingText = text;
                controller.sendText(text);
            } else {
                pendingText = null;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public RemoteKeyboardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        try {
            // Without a window the views are never set and inputField stays null; show and hide
            // check for that.
            if (getWindow() == null) {
                return;
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setContentView(R.layout.remote_keyboard_input);
            maskLayout = (FrameLayout) findViewById(R.id.fl_keyboard_mask);
            maskLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            inputField = (EditText) findViewById(R.id.et_input);
            // Returning true consumes every editor action, so pressing done or enter does nothing
            // here.
            inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return true;
                }
            });

            inputField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keycode, KeyEvent keyEvent) {
                    // Only the key-down event is handled, so one press sends at most once. When
                    // the field is already empty, a delete changes no text and fires no watcher,
                    // so an empty string is sent explicitly: with pendingText "", each further
                    // delete press sends "".
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        Log.d("keydev", "key code = " + keycode);
                        if (keycode == KeyEvent.KEYCODE_DEL) {
                            if (TextUtils.isEmpty(pendingText)) {
                                RemoteKeyProxy.getInstance().sendText("");
                            }

                        }
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            if (inputField != null) {
                // Removing the watcher first keeps it registered only once, even when show is
                // called repeatedly.
                inputField.removeTextChangedListener(textWatcher);
                inputField.addTextChangedListener(textWatcher);
            }
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide() {
        if (inputField != null) {
            // The watcher is detached before setText(""), so clearing the field is not sent to the
            // device as empty text.
            inputField.removeTextChangedListener(textWatcher);
            inputField.setText("");
            pendingText = null;
        }
        super.hide();
    }
}
