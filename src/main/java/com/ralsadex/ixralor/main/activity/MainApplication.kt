package com.ralsadex.ixralor.main.activity

import android.app.Application

/**
 * The Application that the whole chain extends ([com.ralsadex.ixralor.main.AppApplication]).
 * Its [onCreate] runs only after the user agreed, and only in the main process: AppApplication
 * decides both; the SDK and module initialisation of every generation starts here.
 */
open class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
