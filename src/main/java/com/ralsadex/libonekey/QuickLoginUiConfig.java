/*
 * Builds the two layouts the quick-login SDK shows for one-tap sign-in: a full-screen page and a
 * dialog. Each layout links the service and privacy pages through URLs from ServiceApi, with
 * built-in fallbacks. Both configs add an "other login methods" text; clicking it closes quick
 * login through NetEaseQuickLogin.INSTANCE and passes the source page and stored callback to
 * UiRouterApi. Both also register QuickActivityLifecycleCallbacks, which sets
 * NetEaseQuickLogin.isDestroy on the SDK activity's create and destroy. When YDQuickLoginActivity
 * starts, it also swaps the SDK's privacy bar for an inflated one whose checkbox drives the hidden
 * original.
 */
package com.ralsadex.libonekey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;
import com.netease.nis.quicklogin.ui.ProtocolDetailActivity;
import com.netease.nis.quicklogin.ui.YDQuickLoginActivity;
import com.netease.nis.quicklogin.utils.LoginUiHelper;
import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.callback.ViewClickInterceptor;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.ServiceApi;
import com.ralsadex.libaccount.openapi.UiRouterApi;
import com.ralsadex.libaccount.utils.ActivityStackManager;

/**
 * Stateless holder of static factory methods; every call builds fresh views and a fresh
 * UnifyUiConfig, so nothing is shared between the two layouts.
 */
public class QuickLoginUiConfig {
    /**
     * Default agreement page, used only when ServiceApi reports no registration URL.
     */
    private static final String SERVICE_AGREEMENT =
        "https://front.vendor.example/static/h5/html/userAgreement.html";
    /**
     * Default privacy page, used only when ServiceApi reports no privacy policy URL.
     */
    private static final String PRIVACY_POLICY =
        "https://front.vendor.example/static/h5/html/privacyPolicy.html";


    /**
     * TextUtils.isEmpty is true for both null and "", so either answer from ServiceApi falls back
     * to the built-in page.
     */
    public static String getServiceUrl() {
        ServiceApi serviceApi = AccountBuilder.getInstance().getApi(ServiceApi.class);
        String registrationUrl = serviceApi.getRegistrationUrl();
        return TextUtils.isEmpty(registrationUrl) ? SERVICE_AGREEMENT : registrationUrl;
    }

    /**
     * Same fallback rule as getServiceUrl: a null or empty privacy policy URL from ServiceApi
     * yields the built-in page.
     */
    public static String getPrivacyUrl() {
        ServiceApi serviceApi = AccountBuilder.getInstance().getApi(ServiceApi.class);
        String privacyPolicyUrl = serviceApi.getPrivacyPolicyUrl();
        return TextUtils.isEmpty(privacyPolicyUrl) ? PRIVACY_POLICY : privacyPolicyUrl;
    }

