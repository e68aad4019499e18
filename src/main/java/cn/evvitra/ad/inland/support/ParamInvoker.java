/*
 * Function1 that formats a Printer.Getter.Param argument with the stored label through
 * ParamFormatter.format; any other argument type fails the cast.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class ParamInvoker implements Function1 { public final String label;
    public ParamInvoker(String label) { this.label = label; }
    @Override
    public Object invoke(Object param) { return ParamFormatter.format(label, (Printer.Getter.Param) param); }
}
