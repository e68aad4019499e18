package com.ralsadex.tcast.onlinedisk.data.resp;

import java.io.Serializable;

/**
 * The netdisk account: its name, avatar and VIP type (0 normal, 1 VIP, 2 super VIP).
 */
public class UserInfoResp implements Serializable {
    private int errno;
    private String baidu_name;
    private String netdisk_name;
    private String avatar_url;
    private int vip_type;
    private long uk;

    public int getErrno() {
        return errno;
    }

    public String getBaidu_name() {
        return baidu_name;
    }

    public String getNetdisk_name() {
        return netdisk_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getVip_type() {
        return vip_type;
    }

    public long getUk() {
        return uk;
    }
}
