package com.ralsadex.bmcomm.tangram.bean;

/**
 * A refresh asked by a cell: 0 reloads one card from a url, 1 reloads the cell's own card, 2
 * reloads the page, 3 reloads the page with its full loading state.
 */
public class CardRefreshData {
    private final String url;
    private final String cardId;
    private final int refreshType;

    public CardRefreshData(String url, String cardId, int refreshType) {
        this.url = url;
        this.cardId = cardId;
        this.refreshType = refreshType;
    }

    public String getUrl() {
        return url;
    }

    public String getCardId() {
        return cardId;
    }

    public int getRefreshType() {
        return refreshType;
    }
}
