package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ralsadex.tcast.allnet.shoppingmall.ShoppingMallWebActivity;

public class ShoppingMallJsBridge {

    private Context context;

    public ShoppingMallJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void navigateTo(String url) {
        if (context != null) {
            ShoppingMallWebActivity.startNewInstance(context, url);
        }
    }

}
