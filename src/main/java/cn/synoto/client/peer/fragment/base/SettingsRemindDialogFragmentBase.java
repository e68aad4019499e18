/*
 * Shows a full-screen dialog for reminder settings. The message, sound and vibrate switches start
 * from values stored in AppConfig, and each change is written back and reported to DataReporter as
 * ON or OFF. Tapping a row's title toggles the matching switch, so title taps and switch taps
 * share one path through onCheckedChanged. The message switch also shows or hides the notify
 * group. The push row and push switch only show an "unsupported" toast, and the vibrate row is
 * hidden on devices without a vibrator.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.common.widget.SwitchButton;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.client.config.AppConfig;

import com.adups.synoto.datareportor.DataReporter;

public class SettingsRemindDialogFragmentBase extends DialogFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    
    /**
     * Built from this class's simple name, so subclasses get the same tag.
     */
    public static final String TAG = SettingsRemindDialogFragmentBase.class.getSimpleName();
    
    protected SwitchButton messageSwitch, soundSwitch, vibrateSwitch, pushSwitch;
    protected AppConfig settingsStore;
    protected ViewGroup notifyGroup;
    protected ViewGroup pushGroup;
    /**
     * Created once at the end of onCreateView and reused on every push tap.
     */
    private Toast unsupportedToast;
    
    /**
     * Hides both the vibrate row and its divider, so no stray divider is left behind.
     */
    private void hideVibrateOptionIfAbsent(View root) {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
        if (!vibrator.hasVibrator()) {
            View vibrateOption = root.findViewById(R.id.vg_vibrate);
            if (vibrateOption != null) {
                vibrateOption.setVisibility(View.GONE);
            }
            View div = root.findViewById(R.id.dv_vibrate);
            if (div != null) {
                div.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.btn_message) {
            DataReporter.reportEvent("动作_提醒_通知", isChecked ? "ON" : "OFF");
            settingsStore.setMessageRemindEnabled(isChecked);
            // INVISIBLE keeps the group's space in the layout, so the rows below don't shift when
            // it is toggled.
            notifyGroup.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        } else if (id == R.id.btn_sound) {
            DataReporter.reportEvent("动作_提醒_声音", isChecked ? "ON" : "OFF");
            settingsStore.setSoundRemindEnabled(isChecked);
        } else if (id == R.id.btn_vibrate) {
            DataReporter.reportEvent("动作_提醒_震动", isChecked ? "ON" : "OFF");
            settingsStore.setVibrateRemindEnabled(isChecked);
        } else if (id == R.id.btn_push) {
            // The push switch's checked state is neither stored nor loaded; the only effect is the
            // toast.
            unsupportedToast.show();
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_btn_back) {
            getFragmentManager().popBackStack();
        } else if (id == R.id.txt_message) {
            // Flips the switch rather than the store, relying on the switch's change listener to
            // save and report the new value.
            messageSwitch.setChecked(!messageSwitch.isChecked());
        } else if (id == R.id.txt_sound) {
            soundSwitch.setChecked(!soundSwitch.isChecked());
        } else if (id == R.id.txt_vibrate) {
            vibrateSwitch.setChecked(!vibrateSwitch.isChecked());
        } else if (id == R.id.vg_push) {
            unsupportedToast.show();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen theme applies before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.RcFullScreenDialogTheme);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_remind, container, false);
        settingsStore = AppConfig.getInstance(getActivity());
        TextView title = (TextView) rootView.findViewById(R.id.actionbar_title);
        title.setText(R.string.message_remind);
        ImageButton back = (ImageButton) rootView.findViewById(R.id.actionbar_btn_back);
        back.setVisibility(View.VISIBLE);
        TextView messageTitle = (TextView) rootView.findViewById(R.id.txt_message);
        TextView soundTitle = (TextView) rootView.findViewById(R.id.txt_sound);
        TextView vibrateTitle = (TextView) rootView.findViewById(R.id.txt_vibrate);
        messageSwitch = (SwitchButton) rootView.findViewById(R.id.btn_message);
        soundSwitch = (SwitchButton) rootView.findViewById(R.id.btn_sound);
        vibrateSwitch = (SwitchButton) rootView.findViewById(R.id.btn_vibrate);
        pushSwitch = (SwitchButton) rootView.findViewById(R.id.btn_push);
        notifyGroup = (ViewGroup) rootView.findViewById(R.id.vg_notify);
        pushGroup = (ViewGroup) rootView.findViewById(R.id.vg_push);
        // Stored values are applied before the change listeners are attached, so loading them
        // neither reports events nor writes the store again.
        messageSwitch.setChecked(settingsStore.isMessageRemindEnabled());
        soundSwitch.setChecked(settingsStore.isSoundRemindEnabled());
        vibrateSwitch.setChecked(settingsStore.isVibrateRemindEnabled());
        notifyGroup.setVisibility(settingsStore.isMessageRemindEnabled() ? View.VISIBLE : View.INVISIBLE);
        hideVibrateOptionIfAbsent(rootView);
        back.setOnClickListener(this);
        messageTitle.setOnClickListener(this);
        soundTitle.setOnClickListener(this);
        vibrateTitle.setOnClickListener(this);
        pushGroup.setOnClickListener(this);
        messageSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        pushSwitch.setOnCheckedChangeListener(this);
        if (BuildConfigProvider.isFunDebug()) {
        
        }
        // Assigned after the listeners are set, which is safe because no click can arrive before
        // onCreateView returns.
        unsupportedToast = Toast.makeText(getActivity(), "暂不支持此功能", Toast.LENGTH_SHORT);
        return rootView;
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
