/*
 * Remote-control tab, whose layout is bound to a ROKURemoteViewModel held by the host activity.
 * The five direction and OK keys share one touch listener that only changes the pressed look of
 * the center ring. The view model is obtained and bound in onActivityCreated, and release is
 * called on it in onDestroyView, so each created view pairs with one release.
 */
package com.ralsadex.tcast.roku.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databinding.RemoteFragmentBinding;
import com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel;

/**
 * @Describe ROKU遥控器
 */
public class ROKURemoteControlFragment extends Fragment implements View.OnTouchListener {
    private static final String TAG = "ROKURemoteControlFragme";
    private RemoteFragmentBinding mRemoteFragmentBinding;
    private ROKURemoteViewModel mViewModel;

    public static ROKURemoteControlFragment newInstance() {
        return new ROKURemoteControlFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRemoteFragmentBinding = RemoteFragmentBinding.inflate(LayoutInflater.from(getContext()), container, false);
        return mRemoteFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model lives in the activity's store, so it outlives this fragment's view;
        // release is called on it when the view goes, and a later onActivityCreated gets the same
        // instance back.
        mViewModel = new ViewModelProvider(getActivity(), new ROKURemoteViewModel.Factory(getActivity())).get(ROKURemoteViewModel.class);
        mRemoteFragmentBinding.setViewmodel(mViewModel);
        // The view's lifecycle is the owner, so bound LiveData observers go away with this view.
        mRemoteFragmentBinding.setLifecycleOwner(getViewLifecycleOwner());
        // All five keys go to onTouch below, which tells them apart by comparing the view with
        // each binding field.
        mRemoteFragmentBinding.remoteUpkey.setOnTouchListener(this);
        mRemoteFragmentBinding.remoteOkkey.setOnTouchListener(this);
        mRemoteFragmentBinding.remoteDownKey.setOnTouchListener(this);
        mRemoteFragmentBinding.remoteLeftkey.setOnTouchListener(this);
        mRemoteFragmentBinding.remoteRightkey.setOnTouchListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel.release();
    }

    /**
     * Only swaps the center background: a pressed image for the touched key on DOWN, the default
     * circle on UP or CANCEL.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For example, pressing the left key sets remote_btn_pressed_left, and releasing it
        // restores remote_circle.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v == mRemoteFragmentBinding.remoteDownKey) {
                mRemoteFragmentBinding.centerBgLayout.setBackgroundResource(R.drawable.remote_btn_pressed_down);
            } else if (v == mRemoteFragmentBinding.remoteUpkey) {
                mRemoteFragmentBinding.centerBgLayout.setBackgroundResource(R.drawable.remote_btn_pressed_up);
            } else if (v == mRemoteFragmentBinding.remoteLeftkey) {
                mRemoteFragmentBinding.centerBgLayout.setBackgroundResource(R.drawable.remote_btn_pressed_left);
            } else if (v == mRemoteFragmentBinding.remoteRightkey) {
                mRemoteFragmentBinding.centerBgLayout.setBackgroundResource(R.drawable.remote_btn_pressed_right);
            } else if (v == mRemoteFragmentBinding.remoteOkkey) {
                mRemoteFragmentBinding.centerBgLayout.setBackgroundResource(R.drawable.remote_circle_press);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Whichever key was pressed, release or cancel restores the same default ring.
            mRemoteFragmentBinding.centerBgLayout.setBackgroundResource(R.drawable.remote_circle);
        }
        // Returning false leaves the event unconsumed, so each key's own click handling still runs
        // after this visual change.
        return false;
    }
}
