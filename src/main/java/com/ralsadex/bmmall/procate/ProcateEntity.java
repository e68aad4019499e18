package com.ralsadex.bmmall.procate;

import com.ralsadex.bmbase.bean.TangramData;

/**
 * One product category of the category page's list: its name, and the Tangram cards of its
 * detail page when the list already carries them.
 */
public class ProcateEntity {
    private String categoryName;
    private TangramData.CardData cardData;

    public String getCategoryName() {
        return categoryName;
    }

    public TangramData.CardData getCardData() {
        return cardData;
    }
}
