// Stand-in for the NetEase quick-login SDK (closed, not served): the look of its login page. No page is ever shown here, so each setting is accepted and not kept.
package com.netease.nis.quicklogin.helper;

import android.content.Context;

public class UnifyUiConfig {

    public static class Builder {
        public Builder addCustomView(Object... values) {
            return this;
        }

        public Builder setActivityLifecycleCallbacks(Object... values) {
            return this;
        }

        public Builder setActivityTranslateAnimation(Object... values) {
            return this;
        }

        public Builder setBackgroundImage(Object... values) {
            return this;
        }

        public Builder setCheckBoxGravity(Object... values) {
            return this;
        }

        public Builder setCheckedImageName(Object... values) {
            return this;
        }

        public Builder setDialogMode(Object... values) {
            return this;
        }

        public Builder setHideLogo(Object... values) {
            return this;
        }

        public Builder setHideNavigation(Object... values) {
            return this;
        }

        public Builder setHideNavigationBackIcon(Object... values) {
            return this;
        }

        public Builder setHidePrivacyCheckBox(Object... values) {
            return this;
        }

        public Builder setHidePrivacySmh(Object... values) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(Object... values) {
            return this;
        }

        public Builder setLoginBtnBottomYOffset(Object... values) {
            return this;
        }

        public Builder setLoginBtnHeight(Object... values) {
            return this;
        }

        public Builder setLoginBtnText(Object... values) {
            return this;
        }

        public Builder setLoginBtnTextColor(Object... values) {
            return this;
        }

        public Builder setLoginBtnTextSize(Object... values) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(Object... values) {
            return this;
        }

        public Builder setLoginBtnWidth(Object... values) {
            return this;
        }

        public Builder setLogoHeight(Object... values) {
            return this;
        }

        public Builder setLogoIconName(Object... values) {
            return this;
        }

        public Builder setLogoTopYOffset(Object... values) {
            return this;
        }

        public Builder setLogoWidth(Object... values) {
            return this;
        }

        public Builder setLogoXOffset(Object... values) {
            return this;
        }

        public Builder setMaskNumberBottomYOffset(Object... values) {
            return this;
        }

        public Builder setMaskNumberColor(Object... values) {
            return this;
        }

        public Builder setMaskNumberSize(Object... values) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(Object... values) {
            return this;
        }

        public Builder setMaskNumberXOffset(Object... values) {
            return this;
        }

        public Builder setNavTitleBold(Object... values) {
            return this;
        }

        public Builder setNavTitleSize(Object... values) {
            return this;
        }

        public Builder setNavigationBackIconHeight(Object... values) {
            return this;
        }

        public Builder setNavigationBackIconWidth(Object... values) {
            return this;
        }

        public Builder setNavigationBackgroundColor(Object... values) {
            return this;
        }

        public Builder setNavigationHeight(Object... values) {
            return this;
        }

        public Builder setNavigationIcon(Object... values) {
            return this;
        }

        public Builder setNavigationTitle(Object... values) {
            return this;
        }

        public Builder setNavigationTitleColor(Object... values) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(Object... values) {
            return this;
        }

        public Builder setPrivacyMarginLeft(Object... values) {
            return this;
        }

        public Builder setPrivacyMarginRight(Object... values) {
            return this;
        }

        public Builder setPrivacyProtocolColor(Object... values) {
            return this;
        }

        public Builder setPrivacySize(Object... values) {
            return this;
        }

        public Builder setPrivacyState(Object... values) {
            return this;
        }

        public Builder setPrivacyTextColor(Object... values) {
            return this;
        }

        public Builder setPrivacyTextEnd(Object... values) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(Object... values) {
            return this;
        }

        public Builder setPrivacyTextStart(Object... values) {
            return this;
        }

        public Builder setPrivacyTopYOffset(Object... values) {
            return this;
        }

        public Builder setProtocol2Link(Object... values) {
            return this;
        }

        public Builder setProtocol2Text(Object... values) {
            return this;
        }

        public Builder setProtocolLink(Object... values) {
            return this;
        }

        public Builder setProtocolPageNavBackIcon(Object... values) {
            return this;
        }

        public Builder setProtocolPageNavColor(Object... values) {
            return this;
        }

        public Builder setProtocolPageNavTitle(Object... values) {
            return this;
        }

        public Builder setProtocolText(Object... values) {
            return this;
        }

        public Builder setSloganBottomYOffset(Object... values) {
            return this;
        }

        public Builder setSloganColor(Object... values) {
            return this;
        }

        public Builder setSloganSize(Object... values) {
            return this;
        }

        public Builder setSloganTopYOffset(Object... values) {
            return this;
        }

        public Builder setSloganXOffset(Object... values) {
            return this;
        }

        public Builder setStatusBarColor(Object... values) {
            return this;
        }

        public Builder setStatusBarDarkColor(Object... values) {
            return this;
        }

        public Builder setUnCheckedImageName(Object... values) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
