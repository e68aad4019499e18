/*
 * Opens the connect screen right away when already connected. Otherwise it shows a connect tip
 * dialog from the shared dialog helper and opens the screen only after the user confirms.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ralsadex.tcast.connection.view.ConnectActivity;

public class ConnectLauncher {
  public static void navigateToConnect(Context context, boolean isConnected) {
    if (isConnected) {
      ConnectActivity.startConnectActivity(context);
    } else {
      // Both callbacks capture this same helper instance, so each one dismisses the dialog it
      // showed.
      final DialogHelper dialogHandler = DataSourceFactory.getManager();
      dialogHandler.showConnectTip(context, new DialogHelper.DialogActionListener() {
        @Override
        public void onNegativeClick(View view) {
          dialogHandler.dismiss();
        }

        @Override
        public void onPositiveClick(View view) {
          dialogHandler.dismiss();
          ConnectActivity.startConnectActivity(context);
        }
      });
    }
  }
}
