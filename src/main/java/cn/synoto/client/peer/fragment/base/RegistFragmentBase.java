/*
 * Runs the nickname registration screen, where the submit button is enabled only while the
 * nickname holds 1 to 15 characters. A click on submit hands the text to a listener that is
 * resolved in onAttach and cleared in onDetach. After the view is built, a stored login record
 * triggers a confirm dialog tagged "ever_login_tag"; confirming it calls the same listener with
 * null instead of a nickname. A NetworkChecker callback shows a tips view while the network is
 * down, and tapping the tips opens the system wireless settings. That callback is cleared in
 * onDestroy, and the help button stacks HelpFragment on top of this page.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.InquireDialogFragment;
import cn.synoto.client.common.fragment.base.InquireDialogFragmentBase;
import cn.synoto.client.peer.login.LoginRecordChecker;
import cn.synoto.client.peer.fragment.HelpFragment;
import cn.synoto.sdk.common.client.util.NetworkChecker;

/**
 * Acts itself as the nickname field's text watcher, as the click handler for every button, and as
 * the action listener for the child dialog, so each of those callbacks arrives here.
 */
public class RegistFragmentBase extends Fragment
        implements TextWatcher, View.OnClickListener, InquireDialogFragmentBase.DialogActionListener {
    
    public interface NicknameSubmitListener {
        void onNicknameSubmitted(String nickname);
    }
    
    private View rootView;
    private EditText nicknameEdit;
    private ScrollView scrollView;
    /**
     * Public and set in onAttach, then reset to null in onDetach, so any code that runs later must
     * check it for null.
     */
    public NicknameSubmitListener listener;
    /**
     * Created in onCreateView, and its callback is detached again in onDestroy.
     */
    private NetworkChecker clientStateMonitor;
    
    /**
     * Uses nicknameEdit's window token, so it only works after onCreateView has assigned the
     * field.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
    }
    
    private void scrollToBottom() {
        // After 300 ms, scrolls by one full viewport height; ScrollView clamps the scroll at its
        // bottom edge, so the effect is to bring the lower content into view.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollBy(0, scrollView.getHeight());
            }
        }, 300);
    }
    
    /**
     * Looks the button up again from rootView on each call, so it fails if called before
     * onCreateView.
     */
    public Button getSubmitButton() {
        return (Button) rootView.findViewById(android.R.id.button1);
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        Button submit = getSubmitButton();
        if (s == null) {
            submit.setEnabled(false);
        } else {
            int len = s.length();
            // The length counts UTF-16 chars: 0 disables the button, 15 enables it and 16 disables
            // it again. This runs only on edits, so before any typing the button keeps the state
            // the layout gives it.
            submit.setEnabled(len > 0 && len <= 15);
        }
    }
    
    protected String getNicknameText() {
        return nicknameEdit.getText().toString();
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onCancelled(String action) {
        if ("ever_login_tag".equals(action)) {
        
        }
    }
    
    @Override
    public void onConfirmed(String action) {
        // Passes null rather than a nickname, so the listener has to accept null as a separate
        // case.
        if ("ever_login_tag".equals(action)) {
            listener.onNicknameSubmitted(null);
        }
    }
    
    @Override
    public void onDismissed(String action) {
        if ("ever_login_tag".equals(action)) {
        
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment is checked first and wins if both it and the activity implement the
        // interface; if neither does, attaching fails with ClassCastException.
        if (getParentFragment() instanceof NicknameSubmitListener) {
            listener = (NicknameSubmitListener) getParentFragment();
        } else {
            if (activity instanceof NicknameSubmitListener) {
                listener = (NicknameSubmitListener) activity;
            } else {
                throw new ClassCastException("listener failed");
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_btn_back) {
            getFragmentManager().popBackStack();
        } else if (id == android.R.id.button1) {
            // Guards against a click arriving after onDetach has cleared the listener.
            if (listener != null) {
                listener.onNicknameSubmitted(getNicknameText());
            }
        } else if (id == R.id.button_help) {
            hideKeyboard();
            // The keyboard is hidden first. HelpFragment is added rather than swapped in, so this
            // page stays underneath, and the back-stack entry lets Back remove the help page.
            getFragmentManager().beginTransaction()
                    .add(R.id.content, new HelpFragment(), "helpfragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .commit();
        } else if (id == R.id.text_tips) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        View v = rootView.findViewById(R.id.actionbar_btn_back);
        if (v != null) {
            v.setOnClickListener(this);
        }
        TextView textView = (TextView) rootView.findViewById(R.id.actionbar_title);
        if (textView != null) {
            textView.setText(R.string.quick_login);
        }
        nicknameEdit = (EditText) rootView.findViewById(R.id.edit_nickname);
        
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        
        getSubmitButton().setOnClickListener(this);
        rootView.findViewById(R.id.button_help).setOnClickListener(this);
        
        final View tipsView = rootView.findViewById(R.id.text_tips);
        tipsView.setOnClickListener(this);
        // Built on the application context, and its callback captures tipsView from this
        // inflation.
        clientStateMonitor = new NetworkChecker(getActivity().getApplicationContext());
        clientStateMonitor.setCallback(new NetworkChecker.NetworkMonitorCallback() {
            @Override
            public void onNetworkChanged(boolean connected, boolean signalOK, boolean serverOK) {
                // The tips are shown only while none of the three states holds
                tipsView.setVisibility(connected || signalOK || serverOK ? View.GONE : View.VISIBLE);
            }
        });
        nicknameEdit.addTextChangedListener(this);
        // Gaining focus scrolls the form down, and losing focus hides the keyboard.
        nicknameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollToBottom();
                } else {
                    hideKeyboard();
                }
            }
        });
        // A tap on a field that already has focus fires no focus change, so clicks trigger the
        // same scroll.
        nicknameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();
            }
        });
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        // Stops the callback from touching tipsView once the fragment is destroyed.
        if (clientStateMonitor != null) {
            clientStateMonitor.setCallback(null);
        }
        super.onDestroy();
    }
    
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists and shows the dialog through the child fragment manager. Its
        // tag is the action string that onConfirmed, onCancelled and onDismissed test for.
        if (LoginRecordChecker.hasLoginRecord(getActivity())) {
            InquireDialogFragment dialogFragment = new InquireDialogFragment();
            Bundle args = new Bundle();
            args.putString("title",
                    getString(android.R.string.dialog_alert_title));
            args.putString("message", getString(R.string.account_ever_login));
            dialogFragment.showWithArguments(getChildFragmentManager(), "ever_login_tag",
                    args);
        }
    }
}
