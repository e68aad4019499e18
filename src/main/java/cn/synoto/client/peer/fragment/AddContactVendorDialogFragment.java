/*
 * Full-screen dialog where the user types an account and submits it to an AddContactListener. The
 * listener is chosen at attach time: first the parent fragment, then the host activity, then the
 * target fragment. Attaching fails with ClassCastException if none of them implements it.
 * Submitting empty text shows a toast instead, and the back button pops the back stack and hides
 * the soft keyboard.
 */
package cn.synoto.client.peer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.peer.fragment.base.AddContactIdFragmentBase;

public class AddContactVendorDialogFragment extends DialogFragment
{
    private EditText accountInput;
    private Activity hostActivity;
    private AddContactIdFragmentBase.AddContactListener listener = null;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Set here, before onCreate, so the style is already in place when the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RcFullScreenDialogTheme);
        
        if (getParentFragment() instanceof AddContactIdFragmentBase.AddContactListener)
        {
            listener = (AddContactIdFragmentBase.AddContactListener) getParentFragment();
        }
        else if (activity instanceof AddContactIdFragmentBase.AddContactListener)
        {
            listener = (AddContactIdFragmentBase.AddContactListener) activity;
        }
        else if (getTargetFragment() instanceof AddContactIdFragmentBase.AddContactListener)
        {
            listener = (AddContactIdFragmentBase.AddContactListener) getTargetFragment();
        }
        else throw new ClassCastException("listener failed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Kept for the empty-input toast in the click handler.
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_add_contact_vendor, container, false);
        ImageButton btnBack = (ImageButton) rootView.findViewById(R.id.actionbar_btn_back);
        btnBack.setVisibility(View.VISIBLE);
        accountInput = (EditText) rootView.findViewById(R.id.edit_text);
        Button addContactButton = (Button) rootView.findViewById(R.id.button_add_contact);

        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().popBackStack();
                // getCurrentFocus is null when no view holds focus, and hiding the keyboard needs
                // a focused view's window token, so the hide is skipped in that case.
                if (getActivity().getCurrentFocus() != null)
                {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        addContactButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String account = accountInput.getText().toString();
                // Only the empty string is rejected; whitespace is not trimmed, so a lone space
                // still reaches the listener.
                if (!account.isEmpty())
                {
                    // Passes the fixed code 3 along with the raw text.
                    listener.onAddContact(3,account);
                }
                else
                {
                    Toast.makeText(hostActivity, R.string.account_not_null_tip,Toast.LENGTH_LONG).show();
                }
            }
        });

        return rootView;
    }
}
