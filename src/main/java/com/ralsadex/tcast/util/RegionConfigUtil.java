/*
 * Applies the region configuration that sets the customer-service domain and the video source.
 * setContext must be called on the singleton before setRegionConfig, because setRegionConfig uses
 * the LocationUtil that setContext creates. setRegionConfig asks LocationUtil for an updated
 * domain. On success the new GlobalConfig is stored (except in domain-test mode), applied, and
 * optionally followed by a function-code request whose results feed advertising data and sticky
 * events. On error the stored config is applied, or a default GlobalConfig when none is stored.
 * setDefRegion applies that same fallback without any request.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.event.MainActivityEvent;
import com.ralsadex.tcast.event.MeFragmentEvent;
import com.ralsadex.tcast.me.usercenter.model.UserCenterUrl;
import com.ralsadex.tcast.middleware.data.entity.GlobalConfig;
import com.ralsadex.tcast.middleware.data.preference.DomainPreference;
import com.ralsadex.tcast.middleware.data.preference.GlobalConfigPreference;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.onlinevideo.VideoCommonFun;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegionConfigUtil {

    private static final String TAG = "UpdateRegionConfig";
    private static RegionConfigUtil sInstance;

    private Context mContext;
    private LocationUtil mLocationUtil;

    private RegionConfigUtil() {
    }

    /**
     * Lazily creates the single instance under a class lock; the second null check stops two
     * threads that both saw null from each creating an instance.
     */
    public static RegionConfigUtil getInstance() {
        if (sInstance == null) {
            synchronized (RegionConfigUtil.class) {
                if (sInstance == null) {
                    sInstance = new RegionConfigUtil();
                }
            }
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context;
        mLocationUtil = new LocationUtil(mContext);
    }

    public void setRegionConfig(boolean requestFuncode) {
        // Read before the asynchronous request, so onError falls back to the config stored at call
        // time.
        String config = GlobalConfigPreference.getInstance().getGlobalConfigStr();
        LogUtils.i(TAG, " getConfigInfo config =" + config);
        mLocationUtil.updateDomain(new LocationUtil.UpdateDomainListener() {
            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(config)) {
                    LogUtils.d(TAG, "config != null");
                    GlobalConfig globalConfig = GlobalConfigPreference.getInstance().toGlobalConfig(config);
                    updateConfig(globalConfig);
                } else {
                    GlobalConfig defConfig = new GlobalConfig();
                    updateConfig(defConfig);
                }
            }

            @Override
            public void onComplete(TempConfigItemBean configItemBean) {
                // The region config arrives in the same "+"-joined fields as the stored one, and
                // was asked for with the TV's function code.
                GlobalConfig newConfig = GlobalConfigPreference.getInstance().toGlobalConfig(configItemBean.toString());
                String funcode = SearchDeviceService.getLocalLinuxOLCode(mContext);
                LogUtils.d(TAG, "updateDomain()," + "onComplete()=" + newConfig.toString());
                // In domain-test mode the fetched config is applied for this session but not saved
                // over the stored string.
                if (!DomainPreference.getInstance().getDomainTest()) {
                    GlobalConfigPreference.getInstance().setGlobalConfigStr(newConfig.toString());
                }
                updateConfig(newConfig);
                if (requestFuncode) {
                    requestFuncodeData(funcode);
                }
            }

        });
    }

    /**
     * Errors are ignored, leaving earlier advertising data and events in place. On success the
     * list goes to AdvertisingConfigUtil, then sticky events with value 2 are posted for the main
     * activity and the Me fragment, so subscribers that register later still receive them.
     */
    private void requestFuncodeData(String funcode) {

        RequestUtil.getInstance(mContext).getFunCodeConfig(new RequestUtil.RequestDataCB() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onSuccessResponse(List binderCardData) {
                AdvertisingConfigUtil.addAdvertisingData(binderCardData);
                EventBus.getDefault().postSticky(MainActivityEvent.getInstance(2));
                EventBus.getDefault().postSticky(MeFragmentEvent.getInstance(2));

            }
        }, funcode);
    }

    public void setDefRegion() {
        String config = GlobalConfigPreference.getInstance().getGlobalConfigStr();
        LogUtils.i(TAG, " getConfigInfo config =" + config);

        if (!TextUtils.isEmpty(config)) {
            LogUtils.d(TAG, "config != null");
            GlobalConfig globalConfig = GlobalConfigPreference.getInstance().toGlobalConfig(config);
            updateConfig(globalConfig);
        } else {
            GlobalConfig defConfig = new GlobalConfig();
            updateConfig(defConfig);
        }
    }

    private void updateConfig(GlobalConfig globalConfig) {
        String customerService = globalConfig.getCustomerServiceDomain();
        // An empty or missing domain leaves the previous customer-service URL unchanged.
        if (customerService != null && !"".equals(customerService)) {
            UserCenterUrl.getInstance().setDomainUrl(customerService);
        }

        String sourceId = GlobalConfigPreference.getInstance().getSourceId();
        // Only the text before the first underscore is passed on: a source ID of "abc_1" gives
        // "abc", and an ID with no underscore is passed whole.
        String[] tmp = sourceId.split("_");
        VideoCommonFun.getInstance().updateSrcPlayerInfo(mContext, tmp[0]);
    }

}
