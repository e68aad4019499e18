/*
 * Chat input form with a text field, a remaining-characters counter and a send button, which hands
 * the text to a listener found on the parent fragment or the activity. Each text change, resume
 * and state setter runs updateCounter, which hides the whole form when input is disabled and
 * otherwise refreshes the counter colour and the send button. Sending goes through sendInput from
 * the button, the IME send action or an Enter key press, and the mode decides whether the text
 * counts as a message or an answer. The mode, waitAnswer and enabled values are saved and restored
 * with the instance state.
 */
package cn.synoto.client.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.synoto.client.R;

/**
 * This class is a fragment to show chat input form.
 *
 */
public class ChatInputFragment extends Fragment
              implements TextWatcher,
                         View.OnClickListener,
                         TextView.OnEditorActionListener {
	
	/**
	 * Set in onAttach, where the parent fragment takes priority over the activity, and cleared in
	 * onDetach; while it is null, sendInput leaves the typed text in place.
	 */
	private ChatInputListener listener = null;

    // input mode
    private int mode = 1;

    /**
     * Set after an answer is sent and cleared again by resetWaitAnswer.
     */
    private boolean waitAnswer = false;

    private boolean enabled = true;

	public interface ChatInputListener {
		void sendMessage(String message);
		void sendAnswer(String answer);
	}
	
	private View rootView = null;
	private EditText editText = null;
	private TextView textLeftCount = null;
	private Button sendButton = null;
    /**
     * These are static, so every instance shares them; each onCreate reloads them from resources.
     */
    private static int colorOk, colorNg, maxChars;

    public ChatInputFragment() {
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

    /**
     * On attach of fragment, hook the listener.
     */
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (getParentFragment() instanceof ChatInputListener) {
			listener = (ChatInputListener) getParentFragment();
		} else if (activity instanceof ChatInputListener) {
			listener = (ChatInputListener) activity;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Ignore
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_send) {
			sendInput();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// Defaults 1, false and true match the field initialisers, so missing keys behave like
			// a fresh fragment.
			mode = savedInstanceState.getInt("mode", 1);
			waitAnswer = savedInstanceState.getBoolean("wait_answer", false);
			enabled = savedInstanceState.getBoolean("enabled", true);
		}

        colorOk = getResources().getColor(R.color.chatlog_left_count_ok);
        colorNg = getResources().getColor(R.color.chatlog_left_count_ng);
        maxChars = getResources().getInteger(R.integer.chat_input_max_characters);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_chat_input, container,
				false);

		editText = (EditText) root.findViewById(R.id.edit_text);
		editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(this);

		textLeftCount = (TextView) root.findViewById(R.id.text_left_count);

		sendButton = (Button) root.findViewById(R.id.button_send);
		sendButton.setOnClickListener(this);

		this.rootView = root;

		return rootView;
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only actions coming from the chat edit field are handled; anything else is left to other
		// handlers.
		if (v.getId() != R.id.edit_text) {
			return false;
		}

		if (actionId == EditorInfo.IME_ACTION_SEND) {
			sendInput();
			return true;
		} else if(event != null &&
				  event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// Both the down and the up event of Enter are consumed, but text is sent only on down,
			// so one key press sends once.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				sendInput();
			}
			return true;
		}

		return false;
	}

    /**
     * Called when the input form is shown.
     */
    public void onInputShown() {
	}

    /**
     * Called when the input form is hidden.
     */
    public void onInputHidden() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Views exist by this point, so the counter and visibility are brought up to date with any
		// state restored in onCreate.
		updateCounter();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		bundle.putInt("mode", mode);
		bundle.putBoolean("wait_answer", waitAnswer);
		bundle.putBoolean("enabled", enabled);
		
		super.onSaveInstanceState(bundle);
	}

    /**
     * Called whenever it has been input.
     */
    @Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Ignore
	}

    /**
     * Called just after that it has been input.
     */
    @Override
	public void afterTextChanged(Editable s) {
		updateCounter();
	}

    /**
     * Set the input is enabled or not.
     */
    public void setInputEnabled(boolean enabled) {
		this.enabled = enabled;
		// Outside the resumed state the update waits for onResume, which avoids touching views
		// that may not yet exist.
		if (isResumed()) {
			updateCounter();
		}
	}

    /**
     * Reset waitForAnswer value.
     */
    public void resetWaitAnswer() {
		waitAnswer = false;
		if (isResumed()) {
			updateCounter();
		}
	}

    /**
     * Update length count of input event.
     */
    private void updateCounter() {
		// A disabled input hides the whole form and skips the counter, so the button state is left
		// as it was.
		if (!enabled) {
			rootView.setVisibility(View.GONE);
			return;
		} else {
			rootView.setVisibility(View.VISIBLE);
		}

		int count = editText.getText().length();
		// Example: with a limit of 140 and 150 characters typed, left is -10, the counter shows
		// -10 in colorNg, and canSend returns false.
		int left = maxChars - count;
		textLeftCount.setText(String.valueOf(left));
        textLeftCount.setTextColor(left >= 0 ? colorOk : colorNg);

		sendButton.setEnabled(canSend());
	}

    /**
     * Check that can send or not.
     */
    private boolean canSend() {
		int count = editText.getText().length();
		int left = maxChars - count;
		// Empty input and input over the limit both block sending; exactly maxChars characters is
		// allowed because left is then 0.
		return (count > 0 && left >= 0);
	}

    /**
     * Send input event.
     */
    private void sendInput() {
		// This check repeats the button's enabled rule, because the IME and Enter paths do not go
		// through the button.
		if (!canSend()) {
			return;
		}

		if (listener != null) {
			String text = editText.getText().toString();
			// Clearing the field fires afterTextChanged, which already updates the counter before
			// the listener is called.
			editText.getEditableText().clear();
            // Mode 2 sends one answer and then falls back to message mode; any mode other than 1
            // or 2 sends nothing, even though the text has been cleared.
            switch (mode) {
                case 1:
                    listener.sendMessage(text);
                    break;
                case 2:
                    listener.sendAnswer(text);
                    mode = 1;
                    waitAnswer = true;
                    break;
            }
			updateCounter();
		}
	}
}
