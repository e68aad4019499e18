package unnamed;

/** The ExpandableSelector widget's item click listener, under the name the newer share screen uses. */
public interface OnExpandableItemClickListener extends com.karumi.expandableselector.OnExpandableItemClickListener {
}
