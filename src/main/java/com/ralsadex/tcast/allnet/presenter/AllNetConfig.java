/*
 * Loads a script and its settings from the server in two chained requests and keeps them for
 * callers. initAct first asks TranslateInfoApi for script info. On a good result it stores the
 * version and web template, downloads the script from the returned URL with GetJSApi, and decodes
 * it with AESUtil. A non-empty decoded script is stored and reported through initSuccess; an empty
 * one or any error reports initFail. Each getter calls the inherited checkInit before reading its
 * field, and the fields stay null until a load has set them.
 */
package com.ralsadex.tcast.allnet.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.tcast.allnet.presenter.data.api.GetJSApi;
import com.ralsadex.tcast.allnet.presenter.data.api.TranslateInfoApi;
import com.ralsadex.tcast.main.manager.BaseManager;
import com.ralsadex.tcast.util.FileUtils;

import io.reactivex.Flowable;

public class AllNetConfig extends BaseManager {
    private final String TAG = "AllNetConfig";
    private Context context;

    private String jsVersion;
    private String allnetJS;
    private String webTemplate;


    public AllNetConfig(Context context){
        this.context = context;
    }

    public String getAllnetJS() {
        checkInit();
        return allnetJS;
    }

    public String getJsVersion() {
        checkInit();
        return jsVersion;
    }

    public String getWebTemplate() {
        checkInit();
        return webTemplate;
    }

    /**
     * Wraps the decoded script in a script element so it can be put into HTML; if allnetJS is
     * still null, StringBuilder writes the text "null" between the tags.
     */
    public String getFrameJS() {
        checkInit();
        StringBuilder builder = new StringBuilder();
        builder.append("<script>\n").append(allnetJS).append("\n</script>");
        return builder.toString();
    }

    @Override
    protected void initAct() {
        ApiExecutor.of(new TranslateInfoApi().build()
                .flatMap(jsData -> {
                    // On a failed result no download is made: the empty string passes through the
                    // map step undecoded and makes the subscriber call initFail.
                    if (jsData.resultOk()) {
                        // Version and template are kept even if the later download or decode
                        // fails.
                        jsVersion = jsData.getVersion();
                        webTemplate = jsData.getWebTemplate();
                        return new GetJSApi(jsData.getUrl()).build();
                    }
                    return Flowable.just("");
                }).map(s -> {
                    // An empty string is returned as is, so it still signals failure to the
                    // subscriber.
                    if (TextUtils.isEmpty(s)) {
                        return s;
                    }
                    AESUtil util = new AESUtil();
                    util.setKeyStr("ABCDEFGHIJKLMNOP");
                    return util.decode(s);
                }))
                .subscribe(allneJS -> {
                    if(TextUtils.isEmpty(allneJS)){
                        initFail();
                    } else {
                        allnetJS = allneJS;
                        initSuccess();
                    }
                }, e -> initFail());
    }


    /**
     * Reads import.js from assets and decodes it the same way as the downloaded script; it returns
     * "" when the asset content is null.
     */
    private String getTestJS() {
        String fileContent = FileUtils.getAssetsFileContent(context, "import.js");
        AESUtil aesUtil = new AESUtil();
        aesUtil.setKeyStr("ABCDEFGHIJKLMNOP");
        if (fileContent != null) {
            return aesUtil.decode(fileContent);
        }
        return "";
    }



}
