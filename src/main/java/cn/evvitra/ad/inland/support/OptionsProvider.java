/*
 * A Component that is also an OptionsSource and must return a non-null OptionSet.
 */
package cn.evvitra.ad.inland.support;

import org.jetbrains.annotations.NotNull;

public interface OptionsProvider extends Component, OptionsSource {
	@NotNull
	OptionSet getOptions();
}
