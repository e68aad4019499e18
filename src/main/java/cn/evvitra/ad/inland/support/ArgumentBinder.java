/*
 * Wraps a fixed name as a one-argument Kotlin function that matches each item it is given against
 * that name.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ArgumentBinder implements Function1 {
	public final String name;

	public ArgumentBinder(String name) {
		this.name = name;
	}

	@Override
	public Object invoke(Object obj) {
		// The argument is cast to Schema.Section.Item, so passing any other type throws
		// ClassCastException.
		return NameMatcher.match(this.name, (Schema.Section.Item) obj);
	}
}
