/*
 * Loads a remote script: on a background thread it asks the server for a config keyed by the app's
 * version code, downloads the text at the returned URL, decodes it, and keeps both the decoded
 * script and the config's version. Success or failure is reported through markLoaded or markFailed
 * from DataLoader. The getters call checkReady before reading the fields that the loading thread
 * writes.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class AllNetConfig extends DataLoader {
    private final String tag = "AllNetConfig";
    private Context context;
    private String content;
    private String version;

    public AllNetConfig(Context context) {
        this.context = context;
    }

    /**
     * 获取解码后的脚本内容
     * @return 脚本内容
     */
    public String getContent() {
        checkReady();
        return content;
    }

    public String getVersion() {
        checkReady();
        return version;
    }

    public String getScriptHtml() {
        checkReady();
        // If content is null here, string concatenation puts the text null between the tags.
        return "<script>\n" + content + "\n</script>";
    }

    @Override
    protected void doLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared first so that a failed reload keeps no version from an earlier success.
                version = null;
                ResolveConfigResponse response = fetchRemoteConfig();
                // Only errorcode "0" counts as success. A null response, as when the package
                // lookup fails, or any other code such as "1" marks failure without downloading
                // anything.
                if (response == null || !"0".equals(response.getErrorcode())) {
                    markFailed();
                } else {
                    boolean result = fetchAndDecode(response.getUrl());
                    if (result) {
                        // The version is set only after decoding succeeds, just before markLoaded.
                        version = response.getVersion();
                        markLoaded();
                    } else {
                        markFailed();
                    }
                }
            }
        }).start();
    }

    private boolean fetchAndDecode(String url) {
        // An empty or null URL fails without any network call.
        if (!TextUtils.isEmpty(url)) {
            String content = RequestUtil.getInstance().downloadText(url);
            return decodeAndStore(content);
        }
        return false;
    }

    /**
     * 向服务器查询最新的站点配置
     *
     * @return {@link ResolveConfigResponse}
     */
    private ResolveConfigResponse fetchRemoteConfig() {
        ResolveConfigResponse response = null;
        try {
            // 获取版本号
            String pkgName = context.getPackageName();
            // The installed package's versionCode is the only value passed to fetchNetConfig; a
            // NameNotFoundException leaves the response null.
            int versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
            response = RequestUtil.getInstance().fetchNetConfig(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return response;
    }

    private boolean decodeAndStore(String content1) {
        Log.i(tag, "decode content = " + content1);
        if (content1 != null) {
            ContentDecoder decoder = new ContentDecoder();
            // The key must be set on the decoder before decode. Content is overwritten even when
            // the result is empty, so a failed decode replaces earlier content.
            decoder.setKey("ABCDEFGHIJKLMNOP");
            content = decoder.decode(content1);
            if (!TextUtils.isEmpty(content)) {
                return true;
            }
        }
        return false;
    }
}
