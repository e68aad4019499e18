/*
 * Reuses the base dialog's view and sets its title from a string resource formatted with the
 * target's nickname.
 */
package cn.synoto.client.peer.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.client.peer.fragment.base.ActionDialogFragmentBase;

public class ActionDialogFragment extends ActionDialogFragmentBase
{
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, parent, savedInstanceState);
        TextView title = (TextView) rootView.findViewById(android.R.id.title);
        // getArguments() must be non-null here; a missing targetNickName key is formatted as the
        // text null.
        title.setText(getString(R.string.action_dlg_title, getArguments().getString("targetNickName")));
        return rootView;
    }
}
