package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

/**
 * The price of one episode: how many coins unlocking it costs.
 */
public class CurrencyEntity implements Serializable {
    private int currencyNumber;

    public int getCurrencyNumber() {
        return currencyNumber;
    }

    public void setCurrencyNumber(int currencyNumber) {
        this.currencyNumber = currencyNumber;
    }
}
