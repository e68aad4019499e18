/*
 * Mutable holder with one public string field, null until set.
 */
package unnamed;

public class TextHolder 
{
	public String text;

}
