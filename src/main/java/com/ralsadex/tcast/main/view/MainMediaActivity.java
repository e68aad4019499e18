/*
 * Hosts HomePageFragment in a media screen whose back button finishes the activity. Launches made
 * through startNewInstance are tagged as remote. For those, onCreate stores the device id and
 * function code in the shared RemoteCastData singleton and passes isRemoteCast to the fragment.
 * onDestroy clears the stored device id again.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.main.view.home.HomePageFragment;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;

public class MainMediaActivity extends TCastBarActivity {

    private static final String EXTRA_FROM = "extraFrom";
    private static final int FROM_REMOTE = 1;

    public static void startNewInstance(Context context, String deviceId, String functionCode) {
        Intent intent = new Intent(context, MainMediaActivity.class);
        intent.putExtra(EXTRA_FROM, FROM_REMOTE);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("functionCode", functionCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_media_fragment);
        findViewById(R.id.main_back).setOnClickListener(view -> {
            finish();
        });
        Intent intent = getIntent();
        // The -1 default means any launch without this extra is treated as not remote.
        int whichFrom = intent.getIntExtra(EXTRA_FROM, -1);
        Bundle args = new Bundle();
        if (whichFrom == FROM_REMOTE) {
            String deviceId = intent.getStringExtra("deviceId");
            String functionCode = intent.getStringExtra("functionCode");
            // The singleton makes the remote target readable outside this activity while the
            // screen is open.
            RemoteCastData.getInstance().setDeviceId(deviceId);
            RemoteCastData.getInstance().setFunctionCode(functionCode);
            args.putBoolean("isRemoteCast", true);
        }
        initMainMediaFragment(args);
    }

    private void initMainMediaFragment(Bundle args) {
        Fragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.media_fragment, fragment);
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RemoteCastData.getInstance().setDeviceId(null);
    }
}
