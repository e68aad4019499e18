/*
 * Shows a dialog of connection actions for one contact, titled with the target's nick name from
 * the arguments. onAttach requires the host activity to implement ActionListener and keeps it as
 * the listener, and onDetach clears it so later clicks do nothing. onCreateView inflates the
 * layout and shows or hides each of the four connect buttons by testing the target's bits from the
 * "targetDeviceType" argument and the local allow flags from NetworkUtils. It then routes every
 * button, including remove-contact, to one listener method. Cancelling the dialog reports
 * onDialogDismissed.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.synoto.client.R;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.WindowUtils;

public class ActionDialogFragmentBase extends DialogFragment {
    private View activeButton = null;
    private View passiveButton = null;
    private View viewButton = null;
    private View viewedButton = null;
    private Button removeContactButton = null;
    /**
     * Set in onAttach and null after onDetach, so every click handler and onCancel checks it
     * before calling.
     */
    public ActionListener listener;

    public interface ActionListener {
        void onActiveConnect();

        void onPassiveConnect();

        void onViewConnect();

        void onViewedConnect();

        void onRemoveContact();

        void onDialogDismissed();
    }

    /**
     * Runs first in onCreateView, where a shown DialogFragment already has its dialog. Subclasses
     * may override it to style the window differently.
     */
    protected void setupWindow() {
        WindowUtils.applyWindowStyle(getDialog().getWindow(), 0, true, true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // setStyle only takes effect before the dialog is built, and onAttach runs before that
        // happens.
        setStyle(0, R.style.RcActionDialogTheme);
        // A host that does not implement ActionListener fails here at attach time instead of on
        // the first click.
        if (!(activity instanceof ActionListener)) {
            throw new ClassCastException("listener failed");
        }
        this.listener = (ActionListener) activity;
    }

    /**
     * Runs on back press or, as enabled in onCreateView, a touch outside the dialog. A plain
     * dismiss() does not go through onCancel, so onDialogDismissed is not reported then.
     */
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (this.listener != null) {
            this.listener.onDialogDismissed();
        }
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupWindow();
        View view = inflater.inflate(R.layout.fragment_contact_action_dialog, container, false);
        int allow = NetworkUtils.getAllowFlags(getActivity().getApplicationContext());
        // Without arguments the title stays empty and supportFlags stays 0. That hides the
        // passive, active and view buttons, leaving only the viewed button, which depends on local
        // flags alone.
        String nickName = "";
        int supportFlags = 0;
        Bundle args = getArguments();
        if (args != null) {
            nickName = args.getString("targetNickName");
            supportFlags = args.getInt("targetDeviceType");
        }
        this.activeButton = view.findViewById(R.id.button_connect_active);
        this.passiveButton = view.findViewById(R.id.button_connect_passive);
        this.viewButton = view.findViewById(R.id.button_connect_view);
        this.viewedButton = view.findViewById(R.id.button_connect_viewed);
        // Each button needs a matching bit on both the target's device type and the local flags
        if ((supportFlags & 1) == 0) {
            this.passiveButton.setVisibility(View.GONE);
        } else if ((allow & 6) != 0) {
            this.passiveButton.setVisibility(View.VISIBLE);
        } else {
            this.passiveButton.setVisibility(View.GONE);
        }
        // The active button needs the local CAP_CONTROL_OTHERS bit and at least one target bit in
        // mask 6; the passive test above uses the same two masks the other way round.
        if ((allow & NetworkUtils.CAP_CONTROL_OTHERS) == 0) {
            this.activeButton.setVisibility(View.GONE);
        } else if ((supportFlags & 6) != 0) {
            this.activeButton.setVisibility(View.VISIBLE);
        } else {
            this.activeButton.setVisibility(View.GONE);
        }
        if ((supportFlags & 8) != 0) {
            this.viewButton.setVisibility(View.VISIBLE);
        } else {
            this.viewButton.setVisibility(View.GONE);
        }
        // The viewed button ignores the target's flags and tests only the local CAP_VIEWED bit.
        if ((allow & NetworkUtils.CAP_VIEWED) != 0) {
            this.viewedButton.setVisibility(View.VISIBLE);
        } else {
            this.viewedButton.setVisibility(View.GONE);
        }
        // This check runs after the flag checks so it overrides them, hiding both view buttons on
        // the "le" flavor whatever the flags say.
        if (BuildConfigProvider.getBuildFlavor().equals("le")) {
            this.viewButton.setVisibility(View.GONE);
            this.viewedButton.setVisibility(View.GONE);
        }
        this.removeContactButton = (Button) view.findViewById(R.id.button_remove_contact);
        this.activeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ActionDialogFragmentBase.this.listener != null) {
                    ActionDialogFragmentBase.this.listener.onActiveConnect();
                }
            }
        });
        this.passiveButton.setOnClickListener(new View.OnClickListener() {
                                                  public void onClick(View v) {
                                                      if (ActionDialogFragmentBase.this.listener != null) {
                                                          ActionDialogFragmentBase.this.listener.onPassiveConnect();
                                                      }
                                                  }
                                              }
        );
        this.viewButton.setOnClickListener(new View.OnClickListener() {
                                               public void onClick(View v) {
                                                   if (ActionDialogFragmentBase.this.listener != null) {
                                                       ActionDialogFragmentBase.this.listener.onViewConnect();
                                                   }
                                               }
                                           }
        );
        this.viewedButton.setOnClickListener(new View.OnClickListener() {
                                                 public void onClick(View v) {
                                                     if (ActionDialogFragmentBase.this.listener != null) {
                                                         ActionDialogFragmentBase.this.listener.onViewedConnect();
                                                     }
                                                 }
                                             }
        );
        this.removeContactButton.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            if (ActionDialogFragmentBase.this.listener != null) {
                                                                ActionDialogFragmentBase.this.listener.onRemoveContact();
                                                            }
                                                        }
                                                    }
        );
        // Setting cancelable and canceled-on-touch-outside here is what lets back presses and
        // outside taps reach onCancel and onDialogDismissed.
        getDialog().setTitle(nickName);
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    /**
     * The listener is dropped before super.onDetach so no click arriving afterwards can reach the
     * old activity.
     */
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }
}