    /**
     * Full-screen variant. The SDK renders the protocol names and links set here, while the custom
     * bar added in onStart builds its own links from getServiceUrl and getPrivacyUrl at click
     * time.
     */
    public static UnifyUiConfig getUiConfig(Context context) {
        Agreement.Pact pact = new Agreement.Pact();
        pact.name = "《服务协议》";
        pact.jumpUrl = getServiceUrl();

        Agreement.Pact privacyPact = new Agreement.Pact();
        privacyPact.name = "《隐私政策》";
        privacyPact.jumpUrl = getPrivacyUrl();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The density comes from the top activity when the stack has one and from the passed
        // context otherwise; 310dp at density 2.75 gives 310 * 2.75 + 0.5 = 853px.
        Activity act = ActivityStackManager.getInstance().currentActivity();
        if (act != null) {
            lp.topMargin = Utils.dip2px(act, 310);
        } else {
            lp.topMargin = Utils.dip2px(context, 310);
        }

        // Built on the application context, so the view holds no reference to the calling
        // activity.
        TextView textView = new TextView(context.getApplicationContext());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(lp);
        textView.setText("其它登录方式");
        textView.setPadding(20, 8, 20, 8);
        textView.setTextColor(Color.parseColor("#FF212126"));
        textView.setTextSize(14);

        // A null icon name on the shared instance falls back to the bundled logo resource name.
        String logoIcon = NetEaseQuickLogin.INSTANCE.icon;
        logoIcon = logoIcon == null ? "tcl_logo" : logoIcon;

        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder()
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarDarkColor(true)
            .setNavigationTitle(" ")
            .setNavigationBackgroundColor(Color.TRANSPARENT)
            .setNavigationIcon("ic_back_close")
            .setHideNavigationBackIcon(false)
            .setNavigationHeight(56)
            .setNavigationBackIconWidth(20)
            .setNavigationBackIconHeight(20)
            .setBackgroundImage("onekey_login_bg")
            .setHideNavigation(false)
            .setLogoIconName(logoIcon)
            .setLogoWidth(90)
            .setLogoHeight(90)
            .setLogoXOffset(0)
            .setLogoTopYOffset(50)
            .setHideLogo(false)
            .setMaskNumberColor(Color.parseColor("#2D3132"))
            .setMaskNumberSize(18)
            .setMaskNumberXOffset(0)
            .setMaskNumberTopYOffset(160)
            .setMaskNumberBottomYOffset(0)
            .setSloganSize(10)
            .setSloganColor(Color.parseColor("#66666666"))
            .setSloganXOffset(0)
            .setSloganTopYOffset(190)
            .setSloganBottomYOffset(0)
            .setLoginBtnText("一键登录")
            .setLoginBtnTextColor(0xffffffff)
            .setLoginBtnBackgroundRes("selector_login_btn")
            .setLoginBtnWidth(327)
            .setLoginBtnHeight(40)
            .setLoginBtnTextSize(16)
            .setLoginBtnTopYOffset(250)
            .setLoginBtnBottomYOffset(0)
            .setHidePrivacySmh(false)
            .setPrivacyTextStart("登录表示您已阅读并同意:\n")                   // 协议前文字
            .setPrivacyMarginLeft(24)                                         // 协议左边界
            .setProtocolText(pact.name)
            .setProtocolLink(pact.jumpUrl)
            .setProtocol2Text(privacyPact.name)
            .setProtocol2Link(privacyPact.jumpUrl)
            .setPrivacyTextEnd("")                                            // 协议结尾
            .setPrivacyTextColor(Color.parseColor("#666666"))                      // 协议字体颜色
            .setPrivacyProtocolColor(Color.parseColor("#FFFF4040"))                // 协议内容颜色
            .setHidePrivacyCheckBox(false)
            .setPrivacyTextGravityCenter(true)                                        // 协议居中对齐
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyState(false) // 隐私栏状态是否默认勾选
            .setPrivacySize(12)
            .setPrivacyTopYOffset(510)
            .setPrivacyBottomYOffset(36)
            .setPrivacyMarginRight(24)                                             // 协议右边界
            .setPrivacyMarginLeft(24)                                             // 协议左边界
            .setCheckedImageName("ic_one_key_check")                               // 选中图片名
            .setUnCheckedImageName("ic_one_key_uncheck")                           // 未选中图片名
            .setProtocolPageNavTitle("中国移动", "中国联通", "中国电信")     // 协议详情页标题
            .setProtocolPageNavBackIcon("ic_back_close")                                    // 协议详情页返回图片
            .setProtocolPageNavColor(Color.TRANSPARENT)                               // 协议详情页导航颜色
            .addCustomView(textView, "relative", 0, new LoginUiHelper.CustomViewListener() {
                // Closes the quick-login screen and its loading state first, then opens the full
                // login page with the stored source page and callback. It then clears the stored
                // callback so NetEaseQuickLogin no longer holds the one just handed over.
                @Override
                public void onClick(Context context, View view) {
                    NetEaseQuickLogin.INSTANCE.finish();
                    NetEaseQuickLogin.INSTANCE.finishLoading();
                    UiRouterApi uiRouter = AccountBuilder.getInstance().getApi(UiRouterApi.class);
                    uiRouter.openTclLogin(context, NetEaseQuickLogin.INSTANCE.getSourcePageName(), NetEaseQuickLogin.INSTANCE.getSourcePageUrl(), NetEaseQuickLogin.INSTANCE.getLoginCallback());
                    NetEaseQuickLogin.INSTANCE.setLoginCallback(null);
                }
            })
            .setActivityTranslateAnimation("quick_enter", "quick_exit")
            .setActivityLifecycleCallbacks(new QuickActivityLifecycleCallbacks());

        // Built with the caller's context, unlike the dialog variant, which uses the application
        // context.
        return builder.build(context);
    }

