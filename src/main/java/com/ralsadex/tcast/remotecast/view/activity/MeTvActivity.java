/*
 * Hosts a MeTv fragment for one device. Callers start it through startNewInstance with a device id
 * and a function code, and onCreate reads these back and puts a new fragment built from them into
 * the container.
 */
package com.ralsadex.tcast.remotecast.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.remotecast.view.fragment.MeTvFragment;
import com.ralsadex.tcast.view.TitleItem;

public class MeTvActivity extends TCastBarActivity {
    private MeTvFragment meTvFragment;

    /**
     * The extra keys written here must match the ones read in onCreate.
     */
    public static void startNewInstance(Context context, String deviceId, String functionCode) {
        Intent intent = new Intent(context, MeTvActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("functionCode", functionCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_metv);

        TitleItem titleItem = findViewById(R.id.metv_title);
        titleItem.setOnBackBtnClickListener(v -> finish());

        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("deviceId");
        String functionCode = intent.getStringExtra("functionCode");

        meTvFragment = MeTvFragment.newInstance(deviceId,functionCode);
        // commitAllowingStateLoss does not throw if state has already been saved; in that case the
        // transaction can be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.metv_fragment,meTvFragment)
                .commitAllowingStateLoss();

    }
}
