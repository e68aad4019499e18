/*
 * Maps a content bean's numeric type code to a navigation action, and adds small helpers for
 * posting to the main thread and integer size scaling. handleJump switches on the bean's type and
 * reads only the fields each branch needs, such as url, vid, sourceId, title, link, param or
 * packageName. It then starts the matching screen, web page or cast request. Codes with no case
 * open a generic unsupported-jump screen. The boolean it returns tells the caller whether the jump
 * counts as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.tcast.allnet.activity.ActivityBrowserActivity;
import com.ralsadex.tcast.allnet.activity.BrowserActivity;
import com.ralsadex.tcast.allnet.activity.UserActivity;
import com.ralsadex.tcast.appinstall.appdetail.StoreAppDetailActivity;
import com.ralsadex.tcast.detail.VideoDetailActivity;
import com.ralsadex.tcast.live.esports.view.EsportDetailActivity;
import com.ralsadex.tcast.live.tvlive.view.TVLiveChannelCategoryListActivity;
import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.main.view.AppActivity;
import com.ralsadex.tcast.main.view.CategoryActivity;
import com.ralsadex.tcast.me.view.VideoHistoryActivityV2;
import com.ralsadex.tcast.onlinevideo.home.HomeFavoriteActivity;
import com.ralsadex.tcast.onlinevideo.stream.AllVideoActivity;
import com.ralsadex.tcast.settings.UnSupportedJumpTypeActivity;
import com.ixralor.main.R;
import com.ralsadex.tcast.main.model.CastedWebData;

/**
 * 点播页面可单独使用的跳转方法
 */
public class BeanJumper {

    /**
     * 页面跳转逻辑实现类
     */
    public static boolean handleJump(CommonBean commonBean, Context context) {
        // Every branch sets this to true; only the cast request under code 14 can reset it to
        // false, so all other codes, including unknown ones, return true.
        boolean exec = false;
        switch (commonBean.type) {
            // Codes 0 and 6 are claimed as handled without starting anything.
            case 0: {
                exec = true;
                break;
            }
            case 1: {
                exec = true;
                VideoDetailActivity.startActivity(context, commonBean.sourceId, commonBean.vid);
                break;
            }
            case 2: {
                exec = true;
                BrowserActivity.openBrowser(context, commonBean.url);
                break;
            }
            case 3: {
                exec = true;
                EsportDetailActivity.start(context, commonBean.vid);
                break;
            }
            case 4: {
                exec = true;
                StoreAppDetailActivity.startActivity(context, commonBean.title, commonBean.packageName, commonBean.sourceId);
                break;
            }
            case 5: {
                exec = true;
                // Unlike code 2, which passes only the url, code 5 hands the browser the url,
                // title, sourceId and link together in one object.
                CastedWebData p = new CastedWebData();
                p.url = commonBean.url;
                p.title = commonBean.title;
                p.sourceId = commonBean.sourceId;
                p.link = commonBean.link;
                BrowserActivity.openBrowser(context, p);
                break;
            }


            case 6: {
                exec = true;
                break;
            }

            case 9: {
                exec = true;
                String title = commonBean.title;
                String key = commonBean.param;
                // An empty or null param skips the screen but still returns true, so the caller
                // sees the jump as handled.
                if (!TextUtils.isEmpty(key)) {
                    AllVideoActivity.startActivity(context, title, key);
                }
                break;
            }
            case 13: {
                exec = true;
                ActivityBrowserActivity.openBrowser(context, commonBean.url);
                break;
            }
            case 14: {
                exec = true;
                // Runs on the caller's thread and finishes before the switch below reacts to its
                // outcome, which is looked up through a data source built from this context using
                // link and sourceId.
                VideoResult result = DataSourceFactory.createDataSource(context).getVideoResultByKey(commonBean.link, commonBean.sourceId);
                switch (result) {
                    case SUCCESS:
                        ToastUtil.showToastResId(context, R.string.video_detail_push_success);
                        break;
                    // Unsupported and no-connection outcomes return false; any outcome not listed
                    // falls to default and keeps true with no message.
                    case NOT_SUPPORT:
                        ToastUtil.showToastResId(context, R.string.unsupportfunction);
                        exec = false;
                        break;
                    case NO_CONNECTION:
                        ConnectLauncher.navigateToConnect(context, false);
                        exec = false;
                        break;
                    default:
                        break;
                }
                break;
            }
            case 16: { // 我的账户
                exec = true;
                String url = commonBean.url;
                // An empty or null url falls back to htmlBaseUrl joined with memberPath.
                UserActivity.open(context, TextUtils.isEmpty(url) ? ApiUrls.htmlBaseUrl + ApiUrls.memberPath : url);
                break;
            }
            case 17: { // 登录/会员
                exec = true;
                // Login state picks the page: user info when logged in, the login page otherwise,
                // both under htmlBaseUrl.
                if (UserManager.getInstance(context).isLoggedIn()) {
                    UserActivity.open(context, ApiUrls.htmlBaseUrl + ApiUrls.userInfoPath);
                } else {
                    UserActivity.open(context, ApiUrls.htmlBaseUrl + ApiUrls.loginPath);
                }
                break;
            }
            case 19: {
                exec = true;
                AppActivity.startNewInstance(context);
                break;
            }
            case 20: {
                exec = true;
                BrowserActivity.openBrowser(context, ApiUrls.htmlBaseUrl + ApiUrls.gameLobbyPath);
                break;
            }
            case 21: { // 点播历史
                exec = true;
                VideoHistoryActivityV2.startNewInstance(context);
                break;
            }
            case 22: { // 我的收藏
                exec = true;
                HomeFavoriteActivity.startNewInstance(context);
                break;
            }
            case 23: { // 点播首页
                exec = true;

                // Starting for a result needs an Activity; a null or non-Activity context does
                // nothing here but still returns true.
                if (context == null || !(context instanceof Activity)) {
                    break;
                }

                // Passes the media menu group key and a title taken from the bi_stream string to
                // the category screen.
                CategoryActivity.startActivityForResult((Activity) context, FunctionConfigProvider.MAIN_MEDIA_FUNC,
                        context.getString(R.string.bi_stream));
                break;
            }
            case 24: { // 直播首页

                exec = true;
                TVLiveChannelCategoryListActivity.start(context);
                break;
            }
            case 25: {
                exec = true;
                UserActivity.open(context, ApiUrls.htmlBaseUrl + ApiUrls.myCardPath);
                break;

            }
            // Unknown codes, such as 7, 8 or 10, open the unsupported-jump screen and still count
            // as handled.
            default: {
                context.startActivity(new Intent(context, UnSupportedJumpTypeActivity.class));
                exec = true;
                break;
            }
        }
        return exec;
    }

    /**
     * Always queues the runnable on the main looper, so even a call made on the main thread runs
     * it later, after the current message finishes.
     */
    public static void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * Integer scale by 490/349, multiplying first so only the final division truncates: 349 gives
     * 490, and 100 gives 49000/349 = 140. Widths above about 4.38 million overflow int.
     */
    public static int scaleToWidth(int originalWidth) {
        return originalWidth * 490 / 349;
    }

    //convert a width to height of 16:9 ratio
    public static int to16By9Height(int width) {
        // Truncates: 1920 gives 1080, and 100 gives 900/16 = 56.
        return width * 9 / 16;
    }

    //convert 291 width to expected height *163/291
    public static int scaleTo291Height(int width) {
        // 291 gives 163, and 100 gives 16300/291 = 56 after truncation.
        return width * 163 / 291;
    }


}
