/*
 * Hosts a tabbed pager of esports channel pages for a given channel id, and shows loading and
 * error states while an EsportsChannelPresenter fetches the channel list. start launches it with
 * the id as an extra. onCreate reads the id, creates the presenter and asks it to load data, and
 * the results arrive through the DataView methods. showData builds one EsportCategoryFragment per
 * channel in response order, binds the tab strip and preselects the tab whose channelId matches
 * the one it was opened with.
 */
package com.ralsadex.tcast.live.esports.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.live.esports.view.adapter.ChannelPagerAdapter;
import com.ralsadex.tcast.main.view.widget.smarttablayout.SmartTabLayout;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLogger;
import unnamed.EsportsChannelPresenter;
import unnamed.EsportsChannelResponse;
import unnamed.EsportsDataContract;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;

/**
 * 电竞二级页面的各个栏目界面的容器
 */

public class EsportsCategoryActivity extends BaseActivity implements View.OnClickListener,EsportsDataContract.DataView {
    /**
     * The intent extra key that both start and onCreate use.
     */
    private static String EXTRA_CHANNEL_ID = "channel_id";
    private LoadService loadService;
    private ImageView backButton;
    private TextView titleView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    private List<BaseEsportFragment> fragments;
    private String channelId;
    private ChannelPagerAdapter pagerAdapter;
    private EsportsChannelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esports_category);
        // May be null or empty when the activity is started without the extra, and showData then
        // keeps the first tab selected.
        channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        DebugLogger.getLogger().verbose("mChannelId:"+channelId);
        needFloatRemote=true;
        // Views and loadService are assigned in showLoading, which the presenter's constructor
        // calls, so showData, showRefreshing, showEmpty and hideLoading depend on it having run first.
        presenter=new EsportsChannelPresenter(this);
        presenter.loadData();
    }

    public static void start(Context context, String channelId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.setClass(context, EsportsCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Builds its own LoadSir with error and loading callbacks around layout_container; a tap
        // on the error view reloads through the presenter as long as the presenter is still set.
        loadService = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .addCallback(new LoadingCallback())
                .build()
                .register(findViewById(R.id.layout_container), new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        if(presenter!=null){
                            presenter.loadData();
                        }

                    }
                });
        backButton=(ImageView)findViewById(R.id.esport_imageview_back);
        titleView= (TextView)findViewById(R.id.esport_title);
        tabLayout= (SmartTabLayout)findViewById(R.id.tab_layout);
        viewPager= (ViewPager) findViewById(R.id.viewpager);

        // Only the back button is given a click listener here.
        backButton.setOnClickListener(this);
    }

    @Override
    public void showData(EsportsChannelResponse response) {
        // A fresh fragment list and adapter are created on every call.
        fragments=new ArrayList<>();
        List<EsportsChannelResponse.ChannelItem> data=response.data;
        int position=0;
        for(int i=0;i<data.size();i++){
            // Each match overwrites position, so the last matching channel wins: opening with "b"
            // over channels a, b and c gives position 1, and with no match it stays 0.
            if(!TextUtils.isEmpty(channelId)&&channelId.equals(data.get(i).channelId)){
                position=i;
            }
            EsportCategoryFragment categoryFragment= EsportCategoryFragment.newInstance(data.get(i).channelId);
            fragments.add(categoryFragment);
        }
        pagerAdapter=new ChannelPagerAdapter(getSupportFragmentManager(),fragments,data);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        DebugLogger.getLogger().verbose("position:"+position);
        // Position 0 is already the pager's default tab, so only a later match needs to be
        // selected.
        if(position>0){
            tabLayout.setSelectPosition(position);
        }

    }

    @Override
    public void showRefreshing() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showEmpty() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void hideLoading() {
        loadService.showSuccess();
    }

    @Override
    public void onClick(View view) {
        // Only the back button sends clicks here, and a click closes the activity.
        switch (view.getId()){
            case R.id.esport_imageview_back:
                this.finish();
                break;
            default:break;
        }
    }
}
