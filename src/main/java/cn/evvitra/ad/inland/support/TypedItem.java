/*
 * Narrows Typed so that getType returns a NodeType.
 */
package cn.evvitra.ad.inland.support;

public interface TypedItem extends Typed {
	@Override
	NodeType getType();
}
