/*
 * Reloads the online-source configuration on a pool thread and pushes it into the application.
 * LocationUtil.updateDomain fetches a TempConfigItemBean, which is cached in ShareData under
 * "source_config" and applied by updateAreaConfig. On failure the cached string is parsed instead;
 * with no cache, a default bean is built from the device language. All three paths end in
 * notifyListeners, so the static, instance-shared listener list hears about every reload attempt.
 */
package com.ralsadex.tcast.onlinevideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.onlinevideo.presentation.activity.CommonDetailActivity;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.util.LocationUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RefreshOLSourceImpl implements ReLoadConfig {
    /**
     * Guarded by the class lock in register, in unregister and in the snapshot taken by
     * notifyListeners.
     */
    private static ArrayList<RefreshOLSourceListener> mRefreshListeners = new ArrayList<RefreshOLSourceListener>();

    private Context mContext;
    private LocationUtil mLocationUtil;

    /**
     * A cached pool shared by all instances; each reloadConfig call submits one task to it.
     */
    private static ExecutorService mExec = Executors.newCachedThreadPool();

    public RefreshOLSourceImpl(Context context) {
        mContext = context;
        mLocationUtil = new LocationUtil(context);
    }

    public static synchronized void registRefreshListener(RefreshOLSourceListener listener) {
        // contains() keeps a listener from being registered twice, so it is notified once per
        // reload.
        if (!mRefreshListeners.contains(listener)) {
            Log.i("RequestUtil", "getConfigInfo registListeners");
            mRefreshListeners.add(listener);
        }
    }

    public static synchronized void unRegistRefreshListener(RefreshOLSourceListener listener) {
        mRefreshListeners.remove(listener);
    }

    private void notifyListeners() {
        Log.i("RequestUtil", "getConfigInfo notifyListeners() ?" + (mRefreshListeners != null));
        if (mRefreshListeners != null) {
            ArrayList<RefreshOLSourceListener> listeners;
            // Copying under the lock and calling outside it lets a listener register or unregister
            // from its own callback without altering the list being iterated. It also means the
            // lock is not held while listeners run.
            synchronized (RefreshOLSourceImpl.class) {
                listeners = new ArrayList<RefreshOLSourceListener>(mRefreshListeners);
            }
            for (RefreshOLSourceListener listener : listeners) {
                listener.onRefreshOLSource();
            }
        }
    }

    @Override
    public void reloadConfig() {
        // Only the updateDomain call is started on the pool thread. The listeners run on whatever
        // thread LocationUtil uses to call back.
        mExec.execute(new Runnable() {
            @Override
            public void run() {
                mLocationUtil.updateDomain(new LocationUtil.UpdateDomainListener() {

                    @Override
                    public void onComplete(TempConfigItemBean bean) {
                        // The config is cached before it is applied, so a later onError can fall
                        // back to this copy.
                        ShareData.setShareStringData("source_config",bean.toString());

                        // 根据新的config更新地区配置
                        updateAreaConfig(bean);

                        Log.i("RequestUtil", "getConfigInfo onComplete notifyListeners()");
                        notifyListeners();
                    }

                    @Override
                    public void onError(String err) {

                        // An empty or missing cache string falls through to the language-based
                        // default below.
                        String config = ShareData.getShareStringData("source_config");
                        Log.i("RequestUtil", "getConfigInfo config =" +config);
                        if (!TextUtils.isEmpty(config)) {
                            // 如果本地存在缓存，则使用本地的数据进行初始化
                            TempConfigItemBean configBean = TempConfigItemBean.newInstanceByString(config);
                            updateAreaConfig(configBean);

                            notifyListeners();
                        }else{
                            // 如果本地不存在缓存，则使用默认的数据进行初始化
                            String language = mContext.getResources().getConfiguration().locale.getLanguage();
                            TempConfigItemBean configItemBean = new TempConfigItemBean(language);
                            updateAreaConfig(configItemBean);
                            Log.i("RequestUtil", "getConfigInfo onError notifyListeners()");
                            notifyListeners();
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the config on NScreenApplication, then updates the domain and source id in
     * Ivideoresource. Last, it passes the first "_"-separated piece of
     * Ivideoresource.DEFAULT_SOURCEID, read after updateSourceId, to updateSrcPlayerInfo. A string
     * without "_" is passed whole.
     */
    private void updateAreaConfig(TempConfigItemBean config) {
        // 更新源
        ((NScreenApplication)mContext.getApplicationContext()).setConfig(config);

        // 更新线上源域名
        Ivideoresource.updateDomainUrl(mContext,config.getDomainName());
        // 更新 sourceId
        Ivideoresource.updateSourceId(config.getSourceId());
        String[] strs = Ivideoresource.DEFAULT_SOURCEID.split("_");

        /**
         * 更新 srcPlayerVersion 配置
         */
        CommonDetailActivity.updateSrcPlayerInfo(mContext,strs[0]);
    }
}
