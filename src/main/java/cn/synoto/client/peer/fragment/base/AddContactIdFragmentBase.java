/*
 * Provides the page where the user types a numeric receipt number to add as a contact, with the
 * user's own formatted receipt number shown for reference. onAttach takes the AddContactListener
 * from the parent fragment first, then from the activity, and throws ClassCastException if neither
 * implements it. Both add buttons run the same checks: network available, input non-empty, one to
 * eight digits, and not the user's own number. They then call the listener with mode 2. The
 * keyboard is shown on resume and hidden when the view is destroyed.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.peer.fragment.AddContactFragment;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.NetworkChecker;

import java.util.regex.Pattern;

public class AddContactIdFragmentBase extends Fragment implements View.OnClickListener {

    protected TextView receiptNumberView;
    protected EditText inputField;

    protected AddContactIdFragmentBase.AddContactListener listener;
    protected Activity activity;

    /**
     * Inside an AddContactFragment, closing is handed to the parent, which hides the keyboard and
     * pops its own back stack. Otherwise this fragment hides the keyboard and pops its own
     * fragment manager.
     */
    private void goBack() {
        if (this.getParentFragment() instanceof AddContactFragment) {
            ((AddContactFragment) this.getParentFragment()).closePage();
        } else {
            if (this.getActivity().getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) this.getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            this.getFragmentManager().popBackStack();
        }
    }

    /**
     * Numbers are compared as ints, so leading zeros don't matter: "007" matches a receipt text of
     * "7". Empty input counts as 0. The receipt view's text must parse as a plain decimal int, or
     * Integer.parseInt throws NumberFormatException.
     */
    public boolean isOwnNumber(String targetNumber) {
        String text = targetNumber;
        if (text.equals("")) {
            text = "0";
        }
        return Integer.parseInt(this.receiptNumberView.getText().toString()) == Integer.parseInt(text);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment wins when both it and the activity implement the listener.
        if (this.getParentFragment() instanceof AddContactListener) {
            listener = (AddContactListener) this.getParentFragment();
        } else {
            if (activity instanceof AddContactListener) {
                listener = (AddContactListener) activity;
            } else {
                throw new ClassCastException("listener failed");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two add buttons share one path and differ only in which listener method is called at
        // the end.
        switch (v.getId()) {
            case R.id.button_add_and_help:
            case R.id.button_add_contact:
                if (!NetworkChecker.isNetworkAvailable(getActivity().getApplicationContext())) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.err_network_disable), Toast.LENGTH_SHORT).show();
                } else {
                    String phoneNumber = this.inputField.getText().toString();
                    if (phoneNumber.isEmpty()) {
                        Toast.makeText(this.activity, R.string.account_not_null_tip, Toast.LENGTH_LONG).show();
                    } else if (!Pattern.matches("^[0-9]{1,8}$", phoneNumber)) {
                        Toast.makeText(this.activity, R.string.err_http_apply_failed, Toast.LENGTH_LONG).show();
                    } else if (this.isOwnNumber(phoneNumber)) {
                        Toast.makeText(this.activity, R.string.err_cannot_add_yourself, Toast.LENGTH_LONG).show();
                    } else {
                        if (v.getId() == R.id.button_add_and_help) {
                            this.listener.onAddAndHelp(2, phoneNumber);
                        } else {
                            this.listener.onAddContact(2, phoneNumber);
                        }
                    }
                }
                break;
            case R.id.actionbar_btn_back:
                this.goBack();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns null here, so the result is ignored and the inflated layout is
        // used instead.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_add_contact_id, container, false);

        this.receiptNumberView = (TextView) view.findViewById(R.id.text_my_receipt_number);
        this.receiptNumberView.setText(AppConfig.formatReceiptNumber(AppConfig.getInstance(getActivity()).getAccountId()));

        this.inputField = (EditText) view.findViewById(R.id.edit_text);

        TextView title = (TextView) view.findViewById(R.id.actionbar_title);
        // The title, add-and-help and back views are null-checked because a layout may leave them
        // out; the add-contact button has no such check and must be present.
        if (title != null) {
            title.setText(R.string.add_contact);
        }

        View addBtn = view.findViewById(R.id.button_add_contact);
        addBtn.setOnClickListener(this);

        View addAndHelpButton = view.findViewById(R.id.button_add_and_help);
        if (addAndHelpButton != null) {
            addAndHelpButton.setOnClickListener(this);
        }

        View backBtn = view.findViewById(R.id.actionbar_btn_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(this);
        }

        // Add-and-help is hidden when the local allow flags lack CAP_CONTROL_OTHERS.
        if ((NetworkUtils.getAllowFlags(this.activity) & NetworkUtils.CAP_CONTROL_OTHERS) == 0 && addAndHelpButton != null) {
            addAndHelpButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check avoids touching the input manager once the fragment has no activity.
        if (this.getActivity() != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clearing the listener releases the parent or activity that onAttach captured.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested first because showSoftInput acts on the view that currently holds
        // input focus.
        this.inputField.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this.inputField, 0);
    }

    public interface AddContactListener {
        void onAddContact(int mode, String account);

        void onAddAndHelp(int mode, String account);
    }
}
