/*
 * Saves a MAC address string under "MacAddress" in the private "connectInfo" preferences file,
 * logging it first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MacAddressStore {
  private Context context;

  public MacAddressStore(Context context) {
    this.context = context;
  }

  public void saveMacAddress(String mac) {
    Log.i("SaveUtil", "saveTVMacAddress mac = " + mac);
    SharedPreferences.Editor edit =
        context.getSharedPreferences("connectInfo", Context.MODE_PRIVATE).edit();
    // apply() persists asynchronously, so this returns before the value reaches disk.
    edit.putString("MacAddress", mac).apply();
  }
}
