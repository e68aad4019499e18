/*
 * A base Application that keeps a static reference to itself, owns an application-wide
 * ViewModelStore, and sets up shared services at startup. The instance and the store are set up in
 * attachBaseContext, which runs before onCreate, so anything used from onCreate onward can already
 * reach them. onCreate then initialises the utility library, registers the LoadSir state
 * callbacks, and loads a custom typeface. Subclasses share ViewModels through
 * getAppViewModelProvider, which scopes them to the whole process.
 */
package com.ralsadex.bmbase.frame;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.bmbase.loadsir.EmptyCallback;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmbase.loadsir.LoadingCallback;

public abstract class BaseApplication extends Application implements ViewModelStoreOwner {

    /**
     * Set in attachBaseContext. getInstance returns null before then.
     */
    private static BaseApplication app;

    public static BaseApplication getInstance() {
        return app;
    }

    private ViewModelStore mAppViewModelStore;
    private ViewModelProvider appViewModelProvider;

    /**
     * Created when the class is initialised. The no-argument Handler binds to the Looper of the
     * thread that runs that initialisation.
     */
    private static Handler sHandler = new Handler();

    public static Handler getHandler() {
        return sHandler;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        app = this;
        // Created here, not in onCreate, so getViewModelStore never returns null once the context
        // is attached.
        mAppViewModelStore = new ViewModelStore();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        initRxjava2Debug();
        initLoadSir();
        initTypeFace();
    }

    /**
     * Stays null if the asset fails to load, so readers must handle null.
     */
    public static Typeface typeFace;

    private void initTypeFace() {
        try {
            // A missing or bad font file throws here. The exception is caught, so startup goes on
            // without the typeface.
            typeFace = Typeface.createFromAsset(getAssets(), "fonts/TCLNumber-Medium.ttf");
        } catch (Exception e) {
            Log.e("BaseApplication", "init Typeface failed!");
        }
    }

    private void initRxjava2Debug() {
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    public ViewModelProvider getAppViewModelProvider() {
        // Built lazily on first call. It is then reused, so every caller shares ViewModels stored
        // in mAppViewModelStore.
        if (appViewModelProvider == null) {
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this);
            appViewModelProvider = new ViewModelProvider(this, factory);
        }
        return appViewModelProvider;
    }

    private void initLoadSir() {
        // Registers the four state pages by class. Views can only switch to a callback that has
        // been added here; ErrorTextCallback, for example, is not registered by this builder.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new HttpErrorCallback())
                .addCallback(new LoadingCallback())
                .commit();
    }

    public static boolean isDebugRuntime() {
        try {
            // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE. Any exception, such as getInstance still
            // being null, makes the method report false.
            if ((getInstance().getApplicationInfo().flags & 2) != 0)
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }
}
