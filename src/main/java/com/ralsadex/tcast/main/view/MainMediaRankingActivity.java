/*
 * Shows a ranking screen whose tabs come from one list request: each returned collection becomes a
 * tab title and a video fragment built from its param. A load service first covers the layout,
 * then switches to the content once a non-empty list arrives, or to an error view otherwise, and
 * tapping that view repeats the request. Once data is in, the pager adapter, the indicator and the
 * pager are wired in that order, because the indicator reads the titles and is bound to the
 * configured pager.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.main.adapter.MyFragmentPagerAdapter;
import com.ralsadex.tcast.main.video.CommonCollection;
import com.ralsadex.tcast.main.video.VideoCommonResult;
import com.ralsadex.tcast.main.video.data.api.VideoListApi;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import com.ralsadex.tcast.onlinevideo.stream.AllVideoFragment;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcast.view.indicators.tcastindicator.TCastScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MainMediaRankingActivity extends TCastBarActivity {


   /**
    * Starts the screen with no extras, since all data is fetched after creation.
    */
   public static void startNewInstance(Context context) {
      Intent intent = new Intent(context, MainMediaRankingActivity.class);
      context.startActivity(intent);
   }

   /* ------------------------------------- Activity触发 -------------------------------------- */

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.tcast_activity_main_media_ranking);
      // initView must run first, because the callbacks in initData use the load service it
      // creates.
      initView();
      initData();
   }

   /* ------------------------------------- View初始化 ---------------------------------------- */

   private TitleItem mRankingTitle;
   private LoadService mLoadService;

   private void initView() {
      mRankingTitle = (TitleItem) findViewById(R.id.ranking_title);
      mRankingTitle.setOnBackBtnClickListener(view -> this.finish());
      // Wraps the main layout so it can switch between loading, empty, error and content views.
      // The reload listener calls initData again, so a retry rebuilds all tabs from a new reply.
      mLoadService = new LoadSir.Builder()
              .addCallback(new LoadingCallback())
              .addCallback(new EmptyCallback())
              .addCallback(new ErrorCallback())
              .build()
              .register(findViewById(R.id.ranking_main_layout), view -> initData());
   }

   /* =============================== Fragment ================================== */

   private ArrayList<Fragment> mRankingFragments; // 关联的Fragment list
   private ArrayList<String> mRankingTitles; // 分类List
   private ViewPager mRankingViewPager; // ViewPager
   private MyFragmentPagerAdapter mRankingPagerAdapter; // ViewPager的adapter
   /**
    * Filled from the server reply, and -1 means no reply has arrived yet.
    */
   private long mTimestamp;

   /**
    * @Description 请求排行榜数据，成功后初始化各分类的Fragment和ViewPager
    */
   private void initData() {
      // Reset before each request, which asks for page 0 with timestamp -1, so each call gets the
      // list from the start.
      mTimestamp = -1;

      // 先请求到排行榜的数据，用来获取到排行榜的列表类型
      ApiExecutor.execute(new VideoListApi("406", -1, 0).build(), new ApiSubscriber<VideoCommonResult>() {
         @Override
         public void onNext(VideoCommonResult t) {
            // A null reply, a reply not marked OK and an empty list all lead to the same error
            // view, whose tap calls initData again.
            if (t != null && t.resultOk()) {
               // 请求的时间戳
               mTimestamp = t.timestamp;

               // 排行榜分类列表数据
               List<CommonCollection> datas = t.data;

               if (datas != null && datas.size() > 0) {
                  mLoadService.showSuccess(); // 表示获取到全部数据，并且显示加载成功

                  // Titles and fragments are built in the same loop, so index i of each list
                  // refers to the same category, and the pager adapter relies on that pairing.
                  initFragment(datas);
                  initViewPager();
               } else {
                  // 没有获取到数据
                  mLoadService.showCallback(ErrorCallback.class);
               }
            } else {
               // 没有获取到数据
               mLoadService.showCallback(ErrorCallback.class);
            }
         }

         @Override
         public void onError(Throwable t) {
            // 获取数据过程中出现错误
            mLoadService.showCallback(ErrorCallback.class);
         }
      });
   }

   /**
    * @Description 初始化Fragment相关的数据
    * @param datas 通过请求获取到排行榜所拥有的类型
    */
   private void initFragment(List<CommonCollection> datas) {
      mRankingTitles = new ArrayList<>();
      mRankingFragments = new ArrayList<>();

      for (CommonCollection data : datas) {
         mRankingTitles.add(data.title);
         mRankingFragments.add(AllVideoFragment.newInstance(data.param));
      }
   }

   /**
    * @Description 初始化主要的ViewPager，传递对应的Fragment list
    */
   private void initViewPager() {
      mRankingPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mRankingFragments, mRankingTitles);
      mRankingViewPager = (ViewPager) findViewById(R.id.ranking_view_pager);
      mRankingViewPager.setAdapter(mRankingPagerAdapter);
      // Keeps one page on each side of the current one alive.
      mRankingViewPager.setOffscreenPageLimit(1);
      initIndicator(); // 初始化切换类型的Indicator
      ViewPagerHelper.bind(mRankingMagicIndicator, mRankingViewPager);
      // The navigator is told about tab 0 directly, because setting the pager to the item it
      // already shows does not fire a page-selected event, and the first title would otherwise not
      // be marked selected.
      mRankingNavigator.onPageSelected(0);
      mRankingViewPager.setCurrentItem(0); // 切换到第一个Fragment
   }

   /*=============================== Indicator ===============================*/

   private MagicIndicator mRankingMagicIndicator; // 切换tab的Indicator
   private CommonNavigator mRankingNavigator; // Indicator里面有个CommonNavigator

   private void initIndicator() {
      mRankingMagicIndicator = (MagicIndicator) findViewById(R.id.ranking_magic_indicator);

      mRankingNavigator = new CommonNavigator(getContext()); // 设置自己的Navigator
      mRankingNavigator.setAdapter(new CommonNavigatorAdapter() {
         @Override
         public int getCount() {
            // Guards against a layout pass before the titles exist, when the count is zero.
            return mRankingTitles == null ? 0 : mRankingTitles.size();
         }

         @Override
         public IPagerTitleView getTitleView(Context context, final int index) {
            TCastScaleTransitionPagerTitleView simplePagerTitleView = new TCastScaleTransitionPagerTitleView(context);
            simplePagerTitleView.setText(mRankingTitles.get(index));
            simplePagerTitleView.setMinScale(0.78f);
            int padding = UIUtil.dip2px(context, 5.32);
            simplePagerTitleView.setPadding(padding, 0, padding, 0);
            simplePagerTitleView.setTextSize(19);
            simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
            simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
            // index is captured per title, so each tap selects its own page, and the bound helper
            // then moves the indicator.
            simplePagerTitleView.setOnClickListener(view -> {
               // 切换对应类型的Fragment
               mRankingViewPager.setCurrentItem(index);
            });
            return simplePagerTitleView;
         }

         @Override
         public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the underline at the fixed 13 dp width set below instead of
            // following the title width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(UIUtil.dip2px(context, 3));
            indicator.setLineWidth(UIUtil.dip2px(context, 13));
            indicator.setRoundRadius(UIUtil.dip2px(context, 4));
            // The two interpolators give the start and end edges of the line different easing
            // while pages scroll.
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(Color.parseColor("#ffff1d28"));
            return indicator;
         }
      });
      mRankingMagicIndicator.setNavigator(mRankingNavigator);
   }
}
