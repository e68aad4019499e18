/*
 * JumpModel subclass with no members of its own; everything comes from JumpModel.
 */
package unnamed;

public class JumpModelTypeB extends JumpModel {
}
