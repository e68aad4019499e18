/*
 * Declares one operation that renders a JumpModel subtype as display text.
 */
package unnamed;

public interface LabelFormatter<T extends JumpModel> {
    String format(T jumpModel);
}
