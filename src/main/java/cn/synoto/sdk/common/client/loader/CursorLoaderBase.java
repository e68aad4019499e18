package cn.synoto.sdk.common.client.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * A loader of one server call (written for this project from its caller, the customer-service
 * page's loader): it runs loadInBackground once it is started and keeps the result for a restart.
 */
@SuppressWarnings("rawtypes")
public abstract class CursorLoaderBase extends AsyncTaskLoader {

    private Object result;

    public CursorLoaderBase(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (result != null && !takeContentChanged()) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverResult(Object data) {
        result = data;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        cancelLoad();
        result = null;
    }
}
