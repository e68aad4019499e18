package com.ralsadex.tcast.mediashare;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a local-media page current: each resume asks the page to scan the phone's media again,
 * and while it is watched a change of the phone's media store reports the changed entries (their
 * addresses) to the page. With folders given, only changes under them are reported.
 */
public class AutoRefreshMediaData {

    public interface AutoRefreshListener {
        void onDataRefresh(ArrayList<String> infoList);

        void onDataScan();
    }

    private final Context mContext;
    private final AutoRefreshListener mListener;
    private final List<String> mFolders;
    private ContentObserver mObserver;

    public AutoRefreshMediaData(Context context, AutoRefreshListener listener, List<String> folders) {
        mContext = context.getApplicationContext();
        mListener = listener;
        mFolders = folders;
    }

    public void onResume() {
        if (mObserver == null) {
            mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    String changed = uri == null ? "" : uri.toString();
                    if (mFolders == null || matches(changed)) {
                        ArrayList<String> infoList = new ArrayList<>();
                        infoList.add(changed);
                        mListener.onDataRefresh(infoList);
                    }
                }
            };
            mContext.getContentResolver().registerContentObserver(MediaStore.Files.getContentUri("external"), true, mObserver);
        }
        mListener.onDataScan();
    }

    public void onPause() {
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }

    private boolean matches(String changed) {
        String path = changed;
        if (!changed.isEmpty()) {
            try (Cursor cursor = mContext.getContentResolver().query(Uri.parse(changed),
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    path = cursor.getString(0);
                }
            }
        }
        for (String folder : mFolders) {
            if (path.contains(folder)) {
                return true;
            }
        }
        return false;
    }
}
