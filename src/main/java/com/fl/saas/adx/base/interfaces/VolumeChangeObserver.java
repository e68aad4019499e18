/*
 * Reports changes in the music-stream volume to one listener by listening for the system
 * volume-changed broadcast. register stores the listener, records the current volume as a baseline
 * and registers volumeReceiver on the stored context. The receiver compares each new reading with
 * lastVolume and notifies only on a difference. Each register needs a matching unregister to
 * release the receiver.
 */
package com.fl.saas.adx.base.interfaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class VolumeChangeObserver {
    public Context context;
    public AudioManager audioManager;
    public int lastVolume;
    public OnVolumeChangedListener listener;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void register(OnVolumeChangedListener listener) {
        this.listener = listener;
        // Seeding the baseline here means the first broadcast is compared against the volume at
        // registration time, not against 0.
        lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(volumeReceiver, filter);
    }

    public void unregister() {
        // Unregistering a receiver that is not registered throws, for example when this runs twice
        // or before register; the exception is only logged.
        try {
            context.unregisterReceiver(volumeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                // The broadcast can arrive when the music volume has not moved, so repeated values
                // are filtered out. For example, readings of 7 then 7 then 3 notify the listener
                // once, with 3.
                if (currentVolume != lastVolume) {
                    lastVolume = currentVolume;
                    boolean isMuted = currentVolume == 0;
                    if (listener != null) {
                        listener.onVolumeChanged(currentVolume, isMuted);
                    }
                }
            }
        }
    };

    public interface OnVolumeChangedListener {
        void onVolumeChanged(int volume, boolean isMuted);
    }
}
