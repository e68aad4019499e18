/*
 * Builds the app section screen: a tabbed pager whose pages come from the app menu group held by
 * the application's FunctionManager. updateFunction turns that group into parallel lists of page
 * fragments and titles, plus a default index. onCreateView feeds these lists to a MagicIndicator
 * tab strip and a ViewPager, and binds the two so swipes and tab taps stay in step. The fragment
 * listens to the manager from onCreateView until onDestroyView, and each onConfigChanged rebuilds
 * the lists and reselects the default page. Subclasses can override getFragment and
 * getFunctionGroup to change the page mapping and the menu source.
 */
package com.ralsadex.tcast.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.appinstall.appmanager.TVAppFragment;
import com.ralsadex.tcast.appinstall.category.AppCategoryFragment;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.main.adapter.MyFragmentPagerAdapter;
import com.ralsadex.tcast.main.model.FunctionManager;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.onlinevideo.search.view.SearchActivity;
import com.ralsadex.tcast.view.indicators.tcastindicator.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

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

public class MainAppFragment extends Fragment implements FunctionManager.FunctionListener {
    private MyFragmentPagerAdapter myAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Page fragments in tab order; each successful rebuild replaces this with a new list, so the
     * adapter must be handed it again.
     */
    private ArrayList<Fragment> mFragments;

    private FunctionManager functionManager;
    /**
     * Tab titles, parallel to mFragments; created once and then cleared and refilled in place, so
     * the adapter and navigator keep reading the same list object.
     */
    private ArrayList<String> mTitleList;
    /**
     * Position of the menu's default function; 0 when none is set or its id is not found.
     */
    private int defaultIndex = 0;
    protected ViewPager viewPager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("shenzy","main app fragment onCreateView");
        View root = inflater.inflate(R.layout.tcast_fragment_app_main, container, false);
        ImageView ivBack = root.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v-> {
            getActivity().onBackPressed();
        });
        ImageView btSearchNavi = root.findViewById(R.id.bt_search_navigation);
        btSearchNavi.setOnClickListener(v->{
            // Counts the search tap in analytics and in the BI report before opening search; the
            // fromApp extra tells SearchActivity it was opened from the app section.
            MobclickAgent.onEvent(getContext(), "search_click_num");
            CommonUtil.BIReport_Button_Click(getResources().getString(R.string.tcast_bi_search), "");
            Intent intent = new Intent(getContext(), SearchActivity.class);
            intent.putExtra("fromApp", true);
            startActivity(intent);
        });

        MagicIndicator magicIndicator = (MagicIndicator) root.findViewById(R.id.magic_indicator);
        mTitleList = new ArrayList<>();
        functionManager = TCastApplication.getInstance().getFunctionManager();
        // Fills mTitleList and mFragments before the navigator and adapter are built, since both
        // read these lists.
        updateFunction(getFunctionGroup(functionManager));
        commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null?0:mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                // Unselected titles shrink to 0.89 of the selected title's size.
                simplePagerTitleView.setMinScale(0.89f);
                int padding = UIUtil.dip2px(context, 8);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F03D37"));
                // Tapping a tab moves the pager, and the bound helper then moves the indicator.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 16dp line under the selected tab rather than one
                // sized to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#F03D37"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // From here on, menu changes arrive through onConfigChanged.
        functionManager.registerListener(this);

        viewPager = (ViewPager) root.findViewById(R.id.viewpager_fragments);
        // The adapter gets the same title list object, so in-place refills show up without a new
        // adapter.
        myAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitleList);
        viewPager.setAdapter(myAdapter);
        viewPager.setCurrentItem(defaultIndex);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The first page was set before the helper was bound, so the navigator is told directly
        // which tab to mark.
        commonNavigator.onPageSelected(defaultIndex);
        return root;
    }


    private void updateFunction(FunctionGroup functionGroup){
        // An absent or empty menu leaves the current pages, titles and default index untouched.
        if (functionGroup != null && functionGroup.getFunctionList() != null && functionGroup.getFunctionList().size() > 0){
            Log.i("shenzy","updateFunction functionGroup " + functionGroup.getFunctionList());
            mFragments = new ArrayList<>();

            Log.i("shenzy",  "defaultIndex = " + defaultIndex);
            mTitleList.clear();

            functionList = functionGroup.getFunctionList();
            // Resolved after functionList is set, because the lookup searches it; for example, ids
            // 501, 502 and 503 with default 502 give index 1.
            defaultIndex = getIndexOfFuntion(functionGroup.getDefaultFunctionId());
            for (int index = 0; index < functionList.size(); index++){
                Function function = functionList.get(index);
                Fragment fragment = getFragment(function.getFunctionId());
                // An id with no mapped page stops the loop, so only the functions before it get
                // tabs.
                if (fragment == null){
                    return;
                }
                // IndexFragment pages get a BI label of the form 4|<app
                // label>-<position>|<function name>; for example, position 2 gives "...-2|"
                // followed by the name.
                if (fragment instanceof IndexFragment) {
                    ((IndexFragment) fragment).setBIIndexTitle("4|" + getString(R.string.tcast_bi_app) + "-" + index + "|" + function.getFunctionName());
                }
                mFragments.add(fragment);
                mTitleList.add(function.getFunctionName());
            }
        }
    }

    /**
     * Despite the parameter name, this matches against function ids; it returns 0 when the id is
     * empty, the list is unset or no id matches.
     */
    private int getIndexOfFuntion (String functionName){
        if (!TextUtils.isEmpty(functionName) && functionList!=null) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionName.equals(functionList.get(i).getFunctionId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void onConfigChanged(FunctionManager op) {
        Log.i("shenzy","onConfigChanged ");
        updateFunction(getFunctionGroup(op));
        // Order matters here: the lists are rebuilt first so the navigator recounts the new
        // titles, and the new fragment list is passed to the adapter because updateFunction
        // replaced it.
        commonNavigator.notifyDataSetChanged();
        myAdapter.setFragments((mFragments));
        viewPager.setCurrentItem(defaultIndex);
        commonNavigator.onPageSelected(defaultIndex);

    }

    @Override
    public void functionLoadFail(FunctionManager op) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops callbacks that would otherwise touch the pager and navigator of a view that is
        // gone.
        functionManager.unregisterListener(this);
    }

    // Maps a function id from the app menu to its page fragment
    protected Fragment getFragment(String functionId){
        Log.i("shenzy","getVideoFragment functionId=" + functionId);
        Fragment fragment = null;
        // Any other id yields null, which makes updateFunction stop adding tabs.
        if ("501".equals(functionId)) {
            fragment = new AppSelectFragment();
        }else if ("502".equals(functionId)){
            fragment = new AppCategoryFragment();
        }else if ("503".equals(functionId)){
            fragment = new TVAppFragment();
        }
        return fragment;
    }

    /**
     * Menu functions from the last rebuild, searched by getIndexOfFuntion.
     */
    protected List<Function> functionList;

    public FunctionGroup getFunctionGroup(FunctionManager op) {

        // Uses the app menu group; subclasses may return a different group.
        return op.getAppMenu();
    }
}
