package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

/**
 * The user's coin account: the balance that unlocking an episode spends.
 */
public class CoinEntity implements Serializable {
    private int balance;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
