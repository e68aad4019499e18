/*
 * Appends one element to an Appendable and picks how to render it. A supplied transform always
 * wins. Otherwise a CharSequence is appended as is, a Character as a single char, and anything
 * else through toString.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public abstract class AppendableUtil {
    public static final void appendValue(Appendable appendable, Object element, Function1 transform) throws IOException {
        Intrinsics.checkNotNullParameter(appendable, "<this>");
        // The transform's result must be a CharSequence or null, or the cast throws
        // ClassCastException.
        if (transform != null) {
            appendable.append((CharSequence) transform.invoke(element));
        } else if (element == null ? true : element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(element.toString());
        }
    }
}
