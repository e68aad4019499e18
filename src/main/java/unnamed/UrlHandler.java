/*
 * Maps deep-link URIs to app screens. handleUri wraps handleIntent, which reads the type query
 * parameter, dispatches to the opener for that type and returns whether the link was handled. Each
 * opener checks its required query parameters and returns false if one is empty. After dispatch, a
 * handled link, or any link with the tclapp or tcltcast scheme, also tries to connect to the TV
 * named by its ip parameter, with one delayed retry. A regex helper pulls the first web URL out of
 * free text.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.allnet.activity.ActivityBrowserActivity;
import com.ralsadex.tcast.allnet.activity.BrowserActivity;
import com.ralsadex.tcast.allnet.activity.UserActivity;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.detail.VideoDetailActivity;
import com.ralsadex.tcast.live.esports.view.EsportDetailActivity;
import com.ralsadex.tcast.onlinevideo.presentation.activity.ActorDetailActivity;
import com.ralsadex.tcast.onlinevideo.search.view.SearchActivity;
import com.ralsadex.tcast.onlinevideo.stream.AllVideoActivity;
import com.ralsadex.tcast.settings.UnSupportedJumpTypeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主要功能就是处理URI
 */
public class UrlHandler
{
    private static final String TAG = "UrlHandler";

    private static final Pattern URL_PATTERN = Pattern.compile(
        "((http|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}"
            + "\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?", Pattern.CASE_INSENSITIVE);

    /**
     * Parsing does not validate the string. Rejection happens in handleIntent.
     */
    public static boolean handleUrlString(String url, Activity activity)
    {
        Uri uri = Uri.parse(url);
        return handleUri(uri, activity);
    }

    /**
     * Any exception thrown while routing is logged and becomes false. For example,
     * type=99999999999 passes isDigitsOnly but makes parseInt throw.
     */
    public static boolean handleUri(Uri data, Activity activity)
    {
        try
        {
            return handleIntent(data, activity);
        }
        catch (Exception e)
        {
            Log.i(TAG, "handleUriImp" + " exception=" + e);
            return false;
        }
    }

