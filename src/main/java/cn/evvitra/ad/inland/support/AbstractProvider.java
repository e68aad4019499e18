/*
 * Abstract base that adds no members of its own to HtmlTemplates; subclasses inherit everything
 * from it unchanged.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractProvider extends HtmlTemplates {}
