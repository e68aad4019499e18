/*
 * Wraps the Sensors Data SDK for the app's analytics. Every event passes through track, which
 * drops empty properties and sends on an IO thread without blocking or surfacing errors. The
 * page-aware variants first add a source or current page URL and name, resolving names through
 * ReportPageMap, then call track. Installation tracking attaches the channel, and login binds the
 * SDK to the signed-in account id when the account is known.
 */
package com.ralsadex.bmcomm.sensors;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.utils.ChannelUtils;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.libaccount.bean.TclAccessInfo;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据上报工具类
 * */
public class TclSensorsReport {


    public static void track(String event, JSONObject properties) {
        // The work runs on Schedulers.io(), so the call returns before the event is sent, and
        // onErrorComplete discards any exception thrown inside. The properties object is read and
        // changed on that thread after the caller has returned.
        Completable.fromRunnable(() -> {
          if (properties!=null){
              // 去掉空值和空数组的属性
              Iterator<String> iterator = properties.keys();
              while (iterator.hasNext()){
                  String key = iterator.next();
                  String value = properties.optString(key);
                  // optString turns every value into text, so an empty string and an empty JSON
                  // array (text "[]") are removed, while numbers and booleans such as 0 or false
                  // stay.
                  if (value.length() == 0 || value.equals("[]")){
                      iterator.remove();
                  }
              }

          }
          SensorsDataAPI.sharedInstance().track(event,properties);
        }).onErrorComplete().subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Behaves exactly like track; nothing account-related is added here.
     */
    public static void trackWithAccount(String event,JSONObject properties){
        track(event,properties);
    }

    /**
     * 附带来源页面信息上报
     * */
    public static void trackWithFromPage(Context context, String event, JSONObject properties) {
        try {
            // Only BaseActivity2 contexts that report a non-null outer page add a source page;
            // otherwise the event is tracked unchanged. properties must not be null when a source
            // page is found.
            if (context instanceof BaseActivity2){
                String currentOuterPage = ((BaseActivity2) context).getFromMainPage();
                if (currentOuterPage!=null){
                    String styleName = ((BaseActivity2) context).getFromChildPage();
                    properties.put("source_page_url",currentOuterPage);
                    properties.put("source_page_name", ReportPageMap.getPageName(currentOuterPage,styleName));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(event,properties);
    }


    /**
     * 采集当前点击元素所属的页面
     * */
    public static void trackWithCurrPage(View currentView, String event, JSONObject properties){
        Class<?> backPage  = null ;
        try {
            // findFragment throws when the view is not inside a fragment; that is caught, and the
            // name is then resolved from the outer page alone.
            Fragment currentFragment = FragmentManager.findFragment(currentView);
            if (currentFragment != null){
                backPage = currentFragment.getClass();
            }
        }catch (Exception e){

        }

        try {
            String currentPage = TclRouter.getFromMainPage(currentView);
            properties.put("current_page_url",currentPage);
            // The fragment's class name serves as the style name, so a fragment annotated with
            // parentName can give a different name for each outer page.
            properties.put("current_page_name",ReportPageMap.getPageName(currentPage,backPage == null?null:backPage.getName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(event,properties);
    }


    public static void trackInstallation(){
        try {
            JSONObject properties = new JSONObject();
            // Any failure, including one from ChannelUtils, is printed and the install event is
            // skipped.
            properties.put("add_soure", ChannelUtils.getChannel());
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public static void sensorsLogin(){
        TclAccessInfo accessInfo = BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class).getAccountLiveData().getValue();
        // Login is called only when the cached account value, its user info and its account id are
        // all present; otherwise nothing is sent.
        if (accessInfo !=null && accessInfo.getUserInfo() != null && accessInfo.getUserInfo().accountId != null){
            SensorsDataAPI.sharedInstance().login(accessInfo.getUserInfo().accountId);
        }
    }

}
