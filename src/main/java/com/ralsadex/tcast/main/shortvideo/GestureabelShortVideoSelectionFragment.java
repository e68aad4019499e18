/*
 * Shows the short-video selection list and adds a gesture-aware presenter on top of the base
 * selection fragment. It forwards the fragment's lifecycle and its parent's hidden, resume and
 * pause events to that presenter, and it reports whether the page is selected each time the
 * user-visible hint changes. The presenter calls back through the view methods to show toasts,
 * read or control the shared ListPlayer singleton, and read the title and orientation. The
 * presenter reference is cleared in onDestroy, so every callback checks it for null first. On
 * creation the fragment also asks for the phone-state permission and offers a settings dialog when
 * it is not granted.
 */
package com.ralsadex.tcast.main.shortvideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.player.ListPlayer;
import com.ralsadex.tcast.main.shortvideo.contract.GestureableShortVideoSelectionContract;
import com.ralsadex.tcast.main.shortvideo.presenter.GestureableShortVideoSelectionPresenter;
import com.ralsadex.tcast.main.view.StateChangeable;
import com.example.shared.platform.PermissionInterceptor;

import java.util.List;

public class GestureabelShortVideoSelectionFragment extends ShortVideoSelectionFragment implements GestureableShortVideoSelectionContract.View {
    private static final String TAG = "GesturShortVideoSelectF";
    private static final int REQUEST_CODE_PHONE_STATE_PERMISSION = 4098;
    /**
     * Holds the same object as the base class's presenter, cast to the gesture contract; it is set
     * in onCreate and cleared in onDestroy.
     */
    protected GestureableShortVideoSelectionContract.Presenter mPresenter;
    /**
     * Created once and then reused, so register and unregister on the parent always get the same
     * instance.
     */
    private StateChangeable.OnStateChangedListener mOnStateChangedListener;
    /**
     * Set only in onConfigurationChanged, so it stays false until the first configuration change
     * arrives.
     */
    private boolean isLandScape;

    /**
     * Stores the id, name and style under the keys "function_id", "function_name" and "style" in
     * the fragment arguments, which the framework keeps when it recreates the fragment.
     */
    public static GestureabelShortVideoSelectionFragment newInstance(String functionId, String functionName, int style) {
        GestureabelShortVideoSelectionFragment fragment = new GestureabelShortVideoSelectionFragment();
        final Bundle args = new Bundle();
        args.putString("function_id", functionId);
        args.putString("function_name", functionName);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, which is where the base presenter field is filled; the
        // cast expects the presenter built by createBasePresenter below.
        mPresenter = (GestureableShortVideoSelectionContract.Presenter) presenter;
        // Registers with the parent at creation; setUserVisibleHint registers again or unregisters
        // as visibility changes.
        startMonitorParentHiddenChanged(getParentFragment());
        // Runs on every creation, including recreation after a configuration change.
        checkPhoneStatePermission();
        Log.d(TAG, "onCreate");

    }

    @Override
    protected VideoListPresenter createBasePresenter() {
        return new GestureableShortVideoSelectionPresenter(this, functionId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so that refreshLayout has already been inflated.
        initTopMargin();
        if (mPresenter != null) {
            mPresenter.onInit(this);
        }
        // Covers the case where the fragment is already visible when its view is built, so the
        // presenter is told it is selected without waiting for another visibility change.
        if (isRealVisible() && mPresenter != null) {
            mPresenter.onSelected(true);
        }
        return v;
    }

    private boolean isRealVisible() {
        // True only when the fragment is marked visible to the user and the presenter still
        // exists, so it is always false after onDestroy.
        return getUserVisibleHint() && mPresenter != null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // The presenter is released and cleared before the parent listener is removed, so any
        // parent event that arrives in between is ignored by the null checks.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
        stopMonitorParentHiddenChange(getParentFragment());
    }


    private void startMonitorParentHiddenChanged(Fragment parent) {

        // Only parents that implement StateChangeable are monitored; any other parent, or none, is
        // ignored.
        if (parent != null && parent instanceof StateChangeable) {
            StateChangeable stateChangeable = (StateChangeable) parent;
            if (mOnStateChangedListener == null) {
                mOnStateChangedListener = new StateChangeable.OnStateChangedListener() {
                    @Override
                    public void onHiddenChanged(boolean hidden) {
                        if (mPresenter != null) {
                            mPresenter.onViewParentHiddenChanged(hidden);
                        }
                    }

                    @Override
                    public void onResume() {
                        if (mPresenter != null) {
                            mPresenter.onViewParentResume();
                        }
                    }

                    @Override
                    public void onPause() {
                        if (mPresenter != null) {
                            mPresenter.onViewParentPause();
                        }
                    }
                };
            }
            // May run more than once with the same listener, from onCreate and from each visible
            // setUserVisibleHint call.
            stateChangeable.registerStateChangedListener(mOnStateChangedListener);
        }
    }

    /**
     * Returns the fragment at the given index in the fragment manager's list, or null when there
     * is no manager or the index is out of range.
     */
    private Fragment getFragment(int index) {
        final FragmentManager manager = getFragmentManager();
        if (manager != null) {
            final List<Fragment> fragments = manager.getFragments();
            if (fragments != null && fragments.size() > index) {
                return fragments.get(index);
            }
        }
        return null;
    }


    private void stopMonitorParentHiddenChange(Fragment parent) {
        // Does nothing when no listener was ever created, which is the case when the parent never
        // implemented StateChangeable.
        if (parent != null && parent instanceof StateChangeable && mOnStateChangedListener != null) {
            StateChangeable stateChangeable = (StateChangeable) parent;
            stateChangeable.unregisterStateChangedListener(mOnStateChangedListener);
        }
    }

    @Override
    public void helloShake() {
        ToastUtils.showShort("摇了摇");
    }

    @Override
    public void helloFaceTable() {
        ToastUtils.showShort("扣了扣");
    }

    @Override
    public boolean isLocalPlaying() {
        // 3 is the player's playing state
        return 3 == ListPlayer.get().getState();
    }

    @Override
    public void pauseLocalPlayer() {
        // Pauses the shared list player, which also affects playback started from any other screen
        // that uses it.
        ListPlayer.get().pause();
    }

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so that isRealVisible below reads the new hint.
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint:isVisibleToUser = " + isVisibleToUser);
        final Fragment parent = getParentFragment();
        // A null parent goes to the else branch, where stopMonitorParentHiddenChange ignores it.
        if (isVisibleToUser && parent != null) {
            startMonitorParentHiddenChanged(parent);
        } else {
            stopMonitorParentHiddenChange(parent);
        }
        final boolean visible = isRealVisible();

        if (mPresenter != null) {
            mPresenter.onSelected(visible);
        }
    }

