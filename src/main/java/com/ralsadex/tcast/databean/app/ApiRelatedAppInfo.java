package com.ralsadex.tcast.databean.app;

import java.io.Serializable;
import java.util.List;

/** The related apps of a store app's detail. */
public class ApiRelatedAppInfo implements Serializable {
    private List<RelatedItem> relatedItems;

    public List<RelatedItem> getRelatedItems() {
        return relatedItems;
    }
}
