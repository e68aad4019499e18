package unnamed;

/**
 * An entry of the TV-back screen's floating selector: the ExpandableSelector widget's item, under
 * the name the newer share screen uses.
 */
public class ExpandableItem extends com.karumi.expandableselector.ExpandableItem {
    public ExpandableItem(int resourceId) {
        super(resourceId);
    }
}
