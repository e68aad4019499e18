package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Result of unlocking one episode: the play auth when it was unlocked, else the user and coin
 * account that decide between the unlock prompt and the recharge dialog.
 */
public class ConsumeForVideoEntity implements Serializable {
    private List<CurrencyEntity> currencyInfo;
    private PlayAuthEntity playAuth;
    private UserInfoEntity.User user;
    private CoinEntity coin;

    public List<CurrencyEntity> getCurrencyInfo() {
        return currencyInfo;
    }

    public void setCurrencyInfo(List<CurrencyEntity> currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public PlayAuthEntity getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(PlayAuthEntity playAuth) {
        this.playAuth = playAuth;
    }

    public UserInfoEntity.User getUser() {
        return user;
    }

    public void setUser(UserInfoEntity.User user) {
        this.user = user;
    }

    public CoinEntity getCoin() {
        return coin;
    }

    public void setCoin(CoinEntity coin) {
        this.coin = coin;
    }
}
