/*
 * Decides whether high resolution should be turned on from four checks. The checks are the stored
 * Lingxi support flag from LingxiHelper, total memory of at least 2 GiB, Android 7.0 (API 24) or
 * later, and no "gaocai" entry in the server's function list. init starts an asynchronous request
 * keyed by Build.MODEL; a successful non-empty response replaces the function map. Until that
 * response arrives the map is empty, so the last check passes. The class also holds an in-memory
 * flag for the new-function guide.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi;

import android.os.Build;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.tcast.lingxi.data.api.ConfigFunctionApiV2;
import com.ralsadex.tcast.middleware.tcast.utils.Function;

import java.util.LinkedHashMap;

/**
 * 凌犀功能配置的辅助类，判断是否开启高分辨率
 */
public class LingxiConfigHelper {

    private static volatile LingxiConfigHelper mInstance;
    private static final String FUNCTIONID_CAO_CAI = "gaocai";

   /**
    * Server function list keyed by function id; a repeated id overwrites the earlier entry but
    * keeps its first insertion position.
    */
   private LinkedHashMap<String, Function> map;

   /**
    * Not persisted; it starts false in each new instance.
    */
   private boolean shouldShowNewFunctionGuid;

    private LingxiConfigHelper() {
        map = new LinkedHashMap<>();
    }

    public static final LingxiConfigHelper getInstance() {
        if (mInstance == null) {
            synchronized (LingxiHelper.class) {
                if (mInstance == null) {
                    mInstance = new LingxiConfigHelper();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        inqueryLingxiConfig();
    }

    private void inqueryLingxiConfig() {
        String modelName = Build.MODEL;
        ConfigFunctionApiV2 apiV2= new ConfigFunctionApiV2(modelName);
        ApiExecutor.execute(apiV2.build(), new ApiSubscriber<ConfigFunctionApiV2.Entity>() {
            @Override
            public void onNext(ConfigFunctionApiV2.Entity serverEntity) {
                // A failed or empty response leaves the previous map untouched instead of clearing
                // it.
                if (serverEntity.isSuccess() && !ObjectUtils.isEmpty(serverEntity.data)) {
                    map.clear();
                    for(Function function : serverEntity.data){
                        map.put(function.getFunctionId(),function);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the map keeps whatever it held.
                LogUtils.e(e.getMessage());
            }
        });
    }

    public boolean shouldOpenHighResolution(){
        boolean shouldOpen = LingxiHelper.getInstance().isSupportLingxiFunction();
        // 2*1024*1024*1024L is 2,147,483,648 bytes, and the L makes the last multiply a long so it
        // does not overflow int. A device reporting 1,610,612,736 bytes (1.5 GiB) gets false,
        // while a missing app context counts as enough memory.
        boolean haveEnoughRom = Utils.getApp()!=null&&SystemMemory.getTotalMemorySize(Utils.getApp())<2*1024*1024*1024L?false:true;
        //7.0支持
        boolean isSystemAll = Build.VERSION.SDK_INT>=Build.VERSION_CODES.N?true:false;
        boolean isInGaocai = map!=null&&(map.get(FUNCTIONID_CAO_CAI)) !=null;
        // Being listed under "gaocai" overrides the version check; for example, an API 28 device
        // in that list gets false.
        isSystemAll=isInGaocai?false:isSystemAll;
        return shouldOpen&&haveEnoughRom&&isSystemAll;
    }

    public boolean shouldShowNewFunctionGuid() {
        return shouldShowNewFunctionGuid;
    }

    public void setShouldShowNewFunctionGuid(boolean shouldShowNewFunctionGuid) {
        this.shouldShowNewFunctionGuid = shouldShowNewFunctionGuid;
    }
}
