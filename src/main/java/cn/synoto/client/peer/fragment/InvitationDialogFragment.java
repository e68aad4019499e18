/*
 * Shows an alert dialog listing two invitation choices, SMS and phone, each with a title and a
 * description that has the app name filled in, and reports the tapped row to a listener. onAttach
 * picks the listener, and onDetach clears it, so taps after detaching are dropped. onCreateDialog
 * sets mActivity before it calls buildInvitationItems, which reads resources through that field.
 */
package cn.synoto.client.peer.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.collection.ArrayMap;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import cn.synoto.client.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvitationDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private InvitationListener listener;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment is checked before the activity. If neither implements the interface,
        // attaching fails at once with a ClassCastException.
        if (getParentFragment() instanceof InvitationListener) {
            listener = (InvitationListener) getParentFragment();
        } else if (activity instanceof InvitationListener) {
            listener = (InvitationListener) activity;
        } else {
            throw new ClassCastException("listener failed");
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mActivity = getActivity();
        // The keys "title" and "describe" feed text1 and text2 in the row layout, so they must
        // match the keys used in buildInvitationItems.
        ListAdapter adapter = new SimpleAdapter(mActivity, buildInvitationItems(), R.layout.dialog_share2friends,
                new String[]{"title", "describe"}, new int[]{android.R.id.text1, android.R.id.text2});
        return new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, this)
                .create();
    }

    public List<Map<String, String>> buildInvitationItems() {

        Resources resource = mActivity.getResources();
        List<Map<String, String>> items = new ArrayList<>(3);

        Map<String, String> smsItem = new ArrayMap<>(2);
        smsItem.put("title", resource.getString(R.string.sms_invitation));
        // The detail string is a format pattern whose placeholder receives the app name.
        smsItem.put("describe", String.format(resource.getString(R.string.sms_invitation_detail), resource.getString(R.string.app_name)));
        items.add(smsItem);

        Map<String, String> phoneItem = new ArrayMap<>(2);
        phoneItem.put("title", resource.getString(R.string.phone_invitation));
        phoneItem.put("describe", String.format(resource.getString(R.string.phone_invitation_detail), resource.getString(R.string.app_name)));
        items.add(phoneItem);

        return items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // which is the row position, so 0 means SMS and 1 means phone, following the order the
            // items were added.
            listener.onInvitationSelected(which);
        }
    }

    public interface InvitationListener {
        void onInvitationSelected(int type);
    }

}