    /**
     * Dialog variant: no logo, a bold navigation title, a close icon in the title bar and the same
     * "other login methods" link, placed 162dp from the top.
     */
    public static UnifyUiConfig getDialogUiConfig(Activity activity) {
        Agreement.Pact pact = new Agreement.Pact();
        pact.name = "《服务协议》";
        pact.jumpUrl = getServiceUrl();

        Agreement.Pact privacyPact = new Agreement.Pact();
        privacyPact.name = "《隐私政策》";
        privacyPact.jumpUrl = getPrivacyUrl();

        TextView textView = new TextView(activity.getApplicationContext());
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Converted with the activity's density; 162dp at density 3 is 162 * 3 + 0.5 = 486.5,
        // truncated to 486px.
        lp.topMargin = Utils.dip2px(activity, 162);
        textView.setLayoutParams(lp);
        textView.setText("其它登录方式");
        textView.setPadding(20, 0, 20, 8);
        textView.setTextColor(Color.parseColor("#212126"));
        textView.setTextSize(14);
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        // A 24dp square box for the close icon, pinned to the parent's right edge with 16dp top
        // and right margins.
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(Utils.dip2px(activity, 24), Utils.dip2px(activity, 24));

        ImageView imageView = new ImageView(activity.getApplicationContext());
        imageView.setBackgroundResource(R.drawable.icon_close);
        iconLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconLp.topMargin = Utils.dip2px(activity, 16);
        iconLp.rightMargin = Utils.dip2px(activity, 16);
        imageView.setLayoutParams(iconLp);

        // Screen width in dp, passed as the dialog width; a 1080px screen at density 3 gives
        // 360.5, truncated to 360.
        int wid = Utils.getScreenDpWidth(activity.getApplicationContext());
        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder()
            .setNavigationTitle("登录即可开启智能生活")
            .setNavTitleBold(true)
            .setNavTitleSize(16)
            .setNavigationTitleColor(Color.parseColor("#2D3132"))
            .setHideNavigation(false)
            .setNavigationHeight(56)
            .setHideNavigationBackIcon(true)
            .setNavigationBackgroundColor(Color.TRANSPARENT)
            .setBackgroundImage("onekey_login_bg")
            .setHideLogo(true)
            .setMaskNumberColor(Color.parseColor("#2D3132"))
            .setMaskNumberSize(18)
            .setMaskNumberTopYOffset(46)
            .setSloganSize(12)
            .setSloganColor(0xffff0000)
            .setSloganTopYOffset(20)
            .setLoginBtnText("一键登录")
            .setLoginBtnTextColor(0xffffffff)
            .setLoginBtnBackgroundRes("selector_login_btn")
            .setLoginBtnWidth(327)
            .setLoginBtnHeight(40)
            .setLoginBtnTextSize(15)
            .setLoginBtnTopYOffset(92)
            .setPrivacyTextStart("登录表示您已阅读并同意:\n")                           // 协议前文字
            .setHidePrivacySmh(false)
            .setProtocolText(pact.name)
            .setProtocolLink(pact.jumpUrl)
            .setProtocol2Text(privacyPact.name)
            .setProtocol2Link(privacyPact.jumpUrl)
            .setPrivacyTextEnd("")                                            // 协议结尾
            .setPrivacyTextColor(Color.parseColor("#666666"))                      // 协议颜色
            .setPrivacyProtocolColor(Color.parseColor("#FFFF4040"))                   // 协议内容颜色
            .setPrivacyTextGravityCenter(true)
            .setCheckBoxGravity(Gravity.CENTER_VERTICAL)
            .setHidePrivacyCheckBox(false)
            .setPrivacyState(false)
            .setPrivacySize(12)
            .setPrivacyTopYOffset(510)
            .setPrivacyMarginLeft(24)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginRight(24)                                        // 协议右边界
            .setCheckedImageName("ic_one_key_check")                               // 选中图片名
            .setUnCheckedImageName("ic_one_key_uncheck")                           // 未选中图片名
            .setProtocolPageNavBackIcon("ic_back_close")                                    // 协议详情页返回图片
            .setProtocolPageNavColor(Color.TRANSPARENT)                                     // 协议详情页导航颜色
            .addCustomView(imageView, "title", 1, new LoginUiHelper.CustomViewListener() {
                // Close icon: dismisses quick login and reports a cancel. The null check skips
                // onCancel when the callback was already handed on or cleared, and clearing it
                // afterwards means the cancel is reported once.
                @Override
                public void onClick(Context context, View view) {
                    NetEaseQuickLogin.INSTANCE.finish();
                    NetEaseQuickLogin.INSTANCE.finishLoading();
                    if (NetEaseQuickLogin.INSTANCE.getLoginCallback() != null) {
                        NetEaseQuickLogin.INSTANCE.getLoginCallback().onCancel();
                        NetEaseQuickLogin.INSTANCE.setLoginCallback(null);
                    }
                }
            })
            .addCustomView(textView, "relative", 0, new LoginUiHelper.CustomViewListener() {
                // Same hand-over as the full-screen variant: close quick login, open the full
                // login page with the stored callback, then drop the stored reference.
                @Override
                public void onClick(Context context, View view) {
                    NetEaseQuickLogin.INSTANCE.finish();
                    NetEaseQuickLogin.INSTANCE.finishLoading();
                    UiRouterApi uiRouter = AccountBuilder.getInstance().getApi(UiRouterApi.class);
                    uiRouter.openTclLogin(context, NetEaseQuickLogin.INSTANCE.getSourcePageName(), NetEaseQuickLogin.INSTANCE.getSourcePageUrl(), NetEaseQuickLogin.INSTANCE.getLoginCallback());
                    NetEaseQuickLogin.INSTANCE.setLoginCallback(null);
                }
            })
            .setDialogMode(true, wid, 362, 0, 0, true)
            .setActivityLifecycleCallbacks(new QuickActivityLifecycleCallbacks());

        // Built with the application context rather than the activity passed in.
        return builder.build(activity.getApplicationContext());
    }

