/*
 * Renders a fixed, non-null string by appending it unchanged to the given Appendable; the receiver
 * and types arguments are ignored.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class LiteralText implements Renderable {

    public final String string;

    public LiteralText(String string) {
        Intrinsics.checkNotNull(string, "string");
        this.string = string;
    }

    @Override
    public void appendTo(Object receiver, Appendable builder, boolean types) {
        try {
            Intrinsics.checkNotNull(builder, "builder");
            builder.append(string);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached; it only lets
            // the catch block end without returning a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked IOException of Appendable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
