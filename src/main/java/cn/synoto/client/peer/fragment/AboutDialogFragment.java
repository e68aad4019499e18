package cn.synoto.client.peer.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.sdk.AppInfo;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.DeviceInfoHelper;
import cn.synoto.sdk.SynotoManager;

public class AboutDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener
{
    private boolean closable = true;
    private Toast unfinishedToast;

    private void gotoBack() 
    {
        // Closing pops the back stack rather than calling dismiss(); while a fetch is pending,
        // only the toast appears.
        if (closable) getFragmentManager().popBackStack();
        else unfinishedToast.show();
    }

    private void setClosable(boolean closable)
    {
        this.closable = closable;
        Dialog dialog = getDialog();
        // Also blocks touch-outside and cancel on the dialog, if one exists, so nothing gets
        // around gotoBack while a fetch runs.
        if (dialog != null)
        {
            dialog.setCanceledOnTouchOutside(closable);
            dialog.setCancelable(closable);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.actionbar_btn_back) gotoBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RcFullScreenDialogTheme);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.fragment_about, parent, false);
        TextView title = (TextView) rootView.findViewById(R.id.actionbar_title);
        title.setText(R.string.about);
        ImageButton back = (ImageButton) rootView.findViewById(R.id.actionbar_btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        Dialog dialog = getDialog();
        if (dialog != null) dialog.setOnKeyListener(this);
        // Built once per view so that gotoBack and the long-press handler show the same toast.
        unfinishedToast = Toast.makeText(getActivity(), "还有未完成的任务", Toast.LENGTH_SHORT);
        ((TextView) rootView.findViewById(android.R.id.text1)).setText(BuildConfigProvider.getBuildVersionName());
        ((TextView) rootView.findViewById(android.R.id.text2)).setText(
                SynotoManager.isGeneric | (TextUtils.isEmpty(AppInfo.copyrightOwner)) ? "" : getString(R.string.copyright, AppInfo.copyrightOwner));
        ImageView icon = (ImageView) rootView.findViewById(android.R.id.icon);
        if (icon != null) icon.setOnLongClickListener(new View.OnLongClickListener()
        {
            // Counts only long presses made while closable; presses made while locked show the
            // toast and are not counted.
            int clickCount = 0;
            TextView customText = (TextView) rootView.findViewById(android.R.id.custom);

            @Override
            public boolean onLongClick(View v)
            {
                // Trace: press 1 replaces the text with the summary; press 2 locks the dialog and
                // appends fetchInfo's result; press 3 does the same with fetchMoreInfo; press 4
                // and later match no case and do nothing.
                if (closable) switch (++clickCount)
                {
                    case 1:
                        customText.setText(DeviceInfoHelper.getDeviceSummary(getActivity()));
                        break;
                    case 2:
                        customText.append("\n请稍后...");
                        // The lock is taken before the fetch starts, so the callback's
                        // setClosable(true) always comes after it, even if the callback runs at
                        // once.
                        setClosable(false);
                        DeviceInfoHelper.fetchInfo(getActivity(), new DeviceInfoHelper.DeviceInfoCallback() {
                            @Override
                            public void onResult(String info)
                            {
                                customText.append("\n");
                                customText.append(info);
                                setClosable(true);
                            }
                        });
                        break;
                    case 3:
                        customText.append("\n请稍后...");
                        setClosable(false);
                        DeviceInfoHelper.fetchMoreInfo(getActivity(), new DeviceInfoHelper.DeviceInfoCallback() {
                            @Override
                            public void onResult(String info)
                            {
                                customText.append("\n");
                                customText.append(info);
                                setClosable(true);
                            }
                        });
                        break;
                }
                else unfinishedToast.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return rootView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // The back key is consumed on both down and up, so the dialog's own cancel never sees it,
        // but gotoBack runs only once, on key up.
        boolean isBack = keyCode == KeyEvent.KEYCODE_BACK;
        if (isBack && event.getAction() == KeyEvent.ACTION_UP) gotoBack();
        return isBack;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