    /**
     * Callbacks for the SDK's activities. Only onCreate, onStart and onDestroy act: the first and
     * last keep NetEaseQuickLogin.isDestroy in step, and onStart rebuilds the privacy bar.
     */
    static class QuickActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onCreate(Activity activity) {
            // Cleared on create and set on destroy, so the flag reads true only after an SDK
            // activity has gone away.
            NetEaseQuickLogin.isDestroy = false;
        }

        @Override
        public void onStart(Activity activity) {
            // Any exception in the view walk below is swallowed, so a layout that does not match
            // the expected shape leaves the screen without the custom bar.
            try {
                // Only the quick-login page gets the replacement bar; other SDK activities, such
                // as the protocol detail page, are left alone.
                if (!(activity instanceof YDQuickLoginActivity)) {
                    return;
                }
                // The custom checkbox's presence means the bar was already added. Checking for it
                // stops a second copy when onStart runs again after the activity comes back from
                // the background.
                if (activity.findViewById(R.id.yd_quick_login_privacy_checkbox1) != null) {
                    return;
                }
                // Hide the SDK's privacy bar and put a custom one in its place, mirroring the checkbox state
                ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
                // Expects the SDK's root layout as the only child of the content frame and its
                // privacy bar as the second-to-last child. Its first child's first child must be
                // the original CheckBox; other shapes throw a ClassCastException that the catch
                // absorbs.
                ViewGroup contentView = (ViewGroup) rootView.getChildAt(0);
                ViewGroup oldPrivacyView = (ViewGroup) contentView.getChildAt(contentView.getChildCount() - 2);
                oldPrivacyView.setVisibility(View.GONE);
                ViewGroup origin = (ViewGroup) oldPrivacyView.getChildAt(0);
                CheckBox checkThis = (CheckBox) origin.getChildAt(0);

                // This is the hidden bar's own params object, so both bars share it: the new bar
                // takes the same position rules, and the 18dp bottom margin set below applies to
                // both.
                ViewGroup.LayoutParams lp = oldPrivacyView.getLayoutParams();

                // Inflated with attachToRoot false so the new bar is not placed inside the hidden
                // one but beside it, in the same parent.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.onekey_privacy_bar, oldPrivacyView, false);
                ((RelativeLayout.LayoutParams) lp).bottomMargin = Utils.dip2px(activity, 18);

                ((ViewGroup) oldPrivacyView.getParent()).addView(inflate, lp);
                YDQuickLoginActivity da = (YDQuickLoginActivity) activity;
                // Asks for label type 1 when da.r is true and type 2 otherwise, so the third
                // branch of getAppendProtect is never reached from here.
                Pair<String, String> pair = getAppendProtect(da, da.r ? 1 : 2);
                TextView agreementText = inflate.findViewById(R.id.yd_quick_login_privacy_text2);
                initPrivacyLayout(agreementText, pair);

                CheckBox checkBox = inflate.findViewById(R.id.yd_quick_login_privacy_checkbox1);
                TextView checkboxLabel = inflate.findViewById(R.id.yd_quick_login_privacy_text1);
                // Every change on the visible checkbox is copied to the hidden original, keeping
                // the SDK's own checkbox in step with what the user sees.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkThis.setChecked(isChecked));
                // The listener is set before this call, so forcing the visible box to unchecked
                // also pushes unchecked to the original when the visible box started out checked.
                checkBox.setChecked(false);
                // Tapping the label toggles the box, which through the listener above also toggles
                // the original.
                checkboxLabel.setOnClickListener(v -> {
                    checkBox.setChecked(!checkBox.isChecked());
                });
            } catch (Exception e) {
            }
        }

