package cn.synoto.sdk.common.client.util;

import android.content.Context;

import cn.synoto.sdk.common.client.ringer.AlertPlayer;

/** The sound that tells the user an agent took over (written for this project from its caller). */
public class SupportAlert {

    public static void play(Context context) {
        AlertPlayer.startRingtone(context, 0);
    }
}
