/*
 * Saves device connection details (IP, name, type, Bluetooth MAC) in the private SharedPreferences
 * file "connectInfo", and reads back only the IP. Each call reopens that file through the stored
 * Context. Every setter returns true, and apply() writes to disk asynchronously. getDeviceIp
 * returns null when no IP has been saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ConnectInfoStore {
	Context context=null;
	
	public ConnectInfoStore(Context context){
		this.context=context;
	}
		
	public String getDeviceIp(){
		SharedPreferences prefs=this.context.getSharedPreferences("connectInfo", this.context.MODE_PRIVATE);
		return prefs.getString("DeviceIp", null);
	}
	public boolean setDeviceIp(String ip){
		SharedPreferences prefs=this.context.getSharedPreferences("connectInfo", this.context.MODE_PRIVATE);
		prefs.edit().putString("DeviceIp", ip).apply();
		return true;
	}
	public boolean setDeviceName(String name){
		SharedPreferences prefs=this.context.getSharedPreferences("connectInfo", this.context.MODE_PRIVATE);
		// Stored under the key "DeveName", which any reader must use exactly as spelled.
		prefs.edit().putString("DeveName", name).apply();
		return true;
	}
	public boolean setDeviceType(int type){
		SharedPreferences prefs=this.context.getSharedPreferences("connectInfo", this.context.MODE_PRIVATE);
		prefs.edit().putInt("DeviceType", type).apply();
		return true;
	}
	public boolean setBluetoothMac(String bluetoothMac) {
		SharedPreferences prefs=this.context.getSharedPreferences("connectInfo", this.context.MODE_PRIVATE);
		prefs.edit().putString("bluetoothMac", bluetoothMac).apply();
		return true;
	}
}
