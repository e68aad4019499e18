package com.ralsadex.tcast.portal;

import com.alibaba.android.arouter.facade.Postcard;
import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

/**
 * The portal component: the account pages (login, profile) in the portal web page, the JS bridges
 * those pages use, logout, and the points tasks (ad-free right, cast task).
 */
@Component(
        impl = "com.ralsadex.tcast.portal.PortalApiImpl",
        initiatorDependsOn = {"com.ralsadex.tcast:middleware"},
        initiatorName = "com.ralsadex.tcast:portal"
)
public interface PortalApi extends IComponent {

    String PAGE_PORTAL_ACTIVITY = "/portal/login/activity/PortalActivity";

    /** The login page of the given business (e.g. "01"). */
    Postcard getLoginRoute(String businessId);

    /** The page that edits the logged-in user's profile. */
    Postcard getModifyInfoRoute(String businessId);

    /** Ends the session; kickOut tells that the server ended it. */
    void logout(boolean kickOut);

    /** The "TCastPay" JS bridge object of a portal web page. */
    Object getPayJSObject();

    /** The "TCastMethod" JS bridge object of a portal web page of the given business. */
    Object getPortalJSObject(String businessId);

    /** The same bridge object, answering the page's user-info query with userInfo (JSON). */
    Object getPortalJSObjectWithUserInfo(String businessId, String userInfo);

    /** True while the user holds the ad-free right. */
    boolean needAdFree();

    /** The id of the points task that a cast completes, empty if none. */
    String getCastTaskId();

    /** Reports the task as done. */
    void accomplish(String taskId);
}
