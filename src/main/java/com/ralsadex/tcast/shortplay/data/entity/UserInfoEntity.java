package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

/**
 * 用户信息: the short-drama user (auto-consume setting) and the coin account.
 */
public class UserInfoEntity implements Serializable {
    private User user;
    private CoinEntity coin;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public CoinEntity getCoin() {
        return coin;
    }

    public void setCoin(CoinEntity coin) {
        this.coin = coin;
    }

    /**
     * Whether episodes are unlocked from the balance without asking.
     */
    public static class User implements Serializable {
        private boolean autoConsume;

        public boolean isAutoConsume() {
            return autoConsume;
        }

        public void setAutoConsume(boolean autoConsume) {
            this.autoConsume = autoConsume;
        }
    }
}
