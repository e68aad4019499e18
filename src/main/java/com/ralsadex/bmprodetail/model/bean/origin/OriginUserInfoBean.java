/*
 * Holds a user-info response: a transaction id, three untyped fields and a nested DataBean of
 * profile, binding, points and role values. Each member is a plain getter or setter with no
 * checks. Of DataBean, UserInfoEntity.parse in this package reads only the staff and privilege
 * strings and compares each with an exact marker value.
 */
package com.ralsadex.bmprodetail.model.bean.origin;

import com.ralsadex.bmbase.frame.BaseJsonData;

public class OriginUserInfoBean extends BaseJsonData {
    /**
     * data : {"city":"","sex":"","coupon":"5","bindMail":"","staff":"noStaff","bindPhone":"","customerName":"","isBulkingAccount":false,"level":"1","realName":"","customerUuid":"","customerImgUrl":"","province":"","nickName":"","street":"","jifen":"0","bindAddr":"","ucUuid":"","userType":"1","region":"","privilege":"noPrivilege"}
     * transId : 20171103165718438526
     * type : null
     * loginUser : null
     * userId : null
     */

    private String transId;
    /**
     * Typed as Object, so a caller must cast a value before using it as anything specific.
     */
    private Object type;
    private Object loginUser;
    private Object userId;
    /**
     * Null when no data is held. UserInfoEntity.parse accepts a null DataBean and then returns
     * both flags false.
     */
    private DataBean data;

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(Object loginUser) {
        this.loginUser = loginUser;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries the profile values. birthday and hobby are declared here although the sample above
     * does not list them, so they may stay null.
     */
    public static class DataBean {
        /**
         * city :
         * sex :
         * coupon : 5
         * bindMail :
         * staff : noStaff
         * bindPhone :
         * customerName :
         * isBulkingAccount : false
         * level : 1
         * realName :
         * customerUuid :
         * customerImgUrl :
         * province :
         * nickName :
         * street :
         * jifen : 0
         * bindAddr :
         * ucUuid :
         * userType : 1
         * region :
         * privilege : noPrivilege
         */

        private String birthday;
        private String city;
        private String bindMail;
        /**
         * UserInfoEntity.parse compares this with an exact marker. The sample value noStaff does
         * not match, so it yields false.
         */
        private String staff;
        private String bindPhone;
        private String customerName;
        /**
         * Its getter is named isIsBulkingAccount, because the field name already starts with is.
         */
        private boolean isBulkingAccount;
        private String realName;
        private String customerUuid;
        private String customerImgUrl;
        private String province;
        private String nickName;
        private String street;
        /**
         * jifen and coupon are primitive int, so they read as 0 when never set, although the
         * sample shows them as quoted strings.
         */
        private int jifen;
        private String bindAddr;
        private String ucUuid;
        private String userType;
        private String region;
        /**
         * Read by UserInfoEntity.parse the same way as staff. The sample value noPrivilege yields
         * false.
         */
        private String privilege;
        private String sex;
        private int coupon;
        /**
         * level and userType are kept as strings even though the sample values are numeric, so
         * callers must convert them before any numeric comparison.
         */
        private String level;
        private String hobby;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCustomerImgUrl() {
            return customerImgUrl;
        }

        public void setCustomerImgUrl(String customerImgUrl) {
            this.customerImgUrl = customerImgUrl;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBindMail() {
            return bindMail;
        }

        public void setBindMail(String bindMail) {
            this.bindMail = bindMail;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(String bindPhone) {
            this.bindPhone = bindPhone;
        }

        /**
         * Returns the raw string with no normalisation. A null value is possible, and
         * UserInfoEntity.parse treats it as not matching.
         */
        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public String getUcUuid() {
            return ucUuid;
        }

        public void setUcUuid(String ucUuid) {
            this.ucUuid = ucUuid;
        }

        /**
         * Returns the raw string with no normalisation, and UserInfoEntity.parse treats null as
         * not matching.
         */
        public String getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public boolean isIsBulkingAccount() {
            return isBulkingAccount;
        }

        public void setIsBulkingAccount(boolean isBulkingAccount) {
            this.isBulkingAccount = isBulkingAccount;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCustomerUuid() {
            return customerUuid;
        }

        public void setCustomerUuid(String customerUuid) {
            this.customerUuid = customerUuid;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public String getBindAddr() {
            return bindAddr;
        }

        public void setBindAddr(String bindAddr) {
            this.bindAddr = bindAddr;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }
    }
}
