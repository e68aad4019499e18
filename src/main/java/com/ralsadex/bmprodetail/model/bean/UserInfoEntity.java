/*
 * Reduces a user-info response to two flags, staff and privilege, each true only when the matching
 * origin string equals an exact marker value.
 */
package com.ralsadex.bmprodetail.model.bean;

import android.text.TextUtils;

import com.ralsadex.bmprodetail.model.bean.origin.OriginUserInfoBean;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    private boolean isStaff = false;
    private boolean isPrivilege = false;

    public boolean isStaff() {
        return isStaff;
    }

    public boolean isPrivilege() {
        return isPrivilege;
    }

    /**
     * A null data bean gives both flags false, and so does any other string, such as noStaff or
     * null.
     */
    public static UserInfoEntity parse(OriginUserInfoBean.DataBean data) {
        UserInfoEntity entity = new UserInfoEntity();
        if (data != null) {
            entity.isStaff = TextUtils.equals(data.getStaff(), "staff");
            entity.isPrivilege = TextUtils.equals(data.getPrivilege(), "privilege");
        }
        return entity;
    }

}
