/*
 * Format part that wraps one Directive and takes all of its behavior from it. The renderer and
 * parser come from the directive, and two structures are equal exactly when their directives are
 * equal, with the hash taken from the directive to match.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

//类说明：基本格式结构
public final class BasicFormatStructure implements FormatPart {
    public BasicFormatStructure(Directive directive) {
        super();
        // Rejecting a null directive here lets hashCode, a and b call directive methods without
        // null checks.
        Intrinsics.checkNotNullParameter(directive, "directive");
        this.directive = directive;
    }

    public final Directive getDirective() {
        return directive;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BasicFormatStructure && Intrinsics.areEqual(this.directive, ((BasicFormatStructure) other).directive);
    }

    @Override
    public int hashCode() {
        return directive.hashCode();
    }

    @Override
    public String toString() {
        return "BasicFormatStructure(" + directive + ")";
    }

    @Override
    public Renderable a() {
        return directive.renderer();
    }

    @Override
    public StructureParser b() {
        return directive.parser();
    }

    public final Directive directive;
}
