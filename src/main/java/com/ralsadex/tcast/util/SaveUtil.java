/*
 * Stores and reads back the TV's MAC address in the private SharedPreferences file "connectInfo"
 * under the key "MacAddress". The same file and key are used in both directions, so a saved value
 * is returned by the getter.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SaveUtil {
	private static final String TAG = "SaveUtil";
	private Context context;

	public SaveUtil(Context context) {
		this.context = context;
	}


	public void saveTVMacAddress(String mac) {
		Log.i(TAG, "saveTVMacAddress mac = " + mac);
		SharedPreferences userInfo = context.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread before returning.
		userInfo.edit().putString("MacAddress", mac).commit();
	}

	public String getTVMacAddress() {
		SharedPreferences userInfo = context.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
		// Returns null when no address has ever been saved.
		String deviceMac = userInfo.getString("MacAddress", null);
		Log.i(TAG, "getTVMacAddress mac = " + deviceMac);
		return deviceMac;
	}


}
