/*
 * Maps each remote-control button handler to a key command sent through
 * ROKURemoteModel.sendCommandPost, then reports the same key name to ROKUBuryPointModel right
 * after sending. Each handler takes a View it never reads, matching the shape of a click listener.
 * Only left and right depend on layout direction. release passes straight through to the model,
 * and the Factory builds the view model from an Activity.
 */
package com.ralsadex.tcast.roku.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.tcast.roku.model.ROKUBuryPointModel;
import com.ralsadex.tcast.roku.model.ROKURemoteModel;
import com.ralsadex.tcast.util.CastUtils;

public class ROKURemoteViewModel extends ViewModel {

    private ROKURemoteModel mRemoteModel;

    public ROKURemoteViewModel(Activity activity) {
        // The model is given the application context rather than the Activity itself.
        mRemoteModel = new ROKURemoteModel(activity.getApplicationContext());
    }

    public void enterHome(View view) {
        mRemoteModel.sendCommandPost("Home");
        ROKUBuryPointModel.reportRemoteKeyName("Home");
    }

    public void Back(View view) {
        mRemoteModel.sendCommandPost("back");
        ROKUBuryPointModel.reportRemoteKeyName("back");
    }

    public void left(View view) {
        // In a right-to-left layout the on-screen left arrow means logical right, so the command
        // and the reported name are swapped. For example, tapping left under RTL sends and reports
        // right.
        if (CastUtils.isRtl()) {
            mRemoteModel.sendCommandPost("right");
            ROKUBuryPointModel.reportRemoteKeyName("right");
        } else {
            mRemoteModel.sendCommandPost("left");
            ROKUBuryPointModel.reportRemoteKeyName("left");
        }
    }

    public void right(View view) {
        // Mirror of left: under RTL this sends and reports left.
        if (CastUtils.isRtl()) {
            mRemoteModel.sendCommandPost("left");
            ROKUBuryPointModel.reportRemoteKeyName("left");
        } else {
            mRemoteModel.sendCommandPost("right");
            ROKUBuryPointModel.reportRemoteKeyName("right");
        }
    }

    public void up(View view) {
        mRemoteModel.sendCommandPost("up");
        ROKUBuryPointModel.reportRemoteKeyName("up");
    }

    public void down(View view) {
        mRemoteModel.sendCommandPost("down");
        ROKUBuryPointModel.reportRemoteKeyName("down");
    }

    public void ok(View view) {
        mRemoteModel.sendCommandPost("Select");
        ROKUBuryPointModel.reportRemoteKeyName("Select");
    }

    public void powerOff(View view) {
        mRemoteModel.sendCommandPost("Power");
        ROKUBuryPointModel.reportRemoteKeyName("Power");
    }

    public void volumeMute(View view) {
        mRemoteModel.sendCommandPost("VolumeMute");
        ROKUBuryPointModel.reportRemoteKeyName("VolumeMute");
    }

    public void volumeUp(View view) {
        mRemoteModel.sendCommandPost("VolumeUp");
        ROKUBuryPointModel.reportRemoteKeyName("VolumeUp");
    }

    public void volumeDown(View view) {
        mRemoteModel.sendCommandPost("VolumeDown");
        ROKUBuryPointModel.reportRemoteKeyName("VolumeDown");
    }

    public void instantReplay(View view) {
        mRemoteModel.sendCommandPost("InstantReplay");
        ROKUBuryPointModel.reportRemoteKeyName("InstantReplay");
    }

    public void showInfo(View view) {
        mRemoteModel.sendCommandPost("Info");
        ROKUBuryPointModel.reportRemoteKeyName("Info");
    }

    public void rewind(View view) {
        mRemoteModel.sendCommandPost("Rev");
        ROKUBuryPointModel.reportRemoteKeyName("Rev");
    }

    public void fastForward(View view) {
        mRemoteModel.sendCommandPost("Fwd");
        ROKUBuryPointModel.reportRemoteKeyName("Fwd");
    }

    public void play(View view) {
        mRemoteModel.sendCommandPost("Play");
        ROKUBuryPointModel.reportRemoteKeyName("Play");
    }

    /**
     * Not called from onCleared or anywhere else in this class, so the owning screen has to call
     * it for the model's release to run.
     */
    public void release() {
        mRemoteModel.release();
    }

    public static class Factory implements ViewModelProvider.Factory {

        private Activity context;

        public Factory(Activity context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a ROKURemoteViewModel from the held Activity.
            return (T) new ROKURemoteViewModel(context);
        }
    }
}
