package com.ralsadex.bmcomm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.ralsadex.bmcomm.model.ShareIntegralRepository;

import java.util.HashSet;
import java.util.Set;

/**
 * Share reports: sent at once; those that could not be sent are kept (source and manner) and sent
 * again at the next check while the network is up.
 */
public final class ShareReportUtils {
    private static final String SP = "share_report";
    private static final String KEY = "pending";

    private ShareReportUtils() {
    }

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static synchronized void saveShareReport(String source, int manner) {
        Set<String> pending = new HashSet<>(sp().getStringSet(KEY, new HashSet<>()));
        pending.add(manner + ":" + source);
        sp().edit().putStringSet(KEY, pending).apply();
    }

    /** Reports a share (its source and manner, the scene it went to); kept when the report fails. */
    public static void shareReport(LifecycleOwner owner, String source, int manner) {
        new ShareIntegralRepository(owner).uploadShareIntegral(source, manner);
    }

    /** Sends the kept reports again (each one that fails is kept anew). */
    public static void checkShareReport(LifecycleOwner owner) {
        Set<String> pending;
        synchronized (ShareReportUtils.class) {
            pending = sp().getStringSet(KEY, new HashSet<>());
            if (pending.isEmpty() || !NetworkUtils.isConnected()) {
                return;
            }
            sp().edit().remove(KEY).apply();
        }
        ShareIntegralRepository repository = new ShareIntegralRepository(owner);
        for (String item : pending) {
            int colon = item.indexOf(':');
            repository.uploadShareIntegral(item.substring(colon + 1), Integer.parseInt(item.substring(0, colon)));
        }
    }
}
