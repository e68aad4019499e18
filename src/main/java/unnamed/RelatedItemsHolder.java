/*
 * Wraps a list of RelatedItem behind a getter and setter that pass the same reference through; TAG
 * is computed once per class load via TagLogger.tagFor.
 */
package unnamed;

import com.ralsadex.tcast.databean.app.RelatedItem;

import java.util.List;

public class RelatedItemsHolder {
    private static final String TAG = TagLogger.tagFor(RelatedItemsHolder.class);
    private List<RelatedItem> relatedItems;

    public List<RelatedItem> getRelatedItems() {
        return relatedItems;
    }

    public void setRelatedItems(List<RelatedItem> relatedItems) {
        this.relatedItems = relatedItems;
    }
}
