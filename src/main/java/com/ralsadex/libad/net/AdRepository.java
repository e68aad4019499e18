/*
 * Loads the full ad configuration from the server, flattens it into maps of default and config
 * entities keyed by rId, and stores it. requestData drives the flow: it saves the server time and
 * retries failed requests. It then tags every entity with its group and frame, records the frame
 * indexes of each group, reconciles the ad tables through updateDB, notifies registered refresh
 * listeners, downloads images through AdImageRepository and notifies the listeners again.
 * Listeners are held in refreshListeners as soft references and are reached through
 * dealRefreshListener. RetryWithDelay supplies the retry policy.
 */
package com.ralsadex.libad.net;

import android.util.ArrayMap;
import android.util.Log;

import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.callback.AdRefreshListener;
import com.ralsadex.libad.callback.LoadCallback;
import com.ralsadex.libad.callback.SimpleCallback;
import com.ralsadex.libad.db.AdConfigDao;
import com.ralsadex.libad.db.AdDefaultDao;
import com.ralsadex.libad.db.AdGroupInfoDao;
import com.ralsadex.libad.db.AdPlayInfoDao;
import com.ralsadex.libad.model.AdConfigEntity;
import com.ralsadex.libad.model.AdDbAllBean;
import com.ralsadex.libad.model.AdDbRefreshBean;
import com.ralsadex.libad.model.AdFrameBean;
import com.ralsadex.libad.model.AdGroupBean;
import com.ralsadex.libad.model.AdGroupInfoEntity;
import com.ralsadex.libad.model.AdRequestBean;
import com.ralsadex.libad.model.AdResourceEntity;
import com.ralsadex.libad.model.AdResponseBean;
import com.ralsadex.libad.model.ServiceData;
import com.ralsadex.libad.utils.AdConst;
import com.ralsadex.libad.utils.AdTimeUtils;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AdRepository {
    private static final String TAG = "ADLog AdRepository";

    /**
     * Keyed by a caller-chosen string, so adding under an existing key replaces the earlier
     * listener. Once a soft reference is cleared its entry stays in the map but is skipped.
     */
    public Map<String, SoftReference<AdRefreshListener>> refreshListeners = new ArrayMap<>();

    /**
     * 如果刷新成功，则通知并更新数据库，并下载图片（先从缓存下）
     */
    public void requestData(List<AdRequestBean> list, final LoadCallback<AdDbAllBean> callback) {
        // allEntity is filled as a side effect of the per-group map step and handed on after
        // toList. Both maps are HashMaps keyed by rId, so an rId seen twice replaces the earlier
        // entity.
        final AdDbAllBean allEntity = new AdDbAllBean();
        allEntity.setDefaultEntities(new HashMap<String, AdResourceEntity>());
        allEntity.setConfigEntities(new HashMap<String, AdConfigEntity>());
        AdServiceApi.getService(AdService.class).getADList(list).compose(AdServiceApi.getInstance().<ServiceData<AdResponseBean>>applySchedulers())
                .doOnNext(new Consumer<ServiceData<AdResponseBean>>() {
                    @Override
                    public void accept(ServiceData<AdResponseBean> serviceData) {
                        Log.i(TAG, "requestData: serviceData" + serviceData);
                        // The server's txTime from each response is saved through AdTimeUtils
                        // before the groups are read.
                        long txTime = serviceData.getData().getTxTime();
                        AdTimeUtils.saveServerTime(AdBuilder.getInstance().getAppContext(), txTime);
                    }
                })
                .map(new Function<ServiceData<AdResponseBean>, List<AdGroupBean>>() {
                    @Override
                    public List<AdGroupBean> apply(ServiceData<AdResponseBean> adResponseBeanServiceData) {
                        return adResponseBeanServiceData.getData().getGroupVos();
                    }
                }).filter(new Predicate<List<AdGroupBean>>() {
            @Override
            public boolean test(List<AdGroupBean> groupVosBeans) throws Exception {
                return groupVosBeans.size() > 0;
            }
        })
                .retryWhen(new RetryWithDelay(-1, 1, TimeUnit.MINUTES))
                .flatMap(new Function<List<AdGroupBean>, Observable<AdGroupBean>>() {
                    @Override
                    public Observable<AdGroupBean> apply(List<AdGroupBean> bean) {
                        return Observable.fromIterable(bean);
                    }
                })
                .filter(new Predicate<AdGroupBean>() {
                    @Override
                    public boolean test(AdGroupBean groupVosBean) throws Exception {
                        return groupVosBean.getLocationVos() != null && groupVosBean.getLocationVos().size() > 0;
                    }
                })
                .map(new Function<AdGroupBean, Boolean>() {
                    @Override
                    public Boolean apply(AdGroupBean groupVosBean) {
                        // Example: take a group whose frames have locationFrameId 0 and 2, where
                        // frame 0 has a default resource and two configs and frame 2 has only one
                        // config. It puts one default and three configs into allEntity and passes
                        // the set {0, 2} to refreshGroupInfoData.
                        List<AdFrameBean> locationVos = groupVosBean.getLocationVos();
                        Set<Integer> set = new HashSet<>();
                        for (AdFrameBean adFrameBean : locationVos) {
                            // The default resource is optional for each frame. When it is present
                            // it gets the same group and frame stamps as the configs, so it can be
                            // stored and looked up by frame on its own.
                            AdResourceEntity defaultResourceVo = adFrameBean.getDefaultResourceVo();
                            if (defaultResourceVo != null) {
                                defaultResourceVo.setGroupId(groupVosBean.getGroupId());
                                defaultResourceVo.setGroupCode(groupVosBean.getGroupCode());
                                defaultResourceVo.setFrameId(adFrameBean.getLocationId());
                                defaultResourceVo.setFrameName(adFrameBean.getLocationName());

                                int locationFrameId = adFrameBean.getLocationFrameId();
                                defaultResourceVo.setFrameIndex(locationFrameId);
                                allEntity.getDefaultEntities().put(defaultResourceVo.getRId(), defaultResourceVo);
                                set.add(defaultResourceVo.getFrameIndex());
                            }
                            List<AdConfigEntity> resourceVos = adFrameBean.getResourceVos();
                            // A frame with no configs still counts through its default resource;
                            // with neither, it adds nothing to the set.
                            if (resourceVos == null || resourceVos.size() == 0) {
                                continue;
                            }
                            for (AdConfigEntity adConfigEntity : resourceVos) {
                                adConfigEntity.setGroupId(groupVosBean.getGroupId());
                                adConfigEntity.setGroupCode(groupVosBean.getGroupCode());
                                adConfigEntity.setFrameId(adFrameBean.getLocationId());
                                adConfigEntity.setFrameName(adFrameBean.getLocationName());
                                int locationFrameId = adFrameBean.getLocationFrameId();
                                adConfigEntity.setFrameIndex(locationFrameId);
                                allEntity.getConfigEntities().put(adConfigEntity.getRId(), adConfigEntity);
                                set.add(adConfigEntity.getFrameIndex());
                            }
                        }
                        // Called once for each group, so group info is written group by group as
                        // the list is walked.
                        refreshGroupInfoData(groupVosBean.getGroupCode(), set);
                        return true;
                    }
                })
                .toList()
                .map(new Function<List<Boolean>, AdDbAllBean>() {
                    @Override
                    public AdDbAllBean apply(List<Boolean> booleans) {
                        return allEntity;
                    }
                })
                .toObservable()
                .doOnNext(new Consumer<AdDbAllBean>() {
                    @Override
                    public void accept(AdDbAllBean adDbAllBean) {
                        // The tables are reconciled before listeners hear of the refresh and
                        // before any image path from this run is written.
                        updateDB(adDbAllBean);
                    }
                })
                .doOnNext(new Consumer<AdDbAllBean>() {
                    @Override
                    public void accept(AdDbAllBean adDbAllBean) {
                        //网络返回成功回调
                        dealRefreshFromNetListener();
                    }
                })
                .flatMap(new Function<AdDbAllBean, Observable<AdDbAllBean>>() {
                    @Override
                    public Observable<AdDbAllBean> apply(AdDbAllBean adDbAllBean) {
                        //下载广告图片
                        return AdImageRepository.downloadImage(adDbAllBean);
                    }
                })
                .doOnNext(new Consumer<AdDbAllBean>() {
                    @Override
                    public void accept(AdDbAllBean adDbAllBean) {
                        //下载资源更新完成
                        dealDownloadImageListener();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<AdDbAllBean>() {
                    @Override
                    public void onSuccess(AdDbAllBean adDbAllBean) {
                        Log.i(TAG, "onSuccess: allEntity = " + allEntity);
                        callback.onLoadSuccess(adDbAllBean);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.e(TAG, "onFailure: fail");
                    }
                });
    }


    /**
     * 根据服务器返回的数据更新group info数据库
     */
    private void refreshGroupInfoData(String groupCode, Set<Integer> set) {
        // A null group code skips both the group info write and the play-info cleanup.
        if (groupCode == null) {
            return;
        }
        int openType = -1;
        boolean hasSetOpenType = false;
        // APP_SHOP_FIRST_POPUP gets open type 1 with the flag true, and OPEN_SCREEN_ADVERTISING
        // gets open type 1 with the flag false. Any other code keeps -1 and false.
        switch (groupCode) {
            case "APP_SHOP_FIRST_POPUP":
                hasSetOpenType = true;
                openType = 1;
                break;
            case "OPEN_SCREEN_ADVERTISING":
                openType = 1;
                break;
        }
        // The frame index set goes into the stored row. The same entity is also put into the
        // in-memory AdConst.groupIndexes map under its group code.
        AdGroupInfoEntity groupInfoEntity = new AdGroupInfoEntity(groupCode, set, 1, openType, hasSetOpenType);
        AdGroupInfoDao.getInstance().insert(groupInfoEntity);
        AdConst.groupIndexes.put(groupCode, groupInfoEntity);
        //删除之前过期的数据
        AdPlayInfoDao.getInstance().deleteBeforeTime(AdConst.getTodayStartTime());
    }


    /**
     * 根据刷新数据更新数据库
     */
    private void updateDB(AdDbAllBean adDbAllBean) {
        Log.i(TAG, "updateDB: adDbAllBean = " + adDbAllBean);
        // queryRefreshInfo compares the fresh map with the stored rows and splits it into insert,
        // update and delete lists. Each list is applied only when it is non-empty, default
        // resources first and config entities second.
        AdDbRefreshBean<AdResourceEntity> defaultRefresh = AdDefaultDao.getInstance().queryRefreshInfo(adDbAllBean.getDefaultEntities());
        if (defaultRefresh.getInsertList().size() > 0) {
            AdDefaultDao.getInstance().insert(defaultRefresh.getInsertList());
        }
        if (defaultRefresh.getUpdateList().size() > 0) {
            for (AdResourceEntity entity : defaultRefresh.getUpdateList()) {
                // An update rewrites only the link type, link URL and mini app id of the row with
                // this rId; the other columns keep their stored values.
                AdDefaultDao.getInstance().update(entity.getLinkType(), entity.getLinkUrl(), entity.getMiniAppId(), entity.getRId());
            }
        }
        if (defaultRefresh.getDeleteList().size() > 0) {
            AdDefaultDao.getInstance().delete(defaultRefresh.getDeleteList());
        }
        AdDbRefreshBean<AdConfigEntity> configRefresh = AdConfigDao.getInstance().queryRefreshInfo(adDbAllBean.getConfigEntities());
        if (configRefresh.getInsertList().size() > 0) {
            AdConfigDao.getInstance().insert(configRefresh.getInsertList());
        }
        if (configRefresh.getUpdateList().size() > 0) {
            for (AdConfigEntity entity : configRefresh.getUpdateList()) {
                // Config updates also rewrite the start and end time, next to the link fields.
                AdConfigDao.getInstance().update(entity.getLinkType(), entity.getLinkUrl(), entity.getMiniAppId(), entity.getStartTime(), entity.getEndTime(), entity.getRId());
            }
        }
        if (configRefresh.getDeleteList().size() > 0) {
            AdConfigDao.getInstance().delete(configRefresh.getDeleteList());
        }
    }

    /**
     * 处理全量广告从网络获取完毕的回调接口
     */
    public void dealRefreshFromNetListener() {
        dealRefreshListener(new SimpleCallback<AdRefreshListener>() {
            @Override
            public void deal(AdRefreshListener adRefreshListener) {
                adRefreshListener.refreshFromNet();
            }
        });
    }

    /**
     * 处理全量广告下载图片完毕的回调接口
     */
    public void dealDownloadImageListener() {
        dealRefreshListener(new SimpleCallback<AdRefreshListener>() {
            @Override
            public void deal(AdRefreshListener adRefreshListener) {
                adRefreshListener.downloadImageEnd();
            }
        });
    }

    /**
     * Applies the callback to each listener whose soft reference has not been cleared. Cleared
     * entries stay in the map, and an empty map returns at once.
     */
    private void dealRefreshListener(SimpleCallback<AdRefreshListener> simpleCallback) {
        if (refreshListeners.size() == 0) {
            return;
        }
        for (Map.Entry<String, SoftReference<AdRefreshListener>> entry : refreshListeners.entrySet()) {
            AdRefreshListener adRefreshListener = entry.getValue().get();
            if (adRefreshListener != null) {
                simpleCallback.deal(adRefreshListener);
            }
        }
    }


    /**
     * 轮询重试
     */
    public static class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
        /**
         * retryCount is instance state, so one RetryWithDelay counts retries over its whole
         * lifetime, not per subscription.
         */
        private int retryCount;
        private final int maxRetries;
        private final int retryDelay;
        private final TimeUnit unit;

        public RetryWithDelay(int maxRetries, int retryDelay, TimeUnit unit) {
            this.maxRetries = maxRetries;
            this.retryDelay = retryDelay;
            this.unit = unit;
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> observable) {
            return observable
                    .flatMap(new Function<Throwable, Observable<?>>() {
                        @Override
                        public Observable<?> apply(Throwable throwable) {
                            // A negative maxRetries waits and retries after every error, and
                            // retryCount is never incremented.
                            if (maxRetries < 0) {
                                return Observable.timer(retryDelay, unit);
                            }
                            // Example: with maxRetries 3, errors one to three each wait retryDelay
                            // and resubscribe, and the fourth error is passed downstream
                            // unchanged.
                            if (++retryCount <= maxRetries) {
                                return Observable.timer(retryDelay, unit);
                            } else {
                                return Observable.error(throwable);
                            }
                        }
                    });
        }
    }
}
