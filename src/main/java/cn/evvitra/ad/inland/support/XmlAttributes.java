/*
 * XML node interface that adds attribute lookup by plain name, or by namespace URI and local name.
 */
package cn.evvitra.ad.inland.support;

public interface XmlAttributes extends XmlNode {
    String getAttribute(String name);

    String getAttributeNS(String namespaceURI, String localName);
}