        @Override
        public void onResume(Activity activity) {

        }

        @Override
        public void onPause(Activity activity) {

        }

        @Override
        public void onStop(Activity activity) {
        }

        @Override
        public void onDestroy(Activity activity) {
            NetEaseQuickLogin.isDestroy = true;
        }

        /**
         * Text is "<label> <service title> <privacy title>" with one space between parts. With a
         * 10-character label, the spans cover 0 to 10, 11 to 16 and 17 to 22 (end exclusive). The
         * fixed offsets assume each title from resources is exactly five characters long.
         */
        private void initPrivacyLayout(final TextView privacyTv, final Pair<String, String> carrierAgreement) {
            final SpannableStringBuilder sb = new SpannableStringBuilder();
            final String serviceTitle = privacyTv.getContext().getString(R.string.onekey_service);
            final String privacyTitle = privacyTv.getContext().getString(R.string.onekey_privacy);
            sb.append(carrierAgreement.first + " " + serviceTitle + " " + privacyTitle);
            final int len = carrierAgreement.first.length();
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The first span opens the page URL that getAppendProtect paired with the
                    // label, titled with that label.
                    jumpToWeb(widget.getContext(), carrierAgreement.second, carrierAgreement.first);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Uses the paint's link color and drops the underline; the same drawing rule
                    // is repeated in all three spans.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // A configured interceptor that returns true for code 3 consumes the click,
                    // and no page opens; with no interceptor, the service page opens.
                    ViewClickInterceptor interceptor = AccountBuilder.getInstance().getConfig().getViewClickInterceptor();
                    if (interceptor == null || !interceptor.onClick(widget, 3)) {
                        jumpToWeb(widget.getContext(), getServiceUrl(), serviceTitle);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, len + 1, len + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Same interception rule with code 2; the URL is read at click time, so a
                    // changed ServiceApi value is picked up.
                    ViewClickInterceptor interceptor = AccountBuilder.getInstance().getConfig().getViewClickInterceptor();
                    if (interceptor == null || !interceptor.onClick(widget, 2)) {
                        jumpToWeb(widget.getContext(), getPrivacyUrl(), privacyTitle);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, len + 7, len + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Adds one color span over the whole string, on top of the three link spans.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4040")), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight hides the colored block the TextView would otherwise draw on
            // a tapped link.
            privacyTv.setHighlightColor(ContextCompat.getColor(privacyTv.getContext(), android.R.color.transparent));
            // Without LinkMovementMethod, the TextView does not send touches to
            // ClickableSpan.onClick and the links stay inert.
            privacyTv.setMovementMethod(LinkMovementMethod.getInstance());

            privacyTv.setText(sb);
        }

        private void jumpToWeb(Context context, String url, String title) {
            Intent intent = new Intent(context, ProtocolDetailActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the given context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }

        /**
         * Returns a pair of a display label from string resources (first) and the page it opens
         * (second): type 1 and type 2 have their own entries, and every other value gets the
         * third.
         */
        private Pair<String, String> getAppendProtect(Context context, int type) {
            Pair<String, String> pair;
            //联通
            if (type == 1) {
                pair = new Pair<>(context.getString(R.string.onekey_unicom_service), "https://ms.zzx9.cn/html/oauth/protocol2.html");
            } else if (type == 2) {
                pair = new Pair<>(context.getString(R.string.onekey_tianyi_service), "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true");
            } else {
                pair = new Pair<>(context.getString(R.string.onekey_mobile_service), "https://wap.cmpassport.com/resources/html/contract.html");
            }
            return pair;
        }
    }
}
