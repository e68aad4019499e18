/*
 * Backs the user-centre screen: it keeps the shown user name and the customer-service visibility
 * flag, checks the stored login token and opens history items. userName and showLayoutToCustomer
 * are static, so every instance and every binding shares them. initUserInfo asks for the profile
 * and, when none comes back, refreshes the token; if that yields no token, freshTokenFail clears
 * the login state. startAct either replays a multi-part history item on the TV or opens its detail
 * page.
 */
package com.ralsadex.tcast.me.usercenter;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.me.HisDateItemBean;
import com.ralsadex.tcast.me.usercenter.model.LoginResult;
import com.ralsadex.tcast.me.usercenter.model.ProfileResult;
import com.ralsadex.tcast.me.usercenter.model.RequestUserUtil;
import com.ralsadex.tcast.me.usercenter.util.ShareDataUtil;
import com.ralsadex.tcast.middleware.data.entity.GlobalConfig;
import com.ralsadex.tcast.middleware.data.preference.DomainPreference;
import com.ralsadex.tcast.middleware.data.preference.GlobalConfigPreference;
import com.ralsadex.tcast.onlinevideo.VideoCommonFun;
import com.ralsadex.tcast.onlinevideo.view.TwitchDetailActivity;
import com.ralsadex.tcast.onlinevideo.view.VideoDetailActivity;
import com.ralsadex.tcast.settings.entity.VideoDataBean;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.Ivideoresource;

public class MeFragmentViewModel extends AndroidViewModel {
    private static final String TAG = "MeFragmentViewModel";
    /**
     * Country code that makes the customer-service layout visible in showCustomerService.
     */
    private static final String IndiaZone = "IN";

    public static ObservableField<String> userName = new ObservableField<>("");
    public static ObservableField<Boolean> showLayoutToCustomer = new ObservableField<>(false);

    public MeFragmentViewModel(Application application) {
        super(application);
    }

