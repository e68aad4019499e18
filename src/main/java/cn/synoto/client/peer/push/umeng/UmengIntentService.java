/*
 * Umeng push message service whose onMessage callback accepts every incoming message and does
 * nothing with it.
 */
package cn.synoto.client.peer.push.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class UmengIntentService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
    }
}
