package com.ralsadex.libad.utils;

import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.model.AdGroupInfoEntity;
import com.ralsadex.libad.model.AdRequestBean;
import com.ralsadex.networkapi.download.DownloadApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The ad library's constants and small helpers: the ad groups the app asks for, the in-memory
 * group index, the day bounds that play counts use, and where ad files are downloaded.
 */
public final class AdConst {

    /** The ad groups (positions) that the app shows. */
    private static final String[] AD_GROUPS = {
            "OPEN_SCREEN_ADVERTISING", "APP_SHOP_FIRST_POPUP", "MEMBER_TAB_BANNER"
    };

    /** Group code to its group info; a looked-up miss is kept as a null entry. */
    public static final Map<String, AdGroupInfoEntity> groupIndexes = new NullableMap<>();

    private static final Random RANDOM = new Random();

    private AdConst() {
    }

    public static List<AdRequestBean> getADRequestList() {
        List<AdRequestBean> list = new ArrayList<>();
        for (String code : AD_GROUPS) {
            list.add(new AdRequestBean(code));
        }
        return list;
    }

    /** A whole number from min to max, both included. */
    public static int getRandomNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static long getTodayStartTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(AdTimeUtils.getCurrentTime(AdBuilder.getInstance().getAppContext()));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getTodayEndTime() {
        return getTodayStartTime() + 24L * 60 * 60 * 1000 - 1;
    }

    public static String getDownloadRootPath() {
        File dir = AdBuilder.getInstance().getAppContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = AdBuilder.getInstance().getAppContext().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** The file that an ad image of this url is downloaded to. */
    public static String getDownloadPath(String url) {
        return DownloadApi.getDownloadFilePath(getDownloadRootPath(), "ad", url);
    }

    /** A concurrent map that also keeps null values (as "looked up, none"). */
    private static final class NullableMap<K, V> extends java.util.HashMap<K, V> {
        @Override
        public synchronized V put(K key, V value) {
            return super.put(key, value);
        }

        @Override
        public synchronized V get(Object key) {
            return super.get(key);
        }
    }
}