    public void initUserInfo() {
        // Without a stored token no request is made and the shown name is left as it is.
        if(TextUtils.isEmpty(ShareDataUtil.getInstance().getTokenString())) {
            return;
        }
        RequestUserUtil.getInstance(getApplication()).getUser(new RequestUserUtil.RequestDataCallback<ProfileResult>() {
            @Override
            public void onSuccessResponse(ProfileResult response) {
                // Only an empty profile leads to a refresh. A non-null profile and any request
                // error are not acted on here.
                if (response == null) {
                    // no profile returned, try to refresh the token
                    RequestUserUtil.getInstance(getApplication()).freshToken(new RequestUserUtil.RequestDataCallback<LoginResult>() {
                        @Override
                        public void onSuccessResponse(LoginResult response) {
                            if (response != null) {
                                String token = response.getToken();
                                if (token != null) {
                                    // The refresh token is stored only together with a non-null
                                    // access token.
                                    ShareDataUtil.getInstance().setTokenString(token);
                                    ShareDataUtil.getInstance().setFreshTokenString(response.getFreshToken());
                                } else {
                                    freshTokenFail();
                                }
                            } else {
                                freshTokenFail();
                            }
                        }

                        @Override
                        public void onErrorResponse() {
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse() {
            }
        });
    }

    public void startAct(HisDateItemBean data) {
        // With hasPart equal to "1" the item is sent to the TV. Any other value, null included,
        // opens a detail page.
        if (data.getHasPart() != null && data.getHasPart().equals("1")) {
            TempPlayListBean allList = new TempPlayListBean();
            allList.setIndex("1");
            allList.setName(data.getItemname());
            allList.setLink(data.getLink());
            // History is saved only when playOnTV returns true. The copy takes its source id from
            // the global config rather than from the item, and always records index "1".
            if (VideoCommonFun.getInstance().playOnTV(allList, getApplication(), VideoCommonFun.getInstance().getScrPlayerInfo(getApplication()), GlobalConfigPreference.getInstance().getSourceId())) {
                HisDateItemBean mHisData = new HisDateItemBean();
                mHisData.setFrom(GlobalConfigPreference.getInstance().getSourceId());
                mHisData.setType("");
                mHisData.setPic(data.getPic());
                mHisData.setVid(data.getVid());
                mHisData.setItemname(data.getItemname());
                mHisData.setPosition(data.getPosition());
                mHisData.setIndex("1");
                mHisData.setHasPart(data.getHasPart());
                mHisData.setLink(data.getLink());
                mHisData.setPublishTime(data.getPublishTime());
                mHisData.setDetailUrl(data.getDetailUrl());
                // type stays "" unless the item has a vid, in which case it holds the vid.
                if (null != data.getVid()) {
                    mHisData.setType(data.getVid());
                }
                VideoCommonFun.getInstance().saveHisData(mHisData, getApplication());
            }
        } else {
            VideoDataBean videoData = new VideoDataBean();
            videoData.setVid(data.getVid());
            videoData.setPictureUrl(data.getPic());
            videoData.setLink(data.getLink());
            videoData.setTitle(data.getItemname());
            videoData.setSourceId((data.getFrom()));
            videoData.setHasPart("0".equals(data.getHasPart()));
            videoData.setChannelId(data.getPosition());
            videoData.setDetailUrl(data.getDetailUrl());
            // Twitch items open TwitchDetailActivity and all others open VideoDetailActivity; both
            // are started from the application context.
            if(Ivideoresource.SOURCEID_TWITCH.equals(videoData.sourceId)) {
                TwitchDetailActivity.startActivity(getApplication(), videoData);
            } else {
                VideoDetailActivity.startActivity(getApplication(), videoData);
            }
            // The history BI click is reported only on this detail-page branch, not when playing
            // on the TV.
            report_Button_Click(R.string.bi_history);
        }
    }

    private void report_Button_Click(int btnTextId) {
        String btnText = getApplication().getResources().getString(btnTextId);
        BIReportUtil.BIReport_Button_Click(btnText, "");
    }

    /**
     * Clears the token, nickname and refresh token, then reads the nickname back. A null or empty
     * read gives the localized login label, so the screen shows a logged-out name.
     */
    public void freshTokenFail() {
        ShareDataUtil.getInstance().setTokenString("");
        ShareDataUtil.getInstance().setNickNameString("");
        ShareDataUtil.getInstance().setFreshTokenString("");
        String nameStr = ShareDataUtil.getInstance().getNickNameString();
        if (null != nameStr && !"".equals(nameStr)) {
            userName.set(nameStr);
        } else {
            userName.set(getApplication().getResources().getString(R.string.login));
        }
    }

    public void initUserName() {
        String nameStr = ShareDataUtil.getInstance().getNickNameString();
        if (null != nameStr && !"".equals(nameStr)) {
            userName.set(nameStr);
        } else {
            Log.d(TAG, "initUserName: application = " + getApplication());
            // getApplication is checked before the login label is looked up; the nickname branch
            // does not need it.
            if (getApplication() != null){
                userName.set(getApplication().getResources().getString(R.string.login));
            }
        }
    }

    /**
     * Sets showLayoutToCustomer to true on the test domain; otherwise it is true only when the
     * global config's country code, upper-cased, is "IN". For example, "in" gives true and "US"
     * gives false. A missing config or an empty code leaves it false, since an empty config string
     * falls back to a default GlobalConfig.
     */
    public void showCustomerService(){
        boolean isOt = false;
        if (DomainPreference.getInstance().getDomainTest()) {
            isOt = true;
        } else {
            String globatConfigStr = GlobalConfigPreference.getInstance().getGlobalConfigStr();
            GlobalConfig globalConfig;
            if (!TextUtils.isEmpty(globatConfigStr)) {
                globalConfig = GlobalConfigPreference.getInstance().toGlobalConfig(globatConfigStr);
            } else {
                globalConfig = new GlobalConfig();
            }
            if (!StringUtils.isEmpty(globalConfig.getCountryCode())) {
                isOt = IndiaZone.equals(globalConfig.getCountryCode().toUpperCase());
            }
        }
        showLayoutToCustomer.set(isOt);
    }

}
