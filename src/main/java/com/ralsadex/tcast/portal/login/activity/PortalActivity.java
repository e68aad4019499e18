/*
 * Hosts a web page in a SimpleWebViewFragment and relays activity events to the page's JavaScript.
 * onCreate injects the routed url and businessId. On first creation it builds the fragment with
 * two script objects; on recreation it finds the restored fragment instead. Each resume calls the
 * page's TCastTEnter(), and each back press asks TCastMethodOnBack() first before falling back to
 * web history or finishing. Activity results and teardown are passed to UmengOAuth.
 */
package com.ralsadex.tcast.portal.login.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.webview.fragment.SimpleWebViewFragment;
import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.base.utils.PayJSObject;
import com.ralsadex.tcast.portal.base.utils.UmengOAuth;
import com.ralsadex.tcast.portal.base.utils.UserJSObject;
import com.ralsadex.tcast.portal.databinding.PortalActivityLoginBinding;

import java.util.HashMap;

public class PortalActivity extends BaseActivity {
    private static final String TAG = PortalActivity.class.getSimpleName();

    PortalActivityLoginBinding mBinding;
    SimpleWebViewFragment mFragment;

    String url;
    String businessId;

    private static final String JS_PRIFIX = "javascript:";
    private static final String JS_TCAST_METHOD_ON_BACK = "TCastMethodOnBack";
    private static final String JS_T_CAST_T_ENTER = "TCastTEnter";
    private static final String PARENTHESES_LEFT = "(";
    private static final String PARENTHESES_RIGHT = ")";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before url and businessId are read below; otherwise the fragment
        // would be built with null values.
        ARouter.getInstance().inject(this);
        mBinding = PortalActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, 0);

		// On recreation the FragmentManager has already restored the fragment, so adding a new one
		// would stack a duplicate in the container.
		if (savedInstanceState == null) {
			final HashMap<String, Object> objectHashMap = new HashMap<>();
			// The page reaches these objects under the script names TCastMethod and TCastPay; the
			// user object carries businessId.
			objectHashMap.put("TCastMethod", new UserJSObject(businessId));
			objectHashMap.put("TCastPay", new PayJSObject());
			mFragment = SimpleWebViewFragment.get(url, objectHashMap);
			getSupportFragmentManager().beginTransaction().add(R.id.container,
                    mFragment).commitAllowingStateLoss();
		} else {
			// Re-links mFragment to the restored fragment so that onResume and the back handling
			// keep working after recreation.
			mFragment = (SimpleWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFragment != null) {
            // Builds the string "javascript:TCastTEnter()" and runs it on every resume, including
            // the first.
            mFragment.getWebView().evaluateJavascript(JS_PRIFIX.concat(JS_T_CAST_T_ENTER)
                    .concat(PARENTHESES_LEFT).concat(PARENTHESES_RIGHT), null);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded so that an OAuth flow started through UmengOAuth can
        // complete.
        UmengOAuth.get().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengOAuth.get().release(this);
    }

    private void handleBack() {
        if (mFragment != null) {
            // The page returns its result asynchronously. The value is parsed to an int with -1 as
            // the fallback: "1" means the page handled the back press, and anything else, for
            // example "null" parsed to -1, triggers autoBack.
            mFragment.getWebView().evaluateJavascript(JS_PRIFIX.concat(JS_TCAST_METHOD_ON_BACK).concat(PARENTHESES_LEFT).concat
                    (PARENTHESES_RIGHT), value -> {
                if (1 != StringUtils.toInt(value, -1)) {
                    autoBack();
                }
            });
        }
    }

    private void autoBack() {
        // Web history is unwound one page at a time, and the activity finishes only when no
        // history is left.
        if (mFragment.getWebView().canGoBack()) {
            mFragment.getWebView().goBack();
        } else {
            finish();
        }
    }
}
