/*
 * Pairs an int index with one value; of builds a holder with both set.
 */
package unnamed;

public class ValueHolder<T> {
    public int index;
    public T value;

    public static ValueHolder of(int index, Object value) {
        ValueHolder holder = new ValueHolder<>();
        holder.index = index;
        holder.value = value;
        return holder;
    }
}
