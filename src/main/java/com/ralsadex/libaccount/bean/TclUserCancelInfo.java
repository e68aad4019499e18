/*
 * Holds the server's answer to an account cancellation request and can be passed between Android
 * components as a Parcelable. success() reads the code field, and getErrorMessage() prefers a
 * message mapped from errorCode in the global configuration over the server's own msg. The Parcel
 * constructor and writeToParcel must keep the same field order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.ralsadex.libaccount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.libaccount.openapi.AccountBuilder;

import java.util.Map;

/**
 * 账号注销结果
 */
public class TclUserCancelInfo implements Parcelable {

    /**
     * accessToken
     */
    public String accessToken;
    /**
     * refreshToken
     */
    public String refreshToken;
    /**
     * 登录失效时间
     */
    public String expires;
    /**
     * 1：成功，0：失败
     */
    public String code;
    /**
     * 错误码
     */
    public String errorCode;

    public boolean success() {
        // The literal is on the left, so a null code gives false instead of throwing; any value
        // other than "1", such as "0", counts as failure.
        return "1".equals(code);
    }

    public String getErrorMessage() {
        // The configured table wins: if errorCode maps to text there, that text is returned even
        // when msg is set; otherwise msg is returned as received, possibly empty or null.
        Map<String, String> codeMap = AccountBuilder.getInstance().getConfig().getErrorCode();
        String result = codeMap.get(errorCode);
        if (result != null) {
            return result;
        }
        return msg;
    }

    /**
     * 错误次数 达到五次锁定账户、四次提示请验证账号信息
     */
    public int errorCount;
    /**
     * 成功：是用户昵称、失败：是错误消息
     */
    public String data;
    /**
     * 成功：空字符串；失败：错误信息
     */
    public String msg;

    public String nickname;

    public boolean cancelFailure;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every field.
     */
    protected TclUserCancelInfo(Parcel in) {
        accessToken = in.readString();
        refreshToken = in.readString();
        expires = in.readString();
        code = in.readString();
        errorCode = in.readString();
        data = in.readString();
        msg = in.readString();
        nickname = in.readString();
        errorCount = in.readInt();
        cancelFailure = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(expires);
        dest.writeString(code);
        dest.writeString(errorCode);
        dest.writeString(data);
        dest.writeString(msg);
        dest.writeString(nickname);
        dest.writeInt(errorCount);
        // The boolean is stored as one byte, 1 for true and 0 for false; the constructor treats
        // any nonzero byte as true.
        dest.writeByte((byte) (cancelFailure ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field to recreate instances from a Parcel; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<TclUserCancelInfo> CREATOR = new Creator<TclUserCancelInfo>() {
        @Override
        public TclUserCancelInfo createFromParcel(Parcel in) {
            return new TclUserCancelInfo(in);
        }

        @Override
        public TclUserCancelInfo[] newArray(int size) {
            return new TclUserCancelInfo[size];
        }
    };

}
