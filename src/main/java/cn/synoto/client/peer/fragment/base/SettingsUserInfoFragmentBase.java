/*
 * Gives user-info dialog fragments a UserInfoListener, taken from the parent fragment or else from
 * the host activity, and clears it on detach. It also reports page start and page end to
 * DataReporter on resume and pause.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.adups.synoto.datareportor.DataReporter;

public class SettingsUserInfoFragmentBase extends DialogFragment {
    
    public interface UserInfoListener {
        void onUserInfoChanged(Bundle bundle);
    }
    
    protected UserInfoListener listener;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment takes precedence over the activity; if neither implements
        // UserInfoListener, attaching fails with ClassCastException.
        if (getParentFragment() instanceof UserInfoListener) {
            listener = (UserInfoListener) getParentFragment();
        } else {
            if (activity instanceof UserInfoListener) {
                listener = (UserInfoListener) activity;
            } else {
                throw new ClassCastException("listener failed");
            }
        }
    }
    
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
    
    @Override
    public void onPause() {
        // Page-end is reported before super, mirroring the page-start report in onResume.
        DataReporter.reportPageEnd("事件_用户设置_退出");
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        DataReporter.reportPageStart("事件_用户设置_进入");
    }
}
