package com.ralsadex.ff.componment.frame.common.ui.loading;

import android.content.Context;
import android.view.View;

/**
 * Loading / empty / error views of a page, made by one app-wide Adapter (set with initDefault).
 */
public class CustomLoading {

    private static volatile Adapter sDefaultAdapter;

    private CustomLoading() {
    }

    /** Makes the view for a status; convertView is the view made for the previous one. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    public static void initDefault(Adapter adapter) {
        sDefaultAdapter = adapter;
    }

    /** One page's loading state: its context and the data shown with a status. */
    public static class Holder {
        private final Context mContext;
        private final Object mData;

        Holder(Context context, Object data) {
            mContext = context;
            mData = data;
        }

        public Context getContext() {
            return mContext;
        }

        public Object getData() {
            return mData;
        }
    }
}
