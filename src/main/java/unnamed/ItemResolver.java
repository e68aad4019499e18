/*
 * Declares one operation that turns a URL string into a JumpModel.
 */
package unnamed;

public interface ItemResolver {

    JumpModel resolve(String url);

}
