/*
 * Hosts AllVideoFragment under a title bar. startActivity packs a title and a list URL into the
 * intent, and onCreate reads them back, sets the title and hands the URL to a new fragment.
 */
package com.ralsadex.tcast.onlinevideo.stream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.view.TitleItem;

public class AllVideoActivity extends TCastFloatActivity {

    private static final String KEY_TITLE = "title";

    /**
     * Uses the fragment's KEY_URL constant so that both sides read and write the same extra.
     */
    public static void startActivity(Context context, String title, String url){
        Intent intent = new Intent(context, AllVideoActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(AllVideoFragment.KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_all_video);
        Intent intent = getIntent();
        String title = intent.getStringExtra(KEY_TITLE);
        String url = intent.getStringExtra(AllVideoFragment.KEY_URL);
        TitleItem titleItem = (TitleItem)findViewById(R.id.all_video_title);
        titleItem.setTitle(title);
        titleItem.setOnBackBtnClickListener(view -> onBackPressed());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.all_video_fragment, AllVideoFragment.newInstance(url));
        // Commits even after state has been saved, where a plain commit would throw; replace keeps
        // a single fragment in the container.
        transaction.commitAllowingStateLoss();
    }
}
