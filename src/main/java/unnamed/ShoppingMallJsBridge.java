package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ralsadex.tcast.allnet.shoppingmall.ShoppingMallWebActivity;
import com.ralsadex.tcast.allnet.shoppingmall.ShoppingMallWebFragment;

public class ShoppingMallJsBridge {

    private Context context;

    public ShoppingMallJsBridge(Context context) {
        this.context = context;
    }

    // Only a mall page opens, as the new page hands it the user and pay bridges.
    @JavascriptInterface
    public void navigateTo(String url) {
        if (context != null && ShoppingMallWebFragment.isMallUrl(url)) {
            ShoppingMallWebActivity.startNewInstance(context, url);
        }
    }

}
