/*
 * Builds one ARouter navigation in two stages: build resolves a path through TclRouterMap and
 * creates the ARouter Postcard, then the with methods collect extras in a local Bundle and flags
 * in an int. Each navigation overload hands the bundle, the optional fromMainPage and
 * fromChildPage names and the flags to that Postcard only at launch time, then delegates to
 * ARouter. build must run before any navigation call, because postcard is assigned only there.
 * TclRouter.from returns an instance with source names set but no postcard, so callers chain build
 * after it.
 */
package com.ralsadex.bmcomm.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.bmcomm.BuildConfig;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @FileName: com.ralsadex.bmcomm.router.TclPostcard
 * @Description: <p> 封装跳转</>
 */
public class TclPostcard {

    /**
     * -1 means unset: the ARouter postcard then keeps its own default (0, no flags). addFlags ORs
     * into it, and while it is still -1 addFlags sets it to the given flags.
     */
    private int flags = -1;
    /**
     * Extras collected by the withX methods. with(Bundle) replaces them wholesale, and they are
     * attached to the postcard only when navigation runs.
     */
    private Bundle mBundle = new Bundle();
    private Postcard postcard;
    /**
     * Source page names set by from. Each is sent as a String extra only when non-null.
     */
    private String fromMainPage;
    private String fromChildPage;

    /**
     * Only stores the names; navigation applies them later. TclRouter.from calls this before the
     * caller chains build.
     */
    public void from(String fromMainPage, String fromChildPage) {
        this.fromMainPage = fromMainPage;
        this.fromChildPage = fromChildPage;
    }

    /**
     * 新增对外接口，围绕ARouter，维持一定的隔离性
     * <p>
     * 根据path构造跳转入参
     */
    public TclPostcard build(String path) {
        // Old paths are rewritten first, for example "/cart/detail" becomes "/bmcart/cart"; paths
        // not in the table pass through as given.
        path = TclRouterMap.convertPath(path);
        postcard = ARouter.getInstance().build(path);
        return this;
    }


    /**
     * The shorter overloads pass null down for the missing context and callback, and all of them
     * end in the three-argument version.
     */
    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    public Object navigation(Context context, NavigationCallback callback) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i("TclRouter", "navigation: "+postcard.toString());
        }
        // The bundle is attached first and the source names are added after it. So a caller extra
        // stored under "fromMainPage" or "fromChildPage" is overwritten whenever from supplied a
        // non-null value for that key.
        postcard.with(mBundle);
        if (fromMainPage != null) {
            postcard.withString("fromMainPage", fromMainPage);
        }
        if (fromChildPage != null) {
            postcard.withString("fromChildPage", fromChildPage);
        }
        if (flags != -1) {
            postcard.withFlags(flags);
        }
        // Returns whatever ARouter's navigation returns for this route, with context and callback
        // passed through untouched.
        return postcard.navigation(context, callback);
    }

    public void navigation(Activity mContext, int requestCode) {
        navigation(mContext, requestCode, null);
    }

    /**
     * Runs the same assembly steps as the Context overload, but launches with a request code so
     * the calling Activity can receive a result; it returns nothing.
     */
    public void navigation(Activity mContext, int requestCode, NavigationCallback callback) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i("TclRouter", "navigation: "+ postcard.toString());
        }
        postcard.with(mBundle);
        if (fromMainPage != null) {
            postcard.withString("fromMainPage", fromMainPage);
        }
        if (fromChildPage != null) {
            postcard.withString("fromChildPage", fromChildPage);
        }

        if (flags != -1) {
            postcard.withFlags(flags);
        }
        postcard.navigation(mContext, requestCode, callback);
    }

    /**
     * Set bundle
     *
     * @param bundle params
     * @return this
     */
    public TclPostcard with(Bundle bundle) {
        // A null bundle is ignored. A non-null one replaces the collected extras, so values from
        // earlier withX calls are lost, and later withX calls write into the caller's own bundle
        // object.
        if (null != bundle) {
            this.mBundle = bundle;
        }
        return this;
    }

    /**
     * Set String params.
     */
    public TclPostcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    /**
     * Set flags.
     */
    public TclPostcard withFlags(int flags) {
        // Replaces any flags set so far, including those from addFlags; passing -1 makes them
        // unset again.
        this.flags = flags;
        return this;
    }

    /**
     * Add flags.
     */
    public TclPostcard addFlags(int flags) {
        // Combines with the current value instead of replacing it. The unset default -1 is
        // replaced rather than combined.
        if (this.flags == -1) {
            this.flags = flags;
        } else {
            // Example: with flags at 4, addFlags(2) gives 4 | 2 = 6, and a further addFlags(4)
            // leaves it at 6.
            this.flags |= flags;
        }
        return this;
    }

    /**
     * Set boolean params.
     */
    public TclPostcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    /**
     * Set short params.
     */
    public TclPostcard withShort(String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    /**
     * Set int params.
     */
    public TclPostcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    /**
     * Set long params.
     */
    public TclPostcard withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    /**
     * Set double params.
     */
    public TclPostcard withDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    /**
     * Set byte params.
     */
    public TclPostcard withByte(String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    /**
     * Set char params.
     */
    public TclPostcard withChar(String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }

    /**
     * Set float params.
     */
    public TclPostcard withFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    /**
     * Set CharSequence params.
     */
    public TclPostcard withCharSequence(String key, CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }

    /**
     * Set Parcelable params.
     */
    public TclPostcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    /**
     * Set Parcelable array params.
     */
    public TclPostcard withParcelableArray(String key, Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        return this;
    }

    /**
     * Set Parcelable ArrayList params.
     */
    public TclPostcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * Set SparseArray params.
     */
    public TclPostcard withSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        mBundle.putSparseParcelableArray(key, value);
        return this;
    }

    /**
     * Set ArrayList<Integer> params.
     */
    public TclPostcard withIntegerArrayList(String key, ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        return this;
    }

    /**
     * Set ArrayList<String> params.
     */
    public TclPostcard withStringArrayList(String key, ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    /**
     * Set ArrayList<CharSequence> params.
     */
    public TclPostcard withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    /**
     * Set Serializable params.
     */
    public TclPostcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    /**
     * Set byte array params.
     */
    public TclPostcard withByteArray(String key, byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    /**
     * Set short array params.
     */
    public TclPostcard withShortArray(String key, short[] value) {
        mBundle.putShortArray(key, value);
        return this;
    }

    /**
     * Set char array params.
     */
    public TclPostcard withCharArray(String key, char[] value) {
        mBundle.putCharArray(key, value);
        return this;
    }

    /**
     * Set float array params.
     */
    public TclPostcard withFloatArray(String key, float[] value) {
        mBundle.putFloatArray(key, value);
        return this;
    }

    /**
     * Set CharSequence array params.
     */
    public TclPostcard withCharSequenceArray(String key, CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        return this;
    }

    /**
     * Set Bundle params.
     */
    public TclPostcard withBundle(String key, Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }

    /**
     * Set object params.
     */
    public TclPostcard withObject(String key, Object value) {
        // Looks the serializer up from ARouter on every call, and needs a SerializationService
        // implementation registered with ARouter. The value travels as a JSON String extra, so the
        // receiving page gets a String to deserialize, not the object.
        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
        mBundle.putString(key, serializationService.object2Json(value));
        return this;
    }
}