    @Override
    public void seekTo(long position) {
        // Replays from the given position; the long is cast to int, so the value is only kept
        // exactly while it fits in the int range.
        ListPlayer.get().rePlay((int) position);
    }

    @Override
    public long getCurrentPlayPosition() {
        return ListPlayer.get().getCurrentPosition();
    }

    @Override
    public boolean isLandScape() {
        return isLandScape;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A null configuration is ignored completely, including the call to super.
        if (newConfig != null) {
            super.onConfigurationChanged(newConfig);
            // Any orientation other than landscape, for example portrait or undefined, counts as
            // not landscape.
            isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    @Override
    protected void onRefreshHappen() {
        // The base refresh runs first, and then the presenter is told to refresh.
        super.onRefreshHappen();
        if (mPresenter != null) {
            mPresenter.onRefresh();
        }
    }

    private void initTopMargin() {
        // Returns early when the layout has no refresh view.
        if (refreshLayout == null) {
            return;
        }
        // The cast requires the refresh view's parent to be a RelativeLayout; otherwise it throws
        // a ClassCastException.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        // Pushes the list 92 dp down, converted to pixels for the current screen density.
        layoutParams.topMargin = ConvertUtils.dp2px(92f);
        refreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * Requests READ_PHONE_STATE through XXPermissions, and the interceptor shows the rationale
     * text from the string resources.
     */
    private void checkPhoneStatePermission() {
        // The settings dialog appears when all is false or the permission is denied.
        XXPermissions.with(this).permission(Manifest.permission.READ_PHONE_STATE)
                .interceptor(new PermissionInterceptor(getString(R.string.tcast_permission_phone_msg))).unchecked().request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

                // A partial grant is treated like a denial and opens the same dialog.
                if (!all) {
                    showOpenPhoneStatePermissionDialog();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The dialog is shown whether or not the denial is permanent; the never flag is
                // not checked.
                showOpenPhoneStatePermissionDialog();
            }
        });

    }

    private void showOpenPhoneStatePermissionDialog() {
        // When the fragment is not attached to an activity, no dialog is shown.
        Activity mActivity = getActivity();
        if (mActivity!=null) {
            AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
            LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
            // Inflated with no parent because the AlertDialog takes the view later through
            // setView.
            @SuppressLint("InflateParams") View layout = layoutInflater.inflate(R.layout.tcast_dialog_install_source, null);
            TextView title_tv = layout.findViewById(R.id.tv_app_install_setting_title);
            title_tv.setText(R.string.tcast_text_phone_permission_denied);

            TextView msg = layout.findViewById(R.id.tv_app_install_setting_content);
            // The app name is placed directly before the rationale text, with no separator between
            // them.
            msg.setText(String.format("%s%s", AppUtils.getAppName(), getString(R.string.tcast_msg_need_to_phone_permission_rationale)));


            TextView cancel = layout.findViewById(R.id.tv_app_cancel);
            cancel.setOnClickListener(view -> dialog.dismiss());
            TextView comfirm = layout.findViewById(R.id.tv_app_open_setting);
            comfirm.setOnClickListener(view -> {
                dialog.dismiss();
                // Opens this app's details page in system settings, where the user can grant the
                // permission by hand.
                Intent myIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                myIntent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                startActivity(myIntent);
            });

            dialog.setView(layout);
            // Touches outside the dialog do not close it; only the two buttons or back can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }
}
