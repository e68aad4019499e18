/*
 * FormatStructure over a list of formats that reads the primary and secondary formats from the
 * superclass once, at construction, and serves those stored values from its getters afterwards.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FormatPair extends FormatStructure {
    public final Renderable primaryFormat;
    public final ParserStructure secondaryFormat;

    public FormatPair(List formats) {
        super(formats);
        Intrinsics.checkNotNullParameter(formats, "formats");
        this.primaryFormat = super.getPrimaryFormat();
        this.secondaryFormat = super.getSecondaryFormat();
    }

    @Override
    public Renderable getPrimaryFormat() {
        return this.primaryFormat;
    }

    @Override
    public ParserStructure getSecondaryFormat() {
        return this.secondaryFormat;
    }
}
