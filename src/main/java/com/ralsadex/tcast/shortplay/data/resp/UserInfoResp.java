/*
 * User info response carrying a UserInfoEntity in data beside the inherited error fields, null
 * until set.
 */
package com.ralsadex.tcast.shortplay.data.resp;

import com.ralsadex.tcast.shortplay.data.entity.UserInfoEntity;

/**
 * 查询用户信息接口
 */
public class UserInfoResp extends BaseResp{
    private UserInfoEntity data;

    public UserInfoEntity getData() {
        return data;
    }

    public void setData(UserInfoEntity data) {
        this.data = data;
    }
}
