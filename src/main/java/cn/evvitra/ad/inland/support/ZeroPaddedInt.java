/*
 * Renders the int that the number function picks from a given object, left-padded with zeros to at
 * least minDigits digits. The constructor limits minDigits to 0..9.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZeroPaddedInt implements Renderable {

	@NotNull
	public final Function1 number;
	public final int minDigits;

	public ZeroPaddedInt(@NotNull Function1 number, int minDigits) {
		Intrinsics.checkNotNullParameter(number, "number");
		this.number = number;
		this.minDigits = minDigits;
		// The range checks run after assignment but still abort construction, so no instance
		// escapes with minDigits outside 0..9.
		if (minDigits < 0) {
			throw new IllegalArgumentException(("The minimum number of digits (" + minDigits + ") is negative").toString());
		}
		if (minDigits > 9) {
			throw new IllegalArgumentException(("The minimum number of digits (" + minDigits + ") exceeds the length of an Int").toString());
		}
	}

	@Override
	public void appendTo(@Nullable Object date, @NotNull Appendable builder, boolean plus) {
		try {
			Intrinsics.checkNotNullParameter(builder, "builder");
			// For example, minDigits 4 and value 42 give digits "42" of length 2, so "00" is
			// written and then "42", producing "0042". A longer value such as 12345 makes length
			// negative, and no zeros are written.
			String digits = String.valueOf(((Number) this.number.invoke(date)).intValue());
			int length = this.minDigits - digits.length();
			for (int i = 0; i < length; i++) {
				builder.append('0');
			}
			builder.append(digits);
		} catch (Throwable thrown) {
			// Every throwable leaves through rethrow unchanged, including a ClassCastException
			// when number returns something that is not a Number.
			throw rethrow(thrown);
		}
	}

	// Appendable 的 IOException 不经包装原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as its real type
		// without any compiler complaint.
		throw (T) thrown;
	}
}
