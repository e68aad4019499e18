/*
 * Restarts the app's screens. It finishes the tracked activities and lets the application reset
 * itself, then opens WelcomeActivity from the given context.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.middleware.tcast.base.ActivityList;

public class RestartUtil {
	public static void restart(Context context) {
		// Runs first so the old activities are gone before the welcome screen starts.
		ActivityList.getInstance().finishAllActivity();
		TCastApplication.getInstance().restart();
		Intent i = new Intent();
		i.setClass(context, WelcomeActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}
}
