/*
 * User profile fields, plus checks on the string codes held in type and sex. Each check calls
 * equals on the constant, so a null type or sex simply yields false.
 */
package com.ralsadex.tcast.user.data;

public class UserInfoEntity {
  private static final String TYPE_QQ         = "6";
  private static final String TYPE_WECHAT     = "5";
  private static final String TYPE_MOBILE     = "3";
  private static final String SEX_MALE        = "1";

  public String huanid;
  public String username;
  public String clienttype;
  public String type;
  public String nickname;
  public String email;
  public String phone;
  public String headpic;
  public String sex;
  public String birthday;
  public String tid;

  public boolean isQQLogin() {
      return TYPE_QQ.equals(type);
  }
  public boolean isWechatLogin() {
      return TYPE_WECHAT.equals(type);
  }

  public boolean isMobileLogin() {
      return TYPE_MOBILE.equals(type);
  }

  /**
   * Any sex value other than "1", null included, reads as not male.
   */
  public boolean isMale(){
      return SEX_MALE.equals(sex);
  }
}
