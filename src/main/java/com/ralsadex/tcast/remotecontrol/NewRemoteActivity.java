/*
 * Hosts a RemoteFragment in a fragment container and can be launched from any context. The
 * fragment is added only on the first creation; after that the FragmentManager restores it.
 */
package com.ralsadex.tcast.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.remote.RemoteFragment;

public class NewRemoteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_remote);

        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // here would stack a duplicate on top.
        if (savedInstanceState == null) {
            // Create and show the remote control fragment
            RemoteFragment fragment = RemoteFragment.newInstance(true);
            // The tag lets other code look this fragment up with findFragmentByTag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, "remote_control_fragment")
                    .commit();
        }

        // Status bar style
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context passed in is not an Activity.
     */
    public static void startRemoteActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewRemoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
