/*
 * Single callback that receives a new index value.
 */
package unnamed;

public interface IndexListener {
    public void onIndexChanged(int index);
}
