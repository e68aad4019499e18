/*
 * Unsigned-int format directive whose padding mode chooses the arguments passed to super; equality
 * and hash depend on padding alone.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.format.Padding;
import kotlinx.datetime.format.TimeFields;
import kotlinx.datetime.internal.format.UnsignedIntFieldFormatDirective;

public final class PaddedIntDirective extends UnsignedIntFieldFormatDirective {
    public final Padding padding;

    public PaddedIntDirective(Padding padding) {
        // ZERO passes 2 and other modes pass 1; SPACE alone passes 2 as the last argument, others
        // null. super runs before the null check below, and these comparisons tolerate null.
        super(TimeFields.a.d(), padding == Padding.ZERO ? 2 : 1, padding == Padding.SPACE ? Integer.valueOf(2) : null);
        Intrinsics.checkNotNullParameter(padding, "padding");
        this.padding = padding;
    }

    public boolean equals(Object obj) {
        return (obj instanceof PaddedIntDirective) && this.padding == ((PaddedIntDirective) obj).padding;
    }

    public int hashCode() {
        return this.padding.hashCode();
    }
}
