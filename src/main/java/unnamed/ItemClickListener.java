/*
 * Callback that receives the item picked from a list.
 */
package unnamed;

public interface ItemClickListener<D> {
    void OnItemClick(D d);
}
