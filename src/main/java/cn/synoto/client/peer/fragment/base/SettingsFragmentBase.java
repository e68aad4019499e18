/*
 * Runs the settings page. Its list rows and six text items become numeric selections that are
 * passed to a SettingSelectListener taken from the host activity, while the share item opens a
 * share dialog directly. The logout button disables itself and sends a LogoutRequest for the
 * stored account id. The button is re-enabled on cancel or error; on success the page is popped
 * and the host receives the selection 255. Page entry and exit are reported to DataReporter in
 * onResume and onPause.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.peer.login.LogoutRequest;
import cn.synoto.client.peer.login.LogoutResultHandler;
import cn.synoto.client.peer.fragment.ShareDialogFragment;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.model.ContactRequest;
import cn.synoto.sdk.common.client.util.WindowUtils;

import com.adups.synoto.datareportor.DataReporter;

public class SettingsFragmentBase extends Fragment {
    
    public interface SettingSelectListener {
        void onSettingSelected(int position);
    }
    
    /**
     * Assigned only when the activity implements the interface and left null otherwise, so every
     * use checks it for null.
     */
    public SettingSelectListener listener;
    
    /**
     * Works in two steps: a view id becomes an action code from 100 to 105, and that code becomes
     * a position. For example, txt_help gives 102, which calls onSettingSelected(0), and
     * txt_message_remind gives 100, which sends 5.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (getActionForViewId(v.getId())) {
                case 100:
                    if (listener != null) {
                        listener.onSettingSelected(5);
                    }
                    break;
                case 101:
                    // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE. The dialog is added over
                    // R.id.content with a back-stack entry and committed even if state has already
                    // been saved.
                    getFragmentManager().beginTransaction().add(R.id.content, new ShareDialogFragment(),
                            ShareDialogFragment.TAG).setTransition(4099)
                            .addToBackStack(null).commitAllowingStateLoss();
                    break;
                case 102:
                    if (listener != null) {
                        listener.onSettingSelected(0);
                    }
                    break;
                case 103:
                    if (listener != null) {
                        listener.onSettingSelected(3);
                    }
                    break;
                case 104:
                    if (listener != null) {
                        listener.onSettingSelected(1);
                    }
                    break;
                case 105:
                    if (listener != null) {
                        listener.onSettingSelected(2);
                    }
                    break;
            }
        }
    };
    
    /**
     * Unknown ids return 0, which matches no case in the switch, so such clicks do nothing.
     */
    private int getActionForViewId(int id) {
        if (id == R.id.txt_message_remind) {
            return 100;
        } else if (id == R.id.txt_share) {
            return 101;
        } else if (id == R.id.txt_help) {
            return 102;
        } else if (id == R.id.txt_suggest) {
            return 103;
        } else if (id == R.id.txt_check_update) {
            return 104;
        } else if (id == R.id.txt_about) {
            return 105;
        }
        return 0;
    }
    
    /**
     * A view missing from the layout is skipped rather than causing a crash.
     */
    private void bindClickListener(View root, int id) {
        View targetView = root.findViewById(id);
        if (targetView != null) {
            targetView.setOnClickListener(itemClickListener);
        }
    }
    
    protected void setStatusBarTransparent() {
        WindowUtils.applyWindowStyle(getActivity().getWindow(), 0x0, true, true);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SettingSelectListener) {
            listener = (SettingSelectListener) activity;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the window style before inflation, each time the view is created.
        setStatusBarTransparent();
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        TextView title = (TextView) root.findViewById(R.id.actionbar_title);
        title.setText(R.string.setting);
        // Passes the raw row position through, using the same listener method that the text items
        // call with their mapped positions.
        ListView listView = (ListView) root.findViewById(android.R.id.list);
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onSettingSelected(position);
                    }
                }
            });
        }
        ImageButton back = (ImageButton) root.findViewById(R.id.actionbar_btn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        bindClickListener(root, R.id.txt_message_remind);
        bindClickListener(root, R.id.txt_share);
        bindClickListener(root, R.id.txt_suggest);
        bindClickListener(root, R.id.txt_check_update);
        bindClickListener(root, R.id.txt_about);
        bindClickListener(root, R.id.txt_help);
        root.findViewById(R.id.button_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling blocks repeated logout taps while the request is running; only the
                // cancel and error paths turn the button back on.
                v.setEnabled(false);
                new LogoutRequest(getActivity()).logout(AppConfig.getInstance(SettingsFragmentBase.this.getActivity()).getAccountId(), new LogoutResultHandler.LogoutListener() {
                    @Override
                    public void onCancelled() {
                        v.setEnabled(true);
                    }
                    
                    @Override
                    public void onSuccess(ContactRequest request) {
                        // On success this page is popped first (unless the user has left it), then
                        // the host is notified with 255 while it still lives.
                        if (isAdded()) {
                            getFragmentManager().popBackStack();
                        }
                        // The cast holds because onAttach only ever assigns the activity; a
                        // destroyed host activity is not notified.
                        if (listener != null && !((Activity) listener).isDestroyed()) {
                            listener.onSettingSelected(255);
                        }
                    }
                    
                    @Override
                    public void onError(String reason, String code) {
                        // Only shows the toast while the page is still attached, but the button is
                        // re-enabled in either case.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), reason, Toast.LENGTH_SHORT).show();
                        }
                        v.setEnabled(true);
                    }
                });
            }
        });
        return root;
    }
    
    @Override
    public void onPause() {
        // Page-end is reported before super, pairing with the page-start report in onResume.
        DataReporter.reportPageEnd("事件_设置_退出");
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        DataReporter.reportPageStart("事件_设置_进入");
    }
}