    private static boolean handleIntent(final Uri data, Activity activity)
    {
        boolean success = false;
        // Null and opaque URIs such as mailto:x are rejected here, because query parameters cannot
        // be read from an opaque URI.
        if (data != null && data.isHierarchical())
        {
            Log.d(TAG, "handleIntent data=" + data.toString());
            String type = data.getQueryParameter("type");
            Log.d(TAG, "handleIntent type=" + type);
            // The two literal types are checked first. The value -10 would fail isDigitsOnly
            // anyway because of its minus sign.
            if ("TCastWeb".equals(type))
            {
                success = openWebUrl(data, activity);
            }
            else if ("-10".equals(type))
            {
                success = openUnsupportedJump(data, activity);
            }
            else if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type))
            {
                int typeInt = Integer.parseInt(type);
                switch (typeInt)
                {
                    case 1:
                        success = openVideoDetail(data, activity);
                        break;
                    case 2:
                        success = openBrowser(data, activity);
                        break;
                    case 3:
                        success = openEsportDetail(data, activity);
                        break;
                    case 4:
                        success = openStoreAppDetail(data, activity);
                        break;
                    case 5:
                        success = openActorDetail(data, activity);
                        break;
                    case 6:
                        success = openAllVideo(data, activity);
                        break;
                    case 7:
                        success = openSearch(activity);
                        break;
                    case 13:
                        success = openActivityBrowser(data, activity);
                        break;
                    case 14:
                        success = openUserTarget(data, activity);
                        break;
                    case 17:
                        success = openUserCenter(data, activity);
                        break;
                    // Type 100 opens nothing. Its result only decides whether the TV connection
                    // below is attempted.
                    case 100:
                        success = hasIpAndMac(data);
                        break;
                    default:
                        break;
                }
            }
            // A link with the tclapp or tcltcast scheme tries the TV connection even when dispatch
            // failed. For example, a tcltcast link with an ip but no type still attempts it.
            if (success || "tclapp".equals(data.getScheme()) || "tcltcast".equals(data.getScheme()))
            {
                tryToConnectTV(data);
            }
        }
        else
        {
            Log.d(TAG, "handleIntent uri=null or not Hierarchical");
        }
        return success;
    }

    /**
     * Does nothing without an ip parameter. A failed first attempt schedules exactly one retry
     * after 5000 ms on a Handler tied to the calling thread's Looper, and the retry's result is
     * ignored.
     */
    private static void tryToConnectTV(final Uri data)
    {
        Log.i(TAG, "tryToConnectTV");
        final String ip = data.getQueryParameter("ip");
        final String protocolVersion = data.getQueryParameter("protocalversion");
        final String functionCode = data.getQueryParameter("functioncode");
        if (!TextUtils.isEmpty(ip))
        {
            boolean success = connectTV(ip, protocolVersion, functionCode);
            if (!success)
            {
                // Retry once after a delay
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Log.i(TAG, "try to connect tv after 5000");
                        connectTV(ip, protocolVersion, functionCode);
                    }
                }, 5000L);
            }
        }
    }

    /**
     * Builds a probe device from the link values and asks DeviceManager for a matching online
     * device. Success requires that match to have a non-empty protocol version and function code.
     * A match that is already connected counts as success without connecting again.
     */
    private static boolean connectTV(String ip, String protocolVersion, String functionCode)
    {
        Log.i(TAG, "try to connectTV ip=" + ip
            + ",protocolVersion=" + protocolVersion + ",functionCode=" + functionCode);
        TCLDeviceInfo targetDevice = new TCLDeviceInfo();
        targetDevice.setIp(ip);
        targetDevice.setProtocolVersion(protocolVersion);
        targetDevice.setFunctionCode(functionCode);

        TCLDeviceInfo onlineDevice = DeviceManager.getInstance().findDevice(targetDevice);
        Log.i(TAG, "onlineDevice =" + onlineDevice);
        if (onlineDevice != null && !TextUtils.isEmpty(onlineDevice.getProtocolVersion())
            && !TextUtils.isEmpty(onlineDevice.getFunctionCode()))
        {
            if (!onlineDevice.isConnected())
            {
                DeviceManager.getInstance().connectDevice(onlineDevice);
                Log.i(TAG, "TCLDeviceManager connectDevice");
            }
            else
            {
                Log.i(TAG, "device connected");
            }
            return true;
        }
        return false;
    }

    private static boolean openEsportDetail(Uri data, Activity activity)
    {
        String vid = data.getQueryParameter("vid");
        if (!TextUtils.isEmpty(vid))
        {
            EsportDetailActivity.start(activity, vid);
            return true;
        }
        return false;
    }

    /**
     * Opens nothing. It returns true only when both ip and mac are non-empty.
     */
    private static boolean hasIpAndMac(Uri data)
    {
        final String ip = data.getQueryParameter("ip");
        final String mac = data.getQueryParameter("mac");
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(mac))
        {
            return true;
        }
        return false;
    }

    private static boolean openActorDetail(Uri data, Activity activity)
    {
        String thirdId = data.getQueryParameter("thirdId");
        String sourceId = data.getQueryParameter("sourceId");
        String name = data.getQueryParameter("name");
        if (!TextUtils.isEmpty(thirdId)
                && !TextUtils.isEmpty(sourceId)
                && !TextUtils.isEmpty(name))
        {
            try
            {
                Intent intent = new Intent(activity, ActorDetailActivity.class);
                intent.putExtra("sourceId", sourceId);
                intent.putExtra("thirdId", thirdId);
                // getQueryParameter has already decoded once, and this decodes a second time. For
                // example, a raw %2541 becomes %41 from the query and then A here, and a '+'
                // becomes a space. A malformed escape such as a trailing % throws
                // IllegalArgumentException, which is not caught here and ends as false in
                // handleUri.
                String nameStr = URLDecoder.decode(name, "utf-8");
                intent.putExtra("name", nameStr);
                activity.startActivity(intent);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private static boolean openAllVideo(Uri data, Activity activity)
    {
        String title = data.getQueryParameter("title");
        String url = data.getQueryParameter("url");
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url))
        {
            AllVideoActivity.startActivity(activity, title, url);
            return true;
        }
        return false;
    }

    private static boolean openSearch(Activity activity)
    {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
        return true;
    }

    /**
     * sourceId is optional and may be passed on as null. Only title and pkgName are required.
     */
    private static boolean openStoreAppDetail(Uri data, Activity activity)
    {
        String title = data.getQueryParameter("title");
        String pkgName = data.getQueryParameter("pkgName");
        String sourceId = data.getQueryParameter("sourceId");
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(pkgName))
        {
            StoreAppDetailActivity.startActivity(activity, title, pkgName, sourceId);
            return true;
        }
        return false;
    }

    /**
     * Reads the same case-sensitive WebUrl key as openBrowser and differs only in the activity it
     * starts.
     */
    private static boolean openActivityBrowser(Uri data, Activity activity)
    {
        String webUrl = data.getQueryParameter("WebUrl");
        if (!TextUtils.isEmpty(webUrl))
        {
            ActivityBrowserActivity.openBrowser(activity, webUrl);
            return true;
        }
        return false;
    }

    private static boolean openBrowser(Uri data, Activity activity)
    {
        String webUrl = data.getQueryParameter("WebUrl");
        if (!TextUtils.isEmpty(webUrl))
        {
            BrowserActivity.openBrowser(activity, webUrl);
            return true;
        }
        return false;
    }

    private static boolean openVideoDetail(Uri data, Activity activity)
    {
        String vid = data.getQueryParameter("vid");
        String sourceId = data.getQueryParameter("sourceId");
        if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(sourceId))
        {
            VideoDetailActivity.startActivity(activity, sourceId, vid);
            return true;
        }
        return false;
    }

    /**
     * Any scheme starting with http opens the whole URI, including its type parameter, in the
     * browser. A relative URI has a null scheme, so the call throws and handleUri returns false.
     */
    private static boolean openWebUrl(Uri data, Activity activity)
    {
        if (data.getScheme().startsWith("http"))
        {
            BrowserActivity.openBrowser(activity, data.toString());
            return true;
        }
        return false;
    }

    /**
     * Returns the first match of URL_PATTERN, or null when the text is empty or nothing matches.
     */
    public static String findUrl(String text)
    {
        Log.i("kimdev", "findUrl " + text);
        String url = null;
        if (!TextUtils.isEmpty(text))
        {
            Matcher matcher = URL_PATTERN.matcher(text);
            if (matcher.find())
            {
                url = matcher.group();
            }
        }
        return url;
    }

    public static boolean containsUrl(String text, Activity activity)
    {
        String url = findUrl(text);
        return !TextUtils.isEmpty(url);
    }

    public static void checkUrl(String text, Activity activity)
    {
        String url = findUrl(text);
        if (!TextUtils.isEmpty(url))
        {
        }
    }

    /**
     * Ignores the URI and always reports success.
     */
    public static boolean openUnsupportedJump(final Uri data, final Activity activity)
    {
        Intent intent = new Intent(activity, UnSupportedJumpTypeActivity.class);
        activity.startActivity(intent);
        return true;
    }

    /**
     * Falls back to the member page unless targetUrl is an http or https URL on the same host as
     * ApiUrls.htmlBaseUrl. For example, a targetUrl on another host is replaced, and the method
     * always returns true.
     */
    private static boolean openUserTarget(Uri data, Activity activity)
    {
        String targetUrl = data.getQueryParameter("targetUrl");
        if (TextUtils.isEmpty(targetUrl) || !isUserPageUrl(targetUrl))
        {
            targetUrl = ApiUrls.htmlBaseUrl + ApiUrls.memberPath;
        }
        UserActivity.open(activity, targetUrl);
        return true;
    }

    /**
     * Host names are compared case-insensitively. Ports and paths are not compared, and a base URL
     * without a host rejects every target.
     */
    private static boolean isUserPageUrl(String url)
    {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(ApiUrls.htmlBaseUrl);
        String scheme = target.getScheme();
        String host = target.getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
            && host != null && host.equalsIgnoreCase(base.getHost());
    }

    /**
     * Always returns true. Login state picks between the user-info page and the login page.
     */
    private static boolean openUserCenter(Uri data, Activity activity)
    {
        UserManager instance = UserManager.getInstance(activity);
        if (instance.isLoggedIn())
        {
            UserActivity.open(activity, ApiUrls.htmlBaseUrl + ApiUrls.userInfoPath);
        }
        else
        {
            UserActivity.open(activity, ApiUrls.htmlBaseUrl + ApiUrls.loginPath);
        }
        return true;
    }
}
