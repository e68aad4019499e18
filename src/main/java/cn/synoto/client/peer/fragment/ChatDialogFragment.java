/*
 * Hosts a chat input fragment and a chat log fragment inside a themed dialog with a back button.
 * Callers change the mode with setModeOne and setModeTwo and end the wait for an answer with
 * clearWaitAnswer. Each of these updates local state and then forwards to the input fragment once
 * that fragment has been found. mode, waitAnswer and enabled survive recreation through the saved
 * state, and both nested fragments are removed when the view is destroyed.
 */
package cn.synoto.client.peer.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.ChatInputFragment;

public class ChatDialogFragment extends DialogFragment
{
    private boolean enabled = true;
    private ChatLogFragment logFragment;
    /**
     * Stays 0 until a setter runs; it is restored as 1 when the saved state lacks the key.
     */
    private int mode = 0;
    private ChatInputFragment inputFragment;
    private boolean waitAnswer = false;

    public void setModeOne()
    {
        mode = 1;
        if (inputFragment != null) inputFragment.onInputShown();
    }

    public void setModeTwo()
    {
        mode = 2;
        if (inputFragment != null) inputFragment.onInputHidden();
    }

    public void clearWaitAnswer()
    {
        waitAnswer = false;
        if (inputFragment != null) inputFragment.resetWaitAnswer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On recreation the style is not set again; DialogFragment restores it from its own saved
        // state.
        if (savedInstanceState != null)
        {
            mode = savedInstanceState.getInt("mode", 1);
            waitAnswer = savedInstanceState.getBoolean("wait_answer", false);
            enabled = savedInstanceState.getBoolean("enabled", true);
        }
        else
        {
            Bundle args = getArguments();
            int style = DialogFragment.STYLE_NORMAL, theme = R.style.RccChatDialogTheme;
            if (args != null)
            {
                // Arguments may override the style and theme under these same keys; any missing
                // key keeps STYLE_NORMAL or RccChatDialogTheme.
                style = args.getInt("android:style", DialogFragment.STYLE_NORMAL);
                theme = args.getInt("android:theme", theme);
            }
            setStyle(style, theme);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A nonzero theme is applied by inflating through a themed context, so the layout's views
        // take on the dialog theme.
        if (getTheme() != 0) inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), getTheme()));
        View rootView = inflater.inflate(R.layout.fragment_chat_dialog, container, false);

        // Each nested fragment is looked up in the enclosing manager first and then in the child
        // manager, so either placement is found.
        inputFragment = (ChatInputFragment) getFragmentManager().findFragmentById(R.id.fragment_chat_input);
        if (inputFragment == null) inputFragment = (ChatInputFragment) getChildFragmentManager().findFragmentById(R.id.fragment_chat_input);
        logFragment = (ChatLogFragment) getFragmentManager().findFragmentById(R.id.fragment_chat_log);
        if (logFragment == null) logFragment = (ChatLogFragment) getChildFragmentManager().findFragmentById(R.id.fragment_chat_log);
        Log.w("ChatDialogFragment", "Create ChatDialog " + inputFragment + ", " + logFragment);

        ImageButton backButton = (ImageButton) rootView.findViewById(R.id.actionbar_btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // dismissAllowingStateLoss avoids an exception if the tap arrives after state was
                // saved.
                dismissAllowingStateLoss();
            }
        });
        TextView title = (TextView) rootView.findViewById(R.id.actionbar_title);
        title.setText(R.string.chat_log_dlg_title);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        Log.w("ChatDialogFragment", "Destroy ChatDialog " + inputFragment + ", " + logFragment);
        try
        {
            FragmentTransaction fragmentTransaction;
            fragmentTransaction = getFragmentManager().beginTransaction();
            // Both nested fragments are removed from the enclosing manager. Any exception from the
            // transaction, such as committing after state was saved, is discarded so that
            // super.onDestroyView still runs.
            fragmentTransaction.remove(inputFragment);
            fragmentTransaction.remove(logFragment);
            fragmentTransaction.commit();
        }
        catch (Exception e)
        {
        }
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt("mode", mode);
        outState.putBoolean("wait_answer", waitAnswer);
        outState.putBoolean("enabled", enabled);
        // This bundle is shared with the input fragment, so its keys must not clash with mode,
        // wait_answer or enabled.
        inputFragment.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
