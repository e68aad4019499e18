package com.ralsadex.libaccount.bean;

/** The request to set a new password with an SMS code. */
public class ForgetBody {
    public String username;
    public String safeCode;
    public String newPassword;
    /** "Y" when newPassword is already its MD5. */
    public String isPwdMd5;
}
