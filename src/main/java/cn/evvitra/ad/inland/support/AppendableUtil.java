package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public abstract class AppendableUtil {
    public static final void appendValue(Appendable appendable, Object obj, Function1 function1) throws IOException {
        Intrinsics.checkNotNullParameter(appendable, "<this>");
        // A supplied transform takes precedence. Without one, a null is appended through
        // Appendable's null handling as "null", and a Character is appended as a single char.
        if (function1 != null) {
            appendable.append((CharSequence) function1.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            appendable.append(((Character) obj).charValue());
        } else {
            appendable.append(obj.toString());
        }
    }
}
