/*
 * Hosts the all-channels category screen. onCreate inflates the layout, titles the bar from the
 * all_channel string, makes the back button finish the activity, then sets the inherited
 * needFloatRemote flag. start opens the screen from any Context.
 */
package com.ralsadex.tcast.live.tvlive.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;

/**
 * 直播频道分类界面
 */
public class TVLiveChannelCategoryListActivity extends BaseActivity {
    private TitleItem titleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加布局
        setContentView(R.layout.activity_tv_live_channel_category_list);

        // 设置标题栏
        titleItem = findViewById(com.ralsadex.common.R.id.title);
        titleItem.setTitle(getString(R.string.all_channel));
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        needFloatRemote = true;
    }

    /**
     * Builds an explicit intent with no extras, because the screen needs no arguments to show its
     * categories.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TVLiveChannelCategoryListActivity.class));
    }
}
