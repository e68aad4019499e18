package unnamed;

/**
 * A view that can redraw size rows starting at first after a swap.
 */
public interface ReplaceableDataView<T> extends ListContract.ListView2<T> {
    void notifyDataReplaced(int first,int size);
}
