/*
 * Activity with a title bar and a container into which one fragment is added. Subclasses call
 * setFragment and setTitle, before or after onCreate: values given early are stored and applied
 * once the layout exists, and later calls apply at once.
 */
package com.ralsadex.tcast.main.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.view.TitleItem;

public class TitleFragmentActivity extends TCastBarActivity {
    private TitleItem titleItem;
    private String title = "";
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_title_fragment);
        titleItem = (TitleItem) findViewById(R.id.title);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleItem.setTitle(title);
        setFragment();
    }

    protected void setFragment(Fragment fragment) {
        this.fragment = fragment;
        Log.i("shenzy", "findViewById(R.id.container)=" + (findViewById(R.id.container) == null));

        // Before setContentView the container is missing, so the fragment is only stored and
        // onCreate adds it later.
        if (findViewById(R.id.container) != null) {
            setFragment();
        }
    }

    private void setFragment() {
        Log.i("shenzy", "setFragment " + fragment);
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        // Lets the add proceed even after state has been saved, though the add can then be lost
        // when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    protected void setTitle(String title) {
        // Stored so onCreate can apply a title set before the title view exists.
        this.title = title;
        if (titleItem != null) {
            titleItem.setTitle(title);
        }
    }

}
