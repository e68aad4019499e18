/*
 * Fetches the image behind each ad entry in a two-phase reactive pipeline and writes the local
 * file path into the database. The bean-level downloadImage walks the config entities first and
 * the default entities second, sending each through the entity-level downloadImage, which yields a
 * three-slot array of rId, local path or null, and remote URL. Config rows are updated by rId and
 * default rows by remote URL. The caller finally receives the same bean it passed in, on the
 * Android main thread.
 */
package com.ralsadex.libad.net;

import com.ralsadex.libad.cache.AdImageCache;
import com.ralsadex.libad.db.AdConfigDao;
import com.ralsadex.libad.db.AdDefaultDao;
import com.ralsadex.libad.model.AdConfigEntity;
import com.ralsadex.libad.model.AdDbAllBean;
import com.ralsadex.libad.model.AdResourceEntity;
import com.ralsadex.libad.utils.AdConst;
import com.ralsadex.libad.utils.MD5Utils;
import com.ralsadex.networkapi.download.DownloadApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdImageRepository {

    private static final String TAG = "ADLog AdImageRepository";

    /**
     * 广告图片下载
     * 流程：
     * 1、优先从缓存移动图片，找不到则从服务器下载
     * 2、下载成功之后做md5验证，不匹配则删除文件
     * 3、先处理配置广告，再处理默认广告，得到本地路径后更新数据库
     */
    public static Observable<AdDbAllBean> downloadImage(final AdDbAllBean adDbAllBean) {
        // The Iterable reads the map's entry set only when the chain is subscribed, not when it is
        // built.
        return Observable.fromIterable(new Iterable<Map.Entry<String, AdConfigEntity>>() {
            @Override
            public Iterator<Map.Entry<String, AdConfigEntity>> iterator() {
                return adDbAllBean.getConfigEntities().entrySet().iterator();
            }
        }).flatMap(new Function<Map.Entry<String, AdConfigEntity>, Observable<String[]>>() {
            @Override
            public Observable<String[]> apply(Map.Entry<String, AdConfigEntity> stringAdConfigEntityEntry) throws Exception {
                return downloadImage(stringAdConfigEntityEntry.getValue());
            }
        }).doOnNext(new Consumer<String[]>() {
            @Override
            public void accept(String[] ss) throws Exception {
                // A null path means the image was neither found in the cache nor downloaded with a
                // matching MD5, so the stored row keeps its earlier path.
                if (ss[1] != null) {
                    AdConfigDao.getInstance().updateLocalPath(ss[1], ss[0]);
                }
            }
        }).toList().map(new Function<List<String[]>, Boolean>() {
            @Override
            public Boolean apply(List<String[]> strings) throws Exception {
                return true;
            }
        }).toObservable().flatMap(new Function<Boolean, Observable<Map.Entry<String, AdResourceEntity>>>() {
            @Override
            public Observable<Map.Entry<String, AdResourceEntity>> apply(Boolean aBoolean) throws Exception {
                return Observable.fromIterable(new Iterable<Map.Entry<String, AdResourceEntity>>() {
                    @Override
                    public Iterator<Map.Entry<String, AdResourceEntity>> iterator() {
                        return adDbAllBean.getDefaultEntities().entrySet().iterator();
                    }
                });
            }
        }).flatMap(new Function<Map.Entry<String, AdResourceEntity>, Observable<String[]>>() {
            @Override
            public Observable<String[]> apply(Map.Entry<String, AdResourceEntity> stringAdResourceEntityEntry) throws Exception {
                return downloadImage(stringAdResourceEntityEntry.getValue());
            }
        }).doOnNext(new Consumer<String[]>() {
            @Override
            public void accept(String[] ss) throws Exception {
                if (ss[1] != null) {
                    // Default rows are matched by slot 2, the remote URL, not by rId.
                    AdDefaultDao.getInstance().updateLocalPath(ss[1], ss[2]);
                }
            }
        }).toList()
                .map(new Function<List<String[]>, AdDbAllBean>() {
                    @Override
                    public AdDbAllBean apply(List<String[]> strings) throws Exception {
                        return adDbAllBean;
                    }
                }).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * rId 用来标识唯一的配置
     * localPath 后续查询使用
     * remoteUrl 用来更新使用，因为默认配置是没有唯一rid的
     */
    public static Observable<String[]> downloadImage(final AdResourceEntity adResourceEntity) {
        final String rId = adResourceEntity.getRId();
        final String remoteUrl = adResourceEntity.getImgUrl();
        final String fileMd5 = adResourceEntity.getFileMd5();
        return Observable.just(adResourceEntity).map(new Function<AdResourceEntity, String[]>() {
            @Override
            public String[] apply(AdResourceEntity adResourceEntity) {
                // Slot 0 is the rId, slot 1 the local path (null until found) and slot 2 the
                // remote URL; the doOnNext steps in the bean-level method index into this layout.
                String[] strings = new String[3];
                // A cached copy for the URL is moved into place first; a null return sends the
                // entry to the network download below.
                String imagePath = AdImageCache.getInstance().moveFromCache(remoteUrl);
                strings[0] = rId;
                strings[1] = imagePath;
                strings[2] = remoteUrl;
                return strings;
            }
        }).flatMap(new Function<String[], ObservableSource<String[]>>() {
            @Override
            public ObservableSource<String[]> apply(final String[] strings) {
                if (strings[1] == null) {
                    return DownloadApi.getDownloadObserverIgnoreError(AdConst.getDownloadRootPath(), "ad", remoteUrl).map(new Function<File, String[]>() {
                        @Override
                        public String[] apply(File file) {
                            // The path is kept only when the download is a usable file and its MD5
                            // equals fileMd5. A usable file with a wrong hash is deleted and slot
                            // 1 stays null. The array changed here is the same one the map step
                            // emitted.
                            if (DownloadApi.isCorrectFile(file)) {
                                if (MD5Utils.isMatched(file, fileMd5)) {
                                    strings[1] = file.getAbsolutePath();
                                } else {
                                    file.delete();
                                }
                            }
                            return strings;
                        }
                    });
                }
                // Cache hit: the array is emitted as it is, without touching the network.
                return Observable.just(strings);
            }
        });
    }

}
