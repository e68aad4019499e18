package com.ralsadex.tcast.portal;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.event.AppEventManager;
import com.ralsadex.ff.component.core.event.LoginEvent;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.tcast.portal.base.utils.PayJSObject;
import com.ralsadex.tcast.portal.base.utils.UserJSObject;
import com.ralsadex.tcast.portal.points.data.api.AccomplishApi;
import com.ralsadex.tcast.portal.points.data.entity.AccomplishResp;
import com.ralsadex.tcast.portal.points.data.util.TaskCenter;
import com.ralsadex.tcast.user.UserCenter;

import java.util.Map;

public class PortalApiImpl implements PortalApi {

    private static final String PAGE_LOGIN = "m-tcast/index.html#/login";
    private static final String PAGE_MODIFY_INFO = "m-tcast/index.html#/modifyInfo";

    @Override
    public void attach(Application application, Map<String, String> extras) {
    }

    @Override
    public void detach() {
    }

    @Override
    public Postcard getLoginRoute(String businessId) {
        return portalPage(PAGE_LOGIN, businessId);
    }

    @Override
    public Postcard getModifyInfoRoute(String businessId) {
        return portalPage(PAGE_MODIFY_INFO, businessId);
    }

    private Postcard portalPage(String page, String businessId) {
        return ARouter.getInstance().build(PAGE_PORTAL_ACTIVITY)
                .withString("url", HostConfig.TCAST_H5 + page)
                .withString("businessId", businessId);
    }

    @Override
    public void logout(boolean kickOut) {
        UserCenter.get().clear();
        TaskCenter.get().setActiveVipCode(null);
        TaskCenter.get().setCastId("");
        AppEventManager.getInstance().postLoginEvent(
                new LoginEvent(kickOut ? LoginEvent.KICK_OUT : LoginEvent.LOGOUT));
    }

    @Override
    public Object getPayJSObject() {
        return new PayJSObject();
    }

    @Override
    public Object getPortalJSObject(String businessId) {
        return new UserJSObject(businessId);
    }

    @Override
    public Object getPortalJSObjectWithUserInfo(String businessId, String userInfo) {
        return new UserJSObject(businessId, userInfo);
    }

    @Override
    public boolean needAdFree() {
        return TaskCenter.get().shouldAdFree();
    }

    @Override
    public String getCastTaskId() {
        return TaskCenter.get().getCastId();
    }

    @Override
    public void accomplish(String taskId) {
        ApiExecutor.execute(new AccomplishApi(taskId).build(), new ApiSubscriber<AccomplishResp>() {
            @Override
            public void onNext(AccomplishResp response) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
