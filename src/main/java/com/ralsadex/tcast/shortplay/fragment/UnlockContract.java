/*
 * Declares the calls between the unlock dialog and its presenter. The view carries out consume or
 * recharge actions and receives user info; the presenter queries that info and records the
 * auto-consume choice.
 */
package com.ralsadex.tcast.shortplay.fragment;

import com.ralsadex.ff.component.frame.mvp.contract.BasePresenter;
import com.ralsadex.tcast.shortplay.data.entity.UserInfoEntity;

public class UnlockContract {

    interface View {
        void startRechargePage();
        void startConsumeVideo(boolean flag);

        void notifyUserInfo(UserInfoEntity body);

    }

    interface Presenter extends BasePresenter {
        void queryUserInfo();

        void recordAutoConsume(boolean isChecked);
    }
}
