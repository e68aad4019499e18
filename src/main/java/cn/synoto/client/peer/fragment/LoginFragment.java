/*
 * Skips any login screen. onCreate reports success with a null argument to the inherited listener,
 * and onCreateView returns no view. It only builds a detached guest button with an id and tag,
 * which onDestroy releases.
 */
package cn.synoto.client.peer.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.synoto.client.R;
import cn.synoto.client.peer.fragment.base.LoginFragmentBase;

public class LoginFragment extends LoginFragmentBase {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class has not set a listener, no success is reported.
        if (listener != null) {
            listener.onLoginSuccess(null);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is shown; only a detached placeholder guest button is created
        guestButton = new View(getActivity());
        guestButton.setId(R.id.button_login_guest);
        guestButton.setTag("guest");

        return null;
    }

    @Override
    public void onDestroy() {
        guestButton = null;
        super.onDestroy();
    }
}
