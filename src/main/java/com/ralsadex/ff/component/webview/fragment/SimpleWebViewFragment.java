/*
 * Shows a TWebView in a fragment. The url from its arguments is loaded on the first
 * onFragmentVisible after each onCreateView. Each BaseJSObject in map is registered as a
 * JavaScript interface while the fragment is visible and removed while it is invisible. Page
 * events go to the optional listener set through setPageListener. File-chooser requests that
 * listener does not claim open a system chooser offering an image picker plus a camera capture
 * into the DCIM path, and the outcome reaches the pending web view callback through
 * callOnFileChoose.
 */
package com.ralsadex.ff.component.webview.fragment;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.rxresult.RxResult;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ObjectUtils;
import com.ralsadex.ff.component.utils.common.PathUtils;
import com.ralsadex.ff.component.utils.common.UriUtils;
import com.ralsadex.ff.component.webview.core.BaseJSObject;
import com.ralsadex.ff.component.webview.core.TWebView;
import com.ralsadex.ff.component.webview.core.TWebViewImpl;
import com.ralsadex.ff.component.webview.databinding.WebviewFragmentSimpleWebviewBinding;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleWebViewFragment extends BaseFragment {
    private static final String TAG = SimpleWebViewFragment.class.getSimpleName();

    /**
     * Bundle keys shared by get(), onCreate and the generated injector, which spells them as
     * literals, so renaming one breaks the others.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_MAP = "map";
    @Autowired(name = KEY_URL)
    String url;
    /**
     * Keys become JavaScript interface names, and each value must be a BaseJSObject because
     * onFragmentVisible and onFragmentInvisible cast it.
     */
    @Autowired(name = KEY_MAP)
    HashMap<String, Object> map;

    public static SimpleWebViewFragment get(String url, HashMap<String, Object> map) {
        SimpleWebViewFragment fragment = new SimpleWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putSerializable(KEY_MAP, map);
        fragment.setArguments(bundle);
        return fragment;
    }

    WebviewFragmentSimpleWebviewBinding mBinding;
    TWebView webView;
    /**
     * Pending single-Uri callback from openFileChooser; the Uri[] form from onShowFileChooser
     * lives in mFilePathCallbacks, and callOnFileChoose answers and clears whichever is set.
     */
    private ValueCallback<Uri> mFilePathCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing url key falls back to "about:blank"; a missing map key leaves map null.
            url = getArguments().getString(KEY_URL, "about:blank");
            map = (HashMap<String, Object>) getArguments().getSerializable(KEY_MAP);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = WebviewFragmentSimpleWebviewBinding.inflate(getLayoutInflater());
        // Going through createWebView lets a subclass that overrides it supply the TWebView used
        // by every method below.
        webView = createWebView();
        isFirstTime = true;
        // Each callback reads mListenerDelegate at call time, so setPageListener may be called
        // before or after this.
        webView.setOnPageListener(new TWebView.OnPageListener() {
            @Override
            public void onPageLoadStart() {
                if (mListenerDelegate != null) {
                    mListenerDelegate.onPageLoadStart();
                }
            }

            @Override
            public void onPageLoadComplete() {
                if (mListenerDelegate != null) {
                    mListenerDelegate.onPageLoadComplete();
                }
            }

            @Override
            public void onReceivedSslError(SslErrorHandler sslErrorHandler, SslError sslError) {
                if (mListenerDelegate != null) {
                    mListenerDelegate.onReceivedSslError(sslErrorHandler, sslError);
                }
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                if (mListenerDelegate != null) {
                    mListenerDelegate.onReceivedError(errorCode, description, failingUrl);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A delegate returning true takes over the request; otherwise the callback is
                // stored and the fragment's own chooser opens, and true is returned either way.
                if (mListenerDelegate != null && mListenerDelegate.onShowFileChooser(webView, valueCallback, fileChooserParams)) {
                    return true;
                }
                mFilePathCallbacks = valueCallback;
                startChooseActivity();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Here the delegate is only notified: this form returns nothing, so the fragment
                // opens its chooser whatever the delegate does.
                if (mListenerDelegate != null) {
                    mListenerDelegate.openFileChooser(valueCallback, acceptType, capture);
                }
                mFilePathCallback = valueCallback;
                startChooseActivity();
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                if (mListenerDelegate != null) {
                    return mListenerDelegate.shouldOverrideUrlLoading(url);
                }
                return false;
            }
        });
        // Only the inner WebView is added and nothing is loaded yet; loading waits for
        // onFragmentVisible.
        mBinding.container.addView(webView.getWebView());
        LogUtils.d(TAG, String.format("start load url=%s", url));
        return mBinding.getRoot();
    }

    @Override
    public void onFragmentVisible() {
        // Runs on every visible transition: each entry is cast to BaseJSObject, attached to the
        // activity and web view, then registered under its key.
        if (!ObjectUtils.isEmpty(map) && webView != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                BaseJSObject object = (BaseJSObject) entry.getValue();
                object.attach(getActivity(), webView);
                webView.getWebView().addJavascriptInterface(object, entry.getKey());
            }
        }
        // webView is null before onCreateView; clearing isFirstTime keeps later visibility changes
        // from reloading the page.
        if (isFirstTime && webView != null) {
            isFirstTime = false;
            webView.getWebView().loadUrl(url);
        }
        super.onFragmentVisible();
    }

    @Override
    public void onFragmentInvisible() {
        // Undoes onFragmentVisible per entry, removing the interface by name before detaching its
        // object.
        if (!ObjectUtils.isEmpty(map) && webView != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                webView.getWebView().removeJavascriptInterface(entry.getKey());
                BaseJSObject object = (BaseJSObject) entry.getValue();
                object.detach();
            }
        }
        super.onFragmentInvisible();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Photo target, set only when a camera app exists; the branch for an OK result without
     * isAvailable scans it and clears it once the scan answers.
     */
    private File mTakePhotoFile;

    private void startChooseActivity() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only when some activity handles image capture is a DCIM file named and passed as
        // EXTRA_OUTPUT; the camera intent is offered in the chooser either way.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            mTakePhotoFile = createFile(new File(PathUtils.getExternalDcimPath()), "IMG_", ".jpg");
            Uri photoUri = UriUtils.file2Uri(mTakePhotoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("image/*");

        Intent intent = new Intent(Intent.ACTION_CHOOSER);
        intent.putExtra(Intent.EXTRA_INTENT, contentIntent);
        intent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});

        RxResult rxResult = new RxResult(getChildFragmentManager());


        rxResult.startForResult(intent).subscribe(result -> {
            Uri[] results = null;
            // isOK with isAvailable: the data string becomes a one-element array, or null when
            // absent. isOK without it: the camera photo is media-scanned and the scanned Uri
            // delivered, or only a warning is logged when no photo file was set. isCanceled: null
            // is delivered.
            if (result.isOK()) {
                if (result.isAvailable()) {
                    String dataString = result.data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                    callOnFileChoose(results);
                } else{
                    if(mTakePhotoFile != null) {
                        // The scan callback is posted to the main looper before answering the web
                        // view callback and resetting mTakePhotoFile.
                        MediaScannerConnection.scanFile(
                                getActivity(),
                                new String[]{mTakePhotoFile.getAbsolutePath()},
                                null,
                                (String path, Uri uri) -> new Handler(Looper.getMainLooper()).post(() -> {
                                    callOnFileChoose(new Uri[]{uri});
                                    mTakePhotoFile = null;// do not forget reset the photo path!
                                }));
                    }
                    else{
                        LogUtils.w("cannot scan image file because photo path is null!");
                    }
                }
            }
            else if(result.isCanceled())
            {
                callOnFileChoose(null);
            }
        });
    }

    /**
     * Answers whichever callback is pending, then nulls it so each is answered once; for example,
     * a one-element array {u} goes whole to mFilePathCallbacks and as u to mFilePathCallback.
     */
    private void callOnFileChoose(Uri[] uris){
        if(mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue(uris);
            mFilePathCallbacks = null;
        }
        if(mFilePathCallback != null)
        {
            // uris from startChooseActivity is either null or holds exactly one element, so
            // uris[0] is that element.
            mFilePathCallback.onReceiveValue((uris == null) ? null : uris[0]);
            mFilePathCallback = null;
        }
    }

    /**
     * Creates dir when missing but not the file itself; the name is prefix, a second-resolution
     * timestamp and suffix, like IMG_yyyyMMdd_HHmmss.jpg, so two calls within one second give the
     * same name.
     */
    private File createFile(File dir, String prefix, String suffix) {
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String fileName = prefix + dateFormat.format(new Date(System.currentTimeMillis())) + suffix;
        return new File(dir, fileName);
    }

    /**
     * Optional receiver of page events and file-chooser requests; when null the fragment handles
     * choosing itself and the other events go nowhere.
     */
    TWebView.OnPageListener mListenerDelegate;

    public void setPageListener(TWebView.OnPageListener listener) {
        this.mListenerDelegate = listener;
    }

    public TWebView createWebView() {
        return new TWebViewImpl(getActivity());
    }

    private ValueCallback<Uri[]> mFilePathCallbacks;
    /**
     * Cleared on the first onFragmentVisible that has a webView. This makes loadUrl run only once
     * per web view created in onCreateView.
     */
    boolean isFirstTime = true;

    /**
     * Valid only after onCreateView has set webView; before that this throws NullPointerException.
     */
    public WebView getWebView() {
        return webView.getWebView();
    }
}
