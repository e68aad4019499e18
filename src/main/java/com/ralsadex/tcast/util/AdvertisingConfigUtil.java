/*
 * Static helpers for remote function configuration, work-hour checks and Google Mobile Ads native
 * ad views. addAdvertisingData sorts function entries from a config list into two static maps
 * keyed by function id, one for the ads group and one for the customer-service group.
 * showUserCenter reads the customer-service map and falls back to the test-domain preference when
 * that map is empty. The two populate methods bind a NativeAd's assets to the child views of a
 * NativeAdView and hand the ad over last. The time helpers read the device's local clock.
 */
package com.ralsadex.tcast.util;

import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.data.preference.DomainPreference;
import com.ralsadex.tcast.settings.entity.ConfigFunctionBean;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertisingConfigUtil {
    private static final String TAG = "AdvertisingConfigUtil";

    private static final String TV_REMINDER_PKG = "com.ralsadex.notereminder";

    private static final String ad_group = "ads_android";
    private static final String india_customer_group = "function_android";
    public static final String USERCENTER_ID_SEARCH_ACTIVITY ="202";
    /**
     * Filled only by addAdvertisingData and never cleared here, so entries from earlier calls
     * remain until the same function id is put again.
     */
    public static Map<String, ConfigFunctionBean.Function> advertisingConfigMap = new HashMap<>();
    public static Map<String, ConfigFunctionBean.Function> customerServiceConfigMap = new HashMap<>();

    /**
     * Items whose group matches neither constant are skipped. A repeated function id overwrites
     * the earlier entry, so the last one in list order wins.
     */
    public static void addAdvertisingData(List<ConfigFunctionBean> advertisingDataList){
        if (advertisingDataList != null && advertisingDataList.size() > 0){
            for (int i=0;i<advertisingDataList.size();i++){
                if (advertisingDataList.get(i).getGroup().equals(ad_group)) {
                    ConfigFunctionBean item = advertisingDataList.get(i);
                    if (item  != null && item.getFunction() != null && item.getFunction().size() > 0) {
                        for (ConfigFunctionBean.Function mfunction : item.getFunction()) {
                            LogUtils.d(TAG, "addAdvertisingData: functionId" + mfunction.getFunctionId());
                            advertisingConfigMap.put(mfunction.getFunctionId(), mfunction);
                        }
                    }
                } else if (advertisingDataList.get(i).getGroup().equals(india_customer_group)) {
                    ConfigFunctionBean item = advertisingDataList.get(i);
                    if (item != null && item.getFunction() != null && item.getFunction().size() > 0) {
                        for (ConfigFunctionBean.Function mfunction : item.getFunction()) {
                            LogUtils.d(TAG, "addAdvertisingData: customerServiceConfigMap functionId " + mfunction.getFunctionId());
                            customerServiceConfigMap.put(mfunction.getFunctionId(), mfunction);
                        }
                    }
                }

            }
        }
    }

    /**
     * Once any customer-service config has arrived, only the presence of function id "202" decides
     * the result, and the test-domain flag is ignored. With no config at all, the test-domain flag
     * alone decides.
     */
    public static boolean showUserCenter() {
        if (customerServiceConfigMap != null && customerServiceConfigMap.size() > 0) {
            if (customerServiceConfigMap.get(USERCENTER_ID_SEARCH_ACTIVITY) != null) {
                return true;
            }
        } else {
            if (DomainPreference.getInstance().getDomainTest()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any app's package name equals the reminder package. A null or empty
     * list gives false.
     */
    public static boolean hasTvReminderApp(List<TVAppsInfo> tvApps) {
        if (tvApps != null && tvApps.size() > 0) {
            for (TVAppsInfo appsInfo : tvApps) {
                if (TV_REMINDER_PKG.equals(appsInfo.getPkgName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When isVisibilityIcon is false, no icon view is registered and the icon is never touched.
     * The main image is also copied onto the image view only if one is registered. Body and
     * call-to-action are made INVISIBLE rather than GONE, so the layout keeps their space.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean isVisibilityIcon) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        if (isVisibilityIcon) {
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));


        // With no media content the media view stays registered but is hidden. Otherwise the main
        // image is drawn as its background.
        if(nativeAd.getMediaContent() == null){
            adView.getMediaView().setVisibility(View.INVISIBLE);
        }else{
            adView.getMediaView().setBackground(nativeAd.getMediaContent().getMainImage());
            if (isVisibilityIcon &&  adView.getImageView() != null){
                adView.getImageView().setBackground(nativeAd.getMediaContent().getMainImage());
            }
        }
        if (isVisibilityIcon) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // This method tells the Google Mobile Ads SDK that you have finish populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Always false in the test domain. Otherwise, Calendar's DAY_OF_WEEK runs from SUNDAY=1 to
     * SATURDAY=7, so MONDAY..FRIDAY is 2..6 and weekends fail at once.
     */
    public static boolean isWorkHour() {
        if (DomainPreference.getInstance().getDomainTest()) {
            return false;
        }
        int wek = 0;
        long currentTimeMillis = System.currentTimeMillis();

        Date date = new Date(currentTimeMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        wek = cal.get(Calendar.DAY_OF_WEEK);
        LogUtils.d(TAG, "isWorkHour: wek = " + wek);
        if (wek >= Calendar.MONDAY && wek <= Calendar.FRIDAY) {
            // from 8.30am to 6pm
            Time time = new Time();
            time.set(currentTimeMillis);
            int hour = time.hour;
            int minute = time.minute;
            LogUtils.d(TAG, "isWorkHour hour: = " + hour + " minute = " + minute);
            // In local time, 8:31 through 17:59 pass; 8:30 itself and 18:00 fail, because of
            // minute > 30 and hour < 18.
            if ((hour > 8 && hour < 18) || (hour == 8 && minute > 30)) {
                LogUtils.d(TAG, "isWorkHour return true ");
                return true;
            }
        }
        return false;

    }

    /**
     * Like populateUnifiedNativeAdView but with no call-to-action view, and the icon is always
     * registered. The icon is also hidden when it has no drawable.
     */
    public static void populatePlayNativeAdViewNoBtn(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));

        if (nativeAd.getMediaContent() == null) {
            adView.getMediaView().setVisibility(View.INVISIBLE);
        } else {
            LogUtils.d(TAG, "nativeAd.getMediaContent().getMainImage()  = " + nativeAd.getMediaContent().getMainImage());
            // If media content exists but has no main image, the media view's visibility is left
            // as it was, not hidden.
            if (nativeAd.getMediaContent().getMainImage() != null) {
                adView.getMediaView().setBackground(nativeAd.getMediaContent().getMainImage());
                adView.getMediaView().setVisibility(View.VISIBLE);
            }
        }
        if (nativeAd.getIcon() == null || nativeAd.getIcon().getDrawable() == null) {
            adView.findViewById(R.id.ad_app_icon).setVisibility(View.GONE);
        }else{
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.findViewById(R.id.ad_app_icon).setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Returns Calendar.DAY_OF_WEEK for the default time zone, for example 1 on Sunday and 7 on
     * Saturday.
     */
    public static int getDay() {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }
}
